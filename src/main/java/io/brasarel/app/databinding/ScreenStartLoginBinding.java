/*
 * Gives typed access to the views of the screen_start_login layout. Both inflate overloads inflate
 * it and pass the root to bind, which resolves fourteen required child views by id in field order
 * and throws naming the first one absent. root is not looked up but is the CoordinatorLayout root
 * itself. Ids come from three R classes: io.brasarel.app.R, io.brasarel.FreightWaves.R and
 * io.brasarel.chat_ui.R. On success one immutable instance holds every view, and getRoot and root
 * return the same object.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;
import io.brasarel.app.views.FormInput;

public final class ScreenStartLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout buttonWrapper;

  @NonNull
  public final FormInput email;

  @NonNull
  public final TextView loginForgotPassword;

  @NonNull
  public final TextView loginLoginBtn;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FormInput password;

  @NonNull
  public final FrameLayout progress;

  /**
   * Same object as the private rootView; bind sets it by casting, not by lookup.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvContinueFree;

  @NonNull
  public final TextView tvDontHaveAccount;

  @NonNull
  public final TextView tvRegister;

  /**
   * A ConstraintLayout Group, which controls the visibility of the views it references; bind still
   * requires it to be found under rootView.
   */
  @NonNull
  public final Group tvToSPP;

  @NonNull
  public final TextView wsPPBtn;

  @NonNull
  public final TextView wsToSBtn;

  /**
   * Private; instances exist only after bind has found every view.
   */
  private ScreenStartLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout buttonWrapper, @NonNull FormInput email,
      @NonNull TextView loginForgotPassword, @NonNull TextView loginLoginBtn,
      @NonNull ImageView logo, @NonNull FormInput password, @NonNull FrameLayout progress,
      @NonNull CoordinatorLayout root, @NonNull TextView textView,
      @NonNull TextView tvContinueFree, @NonNull TextView tvDontHaveAccount,
      @NonNull TextView tvRegister, @NonNull Group tvToSPP, @NonNull TextView wsPPBtn,
      @NonNull TextView wsToSBtn) {
    this.rootView = rootView;
    this.buttonWrapper = buttonWrapper;
    this.email = email;
    this.loginForgotPassword = loginForgotPassword;
    this.loginLoginBtn = loginLoginBtn;
    this.logo = logo;
    this.password = password;
    this.progress = progress;
    this.root = root;
    this.textView = textView;
    this.tvContinueFree = tvContinueFree;
    this.tvDontHaveAccount = tvDontHaveAccount;
    this.tvRegister = tvRegister;
    this.tvToSPP = tvToSPP;
    this.wsPPBtn = wsPPBtn;
    this.wsToSBtn = wsToSBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenStartLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenStartLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; with attachToParent true the addView below attaches the
    // root, and bind still gets the layout's own root.
    View root = inflater.inflate(R.layout.screen_start_login, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenStartLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.buttonWrapper;
      // findChildViewById looks only among rootView's descendants; a null here breaks out with id
      // equal to this constant.
      RelativeLayout buttonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapper == null) {
        break missingId;
      }

      id = R.id.email;
      FormInput email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.loginForgotPassword;
      TextView loginForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPassword == null) {
        break missingId;
      }

      id = R.id.loginLoginBtn;
      TextView loginLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginLoginBtn == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.password;
      FormInput password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // This lookup uses the id constant from io.brasarel.chat_ui.R. The view is found only if its id
      // in the layout has that same value.
      id = io.brasarel.chat_ui.R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast runs between the progress and textView lookups, so a root that is not a
      // CoordinatorLayout throws ClassCastException before the last seven views are checked.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.tvContinueFree;
      TextView tvContinueFree = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueFree == null) {
        break missingId;
      }

      id = R.id.tvDontHaveAccount;
      TextView tvDontHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDontHaveAccount == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvToSPP;
      // Declared as Group, so a view of another type with this id throws ClassCastException at
      // this assignment.
      Group tvToSPP = ViewBindings.findChildViewById(rootView, id);
      if (tvToSPP == null) {
        break missingId;
      }

      id = R.id.wsPPBtn;
      TextView wsPPBtn = ViewBindings.findChildViewById(rootView, id);
      if (wsPPBtn == null) {
        break missingId;
      }

      id = R.id.wsToSBtn;
      TextView wsToSBtn = ViewBindings.findChildViewById(rootView, id);
      if (wsToSBtn == null) {
        break missingId;
      }

      // rootView is cast again here and also passed as root, so both fields refer to the same
      // view.
      return new ScreenStartLoginBinding((CoordinatorLayout) rootView, buttonWrapper, email,
          loginForgotPassword, loginLoginBtn, logo, password, progress, root, textView,
          tvContinueFree, tvDontHaveAccount, tvRegister, tvToSPP, wsPPBtn, wsToSBtn);
    }
    // id keeps the constant from the lookup that failed; for example, if wsToSBtn is absent while
    // all the others exist, every earlier check passes and the message ends in id/wsToSBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

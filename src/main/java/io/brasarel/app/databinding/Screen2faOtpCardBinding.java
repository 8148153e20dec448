/*
 * Gives typed access to the views of the screen_2fa_otp_card layout. Either inflate overload
 * inflates it and hands the root to bind. bind resolves nine required child views by id in
 * declaration order and throws naming the first one missing. authCardRoot is not looked up but is
 * the root itself. On success one immutable instance holds all of them, and getRoot and
 * authCardRoot return the same object.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

public final class Screen2faOtpCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView AuthStep1;

  @NonNull
  public final TextView AuthStep2Text;

  @NonNull
  public final TextView AuthStep2Title;

  /**
   * Typed as a plain View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View Line3;

  @NonNull
  public final TextView authActionCancel;

  @NonNull
  public final TextView authActionLogin;

  @NonNull
  public final TextView authActionSupport;

  /**
   * Same object as the private rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final ConstraintLayout authCardRoot;

  @NonNull
  public final EditText authOtpCode;

  @NonNull
  public final FrameLayout firstStepContainer;

  /**
   * Reached only from bind, once every lookup has succeeded.
   */
  private Screen2faOtpCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView AuthStep1,
      @NonNull TextView AuthStep2Text, @NonNull TextView AuthStep2Title, @NonNull View Line3,
      @NonNull TextView authActionCancel, @NonNull TextView authActionLogin,
      @NonNull TextView authActionSupport, @NonNull ConstraintLayout authCardRoot,
      @NonNull EditText authOtpCode, @NonNull FrameLayout firstStepContainer) {
    this.rootView = rootView;
    this.AuthStep1 = AuthStep1;
    this.AuthStep2Text = AuthStep2Text;
    this.AuthStep2Title = AuthStep2Title;
    this.Line3 = Line3;
    this.authActionCancel = authActionCancel;
    this.authActionLogin = authActionLogin;
    this.authActionSupport = authActionSupport;
    this.authCardRoot = authCardRoot;
    this.authOtpCode = authOtpCode;
    this.firstStepContainer = firstStepContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Screen2faOtpCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Screen2faOtpCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below rather than by the inflater, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.screen_2fa_otp_card, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Screen2faOtpCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id._auth_step_1;
      // Found only among rootView's descendants; a null result breaks out with id set to this
      // constant.
      TextView AuthStep1 = ViewBindings.findChildViewById(rootView, id);
      if (AuthStep1 == null) {
        break missingId;
      }

      id = R.id._auth_step_2_text;
      TextView AuthStep2Text = ViewBindings.findChildViewById(rootView, id);
      if (AuthStep2Text == null) {
        break missingId;
      }

      id = R.id._auth_step_2_title;
      TextView AuthStep2Title = ViewBindings.findChildViewById(rootView, id);
      if (AuthStep2Title == null) {
        break missingId;
      }

      id = R.id._line_3;
      View Line3 = ViewBindings.findChildViewById(rootView, id);
      if (Line3 == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.auth_action_cancel;
      TextView authActionCancel = ViewBindings.findChildViewById(rootView, id);
      if (authActionCancel == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.auth_action_login;
      TextView authActionLogin = ViewBindings.findChildViewById(rootView, id);
      if (authActionLogin == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.auth_action_support;
      TextView authActionSupport = ViewBindings.findChildViewById(rootView, id);
      if (authActionSupport == null) {
        break missingId;
      }

      // There is no lookup for the root: this cast throws ClassCastException if the root is not a
      // ConstraintLayout. Because it comes before the last two lookups, that throw happens before
      // they run.
      ConstraintLayout authCardRoot = (ConstraintLayout) rootView;

      id = io.brasarel.FreightWaves.R.id.auth_otp_code;
      EditText authOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (authOtpCode == null) {
        break missingId;
      }

      id = R.id.first_step_container;
      FrameLayout firstStepContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstStepContainer == null) {
        break missingId;
      }

      return new Screen2faOtpCardBinding((ConstraintLayout) rootView, AuthStep1, AuthStep2Text,
          AuthStep2Title, Line3, authActionCancel, authActionLogin, authActionSupport,
          authCardRoot, authOtpCode, firstStepContainer);
    }
    // id holds whichever constant was set just before the break, so for a missing
    // first_step_container the message ends in id/first_step_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the eight id-bearing children of the screen_start_welcome layout to typed final fields, so
 * callers reach them without repeated lookups. Callers either inflate the layout through one of
 * the two inflate overloads, both of which end in bind, or hand an already inflated root straight
 * to bind. bind looks up each child in a fixed order and builds an instance only after every
 * lookup has succeeded, so a constructed object never holds a null field. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import io.brasarel.app.R;

public final class ScreenStartWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView welcomeLogoIm;

  @NonNull
  public final TextView welcomeSubtitleTv;

  @NonNull
  public final TextView welcomeTitleTv;

  @NonNull
  public final CircularProgressButton wsMainActionBtn;

  @NonNull
  public final TextView wsPPBtn;

  @NonNull
  public final CircularProgressButton wsRegistrationActionBtn;

  @NonNull
  public final TextView wsToSBtn;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ScreenStartWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
      @NonNull ImageView welcomeLogoIm, @NonNull TextView welcomeSubtitleTv,
      @NonNull TextView welcomeTitleTv, @NonNull CircularProgressButton wsMainActionBtn,
      @NonNull TextView wsPPBtn, @NonNull CircularProgressButton wsRegistrationActionBtn,
      @NonNull TextView wsToSBtn) {
    this.rootView = rootView;
    this.textView = textView;
    this.welcomeLogoIm = welcomeLogoIm;
    this.welcomeSubtitleTv = welcomeSubtitleTv;
    this.welcomeTitleTv = welcomeTitleTv;
    this.wsMainActionBtn = wsMainActionBtn;
    this.wsPPBtn = wsPPBtn;
    this.wsRegistrationActionBtn = wsRegistrationActionBtn;
    this.wsToSBtn = wsToSBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenStartWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and no attachment is the same as calling the three-argument
    // overload with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenStartWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false and the attach is done by hand
    // below. A non-null parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.screen_start_welcome, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenStartWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id most recently tried, so a break out of this labeled block leaves it
    // naming the first view that was not found, and later ids are never checked. For example, if
    // both wsPPBtn and wsToSBtn are absent, only wsPPBtn is reported.
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.welcomeLogoIm;
      ImageView welcomeLogoIm = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLogoIm == null) {
        break missingId;
      }

      id = R.id.welcomeSubtitleTv;
      TextView welcomeSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSubtitleTv == null) {
        break missingId;
      }

      id = R.id.welcomeTitleTv;
      TextView welcomeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitleTv == null) {
        break missingId;
      }

      id = R.id.wsMainActionBtn;
      CircularProgressButton wsMainActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (wsMainActionBtn == null) {
        break missingId;
      }

      id = R.id.wsPPBtn;
      TextView wsPPBtn = ViewBindings.findChildViewById(rootView, id);
      if (wsPPBtn == null) {
        break missingId;
      }

      id = R.id.wsRegistrationActionBtn;
      CircularProgressButton wsRegistrationActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (wsRegistrationActionBtn == null) {
        break missingId;
      }

      id = R.id.wsToSBtn;
      TextView wsToSBtn = ViewBindings.findChildViewById(rootView, id);
      if (wsToSBtn == null) {
        break missingId;
      }

      return new ScreenStartWelcomeBinding((ConstraintLayout) rootView, textView, welcomeLogoIm,
          welcomeSubtitleTv, welcomeTitleTv, wsMainActionBtn, wsPPBtn, wsRegistrationActionBtn,
          wsToSBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view, for example ending in id/welcomeLogoIm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

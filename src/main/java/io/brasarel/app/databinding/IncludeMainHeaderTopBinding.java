/*
 * Binds the include_main_header_top layout, whose root is a ConstraintLayout, to an ImageView, a
 * TextView and an AppCompatTextView. Both inflate overloads hand the inflated root to bind. bind
 * finds the three children in order and constructs the object only when each is present, so the
 * public fields are never null.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

public final class IncludeMainHeaderTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeaderTopArrow;

  @NonNull
  public final TextView tvHeaderTopChannel;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view with this id must be an
   * AppCompatTextView or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView tvHeaderTopOrganization;

  /**
   * Private, so instances come only from bind once all three views were found.
   */
  private IncludeMainHeaderTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeaderTopArrow, @NonNull TextView tvHeaderTopChannel,
      @NonNull AppCompatTextView tvHeaderTopOrganization) {
    this.rootView = rootView;
    this.ivHeaderTopArrow = ivHeaderTopArrow;
    this.tvHeaderTopChannel = tvHeaderTopChannel;
    this.tvHeaderTopOrganization = tvHeaderTopOrganization;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainHeaderTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent supplies layout params, then adds the view with
   * addView. A null parent with attachToParent true fails there.
   */
  @NonNull
  public static IncludeMainHeaderTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_main_header_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainHeaderTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves the first absent id. With
    // ivHeaderTopArrow found but tvHeaderTopChannel absent, id is R.id.tvHeaderTopChannel and
    // tvHeaderTopOrganization is never searched.
    missingId: {
      id = R.id.ivHeaderTopArrow;
      ImageView ivHeaderTopArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderTopArrow == null) {
        break missingId;
      }

      id = R.id.tvHeaderTopChannel;
      TextView tvHeaderTopChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTopChannel == null) {
        break missingId;
      }

      id = R.id.tvHeaderTopOrganization;
      // A view with this id that is a plain TextView fails the cast to AppCompatTextView with
      // ClassCastException instead of taking the null branch.
      AppCompatTextView tvHeaderTopOrganization = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTopOrganization == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new IncludeMainHeaderTopBinding((ConstraintLayout) rootView, ivHeaderTopArrow,
          tvHeaderTopChannel, tvHeaderTopOrganization);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

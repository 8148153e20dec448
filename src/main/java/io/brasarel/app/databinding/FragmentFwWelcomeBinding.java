/*
 * Wraps the fragment_fw_welcome layout and exposes its button text view and two images as final
 * fields, set once by the private constructor. Callers get an instance from inflate, which creates
 * the view tree, or from bind, which accepts an existing one. Both paths end in bind's ordered
 * lookups.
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

import io.brasarel.app.R;

public final class FragmentFwWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGetStarted;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView6;

  private FragmentFwWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGetStarted, @NonNull ImageView imageView,
      @NonNull ImageView imageView6) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.imageView = imageView;
    this.imageView6 = imageView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view given to bind, typed as ConstraintLayout through the narrower return
    // type of this override.
    return rootView;
  }

  @NonNull
  public static FragmentFwWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFwWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fw_welcome, parent, false);
    // Attaching here instead of passing true to the inflater keeps root pointing at the layout's
    // own root; with true the inflater would return parent. This branch requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFwWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource ID.
    int id;
    missingId: {
      id = R.id.btn_get_started;
      TextView btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      return new FragmentFwWelcomeBinding((ConstraintLayout) rootView, btnGetStarted, imageView,
          imageView6);
    }
    // Reached only after a break. getResourceName turns the stored id into the form
    // package:id/entry, so when the first lookup fails the message ends in id/btn_get_started.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

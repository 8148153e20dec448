/*
 * Binds the include_main_header_drop layout, whose root is a ConstraintLayout, to its two
 * TextViews. Both inflate overloads pass the inflated root to bind, which returns an instance only
 * when both views are found and throws otherwise.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

public final class IncludeMainHeaderDropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHeaderDropChannel;

  @NonNull
  public final TextView tvHeaderDropOrganization;

  /**
   * Private, so bind is the only caller, and only after both lookups succeeded.
   */
  private IncludeMainHeaderDropBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHeaderDropChannel, @NonNull TextView tvHeaderDropOrganization) {
    this.rootView = rootView;
    this.tvHeaderDropChannel = tvHeaderDropChannel;
    this.tvHeaderDropOrganization = tvHeaderDropOrganization;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainHeaderDropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the parent can set layout params, then attaches with addView. parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static IncludeMainHeaderDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_main_header_drop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainHeaderDropBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in order and stop at the first failure. If tvHeaderDropChannel is absent, the
    // break comes before tvHeaderDropOrganization is searched, so the message names the channel
    // view even when both are absent.
    missingId: {
      id = R.id.tvHeaderDropChannel;
      TextView tvHeaderDropChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDropChannel == null) {
        break missingId;
      }

      id = R.id.tvHeaderDropOrganization;
      TextView tvHeaderDropOrganization = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDropOrganization == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new IncludeMainHeaderDropBinding((ConstraintLayout) rootView, tvHeaderDropChannel,
          tvHeaderDropOrganization);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

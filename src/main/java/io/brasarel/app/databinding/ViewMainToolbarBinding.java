/*
 * Binds the view_main_toolbar layout: a dashboard image, an AppCompat Toolbar, and an included
 * header section that gets its own nested binding. bind finds each of the three in turn and
 * throws, naming the first missing id, before anything is built. Both inflate overloads end in
 * bind.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

public final class ViewMainToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainDashboardBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds a nested binding rather than a View, so the header's children are reached through
   * vgHeaderTop instead of being looked up again.
   */
  @NonNull
  public final IncludeMainHeaderTopBinding vgHeaderTop;

  private ViewMainToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mainDashboardBtn, @NonNull Toolbar toolbar,
      @NonNull IncludeMainHeaderTopBinding vgHeaderTop) {
    this.rootView = rootView;
    this.mainDashboardBtn = mainDashboardBtn;
    this.toolbar = toolbar;
    this.vgHeaderTop = vgHeaderTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_main_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mainDashboardBtn;
      ImageView mainDashboardBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainDashboardBtn == null) {
        break missingId;
      }

      // The toolbar id comes from another package's R class, unlike the other two ids here.
      id = io.brasarel.FreightWaves.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vgHeaderTop;
      // Looked up as a plain View because only the included root is needed here. It is checked for
      // null before being handed to IncludeMainHeaderTopBinding.bind.
      View vgHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (vgHeaderTop == null) {
        break missingId;
      }
      // This call sits inside the block but outside the missing-id path, so any exception it
      // throws passes straight out of this method rather than being reported with this layout's
      // id.
      IncludeMainHeaderTopBinding binding_vgHeaderTop = IncludeMainHeaderTopBinding.bind(vgHeaderTop);

      return new ViewMainToolbarBinding((ConstraintLayout) rootView, mainDashboardBtn, toolbar,
          binding_vgHeaderTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_main_old layout: a ConstraintLayout root with a channel list container and
 * recycler, a refresh container, bottom navigation, a tab frame, an appcompat toolbar, a dashboard
 * image, a plain view and two included header sections. Compared with FragmentMainBinding, it uses
 * the same two include binding types under the names vgHeaderDrop and vgHeaderTop, types toolbar
 * as Toolbar instead of CenteredToolbar, and adds linearLayout and mainDashboardBtn. bind checks
 * all eleven ids in order, wraps the includes as they are found, and builds the holder only when
 * nothing is missing.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.brasarel.app.R;

public final class FragmentMainOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout channelsListContainer;

  @NonNull
  public final RecyclerView channelsRecyclerRv;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView mainDashboardBtn;

  @NonNull
  public final SwipeRefreshLayout mainRefreshSrl;

  @NonNull
  public final BottomNavigationView mainTabsNavigation;

  @NonNull
  public final FrameLayout tabContainer;

  /**
   * A view with this id must be a Toolbar or a subclass of it, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final IncludeMainHeaderDropBinding vgHeaderDrop;

  @NonNull
  public final IncludeMainHeaderTopBinding vgHeaderTop;

  @NonNull
  public final View view3;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls it only after all
   * eleven views have resolved.
   */
  private FragmentMainOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout channelsListContainer, @NonNull RecyclerView channelsRecyclerRv,
      @NonNull LinearLayout linearLayout, @NonNull ImageView mainDashboardBtn,
      @NonNull SwipeRefreshLayout mainRefreshSrl,
      @NonNull BottomNavigationView mainTabsNavigation, @NonNull FrameLayout tabContainer,
      @NonNull Toolbar toolbar, @NonNull IncludeMainHeaderDropBinding vgHeaderDrop,
      @NonNull IncludeMainHeaderTopBinding vgHeaderTop, @NonNull View view3) {
    this.rootView = rootView;
    this.channelsListContainer = channelsListContainer;
    this.channelsRecyclerRv = channelsRecyclerRv;
    this.linearLayout = linearLayout;
    this.mainDashboardBtn = mainDashboardBtn;
    this.mainRefreshSrl = mainRefreshSrl;
    this.mainTabsNavigation = mainTabsNavigation;
    this.tabContainer = tabContainer;
    this.toolbar = toolbar;
    this.vgHeaderDrop = vgHeaderDrop;
    this.vgHeaderTop = vgHeaderTop;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no container to derive layout params from,
    // and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attachToRoot is false; when attachment is requested,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_main_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainOldBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource ID.
    int id;
    missingId: {
      id = R.id.channelsListContainer;
      LinearLayout channelsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelsListContainer == null) {
        break missingId;
      }

      id = R.id.channelsRecyclerRv;
      RecyclerView channelsRecyclerRv = ViewBindings.findChildViewById(rootView, id);
      if (channelsRecyclerRv == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // A missing linearLayout stops the search here, so later ids such as mainDashboardBtn are
      // not examined and do not appear in the error.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mainDashboardBtn;
      ImageView mainDashboardBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainDashboardBtn == null) {
        break missingId;
      }

      id = R.id.mainRefreshSrl;
      SwipeRefreshLayout mainRefreshSrl = ViewBindings.findChildViewById(rootView, id);
      if (mainRefreshSrl == null) {
        break missingId;
      }

      id = R.id.mainTabsNavigation;
      BottomNavigationView mainTabsNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mainTabsNavigation == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // toolbar is the only id here taken from io.brasarel.FreightWaves.R.
      id = io.brasarel.FreightWaves.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vgHeaderDrop;
      View vgHeaderDrop = ViewBindings.findChildViewById(rootView, id);
      if (vgHeaderDrop == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found; if
      // IncludeMainHeaderDropBinding.bind throws, that exception, not the NullPointerException
      // below, reaches the caller.
      IncludeMainHeaderDropBinding binding_vgHeaderDrop = IncludeMainHeaderDropBinding.bind(vgHeaderDrop);

      id = R.id.vgHeaderTop;
      View vgHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (vgHeaderTop == null) {
        break missingId;
      }
      IncludeMainHeaderTopBinding binding_vgHeaderTop = IncludeMainHeaderTopBinding.bind(vgHeaderTop);

      id = R.id.view3;
      // view3 accepts any View subclass because its type is not narrowed.
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. channelsListContainer and
      // linearLayout are both LinearLayout, so swapping them would compile but bind each field to
      // the wrong view.
      return new FragmentMainOldBinding((ConstraintLayout) rootView, channelsListContainer,
          channelsRecyclerRv, linearLayout, mainDashboardBtn, mainRefreshSrl, mainTabsNavigation,
          tabContainer, toolbar, binding_vgHeaderDrop, binding_vgHeaderTop, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is named: if both vgHeaderTop and view3 are missing, the message
    // names vgHeaderTop.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_main layout: a ConstraintLayout root holding a channel list area, a refresh
 * container, bottom navigation, a tab frame, a centered toolbar and two included header sections.
 * bind resolves nine ids in a fixed order. Each included view is wrapped in its own binding right
 * after it is found, so a failure inside a nested bind aborts before later ids are checked. The
 * private constructor runs only when every lookup succeeds, so the public final fields are never
 * null on a returned instance.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.brasarel.app.R;
import io.brasarel.app.views.CenteredToolbar;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a nested binding built by IncludeMainHeaderDropBinding.bind from the view found under
   * channels_header, not as that View itself.
   */
  @NonNull
  public final IncludeMainHeaderDropBinding channelsHeader;

  @NonNull
  public final LinearLayout channelsListContainer;

  @NonNull
  public final RecyclerView channelsRecyclerRv;

  @NonNull
  public final SwipeRefreshLayout mainRefreshSrl;

  @NonNull
  public final BottomNavigationView mainTabsNavigation;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final CenteredToolbar toolbar;

  @NonNull
  public final IncludeMainHeaderTopBinding toolbarContent;

  /**
   * Typed as plain View, so the lookup accepts a view of any class with this id.
   */
  @NonNull
  public final View view3;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMainHeaderDropBinding channelsHeader,
      @NonNull LinearLayout channelsListContainer, @NonNull RecyclerView channelsRecyclerRv,
      @NonNull SwipeRefreshLayout mainRefreshSrl,
      @NonNull BottomNavigationView mainTabsNavigation, @NonNull FrameLayout tabContainer,
      @NonNull CenteredToolbar toolbar, @NonNull IncludeMainHeaderTopBinding toolbarContent,
      @NonNull View view3) {
    this.rootView = rootView;
    this.channelsHeader = channelsHeader;
    this.channelsListContainer = channelsListContainer;
    this.channelsRecyclerRv = channelsRecyclerRv;
    this.mainRefreshSrl = mainRefreshSrl;
    this.mainTabsNavigation = mainTabsNavigation;
    this.tabContainer = tabContainer;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the result is detached, and its root's layout params
    // are not derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The view is added after inflation, so the returned binding
      // still wraps the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource ID.
    int id;
    missingId: {
      id = R.id.channels_header;
      View channelsHeader = ViewBindings.findChildViewById(rootView, id);
      if (channelsHeader == null) {
        break missingId;
      }
      // Built before the next lookup, so a failure inside the nested bind surfaces as its own
      // exception and channelsListContainer is never checked.
      IncludeMainHeaderDropBinding binding_channelsHeader = IncludeMainHeaderDropBinding.bind(channelsHeader);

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

      // Only this id comes from io.brasarel.FreightWaves.R; the rest use io.brasarel.app.R.
      id = io.brasarel.FreightWaves.R.id.toolbar;
      // Declared as CenteredToolbar, so the view with this id must be that class or a subclass; a
      // plain Toolbar here throws ClassCastException on assignment.
      CenteredToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_content;
      View toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }
      IncludeMainHeaderTopBinding binding_toolbarContent = IncludeMainHeaderTopBinding.bind(toolbarContent);

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with the nested bindings passed in place of the
      // views they were built from.
      return new FragmentMainBinding((ConstraintLayout) rootView, binding_channelsHeader,
          channelsListContainer, channelsRecyclerRv, mainRefreshSrl, mainTabsNavigation, tabContainer,
          toolbar, binding_toolbarContent, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the layout lacks mainRefreshSrl, the first three lookups pass, the fourth breaks
    // out, and getResourceName puts that id's name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

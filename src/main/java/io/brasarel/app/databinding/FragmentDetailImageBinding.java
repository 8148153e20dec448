/*
 * Binds the fragment_detail_image layout's views to typed fields: a CoordinatorLayout root holding
 * a bottom bar, an included details block, a scroll view and a toolbar. Both inflate overloads
 * build the view tree and pass it to bind. bind checks the four children in order and returns a
 * binding holding them, or throws naming the first missing id. The bottobBar and toolbar ids come
 * from the imported R class; details, scroll and the layout itself come from io.brasarel.app.R.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.FreightWaves.R;
import io.brasarel.app.v2.presentation.ui.views.PostBottomBar;

public final class FragmentDetailImageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PostBottomBar bottobBar;

  /**
   * The included block's own binding; its inner views are reached through this field.
   */
  @NonNull
  public final IncludeDetailsImageBinding details;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Toolbar toolbar;

  private FragmentDetailImageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PostBottomBar bottobBar, @NonNull IncludeDetailsImageBinding details,
      @NonNull NestedScrollView scroll, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottobBar = bottobBar;
    this.details = details;
    this.scroll = scroll;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so parent can supply layout parameters, then attaches by hand;
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(io.brasarel.app.R.layout.fragment_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up when the block is left early.
    int id;
    // The first null lookup breaks out of the block, skipping the constructor and leaving id set
    // to that view's id.
    missingId: {
      id = R.id.bottobBar;
      PostBottomBar bottobBar = ViewBindings.findChildViewById(rootView, id);
      if (bottobBar == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.details;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // The bare include view is handed to IncludeDetailsImageBinding.bind before scroll and
      // toolbar are checked.
      IncludeDetailsImageBinding binding_details = IncludeDetailsImageBinding.bind(details);

      id = io.brasarel.app.R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new FragmentDetailImageBinding((CoordinatorLayout) rootView, bottobBar,
          binding_details, scroll, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

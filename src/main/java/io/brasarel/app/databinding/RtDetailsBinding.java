/*
 * Gives typed access to the views of the rt_details layout, whose root is a CoordinatorLayout.
 * Inflating passes the new root to bind, which looks up blocks, bottobBar and toolbar in that
 * order. It throws on the first one that is absent, or else builds an instance holding all three.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;
import io.brasarel.app.v2.presentation.ui.views.PostBottomBar;

public final class RtDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView blocks;

  @NonNull
  public final PostBottomBar bottobBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, so each field is a view found under the root.
   */
  private RtDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView blocks,
      @NonNull PostBottomBar bottobBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.blocks = blocks;
    this.bottobBar = bottobBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, if asked for, is a separate addView
    // below.
    View root = inflater.inflate(R.layout.rt_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.blocks;
      // A null from findChildViewById means no descendant has this id, which ends the block.
      RecyclerView blocks = ViewBindings.findChildViewById(rootView, id);
      if (blocks == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.bottobBar;
      PostBottomBar bottobBar = ViewBindings.findChildViewById(rootView, id);
      if (bottobBar == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a CoordinatorLayout.
      return new RtDetailsBinding((CoordinatorLayout) rootView, blocks, bottobBar, toolbar);
    }
    // id still holds the constant of the lookup that failed, so the thrown message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_gallery_viewer layout, whose root is a CoordinatorLayout, and exposes nine
 * typed children: a pager, two ConstraintLayout containers, a barrier, a bottom bar and three text
 * views. inflate produces the tree and passes it to bind. bind resolves each id in a fixed order
 * and either constructs the holder with every reference or throws. All fields are final and
 * assigned once in the private constructor, so an instance keeps the views found at bind time and
 * never refreshes them if the tree changes later.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import io.brasarel.app.R;
import io.brasarel.app.v2.presentation.ui.views.PostBottomBar;

public final class FragmentGalleryViewerBinding implements ViewBinding {
  /**
   * Unlike the other fields, the root is private and reached through getRoot, whose return type is
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final PostBottomBar bottobBar;

  @NonNull
  public final ConstraintLayout caption;

  @NonNull
  public final ViewPager2 galleryPager;

  @NonNull
  public final ConstraintLayout overlay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvPosition;

  private FragmentGalleryViewerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier barrier3, @NonNull PostBottomBar bottobBar,
      @NonNull ConstraintLayout caption, @NonNull ViewPager2 galleryPager,
      @NonNull ConstraintLayout overlay, @NonNull Toolbar toolbar, @NonNull TextView tvCaption,
      @NonNull TextView tvCopyright, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.barrier3 = barrier3;
    this.bottobBar = bottobBar;
    this.caption = caption;
    this.galleryPager = galleryPager;
    this.overlay = overlay;
    this.toolbar = toolbar;
    this.tvCaption = tvCaption;
    this.tvCopyright = tvCopyright;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout's root rather than parent, which is what
    // bind expects to receive.
    View root = inflater.inflate(R.layout.fragment_gallery_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryViewerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource ID.
    int id;
    missingId: {
      id = R.id.barrier3;
      // A Barrier is a ConstraintLayout helper view, so it is looked up like any other child; it
      // is checked first, so its absence is reported ahead of every other missing view.
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      // Every id after barrier3 comes from io.brasarel.FreightWaves.R. The field name follows the id
      // bottobBar as written.
      id = io.brasarel.FreightWaves.R.id.bottobBar;
      PostBottomBar bottobBar = ViewBindings.findChildViewById(rootView, id);
      if (bottobBar == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.caption;
      ConstraintLayout caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.galleryPager;
      // The pager is fetched only if the bottom bar and caption were found, so the error message
      // names the earliest missing view in this sequence, not all of the missing ones.
      ViewPager2 galleryPager = ViewBindings.findChildViewById(rootView, id);
      if (galleryPager == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.overlay;
      ConstraintLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.tvCaption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.tvCopyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      // The cast demands a CoordinatorLayout root; a root of another type throws
      // ClassCastException only after all nine lookups have succeeded.
      return new FragmentGalleryViewerBinding((CoordinatorLayout) rootView, barrier3, bottobBar,
          caption, galleryPager, overlay, toolbar, tvCaption, tvCopyright, tvPosition);
    }
    // getResourceName throws Resources.NotFoundException if rootView's resources do not know the
    // id. Otherwise the message ends in the entry name, such as id/tvPosition when only the last
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

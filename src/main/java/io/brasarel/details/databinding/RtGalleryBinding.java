/*
 * Holds typed references to the rt_gallery layout's caption text, a ViewPager2 of images, a
 * TabLayout indicator and two image views named next and prev, under a LinearLayout root. inflate
 * builds the tree and passes it to bind, which looks up each child by id and throws on the first
 * one absent, so a constructed instance carries all five views.
 */
package io.brasarel.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import io.brasarel.details.R;

public final class RtGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ViewPager2 images;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView prev;

  private RtGalleryBinding(@NonNull LinearLayout rootView, @NonNull TextView caption,
      @NonNull ViewPager2 images, @NonNull TabLayout indicator, @NonNull ImageView next,
      @NonNull ImageView prev) {
    this.rootView = rootView;
    this.caption = caption;
    this.images = images;
    this.indicator = indicator;
    this.next = next;
    this.prev = prev;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater for layout params only; the manual addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rt_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtGalleryBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves the block with the id of the missing
    // view; the order is caption, images, indicator, next, prev.
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.images;
      // The typed local casts the found view, so a view with this id that is not a ViewPager2
      // throws ClassCastException rather than the missing-view error.
      ViewPager2 images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new RtGalleryBinding((LinearLayout) rootView, caption, images, indicator, next, prev);
    }
    // getResourceName turns the stored id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps list_item_card_gallery, a ConstraintLayout card holding headline, source and translate
 * TextViews, an included gallery block and an included user header. All construction goes through
 * bind. The inflate overloads inflate the layout without attaching, add it to the parent only on
 * request, then pass the root on. bind finds each child by id, replaces the two include roots with
 * IncludeGalleryBinding and IncludeUserHeaderBinding, and throws NullPointerException naming the
 * first missing id.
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

/**
 * A view binding for list_item_card_gallery
 */
public final class ListItemCardGalleryBinding implements ViewBinding
{
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposes the nested binding rather than the View found for R.id.galleryView.
   */
  @NonNull
  public final IncludeGalleryBinding galleryView;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView translate;

  @NonNull
  public final IncludeUserHeaderBinding userView;

  /**
   * Private, leaving bind as the only path that creates instances.
   */
  private ListItemCardGalleryBinding(@NonNull ConstraintLayout rootView,
    @NonNull IncludeGalleryBinding galleryView, @NonNull TextView headline,
    @NonNull TextView source, @NonNull TextView translate,
    @NonNull IncludeUserHeaderBinding userView) {
    this.rootView = rootView;
    this.galleryView = galleryView;
    this.headline = headline;
    this.source = source;
    this.translate = translate;
    this.userView = userView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardGalleryBinding inflate(
    @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardGalleryBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_card_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardGalleryBinding bind(@NonNull View rootView) {

    int id;
    missingId:
    {
      id = R.id.galleryView;
      View galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }
      // Built right after the null check, so the nested bind always receives a non-null view; an
      // exception from it leaves headline and later ids unchecked.
      IncludeGalleryBinding binding__galleryView = IncludeGalleryBinding.bind(galleryView);

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      id = R.id.userView;
      View userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }
      IncludeUserHeaderBinding binding__userView = IncludeUserHeaderBinding.bind(userView);

      return new ListItemCardGalleryBinding((ConstraintLayout) rootView,
        binding__galleryView, headline, source, translate, binding__userView);
    }
    // The exception text is "Missing required view with ID: " followed by the full resource name
    // of id, for example the name for R.id.userView when only the header is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
      .concat(missingId));
  }
}

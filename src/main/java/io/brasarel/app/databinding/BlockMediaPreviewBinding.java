/*
 * Binds the block_media_preview layout, a ConstraintLayout root with three image views and one
 * text view. bind finds them in the order background, content, count, mediaType, and stops at the
 * first one absent by throwing NullPointerException with that view's resource name. inflate goes
 * through bind too, so both ways of creating the binding check the same ids.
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

public final class BlockMediaPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView content;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView mediaType;

  /**
   * Reached only through bind, once all four views are found.
   */
  private BlockMediaPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageView content, @NonNull TextView count,
      @NonNull ImageView mediaType) {
    this.rootView = rootView;
    this.background = background;
    this.content = content;
    this.count = count;
    this.mediaType = mediaType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so the root takes the parent's layout params;
    // addView below attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.block_media_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockMediaPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still set to the
    // view that was not found.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.content;
      ImageView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.mediaType;
      ImageView mediaType = ViewBindings.findChildViewById(rootView, id);
      if (mediaType == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw.
      return new BlockMediaPreviewBinding((ConstraintLayout) rootView, background, content, count,
          mediaType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

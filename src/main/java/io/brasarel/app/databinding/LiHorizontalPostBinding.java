/*
 * Binds li_horizontal_post, a CardView card showing a media preview, a barrier view, a publication
 * label, a source name and icon, body text and a title. bind resolves seven children in order. The
 * preview child is wrapped by BlockMediaPreviewBinding.bind, so its inner views are checked as
 * part of this bind. Any gap throws a NullPointerException naming the first missing ID.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

public final class LiHorizontalPostBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A nested binding rather than a view; its root is the child found under the preview ID.
   */
  @NonNull
  public final BlockMediaPreviewBinding preview;

  /**
   * Typed as plain View, so any view class carrying the preview_barrier ID satisfies the lookup.
   */
  @NonNull
  public final View previewBarrier;

  @NonNull
  public final TextView published;

  @NonNull
  public final TextView source;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private LiHorizontalPostBinding(@NonNull CardView rootView,
      @NonNull BlockMediaPreviewBinding preview, @NonNull View previewBarrier,
      @NonNull TextView published, @NonNull TextView source, @NonNull ImageView sourceIcon,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.preview = preview;
    this.previewBarrier = previewBarrier;
    this.published = published;
    this.source = source;
    this.sourceIcon = sourceIcon;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiHorizontalPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiHorizontalPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout params only. The later addView does the
    // attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.li_horizontal_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiHorizontalPostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.preview;
      View preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If the media preview layout lacks one
      // of its own children, that inner ID is reported even when later views here are missing too.
      BlockMediaPreviewBinding binding_preview = BlockMediaPreviewBinding.bind(preview);

      id = R.id.preview_barrier;
      View previewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (previewBarrier == null) {
        break missingId;
      }

      id = R.id.published;
      TextView published = ViewBindings.findChildViewById(rootView, id);
      if (published == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.sourceIcon;
      ImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // title is looked up by the ID declared in io.brasarel.sdk.R, not the app's R. The layout must
      // use that ID.
      id = io.brasarel.sdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order must match the private constructor. published, source, text and title are
      // all TextView, so swapping two of them would still compile.
      return new LiHorizontalPostBinding((CardView) rootView, binding_preview, previewBarrier,
          published, source, sourceIcon, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

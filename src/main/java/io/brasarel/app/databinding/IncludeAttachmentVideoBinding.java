/*
 * Holds typed references to the views of the include_attachment_video layout, so callers can reach
 * them without their own lookups. Both inflate overloads inflate the layout and end in bind, and
 * bind can also wrap a view hierarchy that already exists. bind checks that all five child ids are
 * present and throws for the first one it cannot find. The resulting object has only final fields
 * and shares its views with the hierarchy it was built from.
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

public final class IncludeAttachmentVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attachmentReadMore;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView text;

  private IncludeAttachmentVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attachmentReadMore, @NonNull TextView caption, @NonNull TextView headline,
      @NonNull ImageView preview, @NonNull TextView text) {
    this.rootView = rootView;
    this.attachmentReadMore = attachmentReadMore;
    this.caption = caption;
    this.headline = headline;
    this.preview = preview;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAttachmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAttachmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so parent only supplies layout parameters
    // and attaching is done by hand below. Passing true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_attachment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAttachmentVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding exactly the view
    // that was not found. Lookups run in field order, so when several views are missing only the
    // first is reported; for example, attachmentReadMore is reported before caption.
    missingId: {
      id = R.id.attachmentReadMore;
      TextView attachmentReadMore = ViewBindings.findChildViewById(rootView, id);
      if (attachmentReadMore == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException instead of the missing-view error.
      return new IncludeAttachmentVideoBinding((ConstraintLayout) rootView, attachmentReadMore,
          caption, headline, preview, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

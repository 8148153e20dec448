/*
 * Binds the include_attachment_article layout, exposing its description, preview image, source and
 * title views as typed fields. inflate creates the tree and passes it to bind. bind looks up the
 * four children by ID in that order and returns an instance only when every one is present.
 * Otherwise it throws a NullPointerException naming the first ID that returned null.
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

public final class IncludeAttachmentArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView title;

  private IncludeAttachmentArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView preview, @NonNull TextView source,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.preview = preview;
    this.source = source;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAttachmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller receives a root not yet placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAttachmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only supplies layout params. The manual add below happens only
    // when attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.include_attachment_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAttachmentArticleBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup exits this block with id still set to the ID that failed. The search stops
    // there, so with preview and title both absent, only preview is reported.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.preview;
      // The generic result is cast on assignment, so a view with ID preview that is not an
      // ImageView throws ClassCastException.
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only after all four lookups succeed. A root that is not a ConstraintLayout makes
      // this cast throw.
      return new IncludeAttachmentArticleBinding((ConstraintLayout) rootView, description, preview,
          source, title);
    }
    // The numeric ID is turned into a name of the form package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the li_message_out_attachment layout. Its LinearLayout root holds a FrameLayout container,
 * published and body text views, a status ImageView and a nested reactions block. Unlike
 * LiMessageInAttachmentBinding, it has no author avatar or name views. bind resolves the ids in a
 * fixed order and wraps the reactions subtree in IncludeMessageSmilesBinding.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.app.R;

public final class LiMessageOutAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView published;

  /**
   * A child binding built from the view under R.id.reactions via IncludeMessageSmilesBinding.bind.
   */
  @NonNull
  public final IncludeMessageSmilesBinding reactions;

  /**
   * Must be an ImageView in the layout, or the assignment from findChildViewById throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView text;

  private LiMessageOutAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView published,
      @NonNull IncludeMessageSmilesBinding reactions, @NonNull ImageView status,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.published = published;
    this.reactions = reactions;
    this.status = status;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMessageOutAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMessageOutAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the root is added to parent only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.li_message_out_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMessageOutAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // Order is container, published, reactions, status, text. The first missing id stops the
    // search, so with status and text both missing, only status is named.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.published;
      TextView published = ViewBindings.findChildViewById(rootView, id);
      if (published == null) {
        break missingId;
      }

      id = R.id.reactions;
      View reactions = ViewBindings.findChildViewById(rootView, id);
      if (reactions == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates before status and text are looked up.
      IncludeMessageSmilesBinding binding_reactions = IncludeMessageSmilesBinding.bind(reactions);

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the nested binding, not the raw reactions view, is
      // stored.
      return new LiMessageOutAttachmentBinding((LinearLayout) rootView, container, published,
          binding_reactions, status, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the li_message_in_attachment layout. Its LinearLayout root holds an author avatar and
 * name, a FrameLayout container, published and body text views, and a nested reactions block. bind
 * resolves the ids in a fixed order and wraps the reactions subtree in
 * IncludeMessageSmilesBinding. The result is one object through which all these views, including
 * the reaction block's own binding, are reached.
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

public final class LiMessageInAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView authorAvatar;

  @NonNull
  public final TextView authorName;

  /**
   * Typed as FrameLayout, so the view carrying R.id.container in the layout must be a FrameLayout,
   * or the lookup's cast fails.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView published;

  /**
   * A child binding built by passing the view found under R.id.reactions to
   * IncludeMessageSmilesBinding.bind.
   */
  @NonNull
  public final IncludeMessageSmilesBinding reactions;

  @NonNull
  public final TextView text;

  private LiMessageInAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView authorAvatar, @NonNull TextView authorName, @NonNull FrameLayout container,
      @NonNull TextView published, @NonNull IncludeMessageSmilesBinding reactions,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.authorName = authorName;
    this.container = container;
    this.published = published;
    this.reactions = reactions;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMessageInAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMessageInAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and then adds the root itself when attachToParent is
    // true; parent must not be null in that case.
    View root = inflater.inflate(R.layout.li_message_in_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMessageInAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // Order is authorAvatar, authorName, container, published, reactions, text. Only the first
    // missing id is reported. For example, with both authorName and text absent, the message names
    // authorName.
    missingId: {
      id = R.id.authorAvatar;
      ImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.authorName;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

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
      // Fetched as a plain View and checked only for null; the typed wrapping follows.
      View reactions = ViewBindings.findChildViewById(rootView, id);
      if (reactions == null) {
        break missingId;
      }
      // The nested bind runs before text is looked up, so any exception it throws surfaces before
      // the text check.
      IncludeMessageSmilesBinding binding_reactions = IncludeMessageSmilesBinding.bind(reactions);

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the nested binding is stored in place of
      // the raw reactions view.
      return new LiMessageInAttachmentBinding((LinearLayout) rootView, authorAvatar, authorName,
          container, published, binding_reactions, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

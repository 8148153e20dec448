/*
 * Binds the mention_suggestion_item layout, a LinearLayout root with an avatar ImageView and a
 * name TextView. inflate creates the views and then calls bind, which finds both children by id.
 * bind can also be called on a root inflated elsewhere, as long as that root carries both ids.
 */
package io.brasarel.chat_ui.databinding;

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
import io.brasarel.chat_ui.R;

public final class MentionSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mentionSuggestionItemAvatar;

  @NonNull
  public final TextView mentionSuggestionItemName;

  private MentionSuggestionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mentionSuggestionItemAvatar, @NonNull TextView mentionSuggestionItemName) {
    this.rootView = rootView;
    this.mentionSuggestionItemAvatar = mentionSuggestionItemAvatar;
    this.mentionSuggestionItemName = mentionSuggestionItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MentionSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MentionSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mention_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MentionSuggestionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The avatar is looked up first, so when both ids are missing the error names the avatar.
      id = R.id.mentionSuggestionItemAvatar;
      ImageView mentionSuggestionItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mentionSuggestionItemAvatar == null) {
        break missingId;
      }

      id = R.id.mentionSuggestionItemName;
      TextView mentionSuggestionItemName = ViewBindings.findChildViewById(rootView, id);
      if (mentionSuggestionItemName == null) {
        break missingId;
      }

      // Both children were found; the root is cast to LinearLayout without a type check.
      return new MentionSuggestionItemBinding((LinearLayout) rootView, mentionSuggestionItemAvatar,
          mentionSuggestionItemName);
    }
    // Runs only after a break out of the block above, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

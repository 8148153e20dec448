/*
 * Binds li_horizontal_chats_item: a ConstraintLayout root with an avatar image, an
 * AppCompatTextView title and a type icon image. The inflate overloads create the tree and hand it
 * to bind. bind resolves the three children in a fixed order and builds the holder only when all
 * are present.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

public final class LiHorizontalChatsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatAvatar;

  @NonNull
  public final AppCompatTextView chatTitle;

  @NonNull
  public final ImageView chatType;

  private LiHorizontalChatsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatAvatar, @NonNull AppCompatTextView chatTitle,
      @NonNull ImageView chatType) {
    this.rootView = rootView;
    this.chatAvatar = chatAvatar;
    this.chatTitle = chatTitle;
    this.chatType = chatType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiHorizontalChatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiHorizontalChatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params. The explicit addView attaches,
    // so it needs a real parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.li_horizontal_chats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiHorizontalChatsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.chatAvatar;
      ImageView chatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatAvatar == null) {
        break missingId;
      }

      id = R.id.chatTitle;
      // chatTitle is typed as AppCompatTextView, so the view inflated under this ID must be an
      // instance of that class. Any other class fails the cast at this assignment.
      AppCompatTextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.chatType;
      ImageView chatType = ViewBindings.findChildViewById(rootView, id);
      if (chatType == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout.
      return new LiHorizontalChatsItemBinding((ConstraintLayout) rootView, chatAvatar, chatTitle,
          chatType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

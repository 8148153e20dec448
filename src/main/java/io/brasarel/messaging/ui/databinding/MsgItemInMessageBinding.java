/*
 * Holds the views of the msg_item_in_message layout: a LinearLayout root, the FrameLayout
 * attachmentContainer, the TextViews published, text and userName, the ImageView userAvatar, and
 * reactions, a nested holder for an included layout. inflate builds the tree and passes its root
 * to bind. bind checks each id in order. For reactions it finds a plain View and hands it to
 * MsgReactionsBinding.bind, which wraps it as its own holder. Either a fully bound holder comes
 * back, or an exception names the first id that was not found.
 */
package io.brasarel.messaging.ui.databinding;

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
import io.brasarel.messaging.ui.R;

public final class MsgItemInMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout attachmentContainer;

  @NonNull
  public final TextView published;

  /**
   * Nested holder for the included reactions layout. Its root is the view with id reactions inside
   * this item, not a separately inflated tree.
   */
  @NonNull
  public final MsgReactionsBinding reactions;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  private MsgItemInMessageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout attachmentContainer, @NonNull TextView published,
      @NonNull MsgReactionsBinding reactions, @NonNull TextView text, @NonNull ImageView userAvatar,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.attachmentContainer = attachmentContainer;
    this.published = published;
    this.reactions = reactions;
    this.text = text;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemInMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgItemInMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, so the layout's own root comes back; any attach
    // is done on the next lines, before binding.
    View root = inflater.inflate(R.layout.msg_item_in_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemInMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id holding the id that failed, and the code after the
    // block reports it. Ids checked earlier are left unreported.
    missingId: {
      id = R.id.attachmentContainer;
      FrameLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.published;
      TextView published = ViewBindings.findChildViewById(rootView, id);
      if (published == null) {
        break missingId;
      }

      id = R.id.reactions;
      // Looked up as a plain View because only its presence is checked here. Its class is checked
      // by the cast inside MsgReactionsBinding.bind, which throws ClassCastException if it is not
      // a LinearLayout.
      View reactions = ViewBindings.findChildViewById(rootView, id);
      if (reactions == null) {
        break missingId;
      }
      // Wrapped before the remaining lookups. If a later id is missing, this nested holder is
      // dropped together with everything else and only the exception remains.
      MsgReactionsBinding binding_reactions = MsgReactionsBinding.bind(reactions);

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new MsgItemInMessageBinding((LinearLayout) rootView, attachmentContainer, published,
          binding_reactions, text, userAvatar, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the msg_item_out_message layout: a LinearLayout root, the FrameLayout attachmentContainer,
 * the ImageView msgStatus, the TextViews published and text, and reactions, a nested holder for
 * the included reactions layout. inflate creates the tree and passes the root to bind. bind checks
 * each id in turn and stops at the first one that is missing. The reactions view is handed on to
 * MsgReactionsBinding.bind, so a complete holder contains a bound nested holder as well.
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

public final class MsgItemOutMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout attachmentContainer;

  @NonNull
  public final ImageView msgStatus;

  @NonNull
  public final TextView published;

  @NonNull
  public final MsgReactionsBinding reactions;

  @NonNull
  public final TextView text;

  private MsgItemOutMessageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout attachmentContainer, @NonNull ImageView msgStatus,
      @NonNull TextView published, @NonNull MsgReactionsBinding reactions, @NonNull TextView text) {
    this.rootView = rootView;
    this.attachmentContainer = attachmentContainer;
    this.msgStatus = msgStatus;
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
  public static MsgItemOutMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgItemOutMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below, so that the inflater
    // returns the layout's own root for bind rather than the parent.
    View root = inflater.inflate(R.layout.msg_item_out_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemOutMessageBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the id that failed out of this block; the throw after it names that id in
    // package:type/entry form.
    missingId: {
      id = R.id.attachmentContainer;
      FrameLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.msgStatus;
      ImageView msgStatus = ViewBindings.findChildViewById(rootView, id);
      if (msgStatus == null) {
        break missingId;
      }

      id = R.id.published;
      TextView published = ViewBindings.findChildViewById(rootView, id);
      if (published == null) {
        break missingId;
      }

      id = R.id.reactions;
      // Only the presence of this view is checked here. MsgReactionsBinding.bind then casts it to
      // LinearLayout and throws ClassCastException if it is of another class.
      View reactions = ViewBindings.findChildViewById(rootView, id);
      if (reactions == null) {
        break missingId;
      }
      // Built before the lookup of text. A missing text view therefore still throws, and this
      // nested holder is discarded.
      MsgReactionsBinding binding_reactions = MsgReactionsBinding.bind(reactions);

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new MsgItemOutMessageBinding((LinearLayout) rootView, attachmentContainer, msgStatus,
          published, binding_reactions, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

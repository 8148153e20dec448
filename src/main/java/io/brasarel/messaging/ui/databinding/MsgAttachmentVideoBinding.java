/*
 * Binds the msg_attachment_video layout. The holder keeps the layout's LinearLayout root, four
 * TextViews (msgCaption, msgHeadlie, msgReadMore, msgText) and the ImageView msgImage in final
 * fields. inflate creates the view tree and delegates to bind. bind verifies every child in
 * declaration order and either returns a complete holder or throws, naming the first missing id.
 * Because the constructor is private, callers cannot build a holder with any of these fields left
 * null.
 */
package io.brasarel.messaging.ui.databinding;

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
import io.brasarel.messaging.ui.R;

public final class MsgAttachmentVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msgCaption;

  @NonNull
  public final TextView msgHeadlie;

  @NonNull
  public final ImageView msgImage;

  @NonNull
  public final TextView msgReadMore;

  @NonNull
  public final TextView msgText;

  private MsgAttachmentVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView msgCaption,
      @NonNull TextView msgHeadlie, @NonNull ImageView msgImage, @NonNull TextView msgReadMore,
      @NonNull TextView msgText) {
    this.rootView = rootView;
    this.msgCaption = msgCaption;
    this.msgHeadlie = msgHeadlie;
    this.msgImage = msgImage;
    this.msgReadMore = msgReadMore;
    this.msgText = msgText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgAttachmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the result is not attached, and the layout_ attributes on its root
    // are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgAttachmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs; the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.msg_attachment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgAttachmentVideoBinding bind(@NonNull View rootView) {
    int id;
    // Example: with msgCaption and msgHeadlie present but msgImage absent, control breaks out with
    // id set to R.id.msgImage, and the exception names that id.
    missingId: {
      id = R.id.msgCaption;
      TextView msgCaption = ViewBindings.findChildViewById(rootView, id);
      if (msgCaption == null) {
        break missingId;
      }

      id = R.id.msgHeadlie;
      TextView msgHeadlie = ViewBindings.findChildViewById(rootView, id);
      if (msgHeadlie == null) {
        break missingId;
      }

      id = R.id.msgImage;
      ImageView msgImage = ViewBindings.findChildViewById(rootView, id);
      if (msgImage == null) {
        break missingId;
      }

      id = R.id.msgReadMore;
      TextView msgReadMore = ViewBindings.findChildViewById(rootView, id);
      if (msgReadMore == null) {
        break missingId;
      }

      id = R.id.msgText;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout makes this cast throw ClassCastException.
      return new MsgAttachmentVideoBinding((LinearLayout) rootView, msgCaption, msgHeadlie,
          msgImage, msgReadMore, msgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

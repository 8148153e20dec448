/*
 * Holds the six views of the msg_attachment_social layout: a LinearLayout root, two ImageViews
 * (msgImage, msgQuoteAuthorAvatar) and three TextViews (msgQuote, msgQuoteAuthorHandle,
 * msgQuoteAuthorName). inflate creates the views and hands the root to bind. bind finds each child
 * by id in a fixed order and fails fast on the first one that is missing. A holder therefore
 * exists only for a tree in which every one of those views was found.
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

public final class MsgAttachmentSocialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView msgImage;

  @NonNull
  public final TextView msgQuote;

  @NonNull
  public final ImageView msgQuoteAuthorAvatar;

  @NonNull
  public final TextView msgQuoteAuthorHandle;

  @NonNull
  public final TextView msgQuoteAuthorName;

  private MsgAttachmentSocialBinding(@NonNull LinearLayout rootView, @NonNull ImageView msgImage,
      @NonNull TextView msgQuote, @NonNull ImageView msgQuoteAuthorAvatar,
      @NonNull TextView msgQuoteAuthorHandle, @NonNull TextView msgQuoteAuthorName) {
    this.rootView = rootView;
    this.msgImage = msgImage;
    this.msgQuote = msgQuote;
    this.msgQuoteAuthorAvatar = msgQuoteAuthorAvatar;
    this.msgQuoteAuthorHandle = msgQuoteAuthorHandle;
    this.msgQuoteAuthorName = msgQuoteAuthorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgAttachmentSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgAttachmentSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params, so it returns the layout's own root;
    // the optional attach follows, and bind then reads the children of that root.
    View root = inflater.inflate(R.layout.msg_attachment_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgAttachmentSocialBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break keeps the failing id in id, so the code after the block
    // can report it; reaching the return means every check passed.
    missingId: {
      id = R.id.msgImage;
      // The lookup's result type comes from the variable it is assigned to. A view with this id
      // but of another class therefore raises ClassCastException here instead of yielding null.
      ImageView msgImage = ViewBindings.findChildViewById(rootView, id);
      if (msgImage == null) {
        break missingId;
      }

      id = R.id.msgQuote;
      TextView msgQuote = ViewBindings.findChildViewById(rootView, id);
      if (msgQuote == null) {
        break missingId;
      }

      id = R.id.msgQuoteAuthorAvatar;
      ImageView msgQuoteAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (msgQuoteAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.msgQuoteAuthorHandle;
      TextView msgQuoteAuthorHandle = ViewBindings.findChildViewById(rootView, id);
      if (msgQuoteAuthorHandle == null) {
        break missingId;
      }

      id = R.id.msgQuoteAuthorName;
      TextView msgQuoteAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (msgQuoteAuthorName == null) {
        break missingId;
      }

      return new MsgAttachmentSocialBinding((LinearLayout) rootView, msgImage, msgQuote,
          msgQuoteAuthorAvatar, msgQuoteAuthorHandle, msgQuoteAuthorName);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the msg_attachment_article layout: its LinearLayout root,
 * the three TextViews msgDescription, msgSource and msgTitle, and the ImageView msgImage. Both
 * inflate overloads build the views and pass the root to bind. bind looks up each child by id in a
 * fixed order and creates the holder only when all four are found; otherwise it throws, naming the
 * first id that was not found. The fields are final, so a holder always refers to the views found
 * when it was bound.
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

public final class MsgAttachmentArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msgDescription;

  @NonNull
  public final ImageView msgImage;

  @NonNull
  public final TextView msgSource;

  @NonNull
  public final TextView msgTitle;

  private MsgAttachmentArticleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView msgDescription, @NonNull ImageView msgImage, @NonNull TextView msgSource,
      @NonNull TextView msgTitle) {
    this.rootView = rootView;
    this.msgDescription = msgDescription;
    this.msgImage = msgImage;
    this.msgSource = msgSource;
    this.msgTitle = msgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgAttachmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgAttachmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params that suit
    // the parent while returning the layout's own root; any attaching is done on the next lines,
    // and bind then runs on that root in both cases.
    View root = inflater.inflate(R.layout.msg_attachment_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgAttachmentArticleBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still holding the lookup that failed, so the code after
    // the block can name that id; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.msgDescription;
      TextView msgDescription = ViewBindings.findChildViewById(rootView, id);
      if (msgDescription == null) {
        break missingId;
      }

      id = R.id.msgImage;
      ImageView msgImage = ViewBindings.findChildViewById(rootView, id);
      if (msgImage == null) {
        break missingId;
      }

      id = R.id.msgSource;
      TextView msgSource = ViewBindings.findChildViewById(rootView, id);
      if (msgSource == null) {
        break missingId;
      }

      id = R.id.msgTitle;
      TextView msgTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // all four children were found.
      return new MsgAttachmentArticleBinding((LinearLayout) rootView, msgDescription, msgImage,
          msgSource, msgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

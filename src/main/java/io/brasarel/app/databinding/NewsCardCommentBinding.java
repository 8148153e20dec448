/*
 * Wraps the views of one comment row from the news_card_comment layout. `inflate` builds the view
 * tree and passes its root to `bind`. `bind` looks up each required child by id and returns a
 * binding that holds them, or throws if one is absent. `NewsCardCommentsBinding` calls the same
 * `bind` on rows already inside its own layout, so one lookup serves both a standalone row and a
 * nested one.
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

public final class NewsCardCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commentAvatar;

  @NonNull
  public final ImageView commentLike;

  @NonNull
  public final TextView commentLikes;

  @NonNull
  public final TextView commentPosted;

  @NonNull
  public final TextView commentReply;

  @NonNull
  public final TextView commentText;

  private NewsCardCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commentAvatar, @NonNull ImageView commentLike,
      @NonNull TextView commentLikes, @NonNull TextView commentPosted,
      @NonNull TextView commentReply, @NonNull TextView commentText) {
    this.rootView = rootView;
    this.commentAvatar = commentAvatar;
    this.commentLike = commentLike;
    this.commentLikes = commentLikes;
    this.commentPosted = commentPosted;
    this.commentReply = commentReply;
    this.commentText = commentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsCardCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place the returned root in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsCardCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done
    // separately by `addView`. Because of that, `attachToParent` true with a null parent fails
    // there with a NullPointerException.
    View root = inflater.inflate(R.layout.news_card_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsCardCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with `id` still holding the id that was
    // not found, so the code after the block can name it. The checks run in field order, so when
    // several views are missing, the first one (`commentAvatar` before `commentLike`, and so on)
    // is reported.
    missingId: {
      id = R.id.commentAvatar;
      ImageView commentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentAvatar == null) {
        break missingId;
      }

      id = R.id.commentLike;
      ImageView commentLike = ViewBindings.findChildViewById(rootView, id);
      if (commentLike == null) {
        break missingId;
      }

      id = R.id.commentLikes;
      TextView commentLikes = ViewBindings.findChildViewById(rootView, id);
      if (commentLikes == null) {
        break missingId;
      }

      id = R.id.commentPosted;
      TextView commentPosted = ViewBindings.findChildViewById(rootView, id);
      if (commentPosted == null) {
        break missingId;
      }

      id = R.id.commentReply;
      TextView commentReply = ViewBindings.findChildViewById(rootView, id);
      if (commentReply == null) {
        break missingId;
      }

      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all six children were found.
      return new NewsCardCommentBinding((ConstraintLayout) rootView, commentAvatar, commentLike,
          commentLikes, commentPosted, commentReply, commentText);
    }
    // `getResourceName` turns the numeric id into its package:type/name form, so the exception
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds li_notification_comment, a ConstraintLayout row with an avatar, a message, a posted label,
 * a quote line and a title. Either inflate overload inflates the layout and passes it to bind.
 * bind resolves the five children in a fixed order, mixing app and SDK IDs, and constructs the
 * holder only when all are found.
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

/**
 * Binds R.layout.li_notification_comment. message and title use IDs from io.brasarel.sdk.R, and the
 * others use the app's R.
 */
public final class LiNotificationCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView posted;

  /**
   * Typed as plain View, so a view of any class under quote_line passes the lookup.
   */
  @NonNull
  public final View quoteLine;

  @NonNull
  public final TextView title;

  private LiNotificationCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView message, @NonNull TextView posted,
      @NonNull View quoteLine, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.message = message;
    this.posted = posted;
    this.quoteLine = quoteLine;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiNotificationCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiNotificationCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets parent only resolve layout params. Attaching is done by addView,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.li_notification_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiNotificationCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // This ID is resolved from io.brasarel.sdk.R. A view tagged with an app-level message ID would
      // not be found.
      id = io.brasarel.sdk.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.posted;
      TextView posted = ViewBindings.findChildViewById(rootView, id);
      if (posted == null) {
        break missingId;
      }

      id = R.id.quote_line;
      View quoteLine = ViewBindings.findChildViewById(rootView, id);
      if (quoteLine == null) {
        break missingId;
      }

      // Looked up last, so a missing title is reported only when avatar, message, posted and
      // quote_line were all found.
      id = io.brasarel.sdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LiNotificationCommentBinding((ConstraintLayout) rootView, avatar, message, posted,
          quoteLine, title);
    }
    // The failure carries the resource name of the ID that was missing. A layout edit that drops
    // any of the five views therefore surfaces when bind runs, not later when a field is read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

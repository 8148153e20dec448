/*
 * Wraps li_notification_text, a ConstraintLayout with two ImageViews (logo, openIcon) and three
 * TextViews (message, posted, title). The inflate overloads inflate the layout detached,
 * optionally add it to the parent, then call bind. bind looks up each child by id, returns a
 * binding holding them in final fields, and throws NullPointerException naming the first id not
 * found. The lookups mix app and sdk resource ids.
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
 * A view binding for the li_notification_text layout
 */
public final class LiNotificationTextBinding implements ViewBinding
{
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final TextView posted;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private LiNotificationTextBinding(@NonNull ConstraintLayout rootView,
    @NonNull ImageView logo, @NonNull TextView message,
    @NonNull ImageView openIcon, @NonNull TextView posted,
    @NonNull TextView title) {
    this.rootView = rootView;
    this.logo = logo;
    this.message = message;
    this.openIcon = openIcon;
    this.posted = posted;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiNotificationTextBinding inflate(
    @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiNotificationTextBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // With attachToRoot true the inflater would return parent instead of the layout root, and bind
    // would then search the wrong view. Passing false and calling addView separately avoids that,
    // but a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.li_notification_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiNotificationTextBinding bind(@NonNull View rootView) {

    int id;
    missingId:
    {
      id = R.id.logo;
      // findChildViewById returns a generic type inferred from this assignment, so a child of
      // another class fails here with ClassCastException rather than yielding null.
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // message and title use ids from io.brasarel.sdk.R, not the app's R. The layout must declare
      // those exact ids or the lookups fail.
      id = io.brasarel.sdk.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.openIcon;
      ImageView openIcon = ViewBindings.findChildViewById(rootView, id);
      if (openIcon == null) {
        break missingId;
      }

      id = R.id.posted;
      TextView posted = ViewBindings.findChildViewById(rootView, id);
      if (posted == null) {
        break missingId;
      }

      id = io.brasarel.sdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LiNotificationTextBinding((ConstraintLayout) rootView, logo,
        message, openIcon, posted, title);
    }
    // The message carries the resource name of the last id assigned; for example, it is the sdk
    // title id when only title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
      .concat(missingId));
  }
}

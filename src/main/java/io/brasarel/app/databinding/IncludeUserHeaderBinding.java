/*
 * Wraps the include_user_header layout, a ConstraintLayout root holding an avatar image and three
 * text views, so callers reach those children through typed fields instead of repeated id lookups.
 * Both inflate overloads end in bind. bind resolves every child once and either returns a fully
 * populated instance or throws, so a constructed binding never holds a missing view.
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

public final class IncludeUserHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, while the four child views are public final
   * fields set once in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardAuthorAvatar;

  @NonNull
  public final TextView cardAuthorName;

  @NonNull
  public final TextView cardAuthorPostedIn;

  @NonNull
  public final TextView cardAuthorPostedTime;

  private IncludeUserHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardAuthorAvatar, @NonNull TextView cardAuthorName,
      @NonNull TextView cardAuthorPostedIn, @NonNull TextView cardAuthorPostedTime) {
    this.rootView = rootView;
    this.cardAuthorAvatar = cardAuthorAvatar;
    this.cardAuthorName = cardAuthorName;
    this.cardAuthorPostedIn = cardAuthorPostedIn;
    this.cardAuthorPostedTime = cardAuthorPostedTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout parameters for the
    // root, so the root's layout_ attributes are not applied; use the three-argument form when the
    // target ViewGroup is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so it can build matching layout parameters, but attachToRoot
    // stays false and insertion is done by hand below. This lets both cases share the same bind
    // call. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.include_user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the one error path after it. id is
    // overwritten before each lookup, so it always names the view being searched when the break
    // happens. Example: if the avatar and name are found but cardAuthorPostedIn is absent, id
    // still holds R.id.cardAuthorPostedIn, and the message ends with its resource name in
    // package:id/name form.
    missingId: {
      id = R.id.cardAuthorAvatar;
      ImageView cardAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.cardAuthorName;
      TextView cardAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (cardAuthorName == null) {
        break missingId;
      }

      id = R.id.cardAuthorPostedIn;
      TextView cardAuthorPostedIn = ViewBindings.findChildViewById(rootView, id);
      if (cardAuthorPostedIn == null) {
        break missingId;
      }

      id = R.id.cardAuthorPostedTime;
      TextView cardAuthorPostedTime = ViewBindings.findChildViewById(rootView, id);
      if (cardAuthorPostedTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all four children were already found.
      return new IncludeUserHeaderBinding((ConstraintLayout) rootView, cardAuthorAvatar,
          cardAuthorName, cardAuthorPostedIn, cardAuthorPostedTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the list_item_story layout, a ConstraintLayout root holding a story image plus title and
 * subtitle text views. Both inflate overloads pass the new hierarchy to bind. bind looks up the
 * three children in order and returns a binding only when all are present.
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

public final class ListItemStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView storyImage;

  @NonNull
  public final TextView storySubtitle;

  @NonNull
  public final TextView storyTitle;

  private ListItemStoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView storyImage,
      @NonNull TextView storySubtitle, @NonNull TextView storyTitle) {
    this.rootView = rootView;
    this.storyImage = storyImage;
    this.storySubtitle = storySubtitle;
    this.storyTitle = storyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container-derived layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run storyImage, storySubtitle, storyTitle. If storySubtitle and storyTitle are both
    // absent, the message names storySubtitle, because it is reached first.
    missingId: {
      id = R.id.storyImage;
      ImageView storyImage = ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.storySubtitle;
      TextView storySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (storySubtitle == null) {
        break missingId;
      }

      id = R.id.storyTitle;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three children were found.
      return new ListItemStoryBinding((ConstraintLayout) rootView, storyImage, storySubtitle,
          storyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

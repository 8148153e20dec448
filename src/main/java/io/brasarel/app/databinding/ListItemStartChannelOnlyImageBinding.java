/*
 * Wraps a channel layout that contains only an image view, channelIcon, under a ConstraintLayout
 * root. Both inflate overloads end in bind, which returns a binding when channelIcon is found and
 * otherwise throws a NullPointerException naming its id.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.FreightWaves.R;

public final class ListItemStartChannelOnlyImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelIcon;

  private ListItemStartChannelOnlyImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView channelIcon) {
    this.rootView = rootView;
    this.channelIcon = channelIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStartChannelOnlyImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStartChannelOnlyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is read from io.brasarel.app.R, while bind reads channelIcon's id from the R
    // class imported above; both lookups run against the same inflated tree.
    View root = inflater.inflate(io.brasarel.app.R.layout.list_item_start_channel_only_image, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStartChannelOnlyImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.channelIcon;
      // Assigning to ImageView casts the generic result, so a view of another type under this id
      // throws ClassCastException.
      ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      return new ListItemStartChannelOnlyImageBinding((ConstraintLayout) rootView, channelIcon);
    }
    // Reached only when channelIcon was not found, with id still holding its value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

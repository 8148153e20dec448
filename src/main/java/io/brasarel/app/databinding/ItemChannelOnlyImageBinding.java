/*
 * Binds the item_channel_only_image layout, whose ConstraintLayout root must contain an ImageView
 * with id channelIcon. inflate builds the hierarchy, and bind resolves that single child or
 * throws.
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
import io.brasarel.app.R;

public final class ItemChannelOnlyImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelIcon;

  private ItemChannelOnlyImageBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemChannelOnlyImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelOnlyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation. Passing attachToParent true with a null parent
    // is not allowed.
    View root = inflater.inflate(R.layout.item_channel_only_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelOnlyImageBinding bind(@NonNull View rootView) {
    int id;
    // Even with one required view, the label routes a failed lookup to the shared message. A
    // missing icon yields "Missing required view with ID: " followed by the full resource name of
    // channelIcon.
    missingId: {
      id = R.id.channelIcon;
      ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemChannelOnlyImageBinding((ConstraintLayout) rootView, channelIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

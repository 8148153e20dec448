/*
 * Binds the li_channel_change layout: a ConstraintLayout root holding an ImageView channelIcon and
 * a TextView channelName. Both inflate overloads create the hierarchy and pass it to bind. bind
 * looks up the two children in order and either returns a binding holding both or throws for the
 * first one absent.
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

public final class LiChannelChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelIcon;

  @NonNull
  public final TextView channelName;

  private LiChannelChangeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView channelIcon,
      @NonNull TextView channelName) {
    this.rootView = rootView;
    this.channelIcon = channelIcon;
    this.channelName = channelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiChannelChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout parameters are derived for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiChannelChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the root is added to parent only when attachToParent
    // is set; parent must then be non-null.
    View root = inflater.inflate(R.layout.li_channel_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiChannelChangeBinding bind(@NonNull View rootView) {
    int id;
    // channelIcon is checked before channelName. If both are missing, only channelIcon appears in
    // the exception, because the first break skips the second lookup.
    missingId: {
      id = R.id.channelIcon;
      ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires that root type in the layout; another type throws
      // ClassCastException after both lookups succeed.
      return new LiChannelChangeBinding((ConstraintLayout) rootView, channelIcon, channelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

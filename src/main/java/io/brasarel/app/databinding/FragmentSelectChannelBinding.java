/*
 * Binds the fragment_select_channel layout, a FrameLayout root with one required RecyclerView,
 * channelsRecyclerRv. inflate creates the view and calls bind. If that list is absent, bind throws
 * NullPointerException with its resource name; otherwise it wraps root and list together.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.app.R;

public final class FragmentSelectChannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView channelsRecyclerRv;

  private FragmentSelectChannelBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView channelsRecyclerRv) {
    this.rootView = rootView;
    this.channelsRecyclerRv = channelsRecyclerRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.fragment_select_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.channelsRecyclerRv;
      RecyclerView channelsRecyclerRv = ViewBindings.findChildViewById(rootView, id);
      if (channelsRecyclerRv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new FragmentSelectChannelBinding((FrameLayout) rootView, channelsRecyclerRv);
    }
    // Only reached when channelsRecyclerRv was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_notifications layout, a FrameLayout root holding a TextView for the empty
 * state and a RecyclerView for the list. inflate and bind share one path, so both check that
 * notificationsEmptyView and recycler exist, in that order, before any binding is made.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.app.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView notificationsEmptyView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private; bind is the only caller.
   */
  private FragmentNotificationsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView notificationsEmptyView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.notificationsEmptyView = notificationsEmptyView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root take its layout params; attaching is left
    // to the lines below.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Stays set to the id last looked up, so after a break it names the first missing view, e.g.
    // recycler when only the text view was found.
    int id;
    missingId: {
      id = R.id.notificationsEmptyView;
      TextView notificationsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsEmptyView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentNotificationsBinding((FrameLayout) rootView, notificationsEmptyView,
          recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

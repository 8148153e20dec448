/*
 * Binds the list_item_story_divider layout. Its root is typed only as View, so any view class is
 * accepted; there are no children to resolve.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.brasarel.app.R;

public final class ListItemStoryDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ListItemStoryDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStoryDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout parameters come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStoryDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Manual attaching needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_story_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStoryDividerBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what rejects a null root with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ListItemStoryDividerBinding((View) rootView);
  }
}

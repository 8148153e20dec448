/*
 * Binds the post_search_component_error layout. The inflate overloads create its root view, bind
 * wraps a root that already exists, and getRoot returns that LinearLayout.
 */
package io.brasarel.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.brasarel.app.R;

public final class PostSearchComponentErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PostSearchComponentErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostSearchComponentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params from a container are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostSearchComponentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so bind receives the layout's own root
    // and not the parent, which inflate returns when attaching.
    View root = inflater.inflate(R.layout.post_search_component_error, parent, false);
    // When attachToParent is true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostSearchComponentErrorBinding bind(@NonNull View rootView) {
    // The check runs despite @NonNull, because Java callers can still pass null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new PostSearchComponentErrorBinding((LinearLayout) rootView);
  }
}

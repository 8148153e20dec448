/*
 * Wraps the include_content_empty layout, whose LinearLayout root is the only view it references,
 * so bind needs no child lookups.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.brasarel.app.R;

public final class IncludeContentEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeContentEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeContentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeContentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_content_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeContentEmptyBinding bind(@NonNull View rootView) {
    // No child lookup would otherwise dereference rootView, and casting null succeeds. Without
    // this check, a binding with a null root would be created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any class other than LinearLayout throws ClassCastException here.
    return new IncludeContentEmptyBinding((LinearLayout) rootView);
  }
}

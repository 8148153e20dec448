/*
 * Wraps the LinearLayout root of msg_reactions. This holder exposes no child views, so bind only
 * checks for null and casts the root, and no id lookup can fail.
 */
package io.brasarel.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.brasarel.messaging.ui.R;

public final class MsgReactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MsgReactionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_reactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgReactionsBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with an exception
    // whose message is the parameter name, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new MsgReactionsBinding((LinearLayout) rootView);
  }
}

/*
 * Binds the activity_chat_push_settings layout, a LinearLayout root holding a toolbar, two radio
 * buttons and a RadioGroup, and exposes each as a typed field. bind fetches the four views by id
 * in order and returns the binding, or throws a NullPointerException naming the first id it could
 * not find. The inflate methods only inflate the layout and then call bind.
 */
package io.brasarel.chat_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.chat_ui.R;

public final class ActivityChatPushSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton optionReceiveAll;

  @NonNull
  public final RadioButton optionReceiveNone;

  /**
   * The RadioGroup is found separately from the two buttons; bind does not check that they sit
   * inside it.
   */
  @NonNull
  public final RadioGroup options;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChatPushSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton optionReceiveAll, @NonNull RadioButton optionReceiveNone,
      @NonNull RadioGroup options, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.optionReceiveAll = optionReceiveAll;
    this.optionReceiveNone = optionReceiveNone;
    this.options = options;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatPushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatPushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_push_settings, parent, false);
    // With attachToParent true the root is added to parent after inflating, so parent must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatPushSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.optionReceiveAll;
      RadioButton optionReceiveAll = ViewBindings.findChildViewById(rootView, id);
      if (optionReceiveAll == null) {
        break missingId;
      }

      id = R.id.optionReceiveNone;
      RadioButton optionReceiveNone = ViewBindings.findChildViewById(rootView, id);
      if (optionReceiveNone == null) {
        break missingId;
      }

      id = R.id.options;
      RadioGroup options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that isn't a LinearLayout fails on
      // the cast.
      return new ActivityChatPushSettingsBinding((LinearLayout) rootView, optionReceiveAll,
          optionReceiveNone, options, toolbar);
    }
    // Runs only after a break, with id still set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

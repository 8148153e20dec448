/*
 * Binds the include_chat_push_settings layout, a LinearLayout root with one required TextView,
 * notificationsStatus. It is used on its own through inflate, or through bind on the root of an
 * include found in a larger layout, as ActivityChatDetailBinding does.
 */
package io.brasarel.chat_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.chat_ui.R;

public final class IncludeChatPushSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationsStatus;

  private IncludeChatPushSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationsStatus) {
    this.rootView = rootView;
    this.notificationsStatus = notificationsStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatPushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChatPushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached here; addView
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.include_chat_push_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChatPushSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup; if it fails, the exception below names this id's resource name.
      id = R.id.notificationsStatus;
      TextView notificationsStatus = ViewBindings.findChildViewById(rootView, id);
      if (notificationsStatus == null) {
        break missingId;
      }

      // The included root itself must be a LinearLayout, since bind casts it without checking.
      return new IncludeChatPushSettingsBinding((LinearLayout) rootView, notificationsStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

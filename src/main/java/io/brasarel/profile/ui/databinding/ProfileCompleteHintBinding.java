/*
 * Binds the profile_complete_hint layout, found in the io.brasarel.app resources rather than the
 * profile package's own. The holder keeps the LinearLayout root and its single TextView,
 * profileMessage. inflate creates the views and passes the root to bind, which returns a holder
 * only if profileMessage is present and otherwise throws with that id's name.
 */
package io.brasarel.profile.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.app.R;

public final class ProfileCompleteHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView profileMessage;

  private ProfileCompleteHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView profileMessage) {
    this.rootView = rootView;
    this.profileMessage = profileMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCompleteHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCompleteHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, so the layout's own root comes back; attaching,
    // if requested, is done on the next lines.
    View root = inflater.inflate(R.layout.profile_complete_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCompleteHintBinding bind(@NonNull View rootView) {
    int id;
    // Even with a single lookup the labelled block is kept: a break leaves id set to
    // R.id.profileMessage, which the code after the block uses for its message.
    missingId: {
      id = R.id.profileMessage;
      TextView profileMessage = ViewBindings.findChildViewById(rootView, id);
      if (profileMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ProfileCompleteHintBinding((LinearLayout) rootView, profileMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

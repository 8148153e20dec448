/*
 * Binds the include_message_smile layout, a LinearLayout holding a count text view and a smile
 * image. It is used directly through inflate and also nested six times by
 * IncludeMessageSmilesBinding, which hands each of its children to bind. bind requires both
 * children and names the first missing one in a NullPointerException.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.app.R;

public final class IncludeMessageSmileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView smile;

  private IncludeMessageSmileBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull ImageView smile) {
    this.rootView = rootView;
    this.count = count;
    this.smile = smile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMessageSmileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMessageSmileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_message_smile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMessageSmileBinding bind(@NonNull View rootView) {
    int id;
    // A missing count is reported even when smile is also absent, because count is looked up
    // first.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.smile;
      ImageView smile = ViewBindings.findChildViewById(rootView, id);
      if (smile == null) {
        break missingId;
      }

      // When called from IncludeMessageSmilesBinding, rootView is one of the outer angry, cry,
      // haha, like, love or wow children, so each of those must be a LinearLayout.
      return new IncludeMessageSmileBinding((LinearLayout) rootView, count, smile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

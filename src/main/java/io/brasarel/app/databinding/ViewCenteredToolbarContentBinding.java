/*
 * Binds the view_centered_toolbar_content layout: a channel name text, a more-channels image, an
 * organisation name text, and the root itself. bind finds the three children in order and fails on
 * the first missing one. The fourth field is not looked up at all but taken from the root, so
 * getRoot() and toolbarContent return the same object. Both inflate overloads end in bind.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

public final class ViewCenteredToolbarContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ctChannelName;

  @NonNull
  public final ImageView ctMoreChannels;

  @NonNull
  public final AppCompatTextView ctOrgName;

  @NonNull
  public final ConstraintLayout toolbarContent;

  private ViewCenteredToolbarContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ctChannelName, @NonNull ImageView ctMoreChannels,
      @NonNull AppCompatTextView ctOrgName, @NonNull ConstraintLayout toolbarContent) {
    this.rootView = rootView;
    this.ctChannelName = ctChannelName;
    this.ctMoreChannels = ctMoreChannels;
    this.ctOrgName = ctOrgName;
    this.toolbarContent = toolbarContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCenteredToolbarContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCenteredToolbarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_centered_toolbar_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCenteredToolbarContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ct_channel_name;
      TextView ctChannelName = ViewBindings.findChildViewById(rootView, id);
      if (ctChannelName == null) {
        break missingId;
      }

      id = R.id.ct_more_channels;
      ImageView ctMoreChannels = ViewBindings.findChildViewById(rootView, id);
      if (ctMoreChannels == null) {
        break missingId;
      }

      id = R.id.ct_org_name;
      // ctOrgName is typed as AppCompatTextView, so the view with this id must be that class or a
      // subclass, or the assignment throws ClassCastException.
      AppCompatTextView ctOrgName = ViewBindings.findChildViewById(rootView, id);
      if (ctOrgName == null) {
        break missingId;
      }

      // toolbarContent is the root cast again, not a lookup, so it cannot trigger the missing-id
      // path and needs no null check.
      ConstraintLayout toolbarContent = (ConstraintLayout) rootView;

      return new ViewCenteredToolbarContentBinding((ConstraintLayout) rootView, ctChannelName,
          ctMoreChannels, ctOrgName, toolbarContent);
    }
    // Only the three child lookups can reach this point, and id names whichever of them returned
    // null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

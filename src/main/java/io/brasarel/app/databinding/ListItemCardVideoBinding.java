/*
 * Gives typed access to a video card layout: headline, source and translate text views, a nested
 * user header binding and a nested video binding. Either inflate path ends in bind. bind looks up
 * each required child, wraps the two included sections in their own bindings, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

public final class ListItemCardVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView translate;

  @NonNull
  public final IncludeUserHeaderBinding userView;

  @NonNull
  public final IncludeVideoBinding videoView;

  private ListItemCardVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headline,
      @NonNull TextView source, @NonNull TextView translate,
      @NonNull IncludeUserHeaderBinding userView, @NonNull IncludeVideoBinding videoView) {
    this.rootView = rootView;
    this.headline = headline;
    this.source = source;
    this.translate = translate;
    this.userView = userView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false); the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater use parent to build the
    // root's layout parameters without adding it, so the returned view is the layout root.
    View root = inflater.inflate(R.layout.list_item_card_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardVideoBinding bind(@NonNull View rootView) {
    // Shared by every step: it holds the id currently being looked up, which is what the error
    // path reports.
    int id;
    missingId: {
      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      id = R.id.userView;
      View userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }
      // userView is bound before videoView is looked up, so a failure inside the header's binding
      // surfaces before a missing videoView is noticed.
      IncludeUserHeaderBinding binding_userView = IncludeUserHeaderBinding.bind(userView);

      id = R.id.videoView;
      View videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }
      IncludeVideoBinding binding_videoView = IncludeVideoBinding.bind(videoView);

      return new ListItemCardVideoBinding((ConstraintLayout) rootView, headline, source, translate,
          binding_userView, binding_videoView);
    }
    // For example, with every view present except videoView, id equals R.id.videoView and the
    // message ends with its package:id/videoView resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

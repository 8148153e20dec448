/*
 * Binds the add_content_button layout, a FrameLayout holding a floating action menu and three
 * floating action buttons. inflate builds the layout and passes it to bind, which looks up each
 * child by id and returns one object with typed references. A layout lacking any of these ids
 * fails at bind time, not on later use.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import io.brasarel.app.R;

public final class AddContentButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addArticleDraftButton;

  @NonNull
  public final FloatingActionMenu addDraftButton;

  @NonNull
  public final FloatingActionButton addMediaDraftButton;

  @NonNull
  public final FloatingActionButton addTextDraftButton;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private AddContentButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addArticleDraftButton,
      @NonNull FloatingActionMenu addDraftButton, @NonNull FloatingActionButton addMediaDraftButton,
      @NonNull FloatingActionButton addTextDraftButton) {
    this.rootView = rootView;
    this.addArticleDraftButton = addArticleDraftButton;
    this.addDraftButton = addDraftButton;
    this.addMediaDraftButton = addMediaDraftButton;
    this.addTextDraftButton = addTextDraftButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddContentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddContentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; the next lines attach the
    // root, and only when asked.
    View root = inflater.inflate(R.layout.add_content_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddContentButtonBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so on failure the message names the first missing view.
    int id;
    missingId: {
      id = R.id.addArticleDraftButton;
      FloatingActionButton addArticleDraftButton = ViewBindings.findChildViewById(rootView, id);
      if (addArticleDraftButton == null) {
        break missingId;
      }

      id = R.id.addDraftButton;
      FloatingActionMenu addDraftButton = ViewBindings.findChildViewById(rootView, id);
      if (addDraftButton == null) {
        break missingId;
      }

      id = R.id.addMediaDraftButton;
      FloatingActionButton addMediaDraftButton = ViewBindings.findChildViewById(rootView, id);
      if (addMediaDraftButton == null) {
        break missingId;
      }

      id = R.id.addTextDraftButton;
      FloatingActionButton addTextDraftButton = ViewBindings.findChildViewById(rootView, id);
      if (addTextDraftButton == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; any other root throws
      // ClassCastException.
      return new AddContentButtonBinding((FrameLayout) rootView, addArticleDraftButton,
          addDraftButton, addMediaDraftButton, addTextDraftButton);
    }
    // getResourceName gives the full name, such as io.brasarel.app:id/addTextDraftButton when that
    // button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_story_2 layout so callers reach its add-content button, news list and toolbar
 * as typed fields instead of repeated lookups. Both inflate overloads end in bind, which finds
 * each required child by ID, wraps the add-content child in its own binding, and builds an
 * instance only when all three children exist. If one is absent, bind throws and names the first
 * missing ID.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.app.R;

public final class FragmentStory2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding that AddContentButtonBinding.bind builds over the child with ID addContent,
   * not the raw child view.
   */
  @NonNull
  public final AddContentButtonBinding addContent;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final Toolbar toolbar;

  private FragmentStory2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AddContentButtonBinding addContent, @NonNull RecyclerView newsList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addContent = addContent;
    this.newsList = newsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStory2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is not attached to any container and the caller must
    // place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStory2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // without adding the root to it. The next step attaches by hand, so passing true with a null
    // parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_story_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStory2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID being
    // sought, so lookups run in field order and only the first absent view is reported. For
    // example, if newsList and toolbar are both missing, the message names newsList.
    missingId: {
      id = R.id.addContent;
      View addContent = ViewBindings.findChildViewById(rootView, id);
      if (addContent == null) {
        break missingId;
      }
      AddContentButtonBinding binding_addContent = AddContentButtonBinding.bind(addContent);

      id = R.id.newsList;
      RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose top view is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view error.
      return new FragmentStory2Binding((ConstraintLayout) rootView, binding_addContent, newsList,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

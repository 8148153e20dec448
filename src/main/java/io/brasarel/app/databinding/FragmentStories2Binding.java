/*
 * Binds the fragment_stories_2 layout, a ConstraintLayout root with an included empty placeholder,
 * a RecyclerView of stories and a VeilRecyclerFrameView. bind checks the views in the order
 * placeholder, storiesList, veil, and wraps the placeholder in its own binding. If a view is
 * missing, it throws NullPointerException with the first missing view's resource name.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skydoves.androidveil.VeilRecyclerFrameView;
import io.brasarel.app.R;

public final class FragmentStories2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The included placeholder's views are reached through this nested binding.
   */
  @NonNull
  public final IncludeContentEmptyBinding placeholder;

  @NonNull
  public final RecyclerView storiesList;

  @NonNull
  public final VeilRecyclerFrameView veil;

  private FragmentStories2Binding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeContentEmptyBinding placeholder, @NonNull RecyclerView storiesList,
      @NonNull VeilRecyclerFrameView veil) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.storiesList = storiesList;
    this.veil = veil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStories2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStories2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for layout params; the root is attached below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_stories_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStories2Binding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view just missed, for the message after the block.
    missingId: {
      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      // The found placeholder view is wrapped here, before storiesList is looked up.
      IncludeContentEmptyBinding binding_placeholder = IncludeContentEmptyBinding.bind(placeholder);

      id = R.id.storiesList;
      RecyclerView storiesList = ViewBindings.findChildViewById(rootView, id);
      if (storiesList == null) {
        break missingId;
      }

      id = R.id.veil;
      VeilRecyclerFrameView veil = ViewBindings.findChildViewById(rootView, id);
      if (veil == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentStories2Binding((ConstraintLayout) rootView, binding_placeholder,
          storiesList, veil);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

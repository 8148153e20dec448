/*
 * Binds the fragment_pinned_2 layout: a ConstraintLayout root with a RecyclerView news list, a
 * VeilRecyclerFrameView, and two included layouts, the add-content button and the empty
 * placeholder, each wrapped in its own binding. bind looks the views up in field order. For each
 * include, it hands the found view to that layout's bind before going on.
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

public final class FragmentPinned2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, so its buttons are reached through it rather than through this class.
   */
  @NonNull
  public final AddContentButtonBinding addContent;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final IncludeContentEmptyBinding placeholder;

  @NonNull
  public final VeilRecyclerFrameView veil;

  private FragmentPinned2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AddContentButtonBinding addContent, @NonNull RecyclerView newsList,
      @NonNull IncludeContentEmptyBinding placeholder, @NonNull VeilRecyclerFrameView veil) {
    this.rootView = rootView;
    this.addContent = addContent;
    this.newsList = newsList;
    this.placeholder = placeholder;
    this.veil = veil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinned2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinned2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pinned_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinned2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addContent;
      View addContent = ViewBindings.findChildViewById(rootView, id);
      if (addContent == null) {
        break missingId;
      }
      // AddContentButtonBinding.bind checks its own four children; if one is missing, its
      // exception, naming that child, leaves here before newsList is looked up.
      AddContentButtonBinding binding_addContent = AddContentButtonBinding.bind(addContent);

      id = R.id.newsList;
      RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.placeholder;
      // Only presence is checked here; the view is then wrapped by
      // IncludeContentEmptyBinding.bind.
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      IncludeContentEmptyBinding binding_placeholder = IncludeContentEmptyBinding.bind(placeholder);

      id = R.id.veil;
      VeilRecyclerFrameView veil = ViewBindings.findChildViewById(rootView, id);
      if (veil == null) {
        break missingId;
      }

      return new FragmentPinned2Binding((ConstraintLayout) rootView, binding_addContent, newsList,
          binding_placeholder, veil);
    }
    // Only reached through a break, so id is the outer layout's missing include or view, e.g.
    // R.id.veil's name when everything else was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_feed_2 layout: a list, a veil frame, and two included sections that are each
 * wrapped in their own binding object. inflate builds the view tree and hands it to bind. bind
 * checks add_content, newsList, placeholder and veil in that order, wraps the included views as it
 * goes, and only then constructs the holder. The first absent id stops the search and is reported
 * by name in a NullPointerException, so a caller never receives a partly filled binding.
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

public final class FragmentFeed2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddContentButtonBinding addContent;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final IncludeContentEmptyBinding placeholder;

  @NonNull
  public final VeilRecyclerFrameView veil;

  private FragmentFeed2Binding(@NonNull ConstraintLayout rootView,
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
  public static FragmentFeed2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not compute layout params for the root, and the view
    // is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeed2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feed_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeed2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource ID.
    int id;
    missingId: {
      id = R.id.add_content;
      // The lookup is untyped here because the found view is passed straight to
      // AddContentButtonBinding.bind to build the nested binding; any exception from that call
      // propagates out of this method.
      View addContent = ViewBindings.findChildViewById(rootView, id);
      if (addContent == null) {
        break missingId;
      }
      AddContentButtonBinding binding_addContent = AddContentButtonBinding.bind(addContent);

      // This id comes from io.brasarel.FreightWaves.R while the others come from io.brasarel.app.R. The
      // lookup and the error message work the same for either.
      id = io.brasarel.FreightWaves.R.id.newsList;
      // findChildViewById is generic, so the result is cast on assignment; a view with this id but
      // a different class throws ClassCastException rather than reaching the null check.
      RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.placeholder;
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

      return new FragmentFeed2Binding((ConstraintLayout) rootView, binding_addContent, newsList,
          binding_placeholder, veil);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the search posts screen, whose root is a ConstraintLayout, to its child views. newsList
 * and refresh are stored as plain views. The other four children are included layouts: bind passes
 * each found view to that layout's own binding class and stores the resulting binding object
 * rather than the view. inflate builds fragment_search_posts and hands the root to bind, which
 * either returns a binding with every field set or throws NullPointerException naming the first id
 * it did not find.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;
import io.brasarel.search.ui.databinding.PostSearchComponentEmptyBinding;
import io.brasarel.search.ui.databinding.PostSearchComponentErrorBinding;
import io.brasarel.search.ui.databinding.PostSearchComponentPlaceholderBinding;

public final class FragmentSearchPostsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * empty, error, placeholder and search hold binding objects for included layouts rather than
   * views.
   */
  @NonNull
  public final PostSearchComponentEmptyBinding empty;

  @NonNull
  public final PostSearchComponentErrorBinding error;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final PostSearchComponentPlaceholderBinding placeholder;

  /**
   * refresh is stored as a direct view, not as an include, so no nested bind is applied to it.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ComponentSearchBinding search;

  private FragmentSearchPostsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PostSearchComponentEmptyBinding empty,
      @NonNull PostSearchComponentErrorBinding error, @NonNull RecyclerView newsList,
      @NonNull PostSearchComponentPlaceholderBinding placeholder,
      @NonNull SwipeRefreshLayout refresh, @NonNull ComponentSearchBinding search) {
    this.rootView = rootView;
    this.empty = empty;
    this.error = error;
    this.newsList = newsList;
    this.placeholder = placeholder;
    this.refresh = refresh;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation. Attaching happens with addView, which
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentSearchPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each included layout is bound right after its own lookup, before later ids are searched. The
   * nested bind calls therefore run in the order empty, error, placeholder, search, interleaved
   * with the newsList and refresh lookups.
   */
  @NonNull
  public static FragmentSearchPostsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty;
      // The included layout's root is looked up as a plain View, because only the nested binding's
      // bind needs its contents.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // Whatever PostSearchComponentEmptyBinding.bind does with this view happens here, before
      // error, newsList and the remaining ids are searched.
      PostSearchComponentEmptyBinding binding_empty = PostSearchComponentEmptyBinding.bind(empty);

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      PostSearchComponentErrorBinding binding_error = PostSearchComponentErrorBinding.bind(error);

      // This id comes from io.brasarel.FreightWaves.R, unlike the rest, and must still match a view
      // in this tree.
      id = io.brasarel.FreightWaves.R.id.newsList;
      RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      PostSearchComponentPlaceholderBinding binding_placeholder = PostSearchComponentPlaceholderBinding.bind(placeholder);

      id = R.id.refresh;
      // Assigned directly as SwipeRefreshLayout, so a view of another type under R.id.refresh
      // fails with ClassCastException here.
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search;
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      ComponentSearchBinding binding_search = ComponentSearchBinding.bind(search);

      // The cast to ConstraintLayout is reached only when all six lookups have succeeded.
      return new FragmentSearchPostsBinding((ConstraintLayout) rootView, binding_empty,
          binding_error, newsList, binding_placeholder, refresh, binding_search);
    }
    // For example, if empty, error and newsList are found but placeholder is not, id holds
    // R.id.placeholder here, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the comments block of a news card: three comment rows and the "show more" label. Each row
 * is bound through `NewsCardCommentBinding.bind`. `inflate` adds this layout's views into a parent
 * supplied by the caller and then binds against that parent, so `getRoot` returns the caller's
 * container, not a view of its own.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.app.R;

public final class NewsCardCommentsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NewsCardCommentBinding comment1;

  @NonNull
  public final NewsCardCommentBinding comment2;

  @NonNull
  public final NewsCardCommentBinding comment3;

  @NonNull
  public final TextView showMoreAction;

  private NewsCardCommentsBinding(@NonNull View rootView, @NonNull NewsCardCommentBinding comment1,
      @NonNull NewsCardCommentBinding comment2, @NonNull NewsCardCommentBinding comment3,
      @NonNull TextView showMoreAction) {
    this.rootView = rootView;
    this.comment1 = comment1;
    this.comment2 = comment2;
    this.comment3 = comment3;
    this.showMoreAction = showMoreAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsCardCommentsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The null check enforces at run time what the annotation only declares: the views are added
    // into `parent` and then looked up from it, so nothing works without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument `inflate` attaches the layout to `parent`. Its return value is ignored
    // because the lookups below start from `parent` itself.
    inflater.inflate(R.layout.news_card_comments, parent);
    return bind(parent);
  }

  @NonNull
  public static NewsCardCommentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment1;
      View comment1 = ViewBindings.findChildViewById(rootView, id);
      if (comment1 == null) {
        break missingId;
      }
      // The nested `bind` throws its own NullPointerException, naming the missing child, if this
      // row lacks one of its views. That happens before `comment2`, `comment3` or `showMoreAction`
      // are even checked.
      NewsCardCommentBinding binding_comment1 = NewsCardCommentBinding.bind(comment1);

      id = R.id.comment2;
      View comment2 = ViewBindings.findChildViewById(rootView, id);
      if (comment2 == null) {
        break missingId;
      }
      NewsCardCommentBinding binding_comment2 = NewsCardCommentBinding.bind(comment2);

      id = R.id.comment3;
      View comment3 = ViewBindings.findChildViewById(rootView, id);
      if (comment3 == null) {
        break missingId;
      }
      NewsCardCommentBinding binding_comment3 = NewsCardCommentBinding.bind(comment3);

      id = R.id.showMoreAction;
      TextView showMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (showMoreAction == null) {
        break missingId;
      }

      // No cast to a layout class is needed here because the root is only required to be a View;
      // `bind` accepts whatever container holds the four ids.
      return new NewsCardCommentsBinding((View) rootView, binding_comment1, binding_comment2,
          binding_comment3, showMoreAction);
    }
    // Reached only through a `break`, with `id` set to the first id that was not found, for
    // example the id of `comment2` when `comment1` bound but `comment2` is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

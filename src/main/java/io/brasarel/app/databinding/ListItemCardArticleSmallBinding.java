/*
 * Wraps list_item_card_article_small: a ConstraintLayout holding headline and translate TextViews,
 * an included small-article block and an included user header. Callers get a binding from either
 * inflate overload, or from bind on a view that is already inflated. All routes end in bind, which
 * requires every child to be present and wraps the two includes in their own bindings. It reports
 * the first missing id by resource name in a NullPointerException.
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

/**
 * A view binding for list_item_card_article_small
 */
public final class ListItemCardArticleSmallBinding implements ViewBinding
{
  /**
   * Returned by getRoot; bind casts the supplied view to ConstraintLayout only after every child
   * has been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeArticleSmallBinding articleView;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView translate;

  @NonNull
  public final IncludeUserHeaderBinding userView;

  /**
   * Private, so every instance comes from bind with all five views already checked for null.
   */
  private ListItemCardArticleSmallBinding(@NonNull ConstraintLayout rootView,
    @NonNull IncludeArticleSmallBinding articleView,
    @NonNull TextView headline, @NonNull TextView translate,
    @NonNull IncludeUserHeaderBinding userView) {
    this.rootView = rootView;
    this.articleView = articleView;
    this.headline = headline;
    this.translate = translate;
    this.userView = userView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardArticleSmallBinding inflate(
    @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardArticleSmallBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_card_article_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardArticleSmallBinding bind(@NonNull View rootView) {

    int id;
    missingId:
    {
      id = R.id.articleView;
      View articleView = ViewBindings.findChildViewById(rootView, id);
      if (articleView == null) {
        break missingId;
      }
      // The view found here is handed as-is to IncludeArticleSmallBinding.bind, and any exception
      // from that call propagates out of this bind unchanged.
      IncludeArticleSmallBinding binding__articleView = IncludeArticleSmallBinding.bind(articleView);


      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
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
      IncludeUserHeaderBinding binding__userView = IncludeUserHeaderBinding.bind(userView);

      return new ListItemCardArticleSmallBinding((ConstraintLayout) rootView,
        binding__articleView, headline, translate, binding__userView);
    }
    // Example: a card lacking only translate leaves id at R.id.translate, so the exception text
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
      .concat(missingId));
  }
}

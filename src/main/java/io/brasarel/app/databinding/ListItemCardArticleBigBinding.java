/*
 * Wraps list_item_card_article_big, a ConstraintLayout card with headline and translate TextViews
 * plus two included sub-layouts. bind looks up each child in order. For each included view it
 * finds the include root by id and passes it to the matching nested binding's bind, storing that
 * nested binding instead of the raw view. Any missing id produces a NullPointerException naming
 * it, and both inflate overloads funnel into bind.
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
 * A view binding for list_item_card_article_big
 */
public final class ListItemCardArticleBigBinding implements ViewBinding
{
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the view with R.id.articleView, not that View itself.
   */
  @NonNull
  public final IncludeArticleBigBinding articleView;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView translate;

  @NonNull
  public final IncludeUserHeaderBinding userView;

  private ListItemCardArticleBigBinding(@NonNull ConstraintLayout rootView,
    @NonNull IncludeArticleBigBinding articleView, @NonNull TextView headline,
    @NonNull TextView translate, @NonNull IncludeUserHeaderBinding userView) {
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
  public static ListItemCardArticleBigBinding inflate(
    @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardArticleBigBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root that bind expects; here parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.list_item_card_article_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardArticleBigBinding bind(@NonNull View rootView) {

    int id;
    missingId:
    {
      id = R.id.articleView;
      View articleView = ViewBindings.findChildViewById(rootView, id);
      if (articleView == null) {
        break missingId;
      }
      // The nested bind runs before headline is checked, so any exception it throws surfaces ahead
      // of a missing headline or later id.
      IncludeArticleBigBinding binding__articleView = IncludeArticleBigBinding.bind(articleView);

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

      return new ListItemCardArticleBigBinding((ConstraintLayout) rootView,
        binding__articleView, headline, translate, binding__userView);
    }
    // id names the failed lookup, for example R.id.userView if every other child was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
      .concat(missingId));
  }
}

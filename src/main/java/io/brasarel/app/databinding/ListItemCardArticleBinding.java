/*
 * Wraps list_item_card_article, a ConstraintLayout card pairing headline and translate TextViews
 * with an included article block and an included user header. bind walks the ids in the order
 * articleView, headline, translate, userView. The two includes become IncludeArticleBinding and
 * IncludeUserHeaderBinding through their own bind methods. The first id whose view is absent ends
 * the walk with a NullPointerException carrying its resource name.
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
 * A view binding for list_item_card_article
 */
public final class ListItemCardArticleBinding implements ViewBinding
{
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeArticleBinding articleView;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView translate;

  @NonNull
  public final IncludeUserHeaderBinding userView;

  private ListItemCardArticleBinding(@NonNull ConstraintLayout rootView,
    @NonNull IncludeArticleBinding articleView, @NonNull TextView headline,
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
  public static ListItemCardArticleBinding inflate(
    @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardArticleBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // Passing false returns the inflated root itself; with true the inflater would return parent,
    // and bind would then look for children in the wrong view.
    View root = inflater.inflate(R.layout.list_item_card_article, parent, false);
    // The one-argument overload always passes false with its null parent; other callers passing
    // true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardArticleBinding bind(@NonNull View rootView) {

    int id;
    // The labeled block lets any failed lookup jump to the shared error code below with id still
    // set to the failing resource.
    missingId:
    {
      id = R.id.articleView;
      View articleView = ViewBindings.findChildViewById(rootView, id);
      if (articleView == null) {
        break missingId;
      }
      IncludeArticleBinding binding__articleView = IncludeArticleBinding.bind(articleView);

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

      return new ListItemCardArticleBinding((ConstraintLayout) rootView,
        binding__articleView, headline, translate, binding__userView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
      .concat(missingId));
  }
}

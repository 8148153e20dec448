/*
 * Gives typed access to the include_article layout: a nested card-bar binding, a CommentsViews
 * widget, an image and six text views such as description and published. inflate produces the tree
 * and hands it to bind, which looks up nine children in declaration order. bind wraps cardBar in
 * IncludeCardBarBinding and returns an instance only if every lookup succeeds. On the first
 * missing ID it stops and throws a NullPointerException carrying that ID's resource name.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.app.v2.ui.views.CommentsViews;
import io.brasarel.app.R;

public final class IncludeArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding produced by IncludeCardBarBinding.bind from the child with ID cardBar. Callers
   * reach the card bar's own views through it.
   */
  @NonNull
  public final IncludeCardBarBinding cardBar;

  /**
   * Requires the view with ID comments to be a CommentsViews or a subclass. Any other type makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CommentsViews comments;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView previewCopyright;

  @NonNull
  public final TextView published;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView translate;

  private IncludeArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeCardBarBinding cardBar, @NonNull CommentsViews comments,
      @NonNull TextView description, @NonNull ImageView image, @NonNull TextView previewCopyright,
      @NonNull TextView published, @NonNull TextView source, @NonNull TextView title,
      @NonNull TextView translate) {
    this.rootView = rootView;
    this.cardBar = cardBar;
    this.comments = comments;
    this.description = description;
    this.image = image;
    this.previewCopyright = previewCopyright;
    this.published = published;
    this.source = source;
    this.title = title;
    this.translate = translate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only shapes the root's layout params because attach is false. The
    // explicit addView below does the attaching, so a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.include_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeArticleBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks out of this block with id set to the ID that was just tried, so the
    // throw below reports exactly one name. For example, with description and source both missing,
    // the search stops at description, because description is looked up earlier.
    missingId: {
      id = R.id.cardBar;
      View cardBar = ViewBindings.findChildViewById(rootView, id);
      if (cardBar == null) {
        break missingId;
      }
      // Built right after cardBar is found and before the remaining eight lookups. Any exception
      // from the nested bind comes before later IDs are checked.
      IncludeCardBarBinding binding_cardBar = IncludeCardBarBinding.bind(cardBar);

      id = R.id.comments;
      CommentsViews comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      // The assignment casts the generic result, so a view with ID image that is not an ImageView
      // throws ClassCastException instead of reaching the null check.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.previewCopyright;
      TextView previewCopyright = ViewBindings.findChildViewById(rootView, id);
      if (previewCopyright == null) {
        break missingId;
      }

      id = R.id.published;
      TextView published = ViewBindings.findChildViewById(rootView, id);
      if (published == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      // Runs only after all nine views are found. The root must be a ConstraintLayout or the cast
      // throws.
      return new IncludeArticleBinding((ConstraintLayout) rootView, binding_cardBar, comments,
          description, image, previewCopyright, published, source, title, translate);
    }
    // getResourceName yields a name of the form package:id/entry, for example one ending in
    // id/published, which is joined onto the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_detail_text layout's views to typed fields: a CoordinatorLayout root holding
 * a bottom bar, a scroll view, a toolbar and five TextViews. Both inflate overloads build the view
 * tree and pass it to bind. bind resolves all eight children in a fixed order and returns one
 * binding holding every one of them, or throws naming the first id missing from the layout. Only
 * bottobBar and toolbar take their ids from the imported R class; the layout and the other six ids
 * come from io.brasarel.app.R.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.FreightWaves.R;
import io.brasarel.app.v2.presentation.ui.views.PostBottomBar;

public final class FragmentDetailTextBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PostBottomBar bottobBar;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This field and the four TextViews after it are all required; the layout must contain each one,
   * or bind throws.
   */
  @NonNull
  public final TextView translate;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvSourse;

  @NonNull
  public final TextView tvSubHeading;

  @NonNull
  public final TextView tvText;

  private FragmentDetailTextBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PostBottomBar bottobBar, @NonNull NestedScrollView svContent,
      @NonNull Toolbar toolbar, @NonNull TextView translate, @NonNull TextView tvHeadline,
      @NonNull TextView tvSourse, @NonNull TextView tvSubHeading, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.bottobBar = bottobBar;
    this.svContent = svContent;
    this.toolbar = toolbar;
    this.translate = translate;
    this.tvHeadline = tvHeadline;
    this.tvSourse = tvSourse;
    this.tvSubHeading = tvSubHeading;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation; attaching happens afterwards and only
   * when asked, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(io.brasarel.app.R.layout.fragment_detail_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up when the block is left early.
    int id;
    // Lookups run as bottobBar, svContent, toolbar, translate, tvHeadline, tvSourse, tvSubHeading,
    // tvText; each sets id first, so a null breaks out with id naming exactly that view.
    missingId: {
      id = R.id.bottobBar;
      PostBottomBar bottobBar = ViewBindings.findChildViewById(rootView, id);
      if (bottobBar == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.svContent;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The TextView lookups are typed only by the assignment, so a view with this id that is not
      // a TextView fails with ClassCastException rather than the missing-view error.
      id = io.brasarel.app.R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.tvHeadline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.tvSourse;
      TextView tvSourse = ViewBindings.findChildViewById(rootView, id);
      if (tvSourse == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.tvSubHeading;
      TextView tvSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeading == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must be a CoordinatorLayout for the
      // cast to hold.
      return new FragmentDetailTextBinding((CoordinatorLayout) rootView, bottobBar, svContent,
          toolbar, translate, tvHeadline, tvSourse, tvSubHeading, tvText);
    }
    // id is the first view found missing; with tvHeadline and tvText both absent, the message
    // names tvHeadline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_detail_pdf_review layout's views to typed fields: a CoordinatorLayout root
 * holding a bottom bar, an included PDF details block, a scroll view and a toolbar. Both inflate
 * overloads build the view tree and pass it to bind. bind checks the four children in order and
 * returns a binding holding them, or throws naming the first id that was not found. The structure
 * matches the image detail binding, except that the include is bound with
 * IncludeDetailsPdfBinding.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.FreightWaves.R;
import io.brasarel.app.v2.presentation.ui.views.PostBottomBar;

public final class FragmentDetailPdfReviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PostBottomBar bottobBar;

  /**
   * The included block's binding, through which its inner views are reached.
   */
  @NonNull
  public final IncludeDetailsPdfBinding details;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Toolbar toolbar;

  private FragmentDetailPdfReviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PostBottomBar bottobBar, @NonNull IncludeDetailsPdfBinding details,
      @NonNull NestedScrollView scroll, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottobBar = bottobBar;
    this.details = details;
    this.scroll = scroll;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailPdfReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent can lend layout parameters, then attaches on request; a null
   * parent with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentDetailPdfReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(io.brasarel.app.R.layout.fragment_detail_pdf_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailPdfReviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up when the block is left early.
    int id;
    // The four lookups run as bottobBar, details, scroll, toolbar; the first null ends the block
    // and leaves id holding that view's id for the error below.
    missingId: {
      id = R.id.bottobBar;
      PostBottomBar bottobBar = ViewBindings.findChildViewById(rootView, id);
      if (bottobBar == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.details;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // Built as soon as details is found, before scroll and toolbar are checked.
      IncludeDetailsPdfBinding binding_details = IncludeDetailsPdfBinding.bind(details);

      id = io.brasarel.app.R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout.
      return new FragmentDetailPdfReviewBinding((CoordinatorLayout) rootView, bottobBar,
          binding_details, scroll, toolbar);
    }
    // The resource name of the missing id, for example package:id/name, makes the exception
    // message point at the view to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_detail_pdf layout's views to typed fields: a ConstraintLayout root holding a
 * bottom bar, a PdfViewer and a toolbar. Both inflate overloads build the view tree and pass it to
 * bind. bind resolves the three children in order and returns a binding holding them, or throws a
 * NullPointerException naming the first id it could not find.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.FreightWaves.R;
import io.brasarel.app.v2.presentation.ui.views.PostBottomBar;
import io.brasarel.app.views.PdfViewer;

public final class FragmentDetailPdfBinding implements ViewBinding {
  /**
   * Unlike the other detail bindings here, the root is a ConstraintLayout, and bind casts to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PostBottomBar bottobBar;

  @NonNull
  public final PdfViewer pdfDetail;

  @NonNull
  public final Toolbar toolbar;

  private FragmentDetailPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull PostBottomBar bottobBar, @NonNull PdfViewer pdfDetail, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottobBar = bottobBar;
    this.pdfDetail = pdfDetail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation; the root is added to it afterwards
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentDetailPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(io.brasarel.app.R.layout.fragment_detail_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailPdfBinding bind(@NonNull View rootView) {
    // id holds the view being looked up when the block is left early.
    int id;
    // Order is bottobBar, pdfDetail, toolbar; pdfDetail's id comes from io.brasarel.app.R and the
    // other two from the imported R, and any null exits with id pointing at the missing view.
    missingId: {
      id = R.id.bottobBar;
      PostBottomBar bottobBar = ViewBindings.findChildViewById(rootView, id);
      if (bottobBar == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.pdfDetail;
      PdfViewer pdfDetail = ViewBindings.findChildViewById(rootView, id);
      if (pdfDetail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentDetailPdfBinding((ConstraintLayout) rootView, bottobBar, pdfDetail,
          toolbar);
    }
    // Only a break reaches here, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

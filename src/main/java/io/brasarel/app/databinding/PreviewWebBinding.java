/*
 * Gives typed access to the views of the preview_web layout. Either inflate overload creates the
 * layout and passes its root to bind. bind looks up six required child views by id in a fixed
 * order. It throws naming the first one that is absent, or else wraps all of them, with the root,
 * in a new instance. The fields are final and set once, so a binding never changes after bind
 * returns.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.kit.base.web.TWebView;
import io.brasarel.app.R;
import io.brasarel.app.views.ContentLoadingHorizontalProgress;
import io.brasarel.app.views.PdfViewer;

public final class PreviewWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentBannerAdContainer;

  @NonNull
  public final PdfViewer previewPdf;

  @NonNull
  public final TWebView previewWebView;

  @NonNull
  public final ContentLoadingHorizontalProgress previewWebViewProgress;

  @NonNull
  public final SwipeRefreshLayout previewWebViewRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind after all six lookups have returned non-null views.
   */
  private PreviewWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentBannerAdContainer, @NonNull PdfViewer previewPdf,
      @NonNull TWebView previewWebView, @NonNull ContentLoadingHorizontalProgress previewWebViewProgress,
      @NonNull SwipeRefreshLayout previewWebViewRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentBannerAdContainer = contentBannerAdContainer;
    this.previewPdf = previewPdf;
    this.previewWebView = previewWebView;
    this.previewWebViewProgress = previewWebViewProgress;
    this.previewWebViewRefresh = previewWebViewRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the inflater build the root's layout params from parent
    // without adding it; the add happens below, and only on request.
    View root = inflater.inflate(R.layout.preview_web, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewWebBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.content_banner_ad_container;
      // findChildViewById searches rootView's descendants and returns null when the id is absent;
      // each later lookup runs only if this one succeeds.
      FrameLayout contentBannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentBannerAdContainer == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.previewPdf;
      PdfViewer previewPdf = ViewBindings.findChildViewById(rootView, id);
      if (previewPdf == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.previewWebView;
      TWebView previewWebView = ViewBindings.findChildViewById(rootView, id);
      if (previewWebView == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.previewWebViewProgress;
      ContentLoadingHorizontalProgress previewWebViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (previewWebViewProgress == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.previewWebViewRefresh;
      SwipeRefreshLayout previewWebViewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (previewWebViewRefresh == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // though every child was found.
      return new PreviewWebBinding((ConstraintLayout) rootView, contentBannerAdContainer, previewPdf,
          previewWebView, previewWebViewProgress, previewWebViewRefresh, toolbar);
    }
    // Reached only through break, with id left at the failed lookup's constant; getResourceName
    // renders it as package:type/entry, so a missing toolbar yields a message ending in
    // id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_detail_article layout's views to typed fields: a CoordinatorLayout root
 * holding a bottom bar, a horizontal progress view, a toolbar and a TWebView. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each required child by id and
 * returns a binding holding all of them, or throws an exception naming the first id it could not
 * find. The layout reference comes from io.brasarel.app.R, while the child ids come from the
 * imported R class.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.kit.base.web.TWebView;
import io.brasarel.FreightWaves.R;
import io.brasarel.app.v2.presentation.ui.views.PostBottomBar;
import io.brasarel.app.views.ContentLoadingHorizontalProgress;

public final class FragmentDetailArticleBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the given view to CoordinatorLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PostBottomBar bottobBar;

  @NonNull
  public final ContentLoadingHorizontalProgress pbProgress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TWebView wbBrowser;

  private FragmentDetailArticleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PostBottomBar bottobBar, @NonNull ContentLoadingHorizontalProgress pbProgress,
      @NonNull Toolbar toolbar, @NonNull TWebView wbBrowser) {
    this.rootView = rootView;
    this.bottobBar = bottobBar;
    this.pbProgress = pbProgress;
    this.toolbar = toolbar;
    this.wbBrowser = wbBrowser;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false, so parent only supplies layout parameters; the root is
   * then added by hand when asked, and attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentDetailArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(io.brasarel.app.R.layout.fragment_detail_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailArticleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up when the block is left early.
    int id;
    // Every lookup sets id before searching, and any null leaves the labeled block before the
    // constructor runs; with toolbar and wbBrowser both absent, the error names toolbar because it
    // is checked first.
    missingId: {
      id = R.id.bottobBar;
      PostBottomBar bottobBar = ViewBindings.findChildViewById(rootView, id);
      if (bottobBar == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ContentLoadingHorizontalProgress pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wbBrowser;
      TWebView wbBrowser = ViewBindings.findChildViewById(rootView, id);
      if (wbBrowser == null) {
        break missingId;
      }

      return new FragmentDetailArticleBinding((CoordinatorLayout) rootView, bottobBar, pbProgress,
          toolbar, wbBrowser);
    }
    // Reached only through a break, so id is the missing view's id; getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

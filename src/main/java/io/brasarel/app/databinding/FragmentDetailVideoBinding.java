/*
 * Binds the fragment_detail_video layout's views to typed fields: a CoordinatorLayout root holding
 * a bottom bar, an EmbeddedVideoPlayerView, a scroll view, a toolbar and six TextViews. Both
 * inflate overloads build the view tree and pass it to bind. bind resolves the ten children in a
 * fixed order and returns a binding holding all of them, or throws naming the first id the layout
 * lacks. The view set is the text detail binding's plus pvPlayer and tvCaption.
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
import io.brasarel.video_player.EmbeddedVideoPlayerView;

public final class FragmentDetailVideoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PostBottomBar bottobBar;

  /**
   * The player view is looked up like any other child; this binding only holds the reference.
   */
  @NonNull
  public final EmbeddedVideoPlayerView pvPlayer;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView translate;

  /**
   * Its id comes from the imported R class, while the neighbouring TextView ids come from
   * io.brasarel.app.R.
   */
  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvSourse;

  @NonNull
  public final TextView tvSubHeading;

  @NonNull
  public final TextView tvText;

  private FragmentDetailVideoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PostBottomBar bottobBar, @NonNull EmbeddedVideoPlayerView pvPlayer,
      @NonNull NestedScrollView svContent, @NonNull Toolbar toolbar, @NonNull TextView translate,
      @NonNull TextView tvCaption, @NonNull TextView tvHeadline, @NonNull TextView tvSourse,
      @NonNull TextView tvSubHeading, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.bottobBar = bottobBar;
    this.pvPlayer = pvPlayer;
    this.svContent = svContent;
    this.toolbar = toolbar;
    this.translate = translate;
    this.tvCaption = tvCaption;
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
  public static FragmentDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent can provide layout parameters, then adds the root when
   * attachToParent is true, which then needs a non-null parent or addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(io.brasarel.app.R.layout.fragment_detail_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up when the block is left early.
    int id;
    // Order is bottobBar, pvPlayer, svContent, toolbar, translate, tvCaption, tvHeadline,
    // tvSourse, tvSubHeading, tvText; each step stores id before searching, so the first null
    // breaks out with id naming that view.
    missingId: {
      id = R.id.bottobBar;
      PostBottomBar bottobBar = ViewBindings.findChildViewById(rootView, id);
      if (bottobBar == null) {
        break missingId;
      }

      // If pvPlayer is absent, bind stops here, and the scroll view and text views are never
      // looked up.
      id = io.brasarel.app.R.id.pvPlayer;
      EmbeddedVideoPlayerView pvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (pvPlayer == null) {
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

      id = io.brasarel.app.R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      // A view with this id of a type other than TextView fails with ClassCastException, not with
      // the missing-view exception.
      id = R.id.tvCaption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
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

      // All ten lookups passed; the cast requires the root to be a CoordinatorLayout, or it throws
      // ClassCastException.
      return new FragmentDetailVideoBinding((CoordinatorLayout) rootView, bottobBar, pvPlayer,
          svContent, toolbar, translate, tvCaption, tvHeadline, tvSourse, tvSubHeading, tvText);
    }
    // Reached only through a break; for example, with only tvCaption missing, id is tvCaption's id
    // and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

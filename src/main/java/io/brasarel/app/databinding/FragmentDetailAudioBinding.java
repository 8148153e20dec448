/*
 * Binds the fragment_detail_audio layout's views to typed fields: a CoordinatorLayout root holding
 * a player sheet, a bottom bar, an included details block, a floating audio player, a scroll view
 * and a toolbar. Both inflate overloads build the view tree and pass it to bind. bind resolves the
 * six children in a fixed order and either returns the binding or throws naming the first id that
 * was not found. The child ids come partly from io.brasarel.app.R and partly from
 * io.brasarel.FreightWaves.R, as each lookup spells out.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;
import io.brasarel.app.v2.presentation.ui.views.PostBottomBar;
import io.brasarel.app.views.FloatingAudioPlayer;

public final class FragmentDetailAudioBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout audioPlayerSheet;

  @NonNull
  public final PostBottomBar bottobBar;

  /**
   * Wraps the included layout, so its inner views are reached as details.<field> rather than
   * through this class's own fields.
   */
  @NonNull
  public final IncludeDetailsImageBinding details;

  @NonNull
  public final FloatingAudioPlayer floatingPlayer;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Toolbar toolbar;

  private FragmentDetailAudioBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout audioPlayerSheet, @NonNull PostBottomBar bottobBar,
      @NonNull IncludeDetailsImageBinding details, @NonNull FloatingAudioPlayer floatingPlayer,
      @NonNull NestedScrollView scroll, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.audioPlayerSheet = audioPlayerSheet;
    this.bottobBar = bottobBar;
    this.details = details;
    this.floatingPlayer = floatingPlayer;
    this.scroll = scroll;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout parameters to the inflated root; when attachToParent is true, the
   * root is added afterwards, so parent must then be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentDetailAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_detail_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailAudioBinding bind(@NonNull View rootView) {
    // id holds the view being looked up when the block is left early.
    int id;
    // Lookups run in the order audio_player_sheet, bottobBar, details, floatingPlayer, scroll,
    // toolbar; the first null breaks out with id still holding that view's id.
    missingId: {
      id = R.id.audio_player_sheet;
      FrameLayout audioPlayerSheet = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerSheet == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.bottobBar;
      PostBottomBar bottobBar = ViewBindings.findChildViewById(rootView, id);
      if (bottobBar == null) {
        break missingId;
      }

      // The include is first found as a plain View, because its binding class, not this method,
      // knows the views inside it.
      id = R.id.details;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // This runs before floatingPlayer, scroll and toolbar are checked, so the include's binding
      // is built even when one of those later views is missing and the method then throws.
      IncludeDetailsImageBinding binding_details = IncludeDetailsImageBinding.bind(details);

      id = R.id.floatingPlayer;
      FloatingAudioPlayer floatingPlayer = ViewBindings.findChildViewById(rootView, id);
      if (floatingPlayer == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentDetailAudioBinding((CoordinatorLayout) rootView, audioPlayerSheet,
          bottobBar, binding_details, floatingPlayer, scroll, toolbar);
    }
    // id here always names the view whose lookup came back null; its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

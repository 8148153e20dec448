/*
 * Wraps list_item_card_audio, a ConstraintLayout card with headline, source and translate
 * TextViews, an included audio block and an included user header. inflate creates the view tree
 * detached, optionally adds it to the parent, and always finishes in bind. bind fetches the five
 * children in order and turns the two includes into IncludeAudioBinding and
 * IncludeUserHeaderBinding. It throws NullPointerException with the resource name of the first
 * absent id.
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
 * A view binding for list_item_card_audio
 */
public final class ListItemCardAudioBinding implements ViewBinding
{
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built by IncludeAudioBinding.bind from the view with R.id.audioView.
   */
  @NonNull
  public final IncludeAudioBinding audioView;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView translate;

  @NonNull
  public final IncludeUserHeaderBinding userView;

  private ListItemCardAudioBinding(@NonNull ConstraintLayout rootView,
    @NonNull IncludeAudioBinding audioView, @NonNull TextView headline,
    @NonNull TextView source, @NonNull TextView translate,
    @NonNull IncludeUserHeaderBinding userView) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.headline = headline;
    this.source = source;
    this.translate = translate;
    this.userView = userView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardAudioBinding inflate(
    @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardAudioBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // At this point parent, if given, only shapes layout params; attachment happens in the addView
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_card_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardAudioBinding bind(@NonNull View rootView) {

    int id;
    // Lookups run audioView, headline, source, translate, userView. With source and translate both
    // absent, the block stops at source and translate is never checked.
    missingId:
    {
      id = R.id.audioView;
      View audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }
      IncludeAudioBinding binding__audioView = IncludeAudioBinding.bind(audioView);

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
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

      // By here all five children are non-null, matching the @NonNull fields; the root cast is the
      // last step that can fail.
      return new ListItemCardAudioBinding((ConstraintLayout) rootView,
        binding__audioView, headline, source, translate, binding__userView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
      .concat(missingId));
  }
}

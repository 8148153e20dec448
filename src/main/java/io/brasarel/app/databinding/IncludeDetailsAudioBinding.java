/*
 * Binds the include_details_audio layout, whose root is a ConstraintLayout, to typed fields: five
 * TextViews and a nested GalleryCoverBinding. Both inflate overloads build the view tree and pass
 * its root to bind. bind finds each child by id in a fixed order and constructs the object only
 * after every lookup has succeeded, so all public fields are non-null. If the root lacks any of
 * these ids, bind throws rather than return a partial binding.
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

import io.brasarel.FreightWaves.R;

public final class IncludeDetailsAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final GalleryCoverBinding gallery;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvSubHeading;

  /**
   * Private, so instances come only from bind, which calls it only after every view has been
   * found.
   */
  private IncludeDetailsAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView caption, @NonNull GalleryCoverBinding gallery,
      @NonNull TextView headline, @NonNull TextView source, @NonNull TextView text,
      @NonNull TextView tvSubHeading) {
    this.rootView = rootView;
    this.caption = caption;
    this.gallery = gallery;
    this.headline = headline;
    this.source = source;
    this.text = text;
    this.tvSubHeading = tvSubHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDetailsAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced to false so the parent only supplies layout params, then adds the
   * view by hand. parent must be non-null when attachToParent is true, because addView is called
   * on it.
   */
  @NonNull
  public static IncludeDetailsAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(io.brasarel.app.R.layout.include_details_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDetailsAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first id not found. With
    // caption and gallery present but headline absent, id is R.id.headline and source, text and
    // tvSubHeading are never searched.
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.gallery;
      View gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }
      GalleryCoverBinding binding_gallery = GalleryCoverBinding.bind(gallery);

      id = io.brasarel.app.R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.tvSubHeading;
      TextView tvSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new IncludeDetailsAudioBinding((ConstraintLayout) rootView, caption,
          binding_gallery, headline, source, text, tvSubHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

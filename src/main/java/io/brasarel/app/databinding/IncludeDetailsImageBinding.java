/*
 * Binds the include_details_image layout, whose root is a ConstraintLayout, to typed fields: six
 * TextViews and a nested GalleryCoverBinding. Both inflate overloads create the view tree and hand
 * its root to bind. bind looks up each child by id in a fixed order and calls the constructor only
 * once every lookup has succeeded, so each public field is non-null. A root without one of the ids
 * makes bind throw, so a caller never gets a partial binding.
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

public final class IncludeDetailsImageBinding implements ViewBinding {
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
  public final TextView translate;

  @NonNull
  public final TextView tvSubHeading;

  /**
   * Private, so instances come only from bind, which reaches this call only when all seven views
   * were found.
   */
  private IncludeDetailsImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView caption, @NonNull GalleryCoverBinding gallery,
      @NonNull TextView headline, @NonNull TextView source, @NonNull TextView text,
      @NonNull TextView translate, @NonNull TextView tvSubHeading) {
    this.rootView = rootView;
    this.caption = caption;
    this.gallery = gallery;
    this.headline = headline;
    this.source = source;
    this.text = text;
    this.translate = translate;
    this.tvSubHeading = tvSubHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDetailsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached so the parent can still provide layout params, then attached
   * with addView. A null parent with attachToParent true fails on that call.
   */
  @NonNull
  public static IncludeDetailsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(io.brasarel.app.R.layout.include_details_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDetailsImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so after a break id names the first view not found.
    // With caption through text present but translate absent, id is R.id.translate when the break
    // runs and tvSubHeading is never looked up.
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
      // Reached only past the null check, so the nested bind never receives null.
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

      id = io.brasarel.app.R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.tvSubHeading;
      TextView tvSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeading == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new IncludeDetailsImageBinding((ConstraintLayout) rootView, caption, binding_gallery,
          headline, source, text, translate, tvSubHeading);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.app.R;

public final class GalleryCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView galleryCount;

  @NonNull
  public final ImageView imImage;

  /**
   * Typed as plain View, so any kind of view carrying ID shadow satisfies the lookup. The other
   * fields require the stated widget types.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvCopyright;

  private GalleryCoverBinding(@NonNull ConstraintLayout rootView, @NonNull TextView galleryCount,
      @NonNull ImageView imImage, @NonNull View shadow, @NonNull TextView tvCopyright) {
    this.rootView = rootView;
    this.galleryCount = galleryCount;
    this.imImage = imImage;
    this.shadow = shadow;
    this.tvCopyright = tvCopyright;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attach is false here. The optional attach
    // step follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryCoverBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each null check exit with id still set to the ID that failed. For
    // example, if imImage and tvCopyright are both absent, the error names imImage, since it is
    // looked up first.
    missingId: {
      id = R.id.galleryCount;
      // findChildViewById returns a generic type, so the assignment casts. A view with ID
      // galleryCount that is not a TextView throws ClassCastException here.
      TextView galleryCount = ViewBindings.findChildViewById(rootView, id);
      if (galleryCount == null) {
        break missingId;
      }

      id = R.id.imImage;
      ImageView imImage = ViewBindings.findChildViewById(rootView, id);
      if (imImage == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tvCopyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      // Succeeds only after all four lookups pass. The root itself must be a ConstraintLayout or
      // the cast throws.
      return new GalleryCoverBinding((ConstraintLayout) rootView, galleryCount, imImage, shadow,
          tvCopyright);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

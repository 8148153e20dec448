/*
 * Binds the li_fw_live_player layout: a ConstraintLayout root with a headline label, a preview
 * image and a source label. The one-argument inflate defers to the three-argument form with no
 * parent. That form inflates, attaches if asked, and calls bind, which looks up all three children
 * before the constructor runs.
 */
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

public final class LiFwLivePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView source;

  private LiFwLivePlayerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headline,
      @NonNull ImageView preview, @NonNull TextView source) {
    this.rootView = rootView;
    this.headline = headline;
    this.preview = preview;
    this.source = source;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiFwLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiFwLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root detached while still using parent for layout params.
    // The optional addView afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.li_fw_live_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiFwLivePlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run headline, preview, source, and the first that returns null ends the block. The
    // NullPointerException below then reports that ID's resource name, so a layout lacking both
    // preview and source is reported as missing preview.
    missingId: {
      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      return new LiFwLivePlayerBinding((ConstraintLayout) rootView, headline, preview, source);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the include_card_bar layout, a ConstraintLayout whose divider, more image, SmilesView and
 * two text views become public fields. It is used both on its own through inflate and nested:
 * other bindings in this package pass their cardActions child to bind. bind checks the five ids in
 * the order divider, more, smilesView, tvComments, tvReactions and throws for the first one not
 * found.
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
import io.brasarel.app.views.SmilesView;
import io.brasarel.app.R;

public final class IncludeCardBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class can sit under the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView more;

  @NonNull
  public final SmilesView smilesView;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvReactions;

  private IncludeCardBarBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView more, @NonNull SmilesView smilesView, @NonNull TextView tvComments,
      @NonNull TextView tvReactions) {
    this.rootView = rootView;
    this.divider = divider;
    this.more = more;
    this.smilesView = smilesView;
    this.tvComments = tvComments;
    this.tvReactions = tvReactions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCardBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCardBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_card_bar, parent, false);
    // Adding the root after inflation keeps the layout parameters that were already generated from
    // parent during inflate.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCardBarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is read after the labeled block only when a
    // lookup has failed.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.smilesView;
      SmilesView smilesView = ViewBindings.findChildViewById(rootView, id);
      if (smilesView == null) {
        break missingId;
      }

      id = R.id.tvComments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tvReactions;
      TextView tvReactions = ViewBindings.findChildViewById(rootView, id);
      if (tvReactions == null) {
        break missingId;
      }

      // When this binding is built for a nested include, rootView is the outer layout's
      // cardActions child, which must be a ConstraintLayout or the cast fails.
      return new IncludeCardBarBinding((ConstraintLayout) rootView, divider, more, smilesView,
          tvComments, tvReactions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

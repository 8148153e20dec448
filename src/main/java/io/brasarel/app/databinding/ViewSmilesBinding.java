/*
 * Gives typed access to the smiles view, whose root is a MotionLayout: six reaction ImageViews, a
 * constraint Group, six matching TextViews and a tvCount TextView. inflate builds the tree from
 * view_smiles and passes it to bind, which searches for all fourteen children in a fixed order.
 * bind either returns a binding holding every view or throws, naming the first view it could not
 * find. Because of this, the @NonNull fields hold once an instance exists.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

public final class ViewSmilesBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView imAngry;

  @NonNull
  public final ImageView imHaha;

  @NonNull
  public final ImageView imLike;

  @NonNull
  public final ImageView imLove;

  @NonNull
  public final ImageView imSorry;

  @NonNull
  public final ImageView imWow;

  /**
   * Found under the root like the other views; a ConstraintLayout Group does not contain the views
   * it references but applies its visibility and elevation to them.
   */
  @NonNull
  public final Group smilesView;

  @NonNull
  public final TextView tvAngry;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHaha;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLove;

  @NonNull
  public final TextView tvSorry;

  @NonNull
  public final TextView tvWow;

  /**
   * Private, and called only at the end of bind after all fourteen lookups returned non-null.
   */
  private ViewSmilesBinding(@NonNull MotionLayout rootView, @NonNull ImageView imAngry,
      @NonNull ImageView imHaha, @NonNull ImageView imLike, @NonNull ImageView imLove,
      @NonNull ImageView imSorry, @NonNull ImageView imWow, @NonNull Group smilesView,
      @NonNull TextView tvAngry, @NonNull TextView tvCount, @NonNull TextView tvHaha,
      @NonNull TextView tvLike, @NonNull TextView tvLove, @NonNull TextView tvSorry,
      @NonNull TextView tvWow) {
    this.rootView = rootView;
    this.imAngry = imAngry;
    this.imHaha = imHaha;
    this.imLike = imLike;
    this.imLove = imLove;
    this.imSorry = imSorry;
    this.imWow = imWow;
    this.smilesView = smilesView;
    this.tvAngry = tvAngry;
    this.tvCount = tvCount;
    this.tvHaha = tvHaha;
    this.tvLike = tvLike;
    this.tvLove = tvLove;
    this.tvSorry = tvSorry;
    this.tvWow = tvWow;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmilesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes have no container to turn them into
    // layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_smiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmilesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each lookup's generic return is cast on assignment, so a view with a listed id but a
    // different class throws ClassCastException rather than breaking out.
    missingId: {
      id = R.id.imAngry;
      ImageView imAngry = ViewBindings.findChildViewById(rootView, id);
      if (imAngry == null) {
        break missingId;
      }

      id = R.id.imHaha;
      ImageView imHaha = ViewBindings.findChildViewById(rootView, id);
      if (imHaha == null) {
        break missingId;
      }

      id = R.id.imLike;
      ImageView imLike = ViewBindings.findChildViewById(rootView, id);
      if (imLike == null) {
        break missingId;
      }

      id = R.id.imLove;
      ImageView imLove = ViewBindings.findChildViewById(rootView, id);
      if (imLove == null) {
        break missingId;
      }

      id = R.id.imSorry;
      ImageView imSorry = ViewBindings.findChildViewById(rootView, id);
      if (imSorry == null) {
        break missingId;
      }

      id = R.id.imWow;
      ImageView imWow = ViewBindings.findChildViewById(rootView, id);
      if (imWow == null) {
        break missingId;
      }

      // Example: if smilesView is absent, the six images were found, id equals R.id.smilesView, no
      // TextView is searched, and the exception names smilesView's resource.
      id = R.id.smilesView;
      Group smilesView = ViewBindings.findChildViewById(rootView, id);
      if (smilesView == null) {
        break missingId;
      }

      id = R.id.tvAngry;
      TextView tvAngry = ViewBindings.findChildViewById(rootView, id);
      if (tvAngry == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvHaha;
      TextView tvHaha = ViewBindings.findChildViewById(rootView, id);
      if (tvHaha == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvLove;
      TextView tvLove = ViewBindings.findChildViewById(rootView, id);
      if (tvLove == null) {
        break missingId;
      }

      id = R.id.tvSorry;
      TextView tvSorry = ViewBindings.findChildViewById(rootView, id);
      if (tvSorry == null) {
        break missingId;
      }

      id = R.id.tvWow;
      TextView tvWow = ViewBindings.findChildViewById(rootView, id);
      if (tvWow == null) {
        break missingId;
      }

      // A root that is not a MotionLayout throws ClassCastException here, after every child was
      // found.
      return new ViewSmilesBinding((MotionLayout) rootView, imAngry, imHaha, imLike, imLove, imSorry,
          imWow, smilesView, tvAngry, tvCount, tvHaha, tvLike, tvLove, tvSorry, tvWow);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

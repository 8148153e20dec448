/*
 * Gives typed access to the reactions popup: it inflates view_reactions_popup, finds six
 * ImageViews under its FrameLayout root and keeps them in public final fields. Both inflate
 * overloads end in bind. bind either returns a binding with every field set or throws, because the
 * private constructor is reached only after all six lookups succeed.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

public final class ViewReactionsPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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

  private ViewReactionsPopupBinding(@NonNull FrameLayout rootView, @NonNull ImageView imAngry,
      @NonNull ImageView imHaha, @NonNull ImageView imLike, @NonNull ImageView imLove,
      @NonNull ImageView imSorry, @NonNull ImageView imWow) {
    this.rootView = rootView;
    this.imAngry = imAngry;
    this.imHaha = imHaha;
    this.imLike = imLike;
    this.imLove = imLove;
    this.imSorry = imSorry;
    this.imWow = imWow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReactionsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no container to turn its layout attributes into
    // layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReactionsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument to the inflater is always false here, so the parent only supplies layout
    // params and the add happens in the branch below; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.view_reactions_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReactionsPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first null breaks out of this block while id still holds that view's id, so later views
    // are not searched: if imLike is absent, imAngry and imHaha were found, id equals R.id.imLike,
    // and the message names it.
    missingId: {
      id = R.id.imAngry;
      // findChildViewById returns a generic type, so the cast happens on assignment; a view with
      // this id but of another class throws ClassCastException instead of breaking out.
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

      return new ViewReactionsPopupBinding((FrameLayout) rootView, imAngry, imHaha, imLike, imLove,
          imSorry, imWow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

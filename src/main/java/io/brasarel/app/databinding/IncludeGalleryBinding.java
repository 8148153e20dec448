/*
 * Binds the include_gallery layout, whose root is a ConstraintLayout, to thirteen typed children.
 * These are a Barrier, a Group, an ImageView, a CommentsViews, a plain View, seven TextViews and a
 * nested IncludeCardBarBinding for the cardActions view. Both inflate overloads create the view
 * tree and hand its root to bind. bind looks up each child by id in a fixed order and builds the
 * object only when all of them were found, so every public field is non-null. A root lacking any
 * id makes bind throw.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;
import io.brasarel.app.v2.ui.views.CommentsViews;

public final class IncludeGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, a helper that positions relative to the views it references and
   * draws nothing itself.
   */
  @NonNull
  public final Barrier CardContentBarier;

  @NonNull
  public final TextView caption;

  @NonNull
  public final IncludeCardBarBinding cardActions;

  @NonNull
  public final CommentsViews commentsView;

  @NonNull
  public final ImageView gallery;

  @NonNull
  public final TextView galleryCopyright;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so setting it
   * shows or hides those views together; which views they are is set in the layout.
   */
  @NonNull
  public final Group galleryCount;

  @NonNull
  public final TextView galleryCountLabel;

  /**
   * Typed as a plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View galleryCountShadow;

  @NonNull
  public final TextView postedTime;

  @NonNull
  public final TextView readMoreAction;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView translate;

  /**
   * Private, so instances come only from bind after all thirteen lookups succeeded.
   */
  private IncludeGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier CardContentBarier, @NonNull TextView caption,
      @NonNull IncludeCardBarBinding cardActions, @NonNull CommentsViews commentsView,
      @NonNull ImageView gallery, @NonNull TextView galleryCopyright, @NonNull Group galleryCount,
      @NonNull TextView galleryCountLabel, @NonNull View galleryCountShadow,
      @NonNull TextView postedTime, @NonNull TextView readMoreAction, @NonNull TextView text,
      @NonNull TextView translate) {
    this.rootView = rootView;
    this.CardContentBarier = CardContentBarier;
    this.caption = caption;
    this.cardActions = cardActions;
    this.commentsView = commentsView;
    this.gallery = gallery;
    this.galleryCopyright = galleryCopyright;
    this.galleryCount = galleryCount;
    this.galleryCountLabel = galleryCountLabel;
    this.galleryCountShadow = galleryCountShadow;
    this.postedTime = postedTime;
    this.readMoreAction = readMoreAction;
    this.text = text;
    this.translate = translate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached so the parent can supply layout params, then added with
   * addView. attachToParent true with a null parent fails on that call.
   */
  @NonNull
  public static IncludeGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the first id not found. With
    // the barrier, caption and cardActions found but commentsView absent, id is R.id.commentsView
    // and none of the later ten views are searched.
    missingId: {
      id = R.id._card_content_barier;
      Barrier CardContentBarier = ViewBindings.findChildViewById(rootView, id);
      if (CardContentBarier == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.cardActions;
      View cardActions = ViewBindings.findChildViewById(rootView, id);
      if (cardActions == null) {
        break missingId;
      }
      // Reached only past the null check, so IncludeCardBarBinding.bind never receives null.
      IncludeCardBarBinding binding_cardActions = IncludeCardBarBinding.bind(cardActions);

      id = R.id.commentsView;
      // The found view is cast to the declared type, so a view with this id that is not a
      // CommentsViews throws ClassCastException rather than returning null.
      CommentsViews commentsView = ViewBindings.findChildViewById(rootView, id);
      if (commentsView == null) {
        break missingId;
      }

      id = R.id.gallery;
      ImageView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.galleryCopyright;
      TextView galleryCopyright = ViewBindings.findChildViewById(rootView, id);
      if (galleryCopyright == null) {
        break missingId;
      }

      id = R.id.galleryCount;
      Group galleryCount = ViewBindings.findChildViewById(rootView, id);
      if (galleryCount == null) {
        break missingId;
      }

      id = R.id.galleryCountLabel;
      TextView galleryCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (galleryCountLabel == null) {
        break missingId;
      }

      id = R.id.galleryCountShadow;
      View galleryCountShadow = ViewBindings.findChildViewById(rootView, id);
      if (galleryCountShadow == null) {
        break missingId;
      }

      id = R.id.postedTime;
      TextView postedTime = ViewBindings.findChildViewById(rootView, id);
      if (postedTime == null) {
        break missingId;
      }

      id = R.id.readMoreAction;
      TextView readMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (readMoreAction == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new IncludeGalleryBinding((ConstraintLayout) rootView, CardContentBarier, caption,
          binding_cardActions, commentsView, gallery, galleryCopyright, galleryCount,
          galleryCountLabel, galleryCountShadow, postedTime, readMoreAction, text, translate);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

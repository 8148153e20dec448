/*
 * Binds the include_pdf layout, exposing its text views, preview image and comments view plus two
 * nested bindings: the card bar under cardActions and the pdf link preview under pdfLink. The
 * inflate overloads build the hierarchy and pass its root to bind, which can also wrap a hierarchy
 * that already exists. Lookups run in field order and stop at the first missing id, which is named
 * in a NullPointerException, and each nested bind applies the same rule to its own children. Apart
 * from pdfLink in place of playerAudio, the field set matches IncludeAudioBinding.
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
import io.brasarel.app.v2.ui.views.CommentsViews;
import io.brasarel.app.R;

public final class IncludePdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final IncludeCardBarBinding cardActions;

  @NonNull
  public final CommentsViews commentsView;

  /**
   * The field name pdfLink maps to the layout id pdf_link, and bind looks the view up under that
   * id.
   */
  @NonNull
  public final IncludePdfLinkPreviewBinding pdfLink;

  @NonNull
  public final TextView postedTime;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView previewCopyright;

  @NonNull
  public final TextView readMoreAction;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView translate;

  private IncludePdfBinding(@NonNull ConstraintLayout rootView, @NonNull TextView caption,
      @NonNull IncludeCardBarBinding cardActions, @NonNull CommentsViews commentsView,
      @NonNull IncludePdfLinkPreviewBinding pdfLink, @NonNull TextView postedTime,
      @NonNull ImageView preview, @NonNull TextView previewCopyright,
      @NonNull TextView readMoreAction, @NonNull TextView text, @NonNull TextView translate) {
    this.rootView = rootView;
    this.caption = caption;
    this.cardActions = cardActions;
    this.commentsView = commentsView;
    this.pdfLink = pdfLink;
    this.postedTime = postedTime;
    this.preview = preview;
    this.previewCopyright = previewCopyright;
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
  public static IncludePdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this form when no container exists yet. The returned root is detached, and layout_
    // attributes on its root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePdfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.cardActions;
      View cardActions = ViewBindings.findChildViewById(rootView, id);
      if (cardActions == null) {
        break missingId;
      }
      IncludeCardBarBinding binding_cardActions = IncludeCardBarBinding.bind(cardActions);

      id = R.id.commentsView;
      CommentsViews commentsView = ViewBindings.findChildViewById(rootView, id);
      if (commentsView == null) {
        break missingId;
      }

      // The id is pdf_link, not pdfLink, so a missing preview is reported under that resource
      // name.
      id = R.id.pdf_link;
      View pdfLink = ViewBindings.findChildViewById(rootView, id);
      if (pdfLink == null) {
        break missingId;
      }
      // The nested preview must contain a link text view. Otherwise its own bind throws, naming
      // link, before postedTime and the later views here are checked.
      IncludePdfLinkPreviewBinding binding_pdfLink = IncludePdfLinkPreviewBinding.bind(pdfLink);

      id = R.id.postedTime;
      TextView postedTime = ViewBindings.findChildViewById(rootView, id);
      if (postedTime == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.previewCopyright;
      TextView previewCopyright = ViewBindings.findChildViewById(rootView, id);
      if (previewCopyright == null) {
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

      // Both nested bindings are passed in place of their root views. Callers get those root views
      // back through cardActions.getRoot() and pdfLink.getRoot().
      return new IncludePdfBinding((ConstraintLayout) rootView, caption, binding_cardActions,
          commentsView, binding_pdfLink, postedTime, preview, previewCopyright, readMoreAction,
          text, translate);
    }
    // id still holds the last id assigned. For example, if only readMoreAction is missing, the
    // checks for caption through previewCopyright pass and the message names readMoreAction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

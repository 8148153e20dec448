/*
 * Binds the include_social layout: an avatar image, name, info, posted and quote text views, a
 * translate view, a CommentsViews for highlighted comments, and two nested bindings, one for the
 * card bar and a ViewImageBinding for the quote image. inflate and bind follow the same path as
 * the other bindings here, ending in bind, which resolves children in field order. A missing outer
 * id, or a missing child inside either nested layout, stops binding with a NullPointerException
 * naming that id.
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

public final class IncludeSocialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeCardBarBinding cardActions;

  /**
   * Same CommentsViews type as commentsView in the other bindings, found here under the
   * highlightedComments id.
   */
  @NonNull
  public final CommentsViews highlightedComments;

  @NonNull
  public final ImageView personAvatar;

  @NonNull
  public final TextView personInfo;

  @NonNull
  public final TextView personName;

  @NonNull
  public final TextView posted;

  /**
   * ViewImageBinding.bind is called on the quoteImage child, so whatever views that binding
   * requires must be inside it.
   */
  @NonNull
  public final ViewImageBinding quoteImage;

  @NonNull
  public final TextView quoteText;

  @NonNull
  public final TextView translate;

  private IncludeSocialBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeCardBarBinding cardActions, @NonNull CommentsViews highlightedComments,
      @NonNull ImageView personAvatar, @NonNull TextView personInfo, @NonNull TextView personName,
      @NonNull TextView posted, @NonNull ViewImageBinding quoteImage, @NonNull TextView quoteText,
      @NonNull TextView translate) {
    this.rootView = rootView;
    this.cardActions = cardActions;
    this.highlightedComments = highlightedComments;
    this.personAvatar = personAvatar;
    this.personInfo = personInfo;
    this.personName = personName;
    this.posted = posted;
    this.quoteImage = quoteImage;
    this.quoteText = quoteText;
    this.translate = translate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSocialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardActions;
      View cardActions = ViewBindings.findChildViewById(rootView, id);
      if (cardActions == null) {
        break missingId;
      }
      // cardActions is bound first, so a problem inside the card bar is reported before any other
      // child of this layout is looked for.
      IncludeCardBarBinding binding_cardActions = IncludeCardBarBinding.bind(cardActions);

      id = R.id.highlightedComments;
      CommentsViews highlightedComments = ViewBindings.findChildViewById(rootView, id);
      if (highlightedComments == null) {
        break missingId;
      }

      id = R.id.personAvatar;
      ImageView personAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personAvatar == null) {
        break missingId;
      }

      id = R.id.personInfo;
      TextView personInfo = ViewBindings.findChildViewById(rootView, id);
      if (personInfo == null) {
        break missingId;
      }

      id = R.id.personName;
      TextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.posted;
      TextView posted = ViewBindings.findChildViewById(rootView, id);
      if (posted == null) {
        break missingId;
      }

      id = R.id.quoteImage;
      // Looked up as a plain View and then wrapped. If the id is absent, the message names
      // quoteImage rather than anything inside it.
      View quoteImage = ViewBindings.findChildViewById(rootView, id);
      if (quoteImage == null) {
        break missingId;
      }
      // This runs before quoteText and translate are looked up, so an error raised inside
      // ViewImageBinding.bind hides a missing quoteText or translate.
      ViewImageBinding binding_quoteImage = ViewImageBinding.bind(quoteImage);

      id = R.id.quoteText;
      TextView quoteText = ViewBindings.findChildViewById(rootView, id);
      if (quoteText == null) {
        break missingId;
      }

      id = R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      // The cast succeeds only for a ConstraintLayout root. The nested roots need whatever types
      // their own bind methods cast to.
      return new IncludeSocialBinding((ConstraintLayout) rootView, binding_cardActions,
          highlightedComments, personAvatar, personInfo, personName, posted, binding_quoteImage,
          quoteText, translate);
    }
    // For example, with posted missing, id was last set to R.id.posted. Its resource name goes
    // into the message, and the exception propagates to the inflate or bind caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

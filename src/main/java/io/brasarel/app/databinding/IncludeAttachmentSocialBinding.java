/*
 * Binds the include_attachment_social layout, exposing an author avatar, handle, name, quoted
 * image and quote text as typed fields. inflate creates the tree and forwards it to bind. bind
 * checks five IDs in order and builds an instance only if all five are found. The first missing ID
 * stops the search and is reported through a thrown NullPointerException.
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

public final class IncludeAttachmentSocialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, like quoteImage. The other three quote fields are TextViews, and bind
   * casts each lookup to the matching type.
   */
  @NonNull
  public final ImageView quoteAuthorAvatar;

  @NonNull
  public final TextView quoteAuthorHandle;

  @NonNull
  public final TextView quoteAuthorName;

  @NonNull
  public final ImageView quoteImage;

  @NonNull
  public final TextView quoteText;

  private IncludeAttachmentSocialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView quoteAuthorAvatar, @NonNull TextView quoteAuthorHandle,
      @NonNull TextView quoteAuthorName, @NonNull ImageView quoteImage,
      @NonNull TextView quoteText) {
    this.rootView = rootView;
    this.quoteAuthorAvatar = quoteAuthorAvatar;
    this.quoteAuthorHandle = quoteAuthorHandle;
    this.quoteAuthorName = quoteAuthorName;
    this.quoteImage = quoteImage;
    this.quoteText = quoteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAttachmentSocialBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAttachmentSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can take layout params from it, because attach is
    // false. The manual add that follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_attachment_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAttachmentSocialBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, the break leaves id set to that ID and skips the return. Order
    // is quoteAuthorAvatar, quoteAuthorHandle, quoteAuthorName, quoteImage, quoteText, so with the
    // handle and the image both missing, the handle is the one reported.
    missingId: {
      id = R.id.quoteAuthorAvatar;
      // findChildViewById returns a generic type, so this assignment casts. A view with ID
      // quoteAuthorAvatar that is not an ImageView throws ClassCastException.
      ImageView quoteAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (quoteAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.quoteAuthorHandle;
      TextView quoteAuthorHandle = ViewBindings.findChildViewById(rootView, id);
      if (quoteAuthorHandle == null) {
        break missingId;
      }

      id = R.id.quoteAuthorName;
      TextView quoteAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (quoteAuthorName == null) {
        break missingId;
      }

      id = R.id.quoteImage;
      ImageView quoteImage = ViewBindings.findChildViewById(rootView, id);
      if (quoteImage == null) {
        break missingId;
      }

      id = R.id.quoteText;
      TextView quoteText = ViewBindings.findChildViewById(rootView, id);
      if (quoteText == null) {
        break missingId;
      }

      // Runs only after all five lookups return views. The root must be a ConstraintLayout for the
      // cast to succeed.
      return new IncludeAttachmentSocialBinding((ConstraintLayout) rootView, quoteAuthorAvatar,
          quoteAuthorHandle, quoteAuthorName, quoteImage, quoteText);
    }
    // The failing numeric ID becomes a readable name of the form package:id/entry, for example one
    // ending in id/quoteText, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

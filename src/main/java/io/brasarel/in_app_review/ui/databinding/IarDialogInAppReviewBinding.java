/*
 * Binds the review dialog's layout to its four answer texts: don't ask, no, yes and remind me.
 * inflate builds the tree from the layout and passes its root to bind, which checks each child by
 * id and throws at the first one absent, so every field of a binding is set.
 */
package io.brasarel.in_app_review.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.in_app_review.ui.R;

public final class IarDialogInAppReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iarDontAsk;

  @NonNull
  public final TextView iarPopupNo;

  @NonNull
  public final TextView iarPopupYes;

  @NonNull
  public final TextView iarRemindMe;

  private IarDialogInAppReviewBinding(@NonNull LinearLayout rootView, @NonNull TextView iarDontAsk,
      @NonNull TextView iarPopupNo, @NonNull TextView iarPopupYes, @NonNull TextView iarRemindMe) {
    this.rootView = rootView;
    this.iarDontAsk = iarDontAsk;
    this.iarPopupNo = iarPopupNo;
    this.iarPopupYes = iarPopupYes;
    this.iarRemindMe = iarRemindMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IarDialogInAppReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IarDialogInAppReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true; it is added below, which throws if that
    // flag is set with a null parent.
    View root = inflater.inflate(R.layout.iar_dialog_in_app_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IarDialogInAppReviewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and reaches the throw with id still holding
    // the absent view's id.
    missingId: {
      id = R.id.iarDontAsk;
      TextView iarDontAsk = ViewBindings.findChildViewById(rootView, id);
      if (iarDontAsk == null) {
        break missingId;
      }

      id = R.id.iarPopupNo;
      TextView iarPopupNo = ViewBindings.findChildViewById(rootView, id);
      if (iarPopupNo == null) {
        break missingId;
      }

      id = R.id.iarPopupYes;
      TextView iarPopupYes = ViewBindings.findChildViewById(rootView, id);
      if (iarPopupYes == null) {
        break missingId;
      }

      id = R.id.iarRemindMe;
      TextView iarRemindMe = ViewBindings.findChildViewById(rootView, id);
      if (iarRemindMe == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to hold.
      return new IarDialogInAppReviewBinding((LinearLayout) rootView, iarDontAsk, iarPopupNo,
          iarPopupYes, iarRemindMe);
    }
    // The id's resource name goes into the message, so the failure names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

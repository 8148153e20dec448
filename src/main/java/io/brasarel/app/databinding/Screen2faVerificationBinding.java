/*
 * Gives typed access to the views of the screen_2fa_verification layout. bind, called directly or
 * from inflate, resolves six required child views by id one after another, stops at the first one
 * absent and throws naming it. verificationRoot is taken from the root itself rather than looked
 * up. The result is one immutable instance whose getRoot and verificationRoot return the same
 * CoordinatorLayout.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

public final class Screen2faVerificationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView VerificationLogo;

  @NonNull
  public final TextView VetificationHint;

  @NonNull
  public final TextView VetificationTitle;

  @NonNull
  public final TextView verificationActionHelp;

  @NonNull
  public final TextView verificationActionValidate;

  @NonNull
  public final EditText verificationPasscode;

  /**
   * Same object as rootView, exposed under a second public name.
   */
  @NonNull
  public final CoordinatorLayout verificationRoot;

  /**
   * Called only from bind, with every view already checked for null.
   */
  private Screen2faVerificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView VerificationLogo, @NonNull TextView VetificationHint,
      @NonNull TextView VetificationTitle, @NonNull TextView verificationActionHelp,
      @NonNull TextView verificationActionValidate, @NonNull EditText verificationPasscode,
      @NonNull CoordinatorLayout verificationRoot) {
    this.rootView = rootView;
    this.VerificationLogo = VerificationLogo;
    this.VetificationHint = VetificationHint;
    this.VetificationTitle = VetificationTitle;
    this.verificationActionHelp = verificationActionHelp;
    this.verificationActionValidate = verificationActionValidate;
    this.verificationPasscode = verificationPasscode;
    this.verificationRoot = verificationRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Screen2faVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Screen2faVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the separate addView keeps the returned binding
    // rooted at the layout, not at parent.
    View root = inflater.inflate(R.layout.screen_2fa_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Screen2faVerificationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id._verification_logo;
      // The order of these lookups decides which view the error names when several are missing: if
      // both the logo and the hint are absent, only the logo's id is reported.
      ImageView VerificationLogo = ViewBindings.findChildViewById(rootView, id);
      if (VerificationLogo == null) {
        break missingId;
      }

      id = R.id._vetification_hint;
      TextView VetificationHint = ViewBindings.findChildViewById(rootView, id);
      if (VetificationHint == null) {
        break missingId;
      }

      id = R.id._vetification_title;
      TextView VetificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (VetificationTitle == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.verification_action_help;
      TextView verificationActionHelp = ViewBindings.findChildViewById(rootView, id);
      if (verificationActionHelp == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.verification_action_validate;
      TextView verificationActionValidate = ViewBindings.findChildViewById(rootView, id);
      if (verificationActionValidate == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.verification_passcode;
      EditText verificationPasscode = ViewBindings.findChildViewById(rootView, id);
      if (verificationPasscode == null) {
        break missingId;
      }

      // Cast only after all six lookups, so a ClassCastException for a wrong root type comes after
      // every child was found.
      CoordinatorLayout verificationRoot = (CoordinatorLayout) rootView;

      return new Screen2faVerificationBinding((CoordinatorLayout) rootView, VerificationLogo,
          VetificationHint, VetificationTitle, verificationActionHelp, verificationActionValidate,
          verificationPasscode, verificationRoot);
    }
    // The exception is a NullPointerException carrying the resource name, e.g. a message ending in
    // id/verification_passcode when that EditText is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the screen_2fa_recovery layout. bind, reached directly or
 * through inflate, finds six required child views by id in a fixed order and throws naming the
 * first one missing. recoveryRoot is not looked up but is the CoordinatorLayout root. On success
 * all of them go into one immutable instance, whose getRoot and recoveryRoot return the same
 * object.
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

public final class Screen2faRecoveryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView RecoveryLogo;

  @NonNull
  public final TextView VetificationHint;

  @NonNull
  public final TextView VetificationTitle;

  @NonNull
  public final TextView recoveryActionHelp;

  @NonNull
  public final TextView recoveryActionValidate;

  @NonNull
  public final EditText recoveryPasscode;

  /**
   * Holds the same object as rootView, the layout's root.
   */
  @NonNull
  public final CoordinatorLayout recoveryRoot;

  /**
   * Private; bind is the only caller, after all lookups succeed.
   */
  private Screen2faRecoveryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView RecoveryLogo, @NonNull TextView VetificationHint,
      @NonNull TextView VetificationTitle, @NonNull TextView recoveryActionHelp,
      @NonNull TextView recoveryActionValidate, @NonNull EditText recoveryPasscode,
      @NonNull CoordinatorLayout recoveryRoot) {
    this.rootView = rootView;
    this.RecoveryLogo = RecoveryLogo;
    this.VetificationHint = VetificationHint;
    this.VetificationTitle = VetificationTitle;
    this.recoveryActionHelp = recoveryActionHelp;
    this.recoveryActionValidate = recoveryActionValidate;
    this.recoveryPasscode = recoveryPasscode;
    this.recoveryRoot = recoveryRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Screen2faRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Screen2faRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout's root, not parent, even when attaching was
    // requested.
    View root = inflater.inflate(R.layout.screen_2fa_recovery, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Screen2faRecoveryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id._recovery_logo;
      // Returns null when no descendant of rootView carries this id, ending the block with id
      // unchanged.
      ImageView RecoveryLogo = ViewBindings.findChildViewById(rootView, id);
      if (RecoveryLogo == null) {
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

      id = io.brasarel.FreightWaves.R.id.recovery_action_help;
      TextView recoveryActionHelp = ViewBindings.findChildViewById(rootView, id);
      if (recoveryActionHelp == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.recovery_action_validate;
      TextView recoveryActionValidate = ViewBindings.findChildViewById(rootView, id);
      if (recoveryActionValidate == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.recovery_passcode;
      EditText recoveryPasscode = ViewBindings.findChildViewById(rootView, id);
      if (recoveryPasscode == null) {
        break missingId;
      }

      // Cast after all six lookups, so a root of another type throws ClassCastException only once
      // every child has been found.
      CoordinatorLayout recoveryRoot = (CoordinatorLayout) rootView;

      return new Screen2faRecoveryBinding((CoordinatorLayout) rootView, RecoveryLogo,
          VetificationHint, VetificationTitle, recoveryActionHelp, recoveryActionValidate,
          recoveryPasscode, recoveryRoot);
    }
    // Resolves the failed lookup's id to its resource name; an id unknown to these resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

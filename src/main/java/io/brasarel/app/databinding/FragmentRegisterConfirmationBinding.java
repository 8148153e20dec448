/*
 * Binds the views of the registration confirmation layout to public final fields. inflate builds
 * fragment_register_confirmation and passes its root to bind. bind searches for eight required
 * children in a fixed order, then builds the binding with the root cast to ScrollView. If any
 * child is missing, bind throws NullPointerException naming the first absent id, so a partly
 * filled binding is never returned.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.FreightWaves.R;

public final class FragmentRegisterConfirmationBinding implements ViewBinding {
  /**
   * Root returned by getRoot. Only a ScrollView root gets past the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView TvDidntReceiveEmail;

  /**
   * bind assigns the found view as EditText, so the layout must use an EditText, or a subclass of
   * it, under R.id.etPassword.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvChangeEmail;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvToSPP;

  @NonNull
  public final TextView tvUserEmail;

  /**
   * Like every other field, this is only a reference. The binding sets no text or listeners on it.
   */
  @NonNull
  public final TextView tvVerify;

  private FragmentRegisterConfirmationBinding(@NonNull ScrollView rootView,
      @NonNull TextView TvDidntReceiveEmail, @NonNull EditText etPassword,
      @NonNull TextView textView5, @NonNull TextView tvChangeEmail, @NonNull TextView tvContactUs,
      @NonNull TextView tvToSPP, @NonNull TextView tvUserEmail, @NonNull TextView tvVerify) {
    this.rootView = rootView;
    this.TvDidntReceiveEmail = TvDidntReceiveEmail;
    this.etPassword = etPassword;
    this.textView5 = textView5;
    this.tvChangeEmail = tvChangeEmail;
    this.tvContactUs = tvContactUs;
    this.tvToSPP = tvToSPP;
    this.tvUserEmail = tvUserEmail;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is honored by calling addView after inflation, not by the inflater, so bind
   * always receives the inflated root. When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static FragmentRegisterConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(io.brasarel.app.R.layout.fragment_register_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if every view through tvContactUs is found but tvToS_PP is not, id equals
   * R.id.tvToS_PP at the break, and the exception message names that id.
   */
  @NonNull
  public static FragmentRegisterConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.__tvDidntReceiveEmail;
      TextView TvDidntReceiveEmail = ViewBindings.findChildViewById(rootView, id);
      if (TvDidntReceiveEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // This id is taken from io.brasarel.app.R, while the others come from io.brasarel.FreightWaves.R.
      // It still has to match a view in the inflated tree.
      id = io.brasarel.app.R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvChangeEmail;
      TextView tvChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeEmail == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      // The id tvToS_PP fills the field tvToSPP.
      id = R.id.tvToS_PP;
      TextView tvToSPP = ViewBindings.findChildViewById(rootView, id);
      if (tvToSPP == null) {
        break missingId;
      }

      id = R.id.tvUserEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tvVerify;
      TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // The ScrollView cast is reached only when all eight lookups have succeeded.
      return new FragmentRegisterConfirmationBinding((ScrollView) rootView, TvDidntReceiveEmail,
          etPassword, textView5, tvChangeEmail, tvContactUs, tvToSPP, tvUserEmail, tvVerify);
    }
    // The name is resolved through rootView's resources. An id they cannot resolve makes
    // getResourceName throw Resources.NotFoundException before the exception below is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

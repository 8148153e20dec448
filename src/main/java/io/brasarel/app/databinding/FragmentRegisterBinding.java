/*
 * Binds the views of the registration layout, whose root is a ScrollView, to public final fields.
 * inflate builds fragment_register and passes the root to bind. bind looks up nine required
 * children in order and either builds the binding or throws, naming the first missing id. A
 * returned binding therefore holds a non-null reference in every field.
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

import io.brasarel.app.R;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts its argument to ScrollView, so the layout root must be
   * one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * LabelEmail, LabelPassword and TvAlreadyHaveAccount are filled from the ids __label_email,
   * __label_password and __tvAlreadyHaveAccount, so a search for the field name will not find the
   * id.
   */
  @NonNull
  public final TextView LabelEmail;

  @NonNull
  public final TextView LabelPassword;

  @NonNull
  public final TextView TvAlreadyHaveAccount;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvCreateAccount;

  @NonNull
  public final TextView tvLogin;

  /**
   * Filled from the id tvToS_PP.
   */
  @NonNull
  public final TextView tvToSPP;

  private FragmentRegisterBinding(@NonNull ScrollView rootView, @NonNull TextView LabelEmail,
      @NonNull TextView LabelPassword, @NonNull TextView TvAlreadyHaveAccount,
      @NonNull EditText etEmail, @NonNull EditText etName, @NonNull TextView textView5,
      @NonNull TextView tvCreateAccount, @NonNull TextView tvLogin, @NonNull TextView tvToSPP) {
    this.rootView = rootView;
    this.LabelEmail = LabelEmail;
    this.LabelPassword = LabelPassword;
    this.TvAlreadyHaveAccount = TvAlreadyHaveAccount;
    this.etEmail = etEmail;
    this.etName = etName;
    this.textView5 = textView5;
    this.tvCreateAccount = tvCreateAccount;
    this.tvLogin = tvLogin;
    this.tvToSPP = tvToSPP;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation. Attaching is done afterwards with
   * addView, so a null parent together with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if both labels and TvAlreadyHaveAccount are found but etEmail is not, id holds
   * io.brasarel.FreightWaves.R.id.etEmail at the break, and the message ends with that id's
   * resource name.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.__label_email;
      TextView LabelEmail = ViewBindings.findChildViewById(rootView, id);
      if (LabelEmail == null) {
        break missingId;
      }

      id = R.id.__label_password;
      TextView LabelPassword = ViewBindings.findChildViewById(rootView, id);
      if (LabelPassword == null) {
        break missingId;
      }

      // Ids here come from both io.brasarel.app.R and io.brasarel.FreightWaves.R. Each must match an id
      // inside the inflated tree.
      id = io.brasarel.FreightWaves.R.id.__tvAlreadyHaveAccount;
      TextView TvAlreadyHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (TvAlreadyHaveAccount == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.etEmail;
      // A view under this id that is not an EditText fails here with ClassCastException rather
      // than with the missing-view error.
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.tvCreateAccount;
      TextView tvCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAccount == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.tvToS_PP;
      TextView tvToSPP = ViewBindings.findChildViewById(rootView, id);
      if (tvToSPP == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all nine lookups have succeeded.
      return new FragmentRegisterBinding((ScrollView) rootView, LabelEmail, LabelPassword,
          TvAlreadyHaveAccount, etEmail, etName, textView5, tvCreateAccount, tvLogin, tvToSPP);
    }
    // Ids from either R class are resolved through rootView's resources. An id those resources
    // cannot resolve makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

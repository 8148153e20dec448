/*
 * Binds the fragment_user_profile layout, exposing a nested profile binding, a report-abuse text
 * view and a toolbar as typed fields. inflate builds the view tree and hands it to bind, which
 * looks up the three children in order, wraps the profile child through
 * ViewUserProfileBinding.bind, and returns an instance only if every lookup succeeds. If a lookup
 * fails, bind throws a NullPointerException that names the first ID it could not find.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.app.R;

public final class FragmentUserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by ViewUserProfileBinding.bind from the child with ID profileView, so callers reach that
   * child's own views through this nested binding.
   */
  @NonNull
  public final ViewUserProfileBinding profileView;

  @NonNull
  public final TextView reportAbuse;

  @NonNull
  public final Toolbar toolbar;

  private FragmentUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewUserProfileBinding profileView, @NonNull TextView reportAbuse,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.profileView = profileView;
    this.reportAbuse = reportAbuse;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens below, and only when
    // attachToParent is true. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves id set to the ID that failed and jumps past the return to the throw at
    // the end. A later ID is never reported while an earlier one is absent.
    missingId: {
      id = R.id.profileView;
      View profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }
      ViewUserProfileBinding binding_profileView = ViewUserProfileBinding.bind(profileView);

      id = R.id.reportAbuse;
      // The assignment to TextView implies a cast, so a view with ID reportAbuse of another type
      // fails with ClassCastException instead of reaching the null check.
      TextView reportAbuse = ViewBindings.findChildViewById(rootView, id);
      if (reportAbuse == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentUserProfileBinding((ConstraintLayout) rootView, binding_profileView,
          reportAbuse, toolbar);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, for
    // example one ending in id/toolbar when the toolbar lookup failed. That name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the profile edit layout so callers can reach them
 * without repeated id lookups. Instances come only from the static inflate and bind methods.
 * inflate builds the tree from fragment_profile_edit and hands its root to bind, which searches
 * for each required child by id in a fixed order and passes the results to the private
 * constructor. If any lookup fails, bind throws instead of returning, so every public field of a
 * returned binding refers to a view found in that tree. Fields are final and set once, in the
 * constructor.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.FreightWaves.R;
import io.brasarel.app.views.Label;

public final class FragmentProfileEditBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed back by getRoot. bind casts the view it receives to
   * ConstraintLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding keeps no state beyond these references. Text, listeners and visibility are left to
   * whoever holds the binding.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView categorySocial;

  @NonNull
  public final TextView changeUserAvatar;

  /**
   * Dividers are held as plain View, so callers get no narrower type for them, unlike the TextView
   * and Label fields.
   */
  @NonNull
  public final View dividerBio;

  @NonNull
  public final View dividerDepartment;

  @NonNull
  public final View dividerEmail;

  @NonNull
  public final View dividerLinksFacebook;

  @NonNull
  public final View dividerLinksInstagram;

  @NonNull
  public final View dividerLinksSnapchat;

  @NonNull
  public final View dividerLinksTiktok;

  @NonNull
  public final View dividerLinksTwitter;

  @NonNull
  public final View dividerLinksYoutube;

  @NonNull
  public final View dividerLocation;

  @NonNull
  public final View dividerName;

  @NonNull
  public final View dividerPhone;

  @NonNull
  public final View dividerPosition;

  /**
   * This is the AppCompat Toolbar, not android.widget.Toolbar. The view found under R.id.toolbar
   * must be that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView userAvatar;

  /**
   * Every Label field is assigned straight from findChildViewById in bind. A view found under one
   * of these ids that is not a Label fails with ClassCastException there, not with the
   * missing-view error.
   */
  @NonNull
  public final Label userBio;

  @NonNull
  public final Label userDepartment;

  @NonNull
  public final Label userEmail;

  @NonNull
  public final Label userLinksFacebook;

  @NonNull
  public final Label userLinksInstagram;

  @NonNull
  public final Label userLinksLinkedIn;

  @NonNull
  public final Label userLinksSnapchat;

  @NonNull
  public final Label userLinksTiktok;

  @NonNull
  public final Label userLinksTwitter;

  @NonNull
  public final Label userLinksYoutube;

  @NonNull
  public final Label userLocation;

  @NonNull
  public final Label userName;

  @NonNull
  public final Label userPhone;

  @NonNull
  public final Label userPosition;

  /**
   * Only bind calls this, after confirming that every argument is non-null. It copies the
   * references into the final fields with no further checks.
   */
  private FragmentProfileEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView categorySocial, @NonNull TextView changeUserAvatar,
      @NonNull View dividerBio, @NonNull View dividerDepartment, @NonNull View dividerEmail,
      @NonNull View dividerLinksFacebook, @NonNull View dividerLinksInstagram,
      @NonNull View dividerLinksSnapchat, @NonNull View dividerLinksTiktok,
      @NonNull View dividerLinksTwitter, @NonNull View dividerLinksYoutube,
      @NonNull View dividerLocation, @NonNull View dividerName, @NonNull View dividerPhone,
      @NonNull View dividerPosition, @NonNull Toolbar toolbar, @NonNull ImageView userAvatar,
      @NonNull Label userBio, @NonNull Label userDepartment, @NonNull Label userEmail,
      @NonNull Label userLinksFacebook, @NonNull Label userLinksInstagram,
      @NonNull Label userLinksLinkedIn, @NonNull Label userLinksSnapchat,
      @NonNull Label userLinksTiktok, @NonNull Label userLinksTwitter,
      @NonNull Label userLinksYoutube, @NonNull Label userLocation, @NonNull Label userName,
      @NonNull Label userPhone, @NonNull Label userPosition) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.categorySocial = categorySocial;
    this.changeUserAvatar = changeUserAvatar;
    this.dividerBio = dividerBio;
    this.dividerDepartment = dividerDepartment;
    this.dividerEmail = dividerEmail;
    this.dividerLinksFacebook = dividerLinksFacebook;
    this.dividerLinksInstagram = dividerLinksInstagram;
    this.dividerLinksSnapchat = dividerLinksSnapchat;
    this.dividerLinksTiktok = dividerLinksTiktok;
    this.dividerLinksTwitter = dividerLinksTwitter;
    this.dividerLinksYoutube = dividerLinksYoutube;
    this.dividerLocation = dividerLocation;
    this.dividerName = dividerName;
    this.dividerPhone = dividerPhone;
    this.dividerPosition = dividerPosition;
    this.toolbar = toolbar;
    this.userAvatar = userAvatar;
    this.userBio = userBio;
    this.userDepartment = userDepartment;
    this.userEmail = userEmail;
    this.userLinksFacebook = userLinksFacebook;
    this.userLinksInstagram = userLinksInstagram;
    this.userLinksLinkedIn = userLinksLinkedIn;
    this.userLinksSnapchat = userLinksSnapchat;
    this.userLinksTiktok = userLinksTiktok;
    this.userLinksTwitter = userLinksTwitter;
    this.userLinksYoutube = userLinksYoutube;
    this.userLocation = userLocation;
    this.userName = userName;
    this.userPhone = userPhone;
    this.userPosition = userPosition;
  }

  /**
   * Returns the exact view that was passed to bind. Repeated calls return the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so layout_* attributes on the layout's root are
   * not applied. The caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is dereferenced to add the root. Passing null together
   * with true throws NullPointerException.
   */
  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent but is always told not to attach. This lets the root take
    // layout parameters from parent, and it also makes the inflater return the layout's own root
    // rather than parent, which is the view bind needs.
    View root = inflater.inflate(io.brasarel.app.R.layout.fragment_profile_edit, parent, false);
    // addView runs before bind. If a required view is missing, the root is already inside parent
    // when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the same root a second time just repeats the lookups and returns a new binding
    // object over the same views.
    return bind(root);
  }

  /**
   * Either returns a complete binding or throws NullPointerException naming the first required id
   * it could not find. For example, if btnConfirm and categorySocial are found but
   * changeUserAvatar is not, id still holds R.id.changeUserAvatar at the break, and the message
   * ends with that id's resource name.
   */
  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, with id
    // left at the value just searched. Only a full set of views reaches the return inside the
    // block.
    missingId: {
      id = R.id.btnConfirm;
      // findChildViewById returns null when no view under rootView carries the id, and that null
      // is what sends control to the break.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.categorySocial;
      TextView categorySocial = ViewBindings.findChildViewById(rootView, id);
      if (categorySocial == null) {
        break missingId;
      }

      id = R.id.changeUserAvatar;
      TextView changeUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (changeUserAvatar == null) {
        break missingId;
      }

      // Divider ids are read from io.brasarel.app.R, while the other ids here come from
      // io.brasarel.FreightWaves.R. Each one must name an id present in the inflated tree, or the
      // lookup returns null.
      id = io.brasarel.app.R.id.dividerBio;
      View dividerBio = ViewBindings.findChildViewById(rootView, id);
      if (dividerBio == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.dividerDepartment;
      View dividerDepartment = ViewBindings.findChildViewById(rootView, id);
      if (dividerDepartment == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.dividerEmail;
      View dividerEmail = ViewBindings.findChildViewById(rootView, id);
      if (dividerEmail == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.dividerLinksFacebook;
      View dividerLinksFacebook = ViewBindings.findChildViewById(rootView, id);
      if (dividerLinksFacebook == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.dividerLinksInstagram;
      View dividerLinksInstagram = ViewBindings.findChildViewById(rootView, id);
      if (dividerLinksInstagram == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.dividerLinksSnapchat;
      View dividerLinksSnapchat = ViewBindings.findChildViewById(rootView, id);
      if (dividerLinksSnapchat == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.dividerLinksTiktok;
      View dividerLinksTiktok = ViewBindings.findChildViewById(rootView, id);
      if (dividerLinksTiktok == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.dividerLinksTwitter;
      View dividerLinksTwitter = ViewBindings.findChildViewById(rootView, id);
      if (dividerLinksTwitter == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.dividerLinksYoutube;
      View dividerLinksYoutube = ViewBindings.findChildViewById(rootView, id);
      if (dividerLinksYoutube == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.dividerLocation;
      View dividerLocation = ViewBindings.findChildViewById(rootView, id);
      if (dividerLocation == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.dividerName;
      View dividerName = ViewBindings.findChildViewById(rootView, id);
      if (dividerName == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.dividerPhone;
      View dividerPhone = ViewBindings.findChildViewById(rootView, id);
      if (dividerPhone == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.dividerPosition;
      View dividerPosition = ViewBindings.findChildViewById(rootView, id);
      if (dividerPosition == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userBio;
      Label userBio = ViewBindings.findChildViewById(rootView, id);
      if (userBio == null) {
        break missingId;
      }

      id = R.id.userDepartment;
      Label userDepartment = ViewBindings.findChildViewById(rootView, id);
      if (userDepartment == null) {
        break missingId;
      }

      id = R.id.userEmail;
      Label userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userLinksFacebook;
      Label userLinksFacebook = ViewBindings.findChildViewById(rootView, id);
      if (userLinksFacebook == null) {
        break missingId;
      }

      id = R.id.userLinksInstagram;
      Label userLinksInstagram = ViewBindings.findChildViewById(rootView, id);
      if (userLinksInstagram == null) {
        break missingId;
      }

      id = R.id.userLinksLinkedIn;
      Label userLinksLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (userLinksLinkedIn == null) {
        break missingId;
      }

      id = R.id.userLinksSnapchat;
      Label userLinksSnapchat = ViewBindings.findChildViewById(rootView, id);
      if (userLinksSnapchat == null) {
        break missingId;
      }

      id = R.id.userLinksTiktok;
      Label userLinksTiktok = ViewBindings.findChildViewById(rootView, id);
      if (userLinksTiktok == null) {
        break missingId;
      }

      id = R.id.userLinksTwitter;
      Label userLinksTwitter = ViewBindings.findChildViewById(rootView, id);
      if (userLinksTwitter == null) {
        break missingId;
      }

      id = R.id.userLinksYoutube;
      Label userLinksYoutube = ViewBindings.findChildViewById(rootView, id);
      if (userLinksYoutube == null) {
        break missingId;
      }

      id = R.id.userLocation;
      Label userLocation = ViewBindings.findChildViewById(rootView, id);
      if (userLocation == null) {
        break missingId;
      }

      id = R.id.userName;
      Label userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPhone;
      Label userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.userPosition;
      Label userPosition = ViewBindings.findChildViewById(rootView, id);
      if (userPosition == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups succeed. A root of another type
      // therefore fails with ClassCastException, not with the missing-view message.
      return new FragmentProfileEditBinding((ConstraintLayout) rootView, btnConfirm,
          categorySocial, changeUserAvatar, dividerBio, dividerDepartment, dividerEmail,
          dividerLinksFacebook, dividerLinksInstagram, dividerLinksSnapchat, dividerLinksTiktok,
          dividerLinksTwitter, dividerLinksYoutube, dividerLocation, dividerName, dividerPhone,
          dividerPosition, toolbar, userAvatar, userBio, userDepartment, userEmail,
          userLinksFacebook, userLinksInstagram, userLinksLinkedIn, userLinksSnapchat,
          userLinksTiktok, userLinksTwitter, userLinksYoutube, userLocation, userName, userPhone,
          userPosition);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry,
    // using rootView's resources. If those resources cannot resolve the id, this call throws
    // Resources.NotFoundException before the exception below is built.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that catch only other
    // exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the user profile view under a ConstraintLayout root: ten Barriers, an
 * included hint section, a divider, and twenty-two TextViews and ImageViews for name, role, bio,
 * avatar, contact rows and social links. inflate builds the tree from view_user_profile and hands
 * it to bind. bind looks up all thirty-four children in a fixed order and uses ids from two R
 * classes against the same tree. It wraps the included section in a ProfileCompleteHintBinding and
 * returns one binding holding everything. If any child is absent, bind throws and names the first
 * missing id.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;
import io.brasarel.profile.ui.databinding.ProfileCompleteHintBinding;

/**
 * Every public field is final and set once by the private constructor, so a binding is a fixed
 * snapshot of the views found when bind ran; a freshly inflated layout needs a new binding.
 */
public final class ViewUserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names differ from their ids: this field holds _barier_user_bio, and the next seven
   * Barrier fields hold ids that begin with two underscores, so match layout changes by id, not by
   * field name.
   */
  @NonNull
  public final Barrier BarierUserBio;

  @NonNull
  public final Barrier BarrierDepartment;

  @NonNull
  public final Barrier BarrierEmail;

  @NonNull
  public final Barrier BarrierPhone;

  @NonNull
  public final Barrier BarrierPosition;

  @NonNull
  public final Barrier InfoLaberlsBarier;

  @NonNull
  public final Barrier ProfileFields;

  @NonNull
  public final Barrier UserInfoBarrier;

  /**
   * barrier2 and barrier6 are the only Barrier fields whose names match their ids exactly.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier6;

  /**
   * Holds the nested binding, not the included view itself; bind wraps the view found under
   * complete_hint before storing it here.
   */
  @NonNull
  public final ProfileCompleteHintBinding completeHint;

  /**
   * Typed as plain View, so the divider lookup accepts a view of any class without a cast failure.
   */
  @NonNull
  public final View divider;

  /**
   * From editProfile down to userRole, every field is found with the second R class's ids, while
   * the barriers, hint and divider above use this app's R.
   */
  @NonNull
  public final TextView editProfile;

  @NonNull
  public final ImageView imFacebook;

  @NonNull
  public final ImageView imInstagram;

  @NonNull
  public final ImageView imLinkedIn;

  @NonNull
  public final ImageView imSnapchat;

  @NonNull
  public final ImageView imTiktok;

  @NonNull
  public final ImageView imTwitter;

  @NonNull
  public final ImageView imYoutube;

  @NonNull
  public final TextView labelDepartment;

  @NonNull
  public final TextView labelEmail;

  @NonNull
  public final TextView labelLocation;

  @NonNull
  public final TextView labelPhone;

  @NonNull
  public final TextView labelPosition;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userBio;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userRole;

  /**
   * Private; bind calls it only after every one of the thirty-four lookups has returned non-null,
   * passing the views in declaration order.
   */
  private ViewUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier BarierUserBio, @NonNull Barrier BarrierDepartment,
      @NonNull Barrier BarrierEmail, @NonNull Barrier BarrierPhone, @NonNull Barrier BarrierPosition,
      @NonNull Barrier InfoLaberlsBarier, @NonNull Barrier ProfileFields,
      @NonNull Barrier UserInfoBarrier, @NonNull Barrier barrier2, @NonNull Barrier barrier6,
      @NonNull ProfileCompleteHintBinding completeHint, @NonNull View divider,
      @NonNull TextView editProfile, @NonNull ImageView imFacebook, @NonNull ImageView imInstagram,
      @NonNull ImageView imLinkedIn, @NonNull ImageView imSnapchat, @NonNull ImageView imTiktok,
      @NonNull ImageView imTwitter, @NonNull ImageView imYoutube, @NonNull TextView labelDepartment,
      @NonNull TextView labelEmail, @NonNull TextView labelLocation, @NonNull TextView labelPhone,
      @NonNull TextView labelPosition, @NonNull TextView tvDepartment, @NonNull TextView tvEmail,
      @NonNull TextView tvLocation, @NonNull TextView tvPhone, @NonNull TextView tvPosition,
      @NonNull ImageView userAvatar, @NonNull TextView userBio, @NonNull TextView userName,
      @NonNull TextView userRole) {
    this.rootView = rootView;
    this.BarierUserBio = BarierUserBio;
    this.BarrierDepartment = BarrierDepartment;
    this.BarrierEmail = BarrierEmail;
    this.BarrierPhone = BarrierPhone;
    this.BarrierPosition = BarrierPosition;
    this.InfoLaberlsBarier = InfoLaberlsBarier;
    this.ProfileFields = ProfileFields;
    this.UserInfoBarrier = UserInfoBarrier;
    this.barrier2 = barrier2;
    this.barrier6 = barrier6;
    this.completeHint = completeHint;
    this.divider = divider;
    this.editProfile = editProfile;
    this.imFacebook = imFacebook;
    this.imInstagram = imInstagram;
    this.imLinkedIn = imLinkedIn;
    this.imSnapchat = imSnapchat;
    this.imTiktok = imTiktok;
    this.imTwitter = imTwitter;
    this.imYoutube = imYoutube;
    this.labelDepartment = labelDepartment;
    this.labelEmail = labelEmail;
    this.labelLocation = labelLocation;
    this.labelPhone = labelPhone;
    this.labelPosition = labelPosition;
    this.tvDepartment = tvDepartment;
    this.tvEmail = tvEmail;
    this.tvLocation = tvLocation;
    this.tvPhone = tvPhone;
    this.tvPosition = tvPosition;
    this.userAvatar = userAvatar;
    this.userBio = userBio;
    this.userName = userName;
    this.userRole = userRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the return type to ConstraintLayout so callers can use it without casting.
    return rootView;
  }

  @NonNull
  public static ViewUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout attributes are not turned into layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since attaching is done by hand
    // below rather than by the inflater.
    View root = inflater.inflate(R.layout.view_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id naming that view and nothing after it is searched,
    // so each call reports at most one missing id.
    missingId: {
      id = R.id._barier_user_bio;
      // The generic lookup is cast on assignment; a view found under this id that is not a Barrier
      // throws ClassCastException, not the missing-view exception.
      Barrier BarierUserBio = ViewBindings.findChildViewById(rootView, id);
      if (BarierUserBio == null) {
        break missingId;
      }

      id = R.id.__barrier_department;
      Barrier BarrierDepartment = ViewBindings.findChildViewById(rootView, id);
      if (BarrierDepartment == null) {
        break missingId;
      }

      id = R.id.__barrier_email;
      Barrier BarrierEmail = ViewBindings.findChildViewById(rootView, id);
      if (BarrierEmail == null) {
        break missingId;
      }

      id = R.id.__barrier_phone;
      Barrier BarrierPhone = ViewBindings.findChildViewById(rootView, id);
      if (BarrierPhone == null) {
        break missingId;
      }

      id = R.id.__barrier_position;
      Barrier BarrierPosition = ViewBindings.findChildViewById(rootView, id);
      if (BarrierPosition == null) {
        break missingId;
      }

      id = R.id.__info_laberls_barier;
      Barrier InfoLaberlsBarier = ViewBindings.findChildViewById(rootView, id);
      if (InfoLaberlsBarier == null) {
        break missingId;
      }

      id = R.id.__profile_fields;
      Barrier ProfileFields = ViewBindings.findChildViewById(rootView, id);
      if (ProfileFields == null) {
        break missingId;
      }

      id = R.id.__user_info_barrier;
      Barrier UserInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (UserInfoBarrier == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier6;
      Barrier barrier6 = ViewBindings.findChildViewById(rootView, id);
      if (barrier6 == null) {
        break missingId;
      }

      id = R.id.complete_hint;
      // Looked up as a plain View because the included section is stored through its own binding,
      // not as a widget type.
      View completeHint = ViewBindings.findChildViewById(rootView, id);
      if (completeHint == null) {
        break missingId;
      }
      // The wrapping runs before divider is searched; the local View is not kept, only the binding
      // made from it.
      ProfileCompleteHintBinding binding_completeHint = ProfileCompleteHintBinding.bind(completeHint);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // From here on, ids come from a different R class than the io.brasarel.app.R ids above. Both
      // sets are searched in the same view tree and reported through the same resources.
      id = io.brasarel.FreightWaves.R.id.editProfile;
      // Example: if every id above is found but editProfile is absent, id holds the second R
      // class's editProfile value, and the message comes from getResourceName on rootView's
      // resources.
      TextView editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.imFacebook;
      ImageView imFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imFacebook == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.imInstagram;
      ImageView imInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imInstagram == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.imLinkedIn;
      ImageView imLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (imLinkedIn == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.imSnapchat;
      ImageView imSnapchat = ViewBindings.findChildViewById(rootView, id);
      if (imSnapchat == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.imTiktok;
      ImageView imTiktok = ViewBindings.findChildViewById(rootView, id);
      if (imTiktok == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.imTwitter;
      ImageView imTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imTwitter == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.imYoutube;
      ImageView imYoutube = ViewBindings.findChildViewById(rootView, id);
      if (imYoutube == null) {
        break missingId;
      }

      // The five label TextViews are searched before the five tv value TextViews, so a missing
      // label is reported even when its value view is also absent.
      id = io.brasarel.FreightWaves.R.id.labelDepartment;
      TextView labelDepartment = ViewBindings.findChildViewById(rootView, id);
      if (labelDepartment == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.labelEmail;
      TextView labelEmail = ViewBindings.findChildViewById(rootView, id);
      if (labelEmail == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.labelLocation;
      TextView labelLocation = ViewBindings.findChildViewById(rootView, id);
      if (labelLocation == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.labelPhone;
      TextView labelPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.labelPosition;
      TextView labelPosition = ViewBindings.findChildViewById(rootView, id);
      if (labelPosition == null) {
        break missingId;
      }

      // Each tv field pairs by name with a label above, but bind treats them as independent
      // lookups; none depends on another being present.
      id = io.brasarel.FreightWaves.R.id.tvDepartment;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      // userAvatar is an ImageView while userBio, userName and userRole are TextViews; changing a
      // widget's class in the layout shows up here as ClassCastException.
      id = io.brasarel.FreightWaves.R.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.userBio;
      TextView userBio = ViewBindings.findChildViewById(rootView, id);
      if (userBio == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // userRole is the last lookup; control reaches the constructor below only if it succeeds.
      id = io.brasarel.FreightWaves.R.id.userRole;
      TextView userRole = ViewBindings.findChildViewById(rootView, id);
      if (userRole == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; it runs only after all thirty-four children were
      // found, so a wrong root type fails last.
      return new ViewUserProfileBinding((ConstraintLayout) rootView, BarierUserBio, BarrierDepartment,
          BarrierEmail, BarrierPhone, BarrierPosition, InfoLaberlsBarier, ProfileFields,
          UserInfoBarrier, barrier2, barrier6, binding_completeHint, divider, editProfile, imFacebook,
          imInstagram, imLinkedIn, imSnapchat, imTiktok, imTwitter, imYoutube, labelDepartment,
          labelEmail, labelLocation, labelPhone, labelPosition, tvDepartment, tvEmail, tvLocation,
          tvPhone, tvPosition, userAvatar, userBio, userName, userRole);
    }
    // getResourceName returns package:type/entry, so when userRole is absent the message ends with
    // <package>:id/userRole.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

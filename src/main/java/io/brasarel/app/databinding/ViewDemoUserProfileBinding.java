/*
 * Binds the root of the view_demo_user_profile layout and fourteen of its children to typed
 * fields. These are a Barrier, a plain divider View, four text views (empty-state description,
 * register button, bio and name), an avatar image and seven social network icons. Callers inflate
 * through either inflate overload or pass an existing root to bind. bind looks up every child in
 * field order and constructs the binding only when all fourteen lookups succeed, so each public
 * field is non-null for the life of the object.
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

public final class ViewDemoUserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper. It is bound like any other child, so the layout must
   * contain it or bind fails.
   */
  @NonNull
  public final Barrier DemoUserInfoBarrier;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View demoDivider;

  @NonNull
  public final TextView demoEmptyViewDescription;

  @NonNull
  public final ImageView demoImFacebook;

  @NonNull
  public final ImageView demoImInstagram;

  @NonNull
  public final ImageView demoImLinkedIn;

  @NonNull
  public final ImageView demoImSnapchat;

  @NonNull
  public final ImageView demoImTiktok;

  @NonNull
  public final ImageView demoImTwitter;

  @NonNull
  public final ImageView demoImYoutube;

  @NonNull
  public final TextView demoTvRegistreButton;

  @NonNull
  public final ImageView demoUserAvatar;

  @NonNull
  public final TextView demoUserBio;

  @NonNull
  public final TextView demoUserName;

  /**
   * Private; only bind calls it, after each of the fourteen arguments has been checked non-null.
   */
  private ViewDemoUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier DemoUserInfoBarrier, @NonNull View demoDivider,
      @NonNull TextView demoEmptyViewDescription, @NonNull ImageView demoImFacebook,
      @NonNull ImageView demoImInstagram, @NonNull ImageView demoImLinkedIn,
      @NonNull ImageView demoImSnapchat, @NonNull ImageView demoImTiktok,
      @NonNull ImageView demoImTwitter, @NonNull ImageView demoImYoutube,
      @NonNull TextView demoTvRegistreButton, @NonNull ImageView demoUserAvatar,
      @NonNull TextView demoUserBio, @NonNull TextView demoUserName) {
    this.rootView = rootView;
    this.DemoUserInfoBarrier = DemoUserInfoBarrier;
    this.demoDivider = demoDivider;
    this.demoEmptyViewDescription = demoEmptyViewDescription;
    this.demoImFacebook = demoImFacebook;
    this.demoImInstagram = demoImInstagram;
    this.demoImLinkedIn = demoImLinkedIn;
    this.demoImSnapchat = demoImSnapchat;
    this.demoImTiktok = demoImTiktok;
    this.demoImTwitter = demoImTwitter;
    this.demoImYoutube = demoImYoutube;
    this.demoTvRegistreButton = demoTvRegistreButton;
    this.demoUserAvatar = demoUserAvatar;
    this.demoUserBio = demoUserBio;
    this.demoUserName = demoUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDemoUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDemoUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent before bind runs. If bind then throws for a missing child, the
    // inflated view is already attached to parent.
    View root = inflater.inflate(R.layout.view_demo_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDemoUserProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the fields. The first null result breaks out with id still
    // set to that view's id.
    missingId: {
      id = R.id.__demo_user_info_barrier;
      Barrier DemoUserInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (DemoUserInfoBarrier == null) {
        break missingId;
      }

      id = R.id.demoDivider;
      View demoDivider = ViewBindings.findChildViewById(rootView, id);
      if (demoDivider == null) {
        break missingId;
      }

      id = R.id.demoEmptyViewDescription;
      TextView demoEmptyViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (demoEmptyViewDescription == null) {
        break missingId;
      }

      // Six of the seven icon ids, plus the avatar, bio and name ids, are read from a different R
      // class than the barrier, divider, description, LinkedIn and register ids. Each lookup
      // matches only if the layout's ids carry those same integer values.
      id = io.brasarel.FreightWaves.R.id.demoImFacebook;
      ImageView demoImFacebook = ViewBindings.findChildViewById(rootView, id);
      if (demoImFacebook == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.demoImInstagram;
      ImageView demoImInstagram = ViewBindings.findChildViewById(rootView, id);
      if (demoImInstagram == null) {
        break missingId;
      }

      id = R.id.demoImLinkedIn;
      ImageView demoImLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (demoImLinkedIn == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.demoImSnapchat;
      ImageView demoImSnapchat = ViewBindings.findChildViewById(rootView, id);
      if (demoImSnapchat == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.demoImTiktok;
      ImageView demoImTiktok = ViewBindings.findChildViewById(rootView, id);
      if (demoImTiktok == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.demoImTwitter;
      ImageView demoImTwitter = ViewBindings.findChildViewById(rootView, id);
      if (demoImTwitter == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.demoImYoutube;
      ImageView demoImYoutube = ViewBindings.findChildViewById(rootView, id);
      if (demoImYoutube == null) {
        break missingId;
      }

      id = R.id.demoTvRegistreButton;
      TextView demoTvRegistreButton = ViewBindings.findChildViewById(rootView, id);
      if (demoTvRegistreButton == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.demoUserAvatar;
      ImageView demoUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (demoUserAvatar == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.demoUserBio;
      TextView demoUserBio = ViewBindings.findChildViewById(rootView, id);
      if (demoUserBio == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.demoUserName;
      TextView demoUserName = ViewBindings.findChildViewById(rootView, id);
      if (demoUserName == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout. It runs only after all fourteen lookups have succeeded.
      return new ViewDemoUserProfileBinding((ConstraintLayout) rootView, DemoUserInfoBarrier,
          demoDivider, demoEmptyViewDescription, demoImFacebook, demoImInstagram, demoImLinkedIn,
          demoImSnapchat, demoImTiktok, demoImTwitter, demoImYoutube, demoTvRegistreButton,
          demoUserAvatar, demoUserBio, demoUserName);
    }
    // Example: if the layout lacked demoUserBio, every earlier lookup would succeed, the break
    // would leave id equal to that view's id, and the message would end in id/demoUserBio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_chat_tabs layout to typed fields. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by id and builds the binding only
 * after every lookup succeeds. Callers may instead pass a root they already inflated straight to
 * bind. All fields are final, so each one points at the same view for the binding's whole
 * lifetime, and a missing child stops bind with a NullPointerException that names its id.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.brasarel.FreightWaves.R;

public final class FragmentChatTabsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind fills it by casting the inflated root, so the layout's top
   * element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager chatPager;

  @NonNull
  public final TabLayout chatTabs;

  @NonNull
  public final TextView chatsStatusTv;

  @NonNull
  public final TextView emptyViewDescription;

  @NonNull
  public final ImageView emptyViewIcon;

  @NonNull
  public final ConstraintLayout tabs;

  @NonNull
  public final TextView tvRegistreButton;

  @NonNull
  public final ConstraintLayout userProfileEmpty;

  /**
   * Private, so bind is the only way to build a binding, and bind calls it only after all eight
   * lookups returned non-null views.
   */
  private FragmentChatTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager chatPager, @NonNull TabLayout chatTabs,
      @NonNull TextView chatsStatusTv, @NonNull TextView emptyViewDescription,
      @NonNull ImageView emptyViewIcon, @NonNull ConstraintLayout tabs,
      @NonNull TextView tvRegistreButton, @NonNull ConstraintLayout userProfileEmpty) {
    this.rootView = rootView;
    this.chatPager = chatPager;
    this.chatTabs = chatTabs;
    this.chatsStatusTv = chatsStatusTv;
    this.emptyViewDescription = emptyViewDescription;
    this.emptyViewIcon = emptyViewIcon;
    this.tabs = tabs;
    this.tvRegistreButton = tvRegistreButton;
    this.userProfileEmpty = userProfileEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are generated for the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, but inflation is always
    // unattached and attaching happens below, so attachToParent=true requires a non-null parent.
    View root = inflater.inflate(io.brasarel.app.R.layout.fragment_chat_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatTabsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is a single exit: the first null lookup breaks out with id still holding
    // that view's id, and later views are not searched.
    missingId: {
      id = R.id.chatPager;
      ViewPager chatPager = ViewBindings.findChildViewById(rootView, id);
      if (chatPager == null) {
        break missingId;
      }

      id = R.id.chatTabs;
      TabLayout chatTabs = ViewBindings.findChildViewById(rootView, id);
      if (chatTabs == null) {
        break missingId;
      }

      id = R.id.chatsStatusTv;
      TextView chatsStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (chatsStatusTv == null) {
        break missingId;
      }

      // This id comes from io.brasarel.sdk.R and the next from io.brasarel.app.R, unlike the rest,
      // and a lookup succeeds only if the value matches the id the inflated layout carries.
      id = io.brasarel.sdk.R.id.emptyViewDescription;
      TextView emptyViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewDescription == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.emptyViewIcon;
      ImageView emptyViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewIcon == null) {
        break missingId;
      }

      id = R.id.tabs;
      ConstraintLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvRegistreButton;
      TextView tvRegistreButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistreButton == null) {
        break missingId;
      }

      id = R.id.user_profile_empty;
      ConstraintLayout userProfileEmpty = ViewBindings.findChildViewById(rootView, id);
      if (userProfileEmpty == null) {
        break missingId;
      }

      return new FragmentChatTabsBinding((ConstraintLayout) rootView, chatPager, chatTabs,
          chatsStatusTv, emptyViewDescription, emptyViewIcon, tabs, tvRegistreButton,
          userProfileEmpty);
    }
    // getResourceName returns a name of the form package:type/entry, so a missing chatTabs yields
    // a message ending in id/chatTabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

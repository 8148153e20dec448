/*
 * Holds typed references to the views of the activity_chat_detail layout, whose root must be a
 * LinearLayout. Both inflate methods inflate that layout and pass its root to bind. bind looks up
 * each required child by id in a fixed order and builds the binding only when all of them are
 * found. The pushSettings child is an included layout, so it is bound in turn with
 * IncludeChatPushSettingsBinding. If any id is missing, bind throws a NullPointerException naming
 * the first missing one.
 */
package io.brasarel.chat_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.chat_ui.R;

public final class ActivityChatDetailBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; every public field is a view found below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView btnSeeAll;

  /**
   * Typed as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View dividerMembers;

  @NonNull
  public final TextView infoChatAccessType;

  @NonNull
  public final TextView infoChatCreated;

  @NonNull
  public final TextView infoChatDescription;

  @NonNull
  public final ImageView infoChatImage;

  @NonNull
  public final TextView infoChatMembersCount;

  @NonNull
  public final TextView infoChatTitle;

  @NonNull
  public final TextView infoChatType;

  @NonNull
  public final TextView labelMembers;

  @NonNull
  public final TextView labelMembersMore;

  /**
   * Typed as a LinearLayout, so a view of another class under this id fails with a
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout membersContainer;

  /**
   * Not a view but the binding of the included layout; its notificationsStatus is reached through
   * it.
   */
  @NonNull
  public final IncludeChatPushSettingsBinding pushSettings;

  @NonNull
  public final TextView reportAnAbuse;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityChatDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAction,
      @NonNull TextView btnSeeAll, @NonNull View dividerMembers,
      @NonNull TextView infoChatAccessType, @NonNull TextView infoChatCreated,
      @NonNull TextView infoChatDescription, @NonNull ImageView infoChatImage,
      @NonNull TextView infoChatMembersCount, @NonNull TextView infoChatTitle,
      @NonNull TextView infoChatType, @NonNull TextView labelMembers,
      @NonNull TextView labelMembersMore, @NonNull LinearLayout membersContainer,
      @NonNull IncludeChatPushSettingsBinding pushSettings, @NonNull TextView reportAnAbuse,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnSeeAll = btnSeeAll;
    this.dividerMembers = dividerMembers;
    this.infoChatAccessType = infoChatAccessType;
    this.infoChatCreated = infoChatCreated;
    this.infoChatDescription = infoChatDescription;
    this.infoChatImage = infoChatImage;
    this.infoChatMembersCount = infoChatMembersCount;
    this.infoChatTitle = infoChatTitle;
    this.infoChatType = infoChatType;
    this.labelMembers = labelMembers;
    this.labelMembersMore = labelMembersMore;
    this.membersContainer = membersContainer;
    this.pushSettings = pushSettings;
    this.reportAnAbuse = reportAnAbuse;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params for
    // the root; attaching is done separately by addView only when asked.
    View root = inflater.inflate(R.layout.activity_chat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skips the return and lands on the throw
    // below.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first of them is
      // reported.
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnSeeAll;
      TextView btnSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAll == null) {
        break missingId;
      }

      id = R.id.dividerMembers;
      View dividerMembers = ViewBindings.findChildViewById(rootView, id);
      if (dividerMembers == null) {
        break missingId;
      }

      id = R.id.infoChatAccessType;
      TextView infoChatAccessType = ViewBindings.findChildViewById(rootView, id);
      if (infoChatAccessType == null) {
        break missingId;
      }

      id = R.id.infoChatCreated;
      TextView infoChatCreated = ViewBindings.findChildViewById(rootView, id);
      if (infoChatCreated == null) {
        break missingId;
      }

      id = R.id.infoChatDescription;
      TextView infoChatDescription = ViewBindings.findChildViewById(rootView, id);
      if (infoChatDescription == null) {
        break missingId;
      }

      id = R.id.infoChatImage;
      ImageView infoChatImage = ViewBindings.findChildViewById(rootView, id);
      if (infoChatImage == null) {
        break missingId;
      }

      id = R.id.infoChatMembersCount;
      TextView infoChatMembersCount = ViewBindings.findChildViewById(rootView, id);
      if (infoChatMembersCount == null) {
        break missingId;
      }

      id = R.id.infoChatTitle;
      TextView infoChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoChatTitle == null) {
        break missingId;
      }

      id = R.id.infoChatType;
      TextView infoChatType = ViewBindings.findChildViewById(rootView, id);
      if (infoChatType == null) {
        break missingId;
      }

      id = R.id.labelMembers;
      TextView labelMembers = ViewBindings.findChildViewById(rootView, id);
      if (labelMembers == null) {
        break missingId;
      }

      id = R.id.labelMembersMore;
      TextView labelMembersMore = ViewBindings.findChildViewById(rootView, id);
      if (labelMembersMore == null) {
        break missingId;
      }

      id = R.id.membersContainer;
      LinearLayout membersContainer = ViewBindings.findChildViewById(rootView, id);
      if (membersContainer == null) {
        break missingId;
      }

      id = R.id.pushSettings;
      View pushSettings = ViewBindings.findChildViewById(rootView, id);
      if (pushSettings == null) {
        break missingId;
      }
      // Only the included root is checked above; its own children are checked by the included
      // binding's bind, which throws with its own missing id.
      IncludeChatPushSettingsBinding binding_pushSettings = IncludeChatPushSettingsBinding.bind(pushSettings);

      id = R.id.reportAnAbuse;
      TextView reportAnAbuse = ViewBindings.findChildViewById(rootView, id);
      if (reportAnAbuse == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout fails with a ClassCastException if bind is given a view
      // of another class.
      return new ActivityChatDetailBinding((LinearLayout) rootView, btnAction, btnSeeAll,
          dividerMembers, infoChatAccessType, infoChatCreated, infoChatDescription, infoChatImage,
          infoChatMembersCount, infoChatTitle, infoChatType, labelMembers, labelMembersMore,
          membersContainer, binding_pushSettings, reportAnAbuse, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

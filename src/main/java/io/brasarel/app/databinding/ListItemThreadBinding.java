/*
 * Binds a thread list item: text views for a label, a topic, posted text, a dot and translate, an
 * inner ConstraintLayout, a custom CommentsViews view, and nested bindings for an included action
 * bar and a user header. bind resolves them in a fixed order and wraps the two included sections
 * as it goes. It throws a NullPointerException naming the first id that is not found. inflate only
 * creates the tree and hands its root to bind.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;
import io.brasarel.app.v2.ui.views.CommentsViews;

public final class ListItemThreadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeCardBarBinding cardActions;

  @NonNull
  public final CommentsViews commentsView;

  @NonNull
  public final TextView dot;

  @NonNull
  public final TextView posted;

  @NonNull
  public final TextView threadLabel;

  /**
   * A second ConstraintLayout found by id inside the item, separate from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout threadRoot;

  @NonNull
  public final TextView threadTopic;

  @NonNull
  public final TextView translate;

  @NonNull
  public final IncludeUserHeaderBinding userView;

  private ListItemThreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeCardBarBinding cardActions, @NonNull CommentsViews commentsView,
      @NonNull TextView dot, @NonNull TextView posted, @NonNull TextView threadLabel,
      @NonNull ConstraintLayout threadRoot, @NonNull TextView threadTopic,
      @NonNull TextView translate, @NonNull IncludeUserHeaderBinding userView) {
    this.rootView = rootView;
    this.cardActions = cardActions;
    this.commentsView = commentsView;
    this.dot = dot;
    this.posted = posted;
    this.threadLabel = threadLabel;
    this.threadRoot = threadRoot;
    this.threadTopic = threadTopic;
    this.translate = translate;
    this.userView = userView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the item root comes back rather than parent; attachment
    // is done manually afterwards.
    View root = inflater.inflate(R.layout.list_item_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemThreadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardActions;
      View cardActions = ViewBindings.findChildViewById(rootView, id);
      if (cardActions == null) {
        break missingId;
      }
      // The included action bar is bound before any other lookup, so a problem inside its own
      // binding surfaces before commentsView and the rest are checked.
      IncludeCardBarBinding binding_cardActions = IncludeCardBarBinding.bind(cardActions);

      id = R.id.commentsView;
      // The generic lookup casts straight to CommentsViews, so a view of another class under this
      // id throws ClassCastException rather than failing the null check.
      CommentsViews commentsView = ViewBindings.findChildViewById(rootView, id);
      if (commentsView == null) {
        break missingId;
      }

      id = R.id.dot;
      TextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.posted;
      TextView posted = ViewBindings.findChildViewById(rootView, id);
      if (posted == null) {
        break missingId;
      }

      // Resource ids in snake_case, such as thread_label, map to camelCase fields like
      // threadLabel; the id value itself is what gets reported if the view is missing.
      id = R.id.thread_label;
      TextView threadLabel = ViewBindings.findChildViewById(rootView, id);
      if (threadLabel == null) {
        break missingId;
      }

      id = R.id.thread_root;
      ConstraintLayout threadRoot = ViewBindings.findChildViewById(rootView, id);
      if (threadRoot == null) {
        break missingId;
      }

      id = R.id.thread_topic;
      TextView threadTopic = ViewBindings.findChildViewById(rootView, id);
      if (threadTopic == null) {
        break missingId;
      }

      id = R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      id = R.id.userView;
      View userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }
      IncludeUserHeaderBinding binding_userView = IncludeUserHeaderBinding.bind(userView);

      // rootView is cast without a check, so a root that is not a ConstraintLayout throws here
      // even after all children were found.
      return new ListItemThreadBinding((ConstraintLayout) rootView, binding_cardActions,
          commentsView, dot, posted, threadLabel, threadRoot, threadTopic, translate,
          binding_userView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

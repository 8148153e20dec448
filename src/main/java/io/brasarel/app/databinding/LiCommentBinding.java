/*
 * Holds typed references to the li_comment layout, a SwipeRevealLayout root with two nested
 * bindings: the options row under the actions ID and the comment body under the content ID. Either
 * inflate overload builds the view tree and passes it to bind. bind looks up both children and
 * hands each one to LiCommentOptionsBinding.bind or LiCommentContentBinding.bind for its inner
 * lookups.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;
import io.brasarel.base.views.SwipeRevealLayout;

public final class LiCommentBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final LiCommentOptionsBinding actions;

  @NonNull
  public final LiCommentContentBinding content;

  private LiCommentBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull LiCommentOptionsBinding actions, @NonNull LiCommentContentBinding content) {
    this.rootView = rootView;
    this.actions = actions;
    this.content = content;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only the layout params. The addView
    // below does the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.li_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // actions is found and fully bound before content is looked up. A gap inside the options
      // layout therefore raises that layout's own missing ID first, even if content is missing
      // too.
      id = R.id.actions;
      View actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }
      LiCommentOptionsBinding binding_actions = LiCommentOptionsBinding.bind(actions);

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      LiCommentContentBinding binding_content = LiCommentContentBinding.bind(content);

      return new LiCommentBinding((SwipeRevealLayout) rootView, binding_actions, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds li_horizontal_story, a ConstraintLayout section holding a RecyclerView of posts and a
 * title label. Both inflate overloads converge on bind, which looks up the two children and then
 * constructs the holder.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

public final class LiHorizontalStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView posts;

  @NonNull
  public final TextView title;

  private LiHorizontalStoryBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView posts,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.posts = posts;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiHorizontalStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiHorizontalStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root detached while parent resolves its layout params. The addView below
    // then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.li_horizontal_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiHorizontalStoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // posts is checked first, so when both children are missing the exception names the posts
      // ID.
      id = R.id.posts;
      RecyclerView posts = ViewBindings.findChildViewById(rootView, id);
      if (posts == null) {
        break missingId;
      }

      // This ID comes from io.brasarel.sdk.R, so the layout's title must carry that ID.
      id = io.brasarel.sdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast assumes the layout's top element is a
      // ConstraintLayout.
      return new LiHorizontalStoryBinding((ConstraintLayout) rootView, posts, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

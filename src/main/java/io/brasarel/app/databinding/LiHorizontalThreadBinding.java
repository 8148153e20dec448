/*
 * Binds li_horizontal_thread, a CardView card with a nested ConstraintLayout exposed as
 * threadRoot, plus published, label and topic text views. The inflate overloads create the tree
 * and call bind, which finds all four children in order and throws on the first one that is
 * absent. Otherwise bind returns a holder whose getRoot is the card, not threadRoot.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

public final class LiHorizontalThreadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView published;

  @NonNull
  public final TextView threadLabel;

  /**
   * An inner container distinct from the CardView returned by getRoot. It is found by ID like the
   * other children.
   */
  @NonNull
  public final ConstraintLayout threadRoot;

  @NonNull
  public final TextView threadTopic;

  private LiHorizontalThreadBinding(@NonNull CardView rootView, @NonNull TextView published,
      @NonNull TextView threadLabel, @NonNull ConstraintLayout threadRoot,
      @NonNull TextView threadTopic) {
    this.rootView = rootView;
    this.published = published;
    this.threadLabel = threadLabel;
    this.threadRoot = threadRoot;
    this.threadTopic = threadTopic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiHorizontalThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiHorizontalThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so parent only supplies layout params. addView
    // attaches it afterwards and fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.li_horizontal_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiHorizontalThreadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.published;
      TextView published = ViewBindings.findChildViewById(rootView, id);
      if (published == null) {
        break missingId;
      }

      id = R.id.thread_label;
      TextView threadLabel = ViewBindings.findChildViewById(rootView, id);
      if (threadLabel == null) {
        break missingId;
      }

      id = R.id.thread_root;
      // The ConstraintLayout type is enforced by the cast at this assignment. A different
      // container class under thread_root throws ClassCastException instead of the missing-ID
      // error.
      ConstraintLayout threadRoot = ViewBindings.findChildViewById(rootView, id);
      if (threadRoot == null) {
        break missingId;
      }

      id = R.id.thread_topic;
      TextView threadTopic = ViewBindings.findChildViewById(rootView, id);
      if (threadTopic == null) {
        break missingId;
      }

      return new LiHorizontalThreadBinding((CardView) rootView, published, threadLabel, threadRoot,
          threadTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

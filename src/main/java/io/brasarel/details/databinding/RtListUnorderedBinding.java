/*
 * Holds typed references to the dot, level, sublist and text views of the rt_list_unordered
 * layout, under a LinearLayout root. inflate builds the tree and hands it to bind, which looks up
 * each child by id in a fixed order and throws on the first one absent, so a constructed instance
 * has all four. sublist is itself a LinearLayout, so callers get a container view inside each
 * item.
 */
package io.brasarel.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.details.R;

public final class RtListUnorderedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the view with this id may be of any type.
   */
  @NonNull
  public final View dot;

  @NonNull
  public final TextView level;

  @NonNull
  public final LinearLayout sublist;

  @NonNull
  public final TextView text;

  private RtListUnorderedBinding(@NonNull LinearLayout rootView, @NonNull View dot,
      @NonNull TextView level, @NonNull LinearLayout sublist, @NonNull TextView text) {
    this.rootView = rootView;
    this.dot = dot;
    this.level = level;
    this.sublist = sublist;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtListUnorderedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtListUnorderedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rt_list_unordered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtListUnorderedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so a break leaves it naming the missing view; the order is
    // dot, level, sublist, text.
    missingId: {
      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.level;
      // The typed local casts the found view, so a view with this id that is not a TextView throws
      // ClassCastException, not the missing-view message.
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.sublist;
      LinearLayout sublist = ViewBindings.findChildViewById(rootView, id);
      if (sublist == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast throws if rootView is not a
      // LinearLayout.
      return new RtListUnorderedBinding((LinearLayout) rootView, dot, level, sublist, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

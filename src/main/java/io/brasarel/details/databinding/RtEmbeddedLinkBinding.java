/*
 * Holds typed references to five children of the rt_embedded_link layout, two images and three
 * text views, under a LinearLayout root. Both inflate overloads build the tree and hand its root
 * to bind, which looks up every child by id in a fixed order and throws on the first one absent,
 * so a constructed instance has all five views.
 */
package io.brasarel.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.details.R;

public final class RtEmbeddedLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptio;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView link;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView title;

  private RtEmbeddedLinkBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptio,
      @NonNull ImageView icon, @NonNull TextView link, @NonNull ImageView preview,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.descriptio = descriptio;
    this.icon = icon;
    this.link = link;
    this.preview = preview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtEmbeddedLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtEmbeddedLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by hand, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.rt_embedded_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtEmbeddedLinkBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it names the missing
    // view; lookups run descriptio, icon, link, preview, title, and only the first missing one is
    // reported.
    missingId: {
      id = R.id.descriptio;
      // The typed local casts the found view, so a view with this id that is not a TextView throws
      // ClassCastException instead of the missing-view message.
      TextView descriptio = ViewBindings.findChildViewById(rootView, id);
      if (descriptio == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new RtEmbeddedLinkBinding((LinearLayout) rootView, descriptio, icon, link, preview,
          title);
    }
    // The id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

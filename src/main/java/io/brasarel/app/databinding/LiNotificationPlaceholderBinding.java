/*
 * Wraps li_notification_placeholder, whose root must be a VeilLayout with six child Views kept as
 * plain View fields: logo, posted, three text lines and a title line. Both inflate overloads end
 * in bind, which resolves the children in a fixed order. bind stores them with the root and throws
 * NullPointerException naming the first id it could not find.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.androidveil.VeilLayout;

import io.brasarel.app.R;

/**
 * A view binding for the li_notification_placeholder layout
 */
public final class LiNotificationPlaceholderBinding implements ViewBinding
{
  /**
   * Typed as VeilLayout because bind casts the inflated root to it; a root of another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final VeilLayout rootView;

  @NonNull
  public final View logo;

  @NonNull
  public final View posted;

  @NonNull
  public final View textLine1;

  @NonNull
  public final View textLine2;

  @NonNull
  public final View textLine3;

  @NonNull
  public final View titleLine;

  private LiNotificationPlaceholderBinding(@NonNull VeilLayout rootView,
    @NonNull View logo, @NonNull View posted, @NonNull View textLine1,
    @NonNull View textLine2, @NonNull View textLine3, @NonNull View titleLine) {
    this.rootView = rootView;
    this.logo = logo;
    this.posted = posted;
    this.textLine1 = textLine1;
    this.textLine2 = textLine2;
    this.textLine3 = textLine3;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public VeilLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiNotificationPlaceholderBinding inflate(
    @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiNotificationPlaceholderBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // parent may be null from the one-argument overload; it is only dereferenced when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.li_notification_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiNotificationPlaceholderBinding bind(@NonNull View rootView) {

    // Each step assigns id before its lookup, so on a break id identifies the failing child. For
    // example, if text_line_2 is missing, logo, posted and text_line_1 are found, id is left at
    // R.id.text_line_2, and the views already found are discarded.
    int id;
    missingId:
    {
      id = R.id.logo;
      View logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.posted;
      View posted = ViewBindings.findChildViewById(rootView, id);
      if (posted == null) {
        break missingId;
      }

      id = R.id.text_line_1;
      View textLine1 = ViewBindings.findChildViewById(rootView, id);
      if (textLine1 == null) {
        break missingId;
      }

      id = R.id.text_line_2;
      View textLine2 = ViewBindings.findChildViewById(rootView, id);
      if (textLine2 == null) {
        break missingId;
      }

      id = R.id.text_line_3;
      View textLine3 = ViewBindings.findChildViewById(rootView, id);
      if (textLine3 == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new LiNotificationPlaceholderBinding((VeilLayout) rootView, logo,
        posted, textLine1, textLine2, textLine3, titleLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
      .concat(missingId));
  }
}

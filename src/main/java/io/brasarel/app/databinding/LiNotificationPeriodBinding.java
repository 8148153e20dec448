/*
 * Wraps the li_notification_period layout, whose root is a ConstraintLayout holding one TextView
 * found by R.id.label. Both inflate overloads end in bind. bind looks up the label child and
 * stores it with the root in final fields. If the child is absent, it throws NullPointerException
 * naming the resource.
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

/**
 * A view binding for the li_notification_period layout
 */
public final class LiNotificationPeriodBinding implements ViewBinding
{
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  private LiNotificationPeriodBinding(@NonNull ConstraintLayout rootView,
    @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiNotificationPeriodBinding inflate(
    @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiNotificationPeriodBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind needs,
    // while the parent still supplies layout params. A true attachToParent therefore needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.li_notification_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiNotificationPeriodBinding bind(@NonNull View rootView) {

    int id;
    missingId:
    {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new LiNotificationPeriodBinding((ConstraintLayout) rootView, label
      );
    }
    // id still holds the lookup that failed, so the message carries that child's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
      .concat(missingId));
  }
}

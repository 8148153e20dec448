/*
 * Holds the rt_table layout's TableLayout, under a HorizontalScrollView root. inflate builds the
 * tree and hands it to bind, which looks up the table by id and throws if it is absent, so a
 * constructed instance always has its table.
 */
package io.brasarel.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.details.R;

public final class RtTableBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final TableLayout table;

  private RtTableBinding(@NonNull HorizontalScrollView rootView, @NonNull TableLayout table) {
    this.rootView = rootView;
    this.table = table;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RtTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params; the manual addView requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rt_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtTableBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean the table view was not found, and id then holds
    // its id for the message.
    missingId: {
      id = R.id.table;
      // Assigning to a TableLayout local casts the found view, so a view with this id of another
      // type throws ClassCastException.
      TableLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a HorizontalScrollView.
      return new RtTableBinding((HorizontalScrollView) rootView, table);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

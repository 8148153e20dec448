/*
 * Wraps li_user, a ConstraintLayout root holding an avatar ImageView, a name TextView and a
 * selection CheckBox. The inflate overloads inflate the layout detached, optionally attach it, and
 * hand the root to bind. bind looks up the three children and also exposes the root itself as
 * liUserRoot. It throws NullPointerException naming the first id it could not find.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.FreightWaves.R;

/**
 * A view binding for the li_user layout
 */
public final class LiUserBinding implements ViewBinding
{
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView liUserAvatar;

  @NonNull
  public final TextView liUserName;

  /**
   * The same object as rootView, exposed as a public field so callers can reach the root without
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout liUserRoot;

  @NonNull
  public final CheckBox liUserSelected;

  private LiUserBinding(@NonNull ConstraintLayout rootView,
    @NonNull ImageView liUserAvatar, @NonNull TextView liUserName,
    @NonNull ConstraintLayout liUserRoot, @NonNull CheckBox liUserSelected) {
    this.rootView = rootView;
    this.liUserAvatar = liUserAvatar;
    this.liUserName = liUserName;
    this.liUserRoot = liUserRoot;
    this.liUserSelected = liUserSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiUserBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from io.brasarel.app.R.
    View root = inflater.inflate(io.brasarel.app.R.layout.li_user, parent, false);
    // Entered only when attachToParent is true, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiUserBinding bind(@NonNull View rootView) {

    int id;
    missingId:
    {
      // liUserAvatar and liUserName use ids from the R imported at the top, while liUserSelected
      // uses io.brasarel.app.R.
      id = R.id.liUserAvatar;
      ImageView liUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (liUserAvatar == null) {
        break missingId;
      }

      id = R.id.liUserName;
      TextView liUserName = ViewBindings.findChildViewById(rootView, id);
      if (liUserName == null) {
        break missingId;
      }

      // Unlike the other children, this needs no lookup and leaves id unchanged, so it cannot take
      // the missing-id path; a non-ConstraintLayout root throws ClassCastException here instead.
      ConstraintLayout liUserRoot = (ConstraintLayout) rootView;

      id = io.brasarel.app.R.id.liUserSelected;
      CheckBox liUserSelected = ViewBindings.findChildViewById(rootView, id);
      if (liUserSelected == null) {
        break missingId;
      }

      return new LiUserBinding((ConstraintLayout) rootView, liUserAvatar,
        liUserName, liUserRoot, liUserSelected);
    }
    // id holds whichever lookup failed, for example the liUserSelected id from io.brasarel.app.R
    // when only the checkbox is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
      .concat(missingId));
  }
}

/*
 * Binds li_horizontal_chats, a ConstraintLayout section containing a RecyclerView of chats, a
 * title label and a see-all label. Inflation and binding follow one path. inflate creates the tree
 * detached and attaches it when asked. bind then finds each child by ID before creating a holder
 * whose fields are all final.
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

public final class LiHorizontalChatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView promoChats;

  @NonNull
  public final TextView promoSeeAll;

  @NonNull
  public final TextView promoTitle;

  private LiHorizontalChatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView promoChats, @NonNull TextView promoSeeAll,
      @NonNull TextView promoTitle) {
    this.rootView = rootView;
    this.promoChats = promoChats;
    this.promoSeeAll = promoSeeAll;
    this.promoTitle = promoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiHorizontalChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiHorizontalChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards. A caller passing attachToParent true
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.li_horizontal_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiHorizontalChatsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.promo_chats;
      // findChildViewById is generic, so the RecyclerView type comes from this assignment. A view
      // with this ID but a different class fails with ClassCastException here, not with the
      // missing-ID message.
      RecyclerView promoChats = ViewBindings.findChildViewById(rootView, id);
      if (promoChats == null) {
        break missingId;
      }

      id = R.id.promo_see_all;
      TextView promoSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (promoSeeAll == null) {
        break missingId;
      }

      id = R.id.promo_title;
      TextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      return new LiHorizontalChatsBinding((ConstraintLayout) rootView, promoChats, promoSeeAll,
          promoTitle);
    }
    // getResourceName turns the numeric ID into its resource name. The message therefore
    // identifies which of promo_chats, promo_see_all or promo_title the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

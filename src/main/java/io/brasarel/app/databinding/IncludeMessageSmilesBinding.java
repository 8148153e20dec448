/*
 * Binds the include_message_smiles layout, a LinearLayout of six reaction entries, each exposed as
 * an IncludeMessageSmileBinding rather than as a view. bind finds each entry by id in the order
 * angry, cry, haha, like, love, wow and binds it right away, so every entry must itself contain
 * count and smile children. The first failure stops binding: either this class names the missing
 * entry id, or the nested bind names the missing inner id.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.app.R;

public final class IncludeMessageSmilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All six fields share one type; for example, like.count and like.smile reach the text and image
   * of the like entry.
   */
  @NonNull
  public final IncludeMessageSmileBinding angry;

  @NonNull
  public final IncludeMessageSmileBinding cry;

  @NonNull
  public final IncludeMessageSmileBinding haha;

  @NonNull
  public final IncludeMessageSmileBinding like;

  @NonNull
  public final IncludeMessageSmileBinding love;

  @NonNull
  public final IncludeMessageSmileBinding wow;

  private IncludeMessageSmilesBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeMessageSmileBinding angry, @NonNull IncludeMessageSmileBinding cry,
      @NonNull IncludeMessageSmileBinding haha, @NonNull IncludeMessageSmileBinding like,
      @NonNull IncludeMessageSmileBinding love, @NonNull IncludeMessageSmileBinding wow) {
    this.rootView = rootView;
    this.angry = angry;
    this.cry = cry;
    this.haha = haha;
    this.like = like;
    this.love = love;
    this.wow = wow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMessageSmilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMessageSmilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_message_smiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMessageSmilesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.angry;
      // A plain View lookup, since the entry is only forwarded to IncludeMessageSmileBinding.bind.
      View angry = ViewBindings.findChildViewById(rootView, id);
      if (angry == null) {
        break missingId;
      }
      // Binding right after each lookup interleaves the checks. If cry is absent and the angry
      // entry lacks its count view, the error names count, not cry.
      IncludeMessageSmileBinding binding_angry = IncludeMessageSmileBinding.bind(angry);

      id = R.id.cry;
      View cry = ViewBindings.findChildViewById(rootView, id);
      if (cry == null) {
        break missingId;
      }
      IncludeMessageSmileBinding binding_cry = IncludeMessageSmileBinding.bind(cry);

      id = R.id.haha;
      View haha = ViewBindings.findChildViewById(rootView, id);
      if (haha == null) {
        break missingId;
      }
      IncludeMessageSmileBinding binding_haha = IncludeMessageSmileBinding.bind(haha);

      id = R.id.like;
      View like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }
      IncludeMessageSmileBinding binding_like = IncludeMessageSmileBinding.bind(like);

      id = R.id.love;
      View love = ViewBindings.findChildViewById(rootView, id);
      if (love == null) {
        break missingId;
      }
      IncludeMessageSmileBinding binding_love = IncludeMessageSmileBinding.bind(love);

      id = R.id.wow;
      View wow = ViewBindings.findChildViewById(rootView, id);
      if (wow == null) {
        break missingId;
      }
      IncludeMessageSmileBinding binding_wow = IncludeMessageSmileBinding.bind(wow);

      // The arguments follow the constructor's parameter order, which is alphabetical by id.
      // Swapping two here would expose one reaction's views under another reaction's field.
      return new IncludeMessageSmilesBinding((LinearLayout) rootView, binding_angry, binding_cry,
          binding_haha, binding_like, binding_love, binding_wow);
    }
    // The name is resolved only on failure, so a successful bind never makes this resource lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds sixteen child views of the fragment_comments_2 layout: a toolbar, a RecyclerView, an
 * EmptyView, an EditText input row with its ImageViews, a mode row and a register row. inflate
 * produces the view tree and passes its root to bind. bind resolves every child in a fixed order
 * and only then calls the private constructor. If any child is absent, bind throws a
 * NullPointerException that names that id, so a caller never receives a binding with unset fields.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.kit.base.views.EmptyView;
import io.brasarel.app.R;

public final class FragmentComments2Binding implements ViewBinding {
  /**
   * Filled by casting the root passed to bind, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addMention;

  @NonNull
  public final ImageView addSmile;

  /**
   * A ConstraintLayout Barrier is itself a View in the tree, so it is found and bound like the
   * visible children.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final ConstraintLayout commentInputLayout;

  /**
   * This EmptyView is the io.kit.base.views class, not the io.brasarel.app.views one used by
   * FragmentChatsBinding.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView modeClose;

  @NonNull
  public final ImageView modeIcon;

  @NonNull
  public final ConstraintLayout modeLayout;

  @NonNull
  public final TextView modeTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ConstraintLayout registerLayout;

  @NonNull
  public final ImageView send;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRegistreButton;

  @NonNull
  public final TextView tvRegistreHint;

  /**
   * Private and called only by bind once all sixteen children are found, which is why every public
   * field can be marked NonNull.
   */
  private FragmentComments2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addMention, @NonNull ImageView addSmile,
      @NonNull Barrier bottomBarrier, @NonNull EditText commentInput,
      @NonNull ConstraintLayout commentInputLayout, @NonNull EmptyView emptyView,
      @NonNull ImageView modeClose, @NonNull ImageView modeIcon,
      @NonNull ConstraintLayout modeLayout, @NonNull TextView modeTitle,
      @NonNull RecyclerView recycler, @NonNull ConstraintLayout registerLayout,
      @NonNull ImageView send, @NonNull Toolbar toolbar, @NonNull TextView tvRegistreButton,
      @NonNull TextView tvRegistreHint) {
    this.rootView = rootView;
    this.addMention = addMention;
    this.addSmile = addSmile;
    this.bottomBarrier = bottomBarrier;
    this.commentInput = commentInput;
    this.commentInputLayout = commentInputLayout;
    this.emptyView = emptyView;
    this.modeClose = modeClose;
    this.modeIcon = modeIcon;
    this.modeLayout = modeLayout;
    this.modeTitle = modeTitle;
    this.recycler = recycler;
    this.registerLayout = registerLayout;
    this.send = send;
    this.toolbar = toolbar;
    this.tvRegistreButton = tvRegistreButton;
    this.tvRegistreHint = tvRegistreHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComments2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComments2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached and attaching is done by hand below, so attachToParent=true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_comments_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComments2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order. If both commentInput and send are missing, only
    // commentInput is reported, because the break leaves id at that value and stops the search.
    missingId: {
      id = R.id.addMention;
      ImageView addMention = ViewBindings.findChildViewById(rootView, id);
      if (addMention == null) {
        break missingId;
      }

      id = R.id.addSmile;
      ImageView addSmile = ViewBindings.findChildViewById(rootView, id);
      if (addSmile == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.commentInput;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.commentInputLayout;
      ConstraintLayout commentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentInputLayout == null) {
        break missingId;
      }

      // Found by R.id.empty_view, so renaming that id in the layout means editing this line, while
      // the field keeps its own name.
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.modeClose;
      ImageView modeClose = ViewBindings.findChildViewById(rootView, id);
      if (modeClose == null) {
        break missingId;
      }

      id = R.id.modeIcon;
      ImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
      if (modeIcon == null) {
        break missingId;
      }

      id = R.id.modeLayout;
      ConstraintLayout modeLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeLayout == null) {
        break missingId;
      }

      id = R.id.modeTitle;
      TextView modeTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeTitle == null) {
        break missingId;
      }

      // recycler, toolbar and tvRegistreButton take their ids from io.brasarel.FreightWaves.R, while
      // the rest use io.brasarel.app.R. Each must resolve to the id the layout actually carries.
      id = io.brasarel.FreightWaves.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.registerLayout;
      ConstraintLayout registerLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerLayout == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = io.brasarel.FreightWaves.R.id.tvRegistreButton;
      TextView tvRegistreButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistreButton == null) {
        break missingId;
      }

      id = R.id.tvRegistreHint;
      TextView tvRegistreHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistreHint == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast to ConstraintLayout is the last
      // check here and fails with ClassCastException rather than the missing-view message.
      return new FragmentComments2Binding((ConstraintLayout) rootView, addMention, addSmile,
          bottomBarrier, commentInput, commentInputLayout, emptyView, modeClose, modeIcon,
          modeLayout, modeTitle, recycler, registerLayout, send, toolbar, tvRegistreButton,
          tvRegistreHint);
    }
    // getResourceName turns the saved id into a package:type/entry string, so the message names
    // the view in the layout, e.g. id/modeTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

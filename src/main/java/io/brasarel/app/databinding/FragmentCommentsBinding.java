/*
 * Binds the fragment_comments layout to typed fields. It holds a list, a refresh container, an
 * edit row with send and cancel icons, a progress bar, an empty-state group and a register row.
 * inflate builds the tree and passes the root to bind. bind searches sixteen children in a fixed
 * order, also exposes the root itself as a field, and builds the binding only when every search
 * succeeds. A missing child stops bind with a NullPointerException naming that id.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

public final class FragmentCommentsBinding implements ViewBinding {
  /**
   * bind fills this with the cast root view, the same object later stored in the public root
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final ConstraintLayout clCommentsEmpty;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final ImageView imReplyTargetCancel;

  @NonNull
  public final ImageView imSend;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ConstraintLayout lCommentEdit;

  @NonNull
  public final ProgressBar pbSend;

  @NonNull
  public final ConstraintLayout registerLayout;

  /**
   * Not a separate lookup: bind sets it to the same cast root as rootView, so root and getRoot()
   * return one object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final SwipeRefreshLayout srRefreshComments;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRegistreButton;

  @NonNull
  public final TextView tvRegistreHint;

  @NonNull
  public final TextView tvReplyTarget;

  /**
   * Private, so instances come only from bind, after every lookup returned a view.
   */
  private FragmentCommentsBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier5,
      @NonNull ConstraintLayout clCommentsEmpty, @NonNull AppCompatEditText etComment,
      @NonNull ImageView imReplyTargetCancel, @NonNull ImageView imSend,
      @NonNull ImageView imageView5, @NonNull ConstraintLayout lCommentEdit,
      @NonNull ProgressBar pbSend, @NonNull ConstraintLayout registerLayout,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvComments,
      @NonNull SwipeRefreshLayout srRefreshComments, @NonNull TextView textView2,
      @NonNull Toolbar toolbar, @NonNull TextView tvRegistreButton,
      @NonNull TextView tvRegistreHint, @NonNull TextView tvReplyTarget) {
    this.rootView = rootView;
    this.barrier5 = barrier5;
    this.clCommentsEmpty = clCommentsEmpty;
    this.etComment = etComment;
    this.imReplyTargetCancel = imReplyTargetCancel;
    this.imSend = imSend;
    this.imageView5 = imageView5;
    this.lCommentEdit = lCommentEdit;
    this.pbSend = pbSend;
    this.registerLayout = registerLayout;
    this.root = root;
    this.rvComments = rvComments;
    this.srRefreshComments = srRefreshComments;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.tvRegistreButton = tvRegistreButton;
    this.tvRegistreHint = tvRegistreHint;
    this.tvReplyTarget = tvReplyTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand below, so attachToParent=true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null result breaks out with id still set to that view's id, so only one missing
    // view is ever reported even if several are absent.
    missingId: {
      id = R.id.barrier5;
      Barrier barrier5 = ViewBindings.findChildViewById(rootView, id);
      if (barrier5 == null) {
        break missingId;
      }

      id = R.id.clCommentsEmpty;
      ConstraintLayout clCommentsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clCommentsEmpty == null) {
        break missingId;
      }

      id = R.id.etComment;
      AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.imReplyTargetCancel;
      ImageView imReplyTargetCancel = ViewBindings.findChildViewById(rootView, id);
      if (imReplyTargetCancel == null) {
        break missingId;
      }

      id = R.id.imSend;
      ImageView imSend = ViewBindings.findChildViewById(rootView, id);
      if (imSend == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.lCommentEdit;
      ConstraintLayout lCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (lCommentEdit == null) {
        break missingId;
      }

      id = R.id.pbSend;
      ProgressBar pbSend = ViewBindings.findChildViewById(rootView, id);
      if (pbSend == null) {
        break missingId;
      }

      id = R.id.registerLayout;
      ConstraintLayout registerLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerLayout == null) {
        break missingId;
      }

      // This cast happens before rvComments is searched, so a root that is not a ConstraintLayout
      // throws ClassCastException even if later views are also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // findChildViewById searches the subtree below the root, so a view nested inside another
      // bound container is still found.
      id = R.id.rvComments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.srRefreshComments;
      SwipeRefreshLayout srRefreshComments = ViewBindings.findChildViewById(rootView, id);
      if (srRefreshComments == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // toolbar and tvRegistreButton take their ids from io.brasarel.FreightWaves.R, the rest from
      // io.brasarel.app.R. Each must match the id in fragment_comments, or bind throws.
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

      id = R.id.tvReplyTarget;
      TextView tvReplyTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTarget == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as the public root field, both
      // as the same ConstraintLayout.
      return new FragmentCommentsBinding((ConstraintLayout) rootView, barrier5, clCommentsEmpty,
          etComment, imReplyTargetCancel, imSend, imageView5, lCommentEdit, pbSend, registerLayout,
          root, rvComments, srRefreshComments, textView2, toolbar, tvRegistreButton, tvRegistreHint,
          tvReplyTarget);
    }
    // The saved id becomes a package:type/entry name, e.g. a missing pbSend gives a message ending
    // in id/pbSend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to five children of the rt_quote layout: caption and quote text views,
 * the imQuote image and two plain views named quoteLineLeft and quoteLineTop, under a
 * ConstraintLayout root. Both inflate overloads build the tree and pass it to bind, which looks up
 * each child by id and throws on the first absent one, so a constructed instance has all five
 * views.
 */
package io.brasarel.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.details.R;

public final class RtQuoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView imQuote;

  @NonNull
  public final TextView quote;

  /**
   * Typed as plain View, so the view with this id may be of any type; the same holds for
   * quoteLineTop.
   */
  @NonNull
  public final View quoteLineLeft;

  @NonNull
  public final View quoteLineTop;

  private RtQuoteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView caption,
      @NonNull ImageView imQuote, @NonNull TextView quote, @NonNull View quoteLineLeft,
      @NonNull View quoteLineTop) {
    this.rootView = rootView;
    this.caption = caption;
    this.imQuote = imQuote;
    this.quote = quote;
    this.quoteLineLeft = quoteLineLeft;
    this.quoteLineTop = quoteLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is manual, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rt_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtQuoteBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the missing view; lookups run
    // caption, imQuote, quote, quoteLineLeft, quoteLineTop.
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.imQuote;
      // The typed local casts the found view, so a view with this id that is not an ImageView
      // throws ClassCastException rather than the missing-view error.
      ImageView imQuote = ViewBindings.findChildViewById(rootView, id);
      if (imQuote == null) {
        break missingId;
      }

      id = R.id.quote;
      TextView quote = ViewBindings.findChildViewById(rootView, id);
      if (quote == null) {
        break missingId;
      }

      id = R.id.quoteLineLeft;
      View quoteLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (quoteLineLeft == null) {
        break missingId;
      }

      id = R.id.quoteLineTop;
      View quoteLineTop = ViewBindings.findChildViewById(rootView, id);
      if (quoteLineTop == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; the root cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new RtQuoteBinding((ConstraintLayout) rootView, caption, imQuote, quote, quoteLineLeft,
          quoteLineTop);
    }
    // The stored id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

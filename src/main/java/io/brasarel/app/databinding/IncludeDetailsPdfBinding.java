/*
 * Binds the include_details_pdf layout, whose root is a ConstraintLayout, to typed fields: six
 * TextViews and two nested bindings, GalleryCoverBinding for the gallery view and
 * IncludePdfLinkPreviewBinding for the pdf_link view. Both inflate overloads build the view tree
 * and pass its root to bind. bind resolves every child by id in declaration order and builds the
 * object only after all of them were found, so no public field is null. Any absent id makes bind
 * throw instead of returning.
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

import io.brasarel.FreightWaves.R;

public final class IncludeDetailsPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final GalleryCoverBinding gallery;

  @NonNull
  public final TextView headline;

  /**
   * Wraps the pdf_link child through its own binding, so callers reach its inner views through
   * this object rather than a raw View.
   */
  @NonNull
  public final IncludePdfLinkPreviewBinding pdfLink;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView translate;

  @NonNull
  public final TextView tvSubHeading;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup succeeded.
   */
  private IncludeDetailsPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView caption, @NonNull GalleryCoverBinding gallery,
      @NonNull TextView headline, @NonNull IncludePdfLinkPreviewBinding pdfLink,
      @NonNull TextView source, @NonNull TextView text, @NonNull TextView translate,
      @NonNull TextView tvSubHeading) {
    this.rootView = rootView;
    this.caption = caption;
    this.gallery = gallery;
    this.headline = headline;
    this.pdfLink = pdfLink;
    this.source = source;
    this.text = text;
    this.translate = translate;
    this.tvSubHeading = tvSubHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDetailsPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so layout params come from the parent, then attaches with addView
   * when asked. parent must be non-null in that case.
   */
  @NonNull
  public static IncludeDetailsPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(io.brasarel.app.R.layout.include_details_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDetailsPdfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched, so a break leaves the first absent one for the
    // message. If pdf_link is absent, id is R.id.pdf_link, IncludePdfLinkPreviewBinding.bind is
    // skipped, and source, text, translate and tvSubHeading are never searched.
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.gallery;
      View gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }
      GalleryCoverBinding binding_gallery = GalleryCoverBinding.bind(gallery);

      id = io.brasarel.app.R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.pdf_link;
      View pdfLink = ViewBindings.findChildViewById(rootView, id);
      if (pdfLink == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a found view.
      IncludePdfLinkPreviewBinding binding_pdfLink = IncludePdfLinkPreviewBinding.bind(pdfLink);

      id = io.brasarel.app.R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      id = io.brasarel.app.R.id.tvSubHeading;
      TextView tvSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new IncludeDetailsPdfBinding((ConstraintLayout) rootView, caption, binding_gallery,
          headline, binding_pdfLink, source, text, translate, tvSubHeading);
    }
    // getResourceName converts the numeric id into its resource name so the exception names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

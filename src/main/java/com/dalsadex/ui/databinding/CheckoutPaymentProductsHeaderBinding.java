/*
 * Binds the nine views of the checkout products header layout, whose root must be a LinearLayout,
 * into final public fields. Callers either call inflate, which inflates the layout and passes the
 * root to bind, or call bind directly on a root that is already inflated. bind looks up each
 * required view by id in a fixed order. It either builds the binding in one constructor call or
 * throws on the first id it cannot find, so a returned binding never holds a null view.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalsadex.ui.R;

public final class CheckoutPaymentProductsHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as checkoutProductsHeaderContainer, because bind
   * assigns the root view to both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkoutProductsHeaderArrow;

  @NonNull
  public final LinearLayout checkoutProductsHeaderContainer;

  @NonNull
  public final TextView checkoutProductsHeaderCount;

  @NonNull
  public final ShapeableImageView checkoutProductsHeaderPreview1;

  @NonNull
  public final ShapeableImageView checkoutProductsHeaderPreview2;

  @NonNull
  public final ShapeableImageView checkoutProductsHeaderPreview3;

  /**
   * bind requires this wrapper as well as checkoutProductsHeaderPreview3 itself, so the layout
   * must keep both ids or binding fails.
   */
  @NonNull
  public final FrameLayout checkoutProductsHeaderPreview3Layout;

  @NonNull
  public final LinearLayout checkoutProductsHeaderPreviews;

  @NonNull
  public final TextView checkoutProductsHeaderRemainingCount;

  /**
   * Private, so instances come only from bind, which has already rejected every null view before
   * calling this.
   */
  private CheckoutPaymentProductsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkoutProductsHeaderArrow,
      @NonNull LinearLayout checkoutProductsHeaderContainer,
      @NonNull TextView checkoutProductsHeaderCount,
      @NonNull ShapeableImageView checkoutProductsHeaderPreview1,
      @NonNull ShapeableImageView checkoutProductsHeaderPreview2,
      @NonNull ShapeableImageView checkoutProductsHeaderPreview3,
      @NonNull FrameLayout checkoutProductsHeaderPreview3Layout,
      @NonNull LinearLayout checkoutProductsHeaderPreviews,
      @NonNull TextView checkoutProductsHeaderRemainingCount) {
    this.rootView = rootView;
    this.checkoutProductsHeaderArrow = checkoutProductsHeaderArrow;
    this.checkoutProductsHeaderContainer = checkoutProductsHeaderContainer;
    this.checkoutProductsHeaderCount = checkoutProductsHeaderCount;
    this.checkoutProductsHeaderPreview1 = checkoutProductsHeaderPreview1;
    this.checkoutProductsHeaderPreview2 = checkoutProductsHeaderPreview2;
    this.checkoutProductsHeaderPreview3 = checkoutProductsHeaderPreview3;
    this.checkoutProductsHeaderPreview3Layout = checkoutProductsHeaderPreview3Layout;
    this.checkoutProductsHeaderPreviews = checkoutProductsHeaderPreviews;
    this.checkoutProductsHeaderRemainingCount = checkoutProductsHeaderRemainingCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentProductsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    // The caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentProductsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent,
    // while attaching is left to the explicit addView below. parent must therefore be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.checkout_payment_products_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentProductsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findChildViewById searches the subtrees of the root's children, so views may sit at any
    // nesting depth, but the root itself is never matched.
    missingId: {
      id = R.id.checkout_products_header_arrow;
      ImageView checkoutProductsHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProductsHeaderArrow == null) {
        break missingId;
      }

      // The container is the root itself, which the child search cannot return, so it is taken by
      // a cast rather than looked up by id. A root that is not a LinearLayout throws
      // ClassCastException here, after the arrow lookup has succeeded.
      LinearLayout checkoutProductsHeaderContainer = (LinearLayout) rootView;

      id = R.id.checkout_products_header_count;
      TextView checkoutProductsHeaderCount = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProductsHeaderCount == null) {
        break missingId;
      }

      // The previews are checked in the order 1, 2, 3. If both preview_2 and preview_3 are absent,
      // the error names only preview_2, because the block is left at the first failure.
      id = R.id.checkout_products_header_preview_1;
      ShapeableImageView checkoutProductsHeaderPreview1 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProductsHeaderPreview1 == null) {
        break missingId;
      }

      id = R.id.checkout_products_header_preview_2;
      ShapeableImageView checkoutProductsHeaderPreview2 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProductsHeaderPreview2 == null) {
        break missingId;
      }

      id = R.id.checkout_products_header_preview_3;
      ShapeableImageView checkoutProductsHeaderPreview3 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProductsHeaderPreview3 == null) {
        break missingId;
      }

      id = R.id.checkout_products_header_preview_3_layout;
      FrameLayout checkoutProductsHeaderPreview3Layout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProductsHeaderPreview3Layout == null) {
        break missingId;
      }

      id = R.id.checkout_products_header_previews;
      LinearLayout checkoutProductsHeaderPreviews = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProductsHeaderPreviews == null) {
        break missingId;
      }

      id = R.id.checkout_products_header_remaining_count;
      TextView checkoutProductsHeaderRemainingCount = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProductsHeaderRemainingCount == null) {
        break missingId;
      }

      // All nine references are non-null at this point. The root is cast again for the rootView
      // field, which ends up holding the same object as the container argument.
      return new CheckoutPaymentProductsHeaderBinding((LinearLayout) rootView,
          checkoutProductsHeaderArrow, checkoutProductsHeaderContainer, checkoutProductsHeaderCount,
          checkoutProductsHeaderPreview1, checkoutProductsHeaderPreview2,
          checkoutProductsHeaderPreview3, checkoutProductsHeaderPreview3Layout,
          checkoutProductsHeaderPreviews, checkoutProductsHeaderRemainingCount);
    }
    // getResourceName turns the int id into its package-qualified name. For example, a missing
    // count view yields a message ending in ":id/checkout_products_header_count". Throwing here
    // means bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

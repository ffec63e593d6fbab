/*
 * Binds one product entry layout: a LinearLayout root with a preview image and text views for the
 * name, description, options, price and quantity. Callers inflate it with an optional parent, or
 * bind an existing view. bind resolves the six ids in a fixed order and passes them to the private
 * constructor, which stores them. If a lookup fails, a NullPointerException naming the first
 * missing id is thrown instead of returning a partly filled binding.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.altetec.polagram.R;

/**
 * All six view fields are final and non-null once an instance exists, so callers may set text or
 * images on them without null checks.
 */
public final class CheckoutPaymentProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkoutPaymentProductItemDescription;

  @NonNull
  public final TextView checkoutPaymentProductItemName;

  @NonNull
  public final TextView checkoutPaymentProductItemOptions;

  @NonNull
  public final ShapeableImageView checkoutPaymentProductItemPreview;

  @NonNull
  public final TextView checkoutPaymentProductItemPrice;

  @NonNull
  public final TextView checkoutPaymentProductItemQuantity;

  /**
   * Only stores the references. The six lookups and their null checks are done by bind before this
   * is called.
   */
  private CheckoutPaymentProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkoutPaymentProductItemDescription,
      @NonNull TextView checkoutPaymentProductItemName,
      @NonNull TextView checkoutPaymentProductItemOptions,
      @NonNull ShapeableImageView checkoutPaymentProductItemPreview,
      @NonNull TextView checkoutPaymentProductItemPrice,
      @NonNull TextView checkoutPaymentProductItemQuantity) {
    this.rootView = rootView;
    this.checkoutPaymentProductItemDescription = checkoutPaymentProductItemDescription;
    this.checkoutPaymentProductItemName = checkoutPaymentProductItemName;
    this.checkoutPaymentProductItemOptions = checkoutPaymentProductItemOptions;
    this.checkoutPaymentProductItemPreview = checkoutPaymentProductItemPreview;
    this.checkoutPaymentProductItemPrice = checkoutPaymentProductItemPrice;
    this.checkoutPaymentProductItemQuantity = checkoutPaymentProductItemQuantity;
  }

  /**
   * Returns the LinearLayout root, which is the view a container holds when this layout is shown.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout params from that parent
   * without adding it. With true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static CheckoutPaymentProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root, which is what bind and its LinearLayout
    // cast expect.
    View root = inflater.inflate(R.layout.checkout_payment_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids within rootView and its descendants. A root from a different layout fails at the
   * first id not found, or at the cast if its type is wrong.
   */
  @NonNull
  public static CheckoutPaymentProductItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.checkout_payment_product_item_description;
      TextView checkoutPaymentProductItemDescription = rootView.findViewById(id);
      if (checkoutPaymentProductItemDescription == null) {
        break missingId;
      }

      id = R.id.checkout_payment_product_item_name;
      TextView checkoutPaymentProductItemName = rootView.findViewById(id);
      if (checkoutPaymentProductItemName == null) {
        break missingId;
      }

      id = R.id.checkout_payment_product_item_options;
      TextView checkoutPaymentProductItemOptions = rootView.findViewById(id);
      if (checkoutPaymentProductItemOptions == null) {
        break missingId;
      }

      id = R.id.checkout_payment_product_item_preview;
      ShapeableImageView checkoutPaymentProductItemPreview = rootView.findViewById(id);
      if (checkoutPaymentProductItemPreview == null) {
        break missingId;
      }

      id = R.id.checkout_payment_product_item_price;
      TextView checkoutPaymentProductItemPrice = rootView.findViewById(id);
      if (checkoutPaymentProductItemPrice == null) {
        break missingId;
      }

      id = R.id.checkout_payment_product_item_quantity;
      TextView checkoutPaymentProductItemQuantity = rootView.findViewById(id);
      if (checkoutPaymentProductItemQuantity == null) {
        break missingId;
      }

      // The order of the text views must match the constructor's parameters, because five of them
      // share the TextView type and a swap would compile silently.
      return new CheckoutPaymentProductItemBinding((LinearLayout) rootView,
          checkoutPaymentProductItemDescription, checkoutPaymentProductItemName,
          checkoutPaymentProductItemOptions, checkoutPaymentProductItemPreview,
          checkoutPaymentProductItemPrice, checkoutPaymentProductItemQuantity);
    }
    // id still holds the failed lookup here. For example, a missing price view gives a message
    // ending in id/checkout_payment_product_item_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the nine views of one product row in the checkout payment list, together with its
 * LinearLayout root. These are text for name, description, options, price and quantity, two
 * shapeable preview images, a subscription icon and a change email button. The inflate overloads,
 * and any caller that already has the row view, all finish in bind. bind resolves every child by
 * ID and throws before the constructor runs if one is absent. The constructor is private and
 * stores the references as given, so bind is the only way to build an instance.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalsadex.ui.R;

public final class CheckoutPaymentProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button checkoutPaymentProductChangeEmailButton;

  @NonNull
  public final TextView checkoutPaymentProductItemDescription;

  @NonNull
  public final TextView checkoutPaymentProductItemName;

  @NonNull
  public final TextView checkoutPaymentProductItemOptions;

  /**
   * The preview and its foreground are two separate image views with their own IDs; each is looked
   * up independently, so a row layout containing only one of them fails in bind.
   */
  @NonNull
  public final ShapeableImageView checkoutPaymentProductItemPreview;

  @NonNull
  public final ShapeableImageView checkoutPaymentProductItemPreviewForeground;

  @NonNull
  public final TextView checkoutPaymentProductItemPrice;

  @NonNull
  public final TextView checkoutPaymentProductItemQuantity;

  @NonNull
  public final ImageView checkoutPaymentProductItemSubscription;

  private CheckoutPaymentProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button checkoutPaymentProductChangeEmailButton,
      @NonNull TextView checkoutPaymentProductItemDescription,
      @NonNull TextView checkoutPaymentProductItemName,
      @NonNull TextView checkoutPaymentProductItemOptions,
      @NonNull ShapeableImageView checkoutPaymentProductItemPreview,
      @NonNull ShapeableImageView checkoutPaymentProductItemPreviewForeground,
      @NonNull TextView checkoutPaymentProductItemPrice,
      @NonNull TextView checkoutPaymentProductItemQuantity,
      @NonNull ImageView checkoutPaymentProductItemSubscription) {
    this.rootView = rootView;
    this.checkoutPaymentProductChangeEmailButton = checkoutPaymentProductChangeEmailButton;
    this.checkoutPaymentProductItemDescription = checkoutPaymentProductItemDescription;
    this.checkoutPaymentProductItemName = checkoutPaymentProductItemName;
    this.checkoutPaymentProductItemOptions = checkoutPaymentProductItemOptions;
    this.checkoutPaymentProductItemPreview = checkoutPaymentProductItemPreview;
    this.checkoutPaymentProductItemPreviewForeground = checkoutPaymentProductItemPreviewForeground;
    this.checkoutPaymentProductItemPrice = checkoutPaymentProductItemPrice;
    this.checkoutPaymentProductItemQuantity = checkoutPaymentProductItemQuantity;
    this.checkoutPaymentProductItemSubscription = checkoutPaymentProductItemSubscription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a row with no parent; the root is left unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added below only when the
    // flag is true, and doing so with a null parent throws.
    View root = inflater.inflate(R.layout.checkout_payment_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentProductItemBinding bind(@NonNull View rootView) {
    // Lookups run in field order and id is updated before each one, so a break carries out the
    // failing ID. For example, if the button, description and name are found but options is
    // absent, id holds the options ID when the block exits.
    int id;
    missingId: {
      id = R.id.checkout_payment_product_change_email_button;
      Button checkoutPaymentProductChangeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentProductChangeEmailButton == null) {
        break missingId;
      }

      id = R.id.checkout_payment_product_item_description;
      TextView checkoutPaymentProductItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentProductItemDescription == null) {
        break missingId;
      }

      id = R.id.checkout_payment_product_item_name;
      TextView checkoutPaymentProductItemName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentProductItemName == null) {
        break missingId;
      }

      id = R.id.checkout_payment_product_item_options;
      TextView checkoutPaymentProductItemOptions = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentProductItemOptions == null) {
        break missingId;
      }

      id = R.id.checkout_payment_product_item_preview;
      // The assignment casts the generic result of findChildViewById, so a view at this ID that is
      // not a ShapeableImageView throws ClassCastException rather than breaking out of the block.
      ShapeableImageView checkoutPaymentProductItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentProductItemPreview == null) {
        break missingId;
      }

      id = R.id.checkout_payment_product_item_preview_foreground;
      ShapeableImageView checkoutPaymentProductItemPreviewForeground = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentProductItemPreviewForeground == null) {
        break missingId;
      }

      id = R.id.checkout_payment_product_item_price;
      TextView checkoutPaymentProductItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentProductItemPrice == null) {
        break missingId;
      }

      id = R.id.checkout_payment_product_item_quantity;
      TextView checkoutPaymentProductItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentProductItemQuantity == null) {
        break missingId;
      }

      id = R.id.checkout_payment_product_item_subscription;
      ImageView checkoutPaymentProductItemSubscription = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentProductItemSubscription == null) {
        break missingId;
      }

      // Only reached after all nine children were found, so every field of the new binding is
      // non-null, as the annotations state.
      return new CheckoutPaymentProductItemBinding((LinearLayout) rootView,
          checkoutPaymentProductChangeEmailButton, checkoutPaymentProductItemDescription,
          checkoutPaymentProductItemName, checkoutPaymentProductItemOptions,
          checkoutPaymentProductItemPreview, checkoutPaymentProductItemPreviewForeground,
          checkoutPaymentProductItemPrice, checkoutPaymentProductItemQuantity,
          checkoutPaymentProductItemSubscription);
    }
    // Reports the first missing view by resource name; later views are not checked once one is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

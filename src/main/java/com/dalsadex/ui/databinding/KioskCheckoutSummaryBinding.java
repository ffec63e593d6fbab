/*
 * Wraps the kiosk_checkout_summary layout, holding its ConstraintLayout root, six direct views and
 * four nested bindings: PreloaderBinding, CheckoutPaymentProductsBinding, AddressLayoutBinding and
 * KioskCartTotalPriceBinding. Both inflate overloads feed into bind. bind looks up each id in
 * field-name order, binds each included layout as soon as its view is found, and throws a
 * NullPointerException naming the first absent id. The four checkout_payment ids are shared with
 * the kiosk_cart_edit layout bound by KioskCartEditBinding.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class KioskCheckoutSummaryBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it as a ConstraintLayout without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkoutPaymentMemberDiscount;

  @NonNull
  public final FrameLayout checkoutPaymentMemberDiscountPanel;

  @NonNull
  public final FrameLayout checkoutPaymentProductsPanel;

  @NonNull
  public final TextView checkoutPaymentProductsPrice;

  @NonNull
  public final Button checkoutSummaryNext;

  /**
   * This field, the next two and checkoutSummaryTotalPrice hold bindings, not views; each was
   * built by its own class's bind over the view found under this root.
   */
  @NonNull
  public final PreloaderBinding checkoutSummaryPreloader;

  @NonNull
  public final CheckoutPaymentProductsBinding checkoutSummaryProducts;

  @NonNull
  public final AddressLayoutBinding checkoutSummaryShippingAddress;

  @NonNull
  public final FrameLayout checkoutSummaryToolbar;

  @NonNull
  public final KioskCartTotalPriceBinding checkoutSummaryTotalPrice;

  /**
   * Private, so the only path to an instance is bind, after every argument has been found
   * non-null.
   */
  private KioskCheckoutSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkoutPaymentMemberDiscount,
      @NonNull FrameLayout checkoutPaymentMemberDiscountPanel,
      @NonNull FrameLayout checkoutPaymentProductsPanel,
      @NonNull TextView checkoutPaymentProductsPrice, @NonNull Button checkoutSummaryNext,
      @NonNull PreloaderBinding checkoutSummaryPreloader,
      @NonNull CheckoutPaymentProductsBinding checkoutSummaryProducts,
      @NonNull AddressLayoutBinding checkoutSummaryShippingAddress,
      @NonNull FrameLayout checkoutSummaryToolbar,
      @NonNull KioskCartTotalPriceBinding checkoutSummaryTotalPrice) {
    this.rootView = rootView;
    this.checkoutPaymentMemberDiscount = checkoutPaymentMemberDiscount;
    this.checkoutPaymentMemberDiscountPanel = checkoutPaymentMemberDiscountPanel;
    this.checkoutPaymentProductsPanel = checkoutPaymentProductsPanel;
    this.checkoutPaymentProductsPrice = checkoutPaymentProductsPrice;
    this.checkoutSummaryNext = checkoutSummaryNext;
    this.checkoutSummaryPreloader = checkoutSummaryPreloader;
    this.checkoutSummaryProducts = checkoutSummaryProducts;
    this.checkoutSummaryShippingAddress = checkoutSummaryShippingAddress;
    this.checkoutSummaryToolbar = checkoutSummaryToolbar;
    this.checkoutSummaryTotalPrice = checkoutSummaryTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater drops the layout_ attributes on the layout's root, leaving layout
   * parameters to whoever attaches the view.
   */
  @NonNull
  public static KioskCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KioskCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build matching layout parameters without
    // attaching; addView below does the attaching so bind still receives the inflated root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.kiosk_checkout_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KioskCheckoutSummaryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Order matters for the error: the first lookup to fail sets id and leaves the block. For
    // example, with the four checkout_payment views present but checkout_summary_next absent, the
    // exception names checkout_summary_next even if the toolbar is missing too.
    missingId: {
      id = R.id.checkout_payment_member_discount;
      TextView checkoutPaymentMemberDiscount = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMemberDiscount == null) {
        break missingId;
      }

      id = R.id.checkout_payment_member_discount_panel;
      FrameLayout checkoutPaymentMemberDiscountPanel = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMemberDiscountPanel == null) {
        break missingId;
      }

      id = R.id.checkout_payment_products_panel;
      FrameLayout checkoutPaymentProductsPanel = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentProductsPanel == null) {
        break missingId;
      }

      id = R.id.checkout_payment_products_price;
      TextView checkoutPaymentProductsPrice = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentProductsPrice == null) {
        break missingId;
      }

      id = R.id.checkout_summary_next;
      Button checkoutSummaryNext = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSummaryNext == null) {
        break missingId;
      }

      id = R.id.checkout_summary_preloader;
      View checkoutSummaryPreloader = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSummaryPreloader == null) {
        break missingId;
      }
      // Nested binds run as soon as their view is found, so an exception from
      // PreloaderBinding.bind propagates before the products, address, toolbar and total price are
      // looked up.
      PreloaderBinding binding_checkoutSummaryPreloader = PreloaderBinding.bind(checkoutSummaryPreloader);

      id = R.id.checkout_summary_products;
      View checkoutSummaryProducts = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSummaryProducts == null) {
        break missingId;
      }
      CheckoutPaymentProductsBinding binding_checkoutSummaryProducts = CheckoutPaymentProductsBinding.bind(checkoutSummaryProducts);

      id = R.id.checkout_summary_shipping_address;
      View checkoutSummaryShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSummaryShippingAddress == null) {
        break missingId;
      }
      AddressLayoutBinding binding_checkoutSummaryShippingAddress = AddressLayoutBinding.bind(checkoutSummaryShippingAddress);

      id = R.id.checkout_summary_toolbar;
      FrameLayout checkoutSummaryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSummaryToolbar == null) {
        break missingId;
      }

      id = R.id.checkout_summary_total_price;
      View checkoutSummaryTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSummaryTotalPrice == null) {
        break missingId;
      }
      // A view missing inside the total-price layout throws from KioskCartTotalPriceBinding.bind
      // with cart_total_price or cart_total_price_label in the message, not an id of this layout.
      KioskCartTotalPriceBinding binding_checkoutSummaryTotalPrice = KioskCartTotalPriceBinding.bind(checkoutSummaryTotalPrice);

      // The root is cast only after all ten lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new KioskCheckoutSummaryBinding((ConstraintLayout) rootView, checkoutPaymentMemberDiscount, checkoutPaymentMemberDiscountPanel, checkoutPaymentProductsPanel, checkoutPaymentProductsPrice, checkoutSummaryNext, binding_checkoutSummaryPreloader, binding_checkoutSummaryProducts, binding_checkoutSummaryShippingAddress, checkoutSummaryToolbar, binding_checkoutSummaryTotalPrice);
    }
    // Turns the integer id into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the eleven views of the checkout price block under a LinearLayout root.
 * These are the products, shipping, discount and total text, the promo code buttons and delete
 * button, the referral pot text and its container, and two check boxes. Callers can inflate it on
 * its own, or a parent binding can hand an already inflated subtree to bind, as the products card
 * binding does. bind checks all eleven IDs before building the instance, so a binding never holds
 * a missing view.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class CheckoutPaymentPriceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkoutPaymentProductsPrice;

  @NonNull
  public final Button checkoutPaymentPromoCode;

  @NonNull
  public final Button checkoutPaymentPromoCodeAdd;

  /**
   * Typed as the AppCompat image button class, so the view at this ID must be that class or a
   * subclass; the generic result of findChildViewById is cast to it on assignment in bind.
   */
  @NonNull
  public final AppCompatImageButton checkoutPaymentPromoDelete;

  @NonNull
  public final TextView checkoutPaymentPromoDiscount;

  @NonNull
  public final TextView checkoutPaymentReferralPot;

  /**
   * A LinearLayout separate from the referral pot text view, so both the row and the text inside
   * it are reachable.
   */
  @NonNull
  public final LinearLayout checkoutPaymentReferralPotContent;

  @NonNull
  public final TextView checkoutPaymentShippingCost;

  @NonNull
  public final TextView checkoutPaymentTotal;

  /**
   * The two check boxes are independent fields; nothing in this class links their checked states
   * to each other or to the price text.
   */
  @NonNull
  public final CheckBox checkoutPaymentUseReferralPot;

  @NonNull
  public final CheckBox checkoutPaymentUseSubscription;

  private CheckoutPaymentPriceViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkoutPaymentProductsPrice, @NonNull Button checkoutPaymentPromoCode,
      @NonNull Button checkoutPaymentPromoCodeAdd,
      @NonNull AppCompatImageButton checkoutPaymentPromoDelete,
      @NonNull TextView checkoutPaymentPromoDiscount, @NonNull TextView checkoutPaymentReferralPot,
      @NonNull LinearLayout checkoutPaymentReferralPotContent,
      @NonNull TextView checkoutPaymentShippingCost, @NonNull TextView checkoutPaymentTotal,
      @NonNull CheckBox checkoutPaymentUseReferralPot,
      @NonNull CheckBox checkoutPaymentUseSubscription) {
    this.rootView = rootView;
    this.checkoutPaymentProductsPrice = checkoutPaymentProductsPrice;
    this.checkoutPaymentPromoCode = checkoutPaymentPromoCode;
    this.checkoutPaymentPromoCodeAdd = checkoutPaymentPromoCodeAdd;
    this.checkoutPaymentPromoDelete = checkoutPaymentPromoDelete;
    this.checkoutPaymentPromoDiscount = checkoutPaymentPromoDiscount;
    this.checkoutPaymentReferralPot = checkoutPaymentReferralPot;
    this.checkoutPaymentReferralPotContent = checkoutPaymentReferralPotContent;
    this.checkoutPaymentShippingCost = checkoutPaymentShippingCost;
    this.checkoutPaymentTotal = checkoutPaymentTotal;
    this.checkoutPaymentUseReferralPot = checkoutPaymentUseReferralPot;
    this.checkoutPaymentUseSubscription = checkoutPaymentUseSubscription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentPriceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentPriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params; attaching is done
    // by hand, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.checkout_payment_price_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentPriceViewBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so on a break it names the view that failed. With
    // eleven checks in fixed order, a layout missing both the total and the subscription box
    // reports only the total, which is the ninth check.
    int id;
    missingId: {
      id = R.id.checkout_payment_products_price;
      TextView checkoutPaymentProductsPrice = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentProductsPrice == null) {
        break missingId;
      }

      id = R.id.checkout_payment_promo_code;
      Button checkoutPaymentPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentPromoCode == null) {
        break missingId;
      }

      id = R.id.checkout_payment_promo_code_add;
      Button checkoutPaymentPromoCodeAdd = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentPromoCodeAdd == null) {
        break missingId;
      }

      id = R.id.checkout_payment_promo_delete;
      AppCompatImageButton checkoutPaymentPromoDelete = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentPromoDelete == null) {
        break missingId;
      }

      id = R.id.checkout_payment_promo_discount;
      TextView checkoutPaymentPromoDiscount = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentPromoDiscount == null) {
        break missingId;
      }

      id = R.id.checkout_payment_referral_pot;
      TextView checkoutPaymentReferralPot = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentReferralPot == null) {
        break missingId;
      }

      id = R.id.checkout_payment_referral_pot_content;
      LinearLayout checkoutPaymentReferralPotContent = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentReferralPotContent == null) {
        break missingId;
      }

      id = R.id.checkout_payment_shipping_cost;
      TextView checkoutPaymentShippingCost = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingCost == null) {
        break missingId;
      }

      id = R.id.checkout_payment_total;
      TextView checkoutPaymentTotal = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentTotal == null) {
        break missingId;
      }

      id = R.id.checkout_payment_use_referral_pot;
      CheckBox checkoutPaymentUseReferralPot = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentUseReferralPot == null) {
        break missingId;
      }

      id = R.id.checkout_payment_use_subscription;
      CheckBox checkoutPaymentUseSubscription = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentUseSubscription == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast of the root to LinearLayout can
      // still fail if the layout's root is another class.
      return new CheckoutPaymentPriceViewBinding((LinearLayout) rootView,
          checkoutPaymentProductsPrice, checkoutPaymentPromoCode, checkoutPaymentPromoCodeAdd,
          checkoutPaymentPromoDelete, checkoutPaymentPromoDiscount, checkoutPaymentReferralPot,
          checkoutPaymentReferralPotContent, checkoutPaymentShippingCost, checkoutPaymentTotal,
          checkoutPaymentUseReferralPot, checkoutPaymentUseSubscription);
    }
    // getResourceName gives a readable resource name for the message. The exception is a
    // NullPointerException, so a caller catching failures for missing views must expect that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the checkout payment layout, so screen code can reach
 * them without repeated findViewById lookups. An instance comes from inflate, which inflates the
 * layout and then calls bind, or from bind on a root that is already inflated. bind looks up each
 * id in a fixed order and wraps the five included sub-layouts in their own binding classes. It
 * then hands everything to the private constructor, which only stores the references. getRoot
 * returns the top-level FrameLayout, which the caller attaches or displays.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

/**
 * All fields are final and assigned once in the private constructor, so an instance can only be
 * obtained through bind, either directly or by way of inflate.
 */
public final class CheckoutPaymentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it is given to FrameLayout, so
   * the layout's top-level element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView checkoutPaymentCardNumber;

  @NonNull
  public final ImageView checkoutPaymentCardType;

  @NonNull
  public final Button checkoutPaymentChangeMethod;

  @NonNull
  public final Button checkoutPaymentComplete;

  @NonNull
  public final LinearLayout checkoutPaymentCompleteContent;

  @NonNull
  public final LinearLayout checkoutPaymentContent;

  /**
   * A binding for an included sub-layout rather than a raw view. Its inner views are reached
   * through that binding's own fields, and its root is the view found under
   * checkout_payment_gift_card_content.
   */
  @NonNull
  public final CheckoutPaymentGiftCardBinding checkoutPaymentGiftCardContent;

  @NonNull
  public final TextView checkoutPaymentGiftCardTitle;

  @NonNull
  public final Button checkoutPaymentNext;

  /**
   * Also a nested binding, built by PreloaderBinding.bind from the view found under
   * checkout_payment_preloader.
   */
  @NonNull
  public final PreloaderBinding checkoutPaymentPreloader;

  /**
   * A nested binding whose single field is the product list. Callers go through it, as in
   * checkoutPaymentProductsContent.checkoutPaymentProducts, to reach the RecyclerView.
   */
  @NonNull
  public final CheckoutPaymentProductsBinding checkoutPaymentProductsContent;

  @NonNull
  public final TextView checkoutPaymentProductsPrice;

  @NonNull
  public final TextView checkoutPaymentProductsTitle;

  @NonNull
  public final Button checkoutPaymentPromoCode;

  @NonNull
  public final TextView checkoutPaymentPromoDiscount;

  @NonNull
  public final TextView checkoutPaymentReferralPot;

  @NonNull
  public final LinearLayout checkoutPaymentReferralPotContent;

  /**
   * A nested binding built from the view under checkout_payment_shipping_address_content. Its
   * fields are defined in CheckoutPaymentAddressBinding.
   */
  @NonNull
  public final CheckoutPaymentAddressBinding checkoutPaymentShippingAddressContent;

  @NonNull
  public final TextView checkoutPaymentShippingAddressTitle;

  @NonNull
  public final TextView checkoutPaymentShippingCost;

  /**
   * A nested binding that itself holds a shipping method RecyclerView and a further nested address
   * binding, so some views sit two binding levels below this root.
   */
  @NonNull
  public final CheckoutPaymentShippingMethodsBinding checkoutPaymentShippingMethodContent;

  @NonNull
  public final TextView checkoutPaymentShippingMethodTitle;

  @NonNull
  public final TextView checkoutPaymentTotal;

  @NonNull
  public final CheckBox checkoutPaymentUseReferralPot;

  /**
   * Only stores what it is given. Every lookup and null check happens in bind, which is the only
   * caller, so the constructor performs no validation of its own.
   */
  private CheckoutPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView checkoutPaymentCardNumber, @NonNull ImageView checkoutPaymentCardType,
      @NonNull Button checkoutPaymentChangeMethod, @NonNull Button checkoutPaymentComplete,
      @NonNull LinearLayout checkoutPaymentCompleteContent,
      @NonNull LinearLayout checkoutPaymentContent,
      @NonNull CheckoutPaymentGiftCardBinding checkoutPaymentGiftCardContent,
      @NonNull TextView checkoutPaymentGiftCardTitle, @NonNull Button checkoutPaymentNext,
      @NonNull PreloaderBinding checkoutPaymentPreloader,
      @NonNull CheckoutPaymentProductsBinding checkoutPaymentProductsContent,
      @NonNull TextView checkoutPaymentProductsPrice,
      @NonNull TextView checkoutPaymentProductsTitle, @NonNull Button checkoutPaymentPromoCode,
      @NonNull TextView checkoutPaymentPromoDiscount,
      @NonNull TextView checkoutPaymentReferralPot,
      @NonNull LinearLayout checkoutPaymentReferralPotContent,
      @NonNull CheckoutPaymentAddressBinding checkoutPaymentShippingAddressContent,
      @NonNull TextView checkoutPaymentShippingAddressTitle,
      @NonNull TextView checkoutPaymentShippingCost,
      @NonNull CheckoutPaymentShippingMethodsBinding checkoutPaymentShippingMethodContent,
      @NonNull TextView checkoutPaymentShippingMethodTitle, @NonNull TextView checkoutPaymentTotal,
      @NonNull CheckBox checkoutPaymentUseReferralPot) {
    this.rootView = rootView;
    this.checkoutPaymentCardNumber = checkoutPaymentCardNumber;
    this.checkoutPaymentCardType = checkoutPaymentCardType;
    this.checkoutPaymentChangeMethod = checkoutPaymentChangeMethod;
    this.checkoutPaymentComplete = checkoutPaymentComplete;
    this.checkoutPaymentCompleteContent = checkoutPaymentCompleteContent;
    this.checkoutPaymentContent = checkoutPaymentContent;
    this.checkoutPaymentGiftCardContent = checkoutPaymentGiftCardContent;
    this.checkoutPaymentGiftCardTitle = checkoutPaymentGiftCardTitle;
    this.checkoutPaymentNext = checkoutPaymentNext;
    this.checkoutPaymentPreloader = checkoutPaymentPreloader;
    this.checkoutPaymentProductsContent = checkoutPaymentProductsContent;
    this.checkoutPaymentProductsPrice = checkoutPaymentProductsPrice;
    this.checkoutPaymentProductsTitle = checkoutPaymentProductsTitle;
    this.checkoutPaymentPromoCode = checkoutPaymentPromoCode;
    this.checkoutPaymentPromoDiscount = checkoutPaymentPromoDiscount;
    this.checkoutPaymentReferralPot = checkoutPaymentReferralPot;
    this.checkoutPaymentReferralPotContent = checkoutPaymentReferralPotContent;
    this.checkoutPaymentShippingAddressContent = checkoutPaymentShippingAddressContent;
    this.checkoutPaymentShippingAddressTitle = checkoutPaymentShippingAddressTitle;
    this.checkoutPaymentShippingCost = checkoutPaymentShippingCost;
    this.checkoutPaymentShippingMethodContent = checkoutPaymentShippingMethodContent;
    this.checkoutPaymentShippingMethodTitle = checkoutPaymentShippingMethodTitle;
    this.checkoutPaymentTotal = checkoutPaymentTotal;
    this.checkoutPaymentUseReferralPot = checkoutPaymentUseReferralPot;
  }

  /**
   * Overrides the ViewBinding method with the narrower FrameLayout return type, so callers get the
   * concrete root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container and is not
   * attached anywhere. The caller must attach the returned root itself.
   */
  @NonNull
  public static CheckoutPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can generate layout params for the root, and
   * attaching is done separately afterwards. When attachToParent is true, parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static CheckoutPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, which is the
    // view bind needs. Passing true would hand bind the parent and break the FrameLayout cast.
    View root = inflater.inflate(R.layout.checkout_payment, parent, false);
    if (attachToParent) {
      // Added only after inflation, so the root keeps the layout params that were generated from
      // parent.
      parent.addView(root);
    }
    // Both inflate paths end here, so a missing id fails the same way as a direct bind call.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout. Each id is searched in rootView and its
   * descendants. For example, if checkout_payment_next were absent, the first eight lookups
   * succeed, id holds checkout_payment_next when the break runs, and the exception names that id.
   */
  @NonNull
  public static CheckoutPaymentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labelled block ends in a return, so control reaches the code after it only through a
    // break. At that point id still holds the value that was just looked up and found null.
    missingId: {
      id = R.id.checkout_payment_card_number;
      TextView checkoutPaymentCardNumber = rootView.findViewById(id);
      if (checkoutPaymentCardNumber == null) {
        break missingId;
      }

      id = R.id.checkout_payment_card_type;
      ImageView checkoutPaymentCardType = rootView.findViewById(id);
      if (checkoutPaymentCardType == null) {
        break missingId;
      }

      id = R.id.checkout_payment_change_method;
      Button checkoutPaymentChangeMethod = rootView.findViewById(id);
      if (checkoutPaymentChangeMethod == null) {
        break missingId;
      }

      id = R.id.checkout_payment_complete;
      Button checkoutPaymentComplete = rootView.findViewById(id);
      if (checkoutPaymentComplete == null) {
        break missingId;
      }

      id = R.id.checkout_payment_complete_content;
      LinearLayout checkoutPaymentCompleteContent = rootView.findViewById(id);
      if (checkoutPaymentCompleteContent == null) {
        break missingId;
      }

      id = R.id.checkout_payment_content;
      LinearLayout checkoutPaymentContent = rootView.findViewById(id);
      if (checkoutPaymentContent == null) {
        break missingId;
      }

      // Included layouts are fetched as plain View, because their root type belongs to the
      // sub-layout. The null check must come before bind is called on them.
      id = R.id.checkout_payment_gift_card_content;
      View checkoutPaymentGiftCardContent = rootView.findViewById(id);
      if (checkoutPaymentGiftCardContent == null) {
        break missingId;
      }
      // Binding the included root runs that class's own lookups. A missing view inside the gift
      // card throws from CheckoutPaymentGiftCardBinding.bind, before any later id in this method
      // is checked.
      CheckoutPaymentGiftCardBinding binding_checkoutPaymentGiftCardContent = CheckoutPaymentGiftCardBinding.bind(checkoutPaymentGiftCardContent);

      id = R.id.checkout_payment_gift_card_title;
      TextView checkoutPaymentGiftCardTitle = rootView.findViewById(id);
      if (checkoutPaymentGiftCardTitle == null) {
        break missingId;
      }

      id = R.id.checkout_payment_next;
      Button checkoutPaymentNext = rootView.findViewById(id);
      if (checkoutPaymentNext == null) {
        break missingId;
      }

      id = R.id.checkout_payment_preloader;
      View checkoutPaymentPreloader = rootView.findViewById(id);
      if (checkoutPaymentPreloader == null) {
        break missingId;
      }
      PreloaderBinding binding_checkoutPaymentPreloader = PreloaderBinding.bind(checkoutPaymentPreloader);

      id = R.id.checkout_payment_products_content;
      View checkoutPaymentProductsContent = rootView.findViewById(id);
      if (checkoutPaymentProductsContent == null) {
        break missingId;
      }
      CheckoutPaymentProductsBinding binding_checkoutPaymentProductsContent = CheckoutPaymentProductsBinding.bind(checkoutPaymentProductsContent);

      id = R.id.checkout_payment_products_price;
      TextView checkoutPaymentProductsPrice = rootView.findViewById(id);
      if (checkoutPaymentProductsPrice == null) {
        break missingId;
      }

      id = R.id.checkout_payment_products_title;
      TextView checkoutPaymentProductsTitle = rootView.findViewById(id);
      if (checkoutPaymentProductsTitle == null) {
        break missingId;
      }

      id = R.id.checkout_payment_promo_code;
      Button checkoutPaymentPromoCode = rootView.findViewById(id);
      if (checkoutPaymentPromoCode == null) {
        break missingId;
      }

      id = R.id.checkout_payment_promo_discount;
      TextView checkoutPaymentPromoDiscount = rootView.findViewById(id);
      if (checkoutPaymentPromoDiscount == null) {
        break missingId;
      }

      id = R.id.checkout_payment_referral_pot;
      TextView checkoutPaymentReferralPot = rootView.findViewById(id);
      if (checkoutPaymentReferralPot == null) {
        break missingId;
      }

      id = R.id.checkout_payment_referral_pot_content;
      LinearLayout checkoutPaymentReferralPotContent = rootView.findViewById(id);
      if (checkoutPaymentReferralPotContent == null) {
        break missingId;
      }

      id = R.id.checkout_payment_shipping_address_content;
      View checkoutPaymentShippingAddressContent = rootView.findViewById(id);
      if (checkoutPaymentShippingAddressContent == null) {
        break missingId;
      }
      // As with the other includes, the nested bind runs immediately, so a failure inside the
      // address sub-layout stops this method at this point.
      CheckoutPaymentAddressBinding binding_checkoutPaymentShippingAddressContent = CheckoutPaymentAddressBinding.bind(checkoutPaymentShippingAddressContent);

      id = R.id.checkout_payment_shipping_address_title;
      TextView checkoutPaymentShippingAddressTitle = rootView.findViewById(id);
      if (checkoutPaymentShippingAddressTitle == null) {
        break missingId;
      }

      id = R.id.checkout_payment_shipping_cost;
      TextView checkoutPaymentShippingCost = rootView.findViewById(id);
      if (checkoutPaymentShippingCost == null) {
        break missingId;
      }

      id = R.id.checkout_payment_shipping_method_content;
      View checkoutPaymentShippingMethodContent = rootView.findViewById(id);
      if (checkoutPaymentShippingMethodContent == null) {
        break missingId;
      }
      // CheckoutPaymentShippingMethodsBinding.bind performs its own lookups, including a further
      // nested bind. This method therefore only returns once all three levels have bound.
      CheckoutPaymentShippingMethodsBinding binding_checkoutPaymentShippingMethodContent = CheckoutPaymentShippingMethodsBinding.bind(checkoutPaymentShippingMethodContent);

      id = R.id.checkout_payment_shipping_method_title;
      TextView checkoutPaymentShippingMethodTitle = rootView.findViewById(id);
      if (checkoutPaymentShippingMethodTitle == null) {
        break missingId;
      }

      id = R.id.checkout_payment_total;
      TextView checkoutPaymentTotal = rootView.findViewById(id);
      if (checkoutPaymentTotal == null) {
        break missingId;
      }

      id = R.id.checkout_payment_use_referral_pot;
      CheckBox checkoutPaymentUseReferralPot = rootView.findViewById(id);
      if (checkoutPaymentUseReferralPot == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many neighbouring
      // parameters share the TextView or Button type, so swapping two would still compile but bind
      // the wrong view.
      return new CheckoutPaymentBinding((FrameLayout) rootView, checkoutPaymentCardNumber,
          checkoutPaymentCardType, checkoutPaymentChangeMethod, checkoutPaymentComplete,
          checkoutPaymentCompleteContent, checkoutPaymentContent,
          binding_checkoutPaymentGiftCardContent, checkoutPaymentGiftCardTitle, checkoutPaymentNext,
          binding_checkoutPaymentPreloader, binding_checkoutPaymentProductsContent,
          checkoutPaymentProductsPrice, checkoutPaymentProductsTitle, checkoutPaymentPromoCode,
          checkoutPaymentPromoDiscount, checkoutPaymentReferralPot, checkoutPaymentReferralPotContent,
          binding_checkoutPaymentShippingAddressContent, checkoutPaymentShippingAddressTitle,
          checkoutPaymentShippingCost, binding_checkoutPaymentShippingMethodContent,
          checkoutPaymentShippingMethodTitle, checkoutPaymentTotal, checkoutPaymentUseReferralPot);
    }
    // getResourceName yields the package-qualified form, such as
    // com.altetec.polagram:id/checkout_payment_total, which is easier to trace than the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout without a required view fails at once instead of failing
    // later when code dereferences a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

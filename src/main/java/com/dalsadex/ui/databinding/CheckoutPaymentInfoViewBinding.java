/*
 * Binds the checkout_payment_info_view layout: a LinearLayout root holding card number and card
 * type views, change-method and next buttons, a content container, and two included layouts. bind
 * looks up each child in order and wraps payment_complete with CheckoutPaymentCompleteBinding.bind
 * and price_view with CheckoutPaymentPriceViewBinding.bind. It throws NullPointerException naming
 * the first missing ID. CheckoutPaymentBinding.bind builds this binding for its info panel child.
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

import com.dalsadex.ui.R;

/**
 * A view binding for the {@code checkout_payment_info_view} layout.
 */
public final class CheckoutPaymentInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkoutPaymentCardNumber;

  @NonNull
  public final ImageView checkoutPaymentCardType;

  @NonNull
  public final Button checkoutPaymentChangeMethod;

  /**
   * A LinearLayout found by its own ID; it is separate from the paymentComplete nested binding
   * below.
   */
  @NonNull
  public final LinearLayout checkoutPaymentCompleteContent;

  @NonNull
  public final Button checkoutPaymentNext;

  /**
   * Named without the checkoutPayment prefix, following its payment_complete ID; it gives access
   * to the plain, Google Pay and PayPal buttons.
   */
  @NonNull
  public final CheckoutPaymentCompleteBinding paymentComplete;

  /**
   * Nested binding for the price_view child, created through CheckoutPaymentPriceViewBinding.bind.
   */
  @NonNull
  public final CheckoutPaymentPriceViewBinding priceView;

  private CheckoutPaymentInfoViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkoutPaymentCardNumber, @NonNull ImageView checkoutPaymentCardType,
      @NonNull Button checkoutPaymentChangeMethod,
      @NonNull LinearLayout checkoutPaymentCompleteContent, @NonNull Button checkoutPaymentNext,
      @NonNull CheckoutPaymentCompleteBinding paymentComplete,
      @NonNull CheckoutPaymentPriceViewBinding priceView) {
    this.rootView = rootView;
    this.checkoutPaymentCardNumber = checkoutPaymentCardNumber;
    this.checkoutPaymentCardType = checkoutPaymentCardType;
    this.checkoutPaymentChangeMethod = checkoutPaymentChangeMethod;
    this.checkoutPaymentCompleteContent = checkoutPaymentCompleteContent;
    this.checkoutPaymentNext = checkoutPaymentNext;
    this.paymentComplete = paymentComplete;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand if asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.checkout_payment_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentInfoViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.checkout_payment_card_number;
      // The first required lookup; if it is null, no later view is searched.
      TextView checkoutPaymentCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentCardNumber == null) {
        break missingId;
      }

      id = R.id.checkout_payment_card_type;
      ImageView checkoutPaymentCardType = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentCardType == null) {
        break missingId;
      }

      id = R.id.checkout_payment_change_method;
      Button checkoutPaymentChangeMethod = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentChangeMethod == null) {
        break missingId;
      }

      id = R.id.checkout_payment_complete_content;
      LinearLayout checkoutPaymentCompleteContent = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentCompleteContent == null) {
        break missingId;
      }

      id = R.id.checkout_payment_next;
      Button checkoutPaymentNext = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentNext == null) {
        break missingId;
      }

      id = R.id.payment_complete;
      // Found as a plain View and bound next. That nested bind fails with its own missing ID
      // before price_view is even looked up.
      View paymentComplete = ViewBindings.findChildViewById(rootView, id);
      if (paymentComplete == null) {
        break missingId;
      }
      CheckoutPaymentCompleteBinding paymentCompleteBinding = CheckoutPaymentCompleteBinding.bind(paymentComplete);

      id = R.id.price_view;
      View priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }
      // The last step that can fail on a missing view; after it, only the root cast remains.
      CheckoutPaymentPriceViewBinding priceViewBinding = CheckoutPaymentPriceViewBinding.bind(priceView);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CheckoutPaymentInfoViewBinding((LinearLayout) rootView, checkoutPaymentCardNumber,
          checkoutPaymentCardType, checkoutPaymentChangeMethod, checkoutPaymentCompleteContent,
          checkoutPaymentNext, paymentCompleteBinding, priceViewBinding);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

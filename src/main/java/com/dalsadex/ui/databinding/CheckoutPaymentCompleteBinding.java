/*
 * Binds the checkout_payment_complete layout, whose LinearLayout root holds a plain button, an
 * included Google Pay button layout wrapped in its own binding, and a PayPal button. inflate only
 * builds the tree and delegates to bind. bind looks up the three views in order and throws
 * NullPointerException naming the first missing ID. CheckoutPaymentInfoViewBinding.bind also
 * builds this binding from its payment_complete child, so there the root is that child.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;
import com.paypal.android.paymentbuttons.PayPalButton;

/**
 * A view binding for the {@code checkout_payment_complete} layout.
 */
public final class CheckoutPaymentCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button checkoutPaymentComplete;

  /**
   * Nested binding for the included Google Pay button layout; its own children are reached through
   * it.
   */
  @NonNull
  public final PayWithGooglepayButtonBinding checkoutPaymentCompleteGooglePay;

  /**
   * A button view from the PayPal payment-buttons library. If the view with this ID is a different
   * type, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PayPalButton checkoutPaymentCompletePaypal;

  private CheckoutPaymentCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull Button checkoutPaymentComplete,
      @NonNull PayWithGooglepayButtonBinding checkoutPaymentCompleteGooglePay,
      @NonNull PayPalButton checkoutPaymentCompletePaypal) {
    this.rootView = rootView;
    this.checkoutPaymentComplete = checkoutPaymentComplete;
    this.checkoutPaymentCompleteGooglePay = checkoutPaymentCompleteGooglePay;
    this.checkoutPaymentCompletePaypal = checkoutPaymentCompletePaypal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand afterwards. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.checkout_payment_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentCompleteBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break reports the ID whose view was absent.
    int id;
    missingId: {
      id = R.id.checkout_payment_complete;
      Button checkoutPaymentComplete = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentComplete == null) {
        break missingId;
      }

      id = R.id.checkout_payment_complete_google_pay;
      View checkoutPaymentCompleteGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentCompleteGooglePay == null) {
        break missingId;
      }
      // This nested bind throws on its own missing children before the PayPal lookup runs.
      PayWithGooglepayButtonBinding checkoutPaymentCompleteGooglePayBinding = PayWithGooglepayButtonBinding.bind(checkoutPaymentCompleteGooglePay);

      id = R.id.checkout_payment_complete_paypal;
      PayPalButton checkoutPaymentCompletePaypal = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentCompletePaypal == null) {
        break missingId;
      }

      // Root must be a LinearLayout, or this cast throws ClassCastException.
      return new CheckoutPaymentCompleteBinding((LinearLayout) rootView, checkoutPaymentComplete,
          checkoutPaymentCompleteGooglePayBinding, checkoutPaymentCompletePaypal);
    }
    // Converts the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

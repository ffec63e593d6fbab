/*
 * Wraps the checkout_payment_address layout, a CardView root, whose one required child is a
 * shipping-address view. The inflate overloads inflate the layout and pass the root to bind. bind
 * finds that child by id and wraps it with AddressLayoutBinding.bind, and the resulting nested
 * binding is what callers reach the address views through.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class CheckoutPaymentAddressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Stores a nested AddressLayoutBinding for the shipping-address view, not the view itself.
   */
  @NonNull
  public final AddressLayoutBinding checkoutPaymentShippingAddressView;

  private CheckoutPaymentAddressBinding(@NonNull CardView rootView,
      @NonNull AddressLayoutBinding checkoutPaymentShippingAddressView) {
    this.rootView = rootView;
    this.checkoutPaymentShippingAddressView = checkoutPaymentShippingAddressView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; a separate addView attaches it, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.checkout_payment_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkout_payment_shipping_address_view;
      // Found as a plain View because it is wrapped in its own binding next; if absent, the break
      // leaves id naming this view.
      View checkoutPaymentShippingAddressView = rootView.findViewById(id);
      if (checkoutPaymentShippingAddressView == null) {
        break missingId;
      }
      // AddressLayoutBinding.bind runs on the found subtree, so its own checks apply within that
      // view rather than the whole card.
      AddressLayoutBinding binding_checkoutPaymentShippingAddressView = AddressLayoutBinding.bind(checkoutPaymentShippingAddressView);

      // The root must be a CardView, or this cast throws ClassCastException.
      return new CheckoutPaymentAddressBinding((CardView) rootView,
          binding_checkoutPaymentShippingAddressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the checkout_payment_address layout, whose CardView root also serves as the
 * shipping-address card. bind casts the root for that card, finds the child with id
 * checkout_payment_shipping_address_view, and wraps it in an AddressLayoutBinding, so the address
 * fields are reached through a nested binding. A missing child raises a NullPointerException
 * naming the id. inflate only builds the layout, optionally attaches it, and delegates to bind.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class CheckoutPaymentAddressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as the root, not to a separate child.
   */
  @NonNull
  public final CardView checkoutPaymentShippingAddressCard;

  @NonNull
  public final AddressLayoutBinding checkoutPaymentShippingAddressView;

  private CheckoutPaymentAddressBinding(@NonNull CardView rootView,
      @NonNull CardView checkoutPaymentShippingAddressCard,
      @NonNull AddressLayoutBinding checkoutPaymentShippingAddressView) {
    this.rootView = rootView;
    this.checkoutPaymentShippingAddressCard = checkoutPaymentShippingAddressCard;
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
    View root = inflater.inflate(R.layout.checkout_payment_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentAddressBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      CardView checkoutPaymentShippingAddressCard = (CardView) rootView;
      id = R.id.checkout_payment_shipping_address_view;
      // Fetched as a plain View, since only its root is needed here; its own children are resolved
      // by AddressLayoutBinding.bind on the next line.
      View checkoutPaymentShippingAddressView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingAddressView == null) {
        break missingId;
      }
      AddressLayoutBinding binding_checkoutPaymentShippingAddressView = AddressLayoutBinding.bind(checkoutPaymentShippingAddressView);

      return new CheckoutPaymentAddressBinding((CardView) rootView,
          checkoutPaymentShippingAddressCard, binding_checkoutPaymentShippingAddressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the shipping methods card: a CardView holding a RecyclerView of methods and an included
 * address layout. bind finds the list, then finds the included view and wraps it with
 * AddressLayoutBinding.bind, so the address views must also be present. CheckoutPaymentBinding
 * uses this as one of its nested bindings, and inflate allows standalone use.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class CheckoutPaymentShippingMethodsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView checkoutPaymentShippingMethodList;

  /**
   * A nested binding, not a view. Its contents come from AddressLayoutBinding, and its root is the
   * view found under its own id in this card.
   */
  @NonNull
  public final AddressLayoutBinding mondialRelayAddressView;

  private CheckoutPaymentShippingMethodsBinding(@NonNull CardView rootView,
      @NonNull RecyclerView checkoutPaymentShippingMethodList,
      @NonNull AddressLayoutBinding mondialRelayAddressView) {
    this.rootView = rootView;
    this.checkoutPaymentShippingMethodList = checkoutPaymentShippingMethodList;
    this.mondialRelayAddressView = mondialRelayAddressView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentShippingMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * the detached inflation.
   */
  @NonNull
  public static CheckoutPaymentShippingMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_payment_shipping_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentShippingMethodsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.checkout_payment_shipping_method_list;
      RecyclerView checkoutPaymentShippingMethodList = rootView.findViewById(id);
      if (checkoutPaymentShippingMethodList == null) {
        break missingId;
      }

      id = R.id.mondial_relay_address_view;
      // Fetched as a plain View, because its type is set by the included layout. The null check
      // guards the nested bind that follows.
      View mondialRelayAddressView = rootView.findViewById(id);
      if (mondialRelayAddressView == null) {
        break missingId;
      }
      // Runs the nested class's own checks, so a view missing inside the address layout fails
      // here, after the list lookup has already succeeded.
      AddressLayoutBinding binding_mondialRelayAddressView = AddressLayoutBinding.bind(mondialRelayAddressView);

      // The cast requires the bound view to be this card's CardView root, which is the view
      // CheckoutPaymentBinding finds under checkout_payment_shipping_method_content.
      return new CheckoutPaymentShippingMethodsBinding((CardView) rootView,
          checkoutPaymentShippingMethodList, binding_mondialRelayAddressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the products card sub-layout, whose CardView root holds one RecyclerView.
 * CheckoutPaymentBinding binds it from its included view, and inflate is available for standalone
 * use.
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

/**
 * Holds only the card root and its RecyclerView, so callers reach the list through
 * checkoutPaymentProducts.
 */
public final class CheckoutPaymentProductsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView checkoutPaymentProducts;

  private CheckoutPaymentProductsBinding(@NonNull CardView rootView,
      @NonNull RecyclerView checkoutPaymentProducts) {
    this.rootView = rootView;
    this.checkoutPaymentProducts = checkoutPaymentProducts;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_payment_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is a single lookup, so the labelled block breaks only when checkout_payment_products is
   * missing, and the message then names that id.
   */
  @NonNull
  public static CheckoutPaymentProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkout_payment_products;
      RecyclerView checkoutPaymentProducts = rootView.findViewById(id);
      if (checkoutPaymentProducts == null) {
        break missingId;
      }

      // The cast requires the bound view to be a CardView. Any other root type throws
      // ClassCastException even though the list was found.
      return new CheckoutPaymentProductsBinding((CardView) rootView, checkoutPaymentProducts);
    }
    // Reached only through the break above, with id still set to checkout_payment_products.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

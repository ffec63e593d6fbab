/*
 * Binds the checkout products card, whose CardView root holds a product RecyclerView, a divider, a
 * header and an embedded price view. bind resolves the direct IDs and turns the price view and
 * header subtrees into bindings of their own. Callers reach the price block's views through
 * checkoutPaymentProductsPriceView. A failed lookup in this layout ends in the labeled block's
 * exception, while a failure inside a nested bind throws from that method instead.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class CheckoutPaymentProductsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView checkoutPaymentProducts;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final CardView checkoutPaymentProductsCard;

  /**
   * A nested binding rather than a view; it holds the price block's children as they were found
   * when this binding was built.
   */
  @NonNull
  public final CheckoutPaymentPriceViewBinding checkoutPaymentProductsPriceView;

  @NonNull
  public final View checkoutProductsDivider;

  @NonNull
  public final CheckoutPaymentProductsHeaderBinding checkoutProductsHeader;

  private CheckoutPaymentProductsBinding(@NonNull CardView rootView,
      @NonNull RecyclerView checkoutPaymentProducts,
      @NonNull CardView checkoutPaymentProductsCard,
      @NonNull CheckoutPaymentPriceViewBinding checkoutPaymentProductsPriceView,
      @NonNull View checkoutProductsDivider,
      @NonNull CheckoutPaymentProductsHeaderBinding checkoutProductsHeader) {
    this.rootView = rootView;
    this.checkoutPaymentProducts = checkoutPaymentProducts;
    this.checkoutPaymentProductsCard = checkoutPaymentProductsCard;
    this.checkoutPaymentProductsPriceView = checkoutPaymentProductsPriceView;
    this.checkoutProductsDivider = checkoutProductsDivider;
    this.checkoutProductsHeader = checkoutProductsHeader;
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

  @NonNull
  public static CheckoutPaymentProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkout_payment_products;
      RecyclerView checkoutPaymentProducts = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentProducts == null) {
        break missingId;
      }

      // The card is the root view itself
      CardView checkoutPaymentProductsCard = (CardView) rootView;

      id = R.id.checkout_payment_products_price_view;
      View checkoutPaymentProductsPriceView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentProductsPriceView == null) {
        break missingId;
      }
      // The price view is bound here, before the divider and header are checked. So a missing view
      // inside the price block is reported first, even if the divider is also absent.
      CheckoutPaymentPriceViewBinding binding_checkoutPaymentProductsPriceView = CheckoutPaymentPriceViewBinding.bind(checkoutPaymentProductsPriceView);

      id = R.id.checkout_products_divider;
      View checkoutProductsDivider = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProductsDivider == null) {
        break missingId;
      }

      id = R.id.checkout_products_header;
      View checkoutProductsHeader = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProductsHeader == null) {
        break missingId;
      }
      // The header view is handed to its own binding's bind. Any exception from that call
      // propagates unchanged and skips the missing-ID message below.
      CheckoutPaymentProductsHeaderBinding binding_checkoutProductsHeader = CheckoutPaymentProductsHeaderBinding.bind(checkoutProductsHeader);

      return new CheckoutPaymentProductsBinding((CardView) rootView, checkoutPaymentProducts,
          checkoutPaymentProductsCard, binding_checkoutPaymentProductsPriceView,
          checkoutProductsDivider, binding_checkoutProductsHeader);
    }
    // Only IDs looked up directly in this method reach here; the card itself needs no lookup
    // because it is the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the shipping-method card layout, whose root is a CardView holding a RecyclerView, into two
 * public fields. inflate inflates the layout and passes the root to bind. bind resolves the list
 * by id and either returns the binding or throws an exception naming the missing id.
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

public final class CheckoutPaymentShippingMethodsBinding implements ViewBinding {
  /**
   * This is the same CardView as checkoutPaymentShippingMethodCard, since bind assigns the root to
   * both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView checkoutPaymentShippingMethodCard;

  @NonNull
  public final RecyclerView checkoutPaymentShippingMethodList;

  private CheckoutPaymentShippingMethodsBinding(@NonNull CardView rootView,
      @NonNull CardView checkoutPaymentShippingMethodCard,
      @NonNull RecyclerView checkoutPaymentShippingMethodList) {
    this.rootView = rootView;
    this.checkoutPaymentShippingMethodCard = checkoutPaymentShippingMethodCard;
    this.checkoutPaymentShippingMethodList = checkoutPaymentShippingMethodList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentShippingMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is not attached anywhere, and the caller must add
    // getRoot() to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentShippingMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The addView below does the attaching, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.checkout_payment_shipping_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentShippingMethodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The card is the root itself, obtained by a cast. A root of any other type throws
      // ClassCastException before the list is looked up.
      CardView checkoutPaymentShippingMethodCard = (CardView) rootView;

      id = R.id.checkout_payment_shipping_method_list;
      RecyclerView checkoutPaymentShippingMethodList = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingMethodList == null) {
        break missingId;
      }

      return new CheckoutPaymentShippingMethodsBinding((CardView) rootView,
          checkoutPaymentShippingMethodCard, checkoutPaymentShippingMethodList);
    }
    // id is assigned only once before the single break, so this message always names
    // checkout_payment_shipping_method_list in its ":id/..." form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

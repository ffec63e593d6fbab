/*
 * Wraps the cart_edit layout as one object with typed references to its views: a LinearLayout
 * root, an actions row, add-product and purchase buttons, a product RecyclerView and a total-price
 * TextView. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * required child by id and throws as soon as one is absent. Callers then reach the views through
 * the public fields and the root through getRoot.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class CartEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cartEditActions;

  @NonNull
  public final Button cartEditAddProduct;

  @NonNull
  public final RecyclerView cartEditProducts;

  @NonNull
  public final Button cartEditPurchase;

  @NonNull
  public final TextView cartEditTotalPrice;

  private CartEditBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cartEditActions,
      @NonNull Button cartEditAddProduct, @NonNull RecyclerView cartEditProducts,
      @NonNull Button cartEditPurchase, @NonNull TextView cartEditTotalPrice) {
    this.rootView = rootView;
    this.cartEditActions = cartEditActions;
    this.cartEditAddProduct = cartEditAddProduct;
    this.cartEditProducts = cartEditProducts;
    this.cartEditPurchase = cartEditPurchase;
    this.cartEditTotalPrice = cartEditTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to take layout params from, and nothing
    // gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; attaching is
    // done separately below, so attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.cart_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartEditBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup, so a break out of this labeled block leaves it
    // naming the first view not found, and later lookups are skipped; for example, an absent
    // cart_edit_products yields a message ending in that resource's full name.
    missingId: {
      id = R.id.cart_edit_actions;
      LinearLayout cartEditActions = rootView.findViewById(id);
      if (cartEditActions == null) {
        break missingId;
      }

      id = R.id.cart_edit_add_product;
      Button cartEditAddProduct = rootView.findViewById(id);
      if (cartEditAddProduct == null) {
        break missingId;
      }

      id = R.id.cart_edit_products;
      RecyclerView cartEditProducts = rootView.findViewById(id);
      if (cartEditProducts == null) {
        break missingId;
      }

      id = R.id.cart_edit_purchase;
      Button cartEditPurchase = rootView.findViewById(id);
      if (cartEditPurchase == null) {
        break missingId;
      }

      id = R.id.cart_edit_total_price;
      TextView cartEditTotalPrice = rootView.findViewById(id);
      if (cartEditTotalPrice == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new CartEditBinding((LinearLayout) rootView, cartEditActions, cartEditAddProduct,
          cartEditProducts, cartEditPurchase, cartEditTotalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

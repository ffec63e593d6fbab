/*
 * Wraps the cart_edit_actions layout, whose LinearLayout root holds the add-product and purchase
 * buttons, the total price text, its progress bar and a PayPal message section. bind looks up the
 * four widgets and the PayPal view by ID. It then hands that view to PaypalPayLaterBinding.bind,
 * so the section is exposed as its own nested binding rather than as a plain view. A missing ID in
 * this layout ends binding with an exception that names it.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class CartEditActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout cartEditActions;

  @NonNull
  public final Button cartEditAddProduct;

  @NonNull
  public final Button cartEditPurchase;

  @NonNull
  public final TextView cartEditTotalPrice;

  @NonNull
  public final ProgressBar cartEditTotalProgressBar;

  /**
   * A nested binding rather than a view, built from the view found under R.id.paypal_message.
   */
  @NonNull
  public final PaypalPayLaterBinding paypalMessage;

  private CartEditActionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cartEditActions, @NonNull Button cartEditAddProduct,
      @NonNull Button cartEditPurchase, @NonNull TextView cartEditTotalPrice,
      @NonNull ProgressBar cartEditTotalProgressBar, @NonNull PaypalPayLaterBinding paypalMessage) {
    this.rootView = rootView;
    this.cartEditActions = cartEditActions;
    this.cartEditAddProduct = cartEditAddProduct;
    this.cartEditPurchase = cartEditPurchase;
    this.cartEditTotalPrice = cartEditTotalPrice;
    this.cartEditTotalProgressBar = cartEditTotalProgressBar;
    this.paypalMessage = paypalMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartEditActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartEditActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_edit_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartEditActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This cast runs first and sets no id, so a root that is not a LinearLayout throws
      // ClassCastException before any lookup, instead of the missing-view exception.
      LinearLayout cartEditActions = (LinearLayout) rootView;

      id = R.id.cart_edit_add_product;
      Button cartEditAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (cartEditAddProduct == null) {
        break missingId;
      }

      id = R.id.cart_edit_purchase;
      Button cartEditPurchase = ViewBindings.findChildViewById(rootView, id);
      if (cartEditPurchase == null) {
        break missingId;
      }

      id = R.id.cart_edit_total_price;
      TextView cartEditTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (cartEditTotalPrice == null) {
        break missingId;
      }

      id = R.id.cart_edit_total_progress_bar;
      ProgressBar cartEditTotalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cartEditTotalProgressBar == null) {
        break missingId;
      }

      id = R.id.paypal_message;
      // Found as a plain View because its contents are bound separately on the next step; here
      // only its presence is checked.
      View paypalMessage = ViewBindings.findChildViewById(rootView, id);
      if (paypalMessage == null) {
        break missingId;
      }
      // The nested layout is bound only after the null check, so PaypalPayLaterBinding.bind always
      // receives a non-null view.
      PaypalPayLaterBinding binding_paypalMessage = PaypalPayLaterBinding.bind(paypalMessage);

      return new CartEditActionsBinding((LinearLayout) rootView, cartEditActions, cartEditAddProduct,
          cartEditPurchase, cartEditTotalPrice, cartEditTotalProgressBar, binding_paypalMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

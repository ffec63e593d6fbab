/*
 * Wraps the kiosk_cart_edit layout in an object holding typed references to nine of its views, one
 * of them through a nested KioskCartTotalPriceBinding. Both inflate overloads end in bind, and
 * callers with an existing root can call bind directly. bind looks up every required id in a fixed
 * order and throws a NullPointerException naming the first absent id, so a returned instance has
 * every field set. The root must be a ConstraintLayout, since bind casts it.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class KioskCartEditBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it already typed as ConstraintLayout
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cartEditNext;

  @NonNull
  public final RecyclerView cartEditProducts;

  @NonNull
  public final ProgressBar cartEditProgressBar;

  @NonNull
  public final FrameLayout cartEditToolbar;

  /**
   * Holds a nested binding rather than a view; its root and its two text views are reached through
   * it, and it is built by KioskCartTotalPriceBinding.bind during this class's bind.
   */
  @NonNull
  public final KioskCartTotalPriceBinding cartEditTotalPrice;

  /**
   * The same id names back fields in KioskCheckoutSummaryBinding, so both layouts carry views with
   * these four checkout_payment ids.
   */
  @NonNull
  public final TextView checkoutPaymentMemberDiscount;

  @NonNull
  public final FrameLayout checkoutPaymentMemberDiscountPanel;

  @NonNull
  public final FrameLayout checkoutPaymentProductsPanel;

  @NonNull
  public final TextView checkoutPaymentProductsPrice;

  /**
   * Private so instances come only from bind, which passes views it has already checked for null.
   */
  private KioskCartEditBinding(@NonNull ConstraintLayout rootView, @NonNull Button cartEditNext,
      @NonNull RecyclerView cartEditProducts, @NonNull ProgressBar cartEditProgressBar,
      @NonNull FrameLayout cartEditToolbar, @NonNull KioskCartTotalPriceBinding cartEditTotalPrice,
      @NonNull TextView checkoutPaymentMemberDiscount,
      @NonNull FrameLayout checkoutPaymentMemberDiscountPanel,
      @NonNull FrameLayout checkoutPaymentProductsPanel,
      @NonNull TextView checkoutPaymentProductsPrice) {
    this.rootView = rootView;
    this.cartEditNext = cartEditNext;
    this.cartEditProducts = cartEditProducts;
    this.cartEditProgressBar = cartEditProgressBar;
    this.cartEditToolbar = cartEditToolbar;
    this.cartEditTotalPrice = cartEditTotalPrice;
    this.checkoutPaymentMemberDiscount = checkoutPaymentMemberDiscount;
    this.checkoutPaymentMemberDiscountPanel = checkoutPaymentMemberDiscountPanel;
    this.checkoutPaymentProductsPanel = checkoutPaymentProductsPanel;
    this.checkoutPaymentProductsPrice = checkoutPaymentProductsPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the LayoutInflater ignores the layout_ attributes on the layout's
   * root and whoever attaches the view later must supply layout parameters.
   */
  @NonNull
  public static KioskCartEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KioskCartEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it uses parent only to build layout
    // parameters; attaching is done separately below because inflate would return the parent, not
    // the inflated root, if it attached itself.
    View root = inflater.inflate(R.layout.kiosk_cart_edit, parent, false);
    // A true attachToParent with a null parent makes parent.addView throw NullPointerException, so
    // callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KioskCartEditBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in the order of the field names, and the first failure sets id and ends the
    // block, so later ids are not checked. For example, if cart_edit_next is found but
    // cart_edit_products is not, id still holds R.id.cart_edit_products at the break and the
    // message names it.
    missingId: {
      id = R.id.cart_edit_next;
      Button cartEditNext = ViewBindings.findChildViewById(rootView, id);
      if (cartEditNext == null) {
        break missingId;
      }

      id = R.id.cart_edit_products;
      RecyclerView cartEditProducts = ViewBindings.findChildViewById(rootView, id);
      if (cartEditProducts == null) {
        break missingId;
      }

      id = R.id.cart_edit_progress_bar;
      ProgressBar cartEditProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cartEditProgressBar == null) {
        break missingId;
      }

      id = R.id.cart_edit_toolbar;
      FrameLayout cartEditToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cartEditToolbar == null) {
        break missingId;
      }

      id = R.id.cart_edit_total_price;
      View cartEditTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (cartEditTotalPrice == null) {
        break missingId;
      }
      // Binds the nested layout straight away, so a view missing inside it throws from
      // KioskCartTotalPriceBinding.bind, naming cart_total_price or cart_total_price_label, before
      // the remaining ids here are checked.
      KioskCartTotalPriceBinding binding_cartEditTotalPrice = KioskCartTotalPriceBinding.bind(cartEditTotalPrice);

      id = R.id.checkout_payment_member_discount;
      TextView checkoutPaymentMemberDiscount = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMemberDiscount == null) {
        break missingId;
      }

      id = R.id.checkout_payment_member_discount_panel;
      FrameLayout checkoutPaymentMemberDiscountPanel = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMemberDiscountPanel == null) {
        break missingId;
      }

      id = R.id.checkout_payment_products_panel;
      FrameLayout checkoutPaymentProductsPanel = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentProductsPanel == null) {
        break missingId;
      }

      id = R.id.checkout_payment_products_price;
      TextView checkoutPaymentProductsPrice = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentProductsPrice == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new KioskCartEditBinding((ConstraintLayout) rootView, cartEditNext, cartEditProducts,
          cartEditProgressBar, cartEditToolbar, binding_cartEditTotalPrice,
          checkoutPaymentMemberDiscount, checkoutPaymentMemberDiscountPanel,
          checkoutPaymentProductsPanel, checkoutPaymentProductsPrice);
    }
    // getResourceName gives the full package:id/entry form, so the message carries the entry name
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the kiosk_cart_total_price layout, holding its ConstraintLayout root and two text views.
 * It is used standalone through inflate and also nested, since KioskCartEditBinding and
 * KioskCheckoutSummaryBinding call bind on an included view, so a failure here surfaces through
 * their bind calls. bind checks cart_total_price, then cart_total_price_label, and throws naming
 * the first one absent.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class KioskCartTotalPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cartTotalPrice;

  @NonNull
  public final TextView cartTotalPriceLabel;

  private KioskCartTotalPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cartTotalPrice, @NonNull TextView cartTotalPriceLabel) {
    this.rootView = rootView;
    this.cartTotalPrice = cartTotalPrice;
    this.cartTotalPriceLabel = cartTotalPriceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KioskCartTotalPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KioskCartTotalPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching, when asked, goes through addView so
    // bind gets the inflated root, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.kiosk_cart_total_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KioskCartTotalPriceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // If both text views are absent, only cart_total_price is reported because it is checked
    // first.
    missingId: {
      id = R.id.cart_total_price;
      TextView cartTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (cartTotalPrice == null) {
        break missingId;
      }

      id = R.id.cart_total_price_label;
      TextView cartTotalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (cartTotalPriceLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed; any other root type
      // throws ClassCastException.
      return new KioskCartTotalPriceBinding((ConstraintLayout) rootView, cartTotalPrice,
          cartTotalPriceLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

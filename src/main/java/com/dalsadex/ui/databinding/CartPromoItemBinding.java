/*
 * Binds the cart_promo_item layout, a LinearLayout root with three required TextViews for coupon,
 * subtitle and title. inflate produces the view tree and passes it to bind, which checks the
 * children in that order and stops at the first absent one. In that case it throws a
 * NullPointerException whose message carries the absent id's resource name. Only when all three
 * are found is the root cast and the binding built, so its fields are never null.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class CartPromoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cartPromoCoupon;

  @NonNull
  public final TextView cartPromoSubtitle;

  @NonNull
  public final TextView cartPromoTitle;

  private CartPromoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView cartPromoCoupon,
      @NonNull TextView cartPromoSubtitle, @NonNull TextView cartPromoTitle) {
    this.rootView = rootView;
    this.cartPromoCoupon = cartPromoCoupon;
    this.cartPromoSubtitle = cartPromoSubtitle;
    this.cartPromoTitle = cartPromoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartPromoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartPromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment, if requested, is done by the
    // addView call below.
    View root = inflater.inflate(R.layout.cart_promo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartPromoItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // For example, if both cart_promo_coupon and cart_promo_title are absent, the break happens
      // here and the message names only the coupon id.
      id = R.id.cart_promo_coupon;
      TextView cartPromoCoupon = ViewBindings.findChildViewById(rootView, id);
      if (cartPromoCoupon == null) {
        break missingId;
      }

      id = R.id.cart_promo_subtitle;
      TextView cartPromoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cartPromoSubtitle == null) {
        break missingId;
      }

      id = R.id.cart_promo_title;
      TextView cartPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (cartPromoTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new CartPromoItemBinding((LinearLayout) rootView, cartPromoCoupon, cartPromoSubtitle,
          cartPromoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the payment methods layout: a LinearLayout root holding a RecyclerView list and a title
 * text. The inflate methods build the layout and pass it to bind. bind requires both children and
 * fails with the name of the first one missing.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class CheckoutPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView checkoutPaymentMethodsList;

  @NonNull
  public final TextView checkoutPaymentMethodsTitle;

  private CheckoutPaymentMethodsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView checkoutPaymentMethodsList,
      @NonNull TextView checkoutPaymentMethodsTitle) {
    this.rootView = rootView;
    this.checkoutPaymentMethodsList = checkoutPaymentMethodsList;
    this.checkoutPaymentMethodsTitle = checkoutPaymentMethodsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent for layout params; the attach happens on the
    // next lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.checkout_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentMethodsBinding bind(@NonNull View rootView) {
    int id;
    // The list is looked up before the title, so if both are missing the exception names the list
    // ID.
    missingId: {
      id = R.id.checkout_payment_methods_list;
      RecyclerView checkoutPaymentMethodsList = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodsList == null) {
        break missingId;
      }

      id = R.id.checkout_payment_methods_title;
      TextView checkoutPaymentMethodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodsTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after both children were already found.
      return new CheckoutPaymentMethodsBinding((LinearLayout) rootView, checkoutPaymentMethodsList,
          checkoutPaymentMethodsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the five views of the payment method summary item: a content row,
 * expiration and title text, a logo image and a modify button, all under a FrameLayout root. Both
 * inflate paths end in bind, which finds each child by ID. bind calls the private constructor only
 * when all five are found, so every field of a built binding refers to a real view.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class CheckoutPaymentMethodSummaryItemBinding implements ViewBinding {
  /**
   * bind casts the given root to FrameLayout, so a layout whose root is any other class fails
   * there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout checkoutPaymentMethodSummaryContent;

  @NonNull
  public final TextView checkoutPaymentMethodSummaryExpiration;

  @NonNull
  public final ImageView checkoutPaymentMethodSummaryLogo;

  @NonNull
  public final Button checkoutPaymentMethodSummaryModifyButton;

  @NonNull
  public final TextView checkoutPaymentMethodSummaryTitle;

  private CheckoutPaymentMethodSummaryItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout checkoutPaymentMethodSummaryContent,
      @NonNull TextView checkoutPaymentMethodSummaryExpiration,
      @NonNull ImageView checkoutPaymentMethodSummaryLogo,
      @NonNull Button checkoutPaymentMethodSummaryModifyButton,
      @NonNull TextView checkoutPaymentMethodSummaryTitle) {
    this.rootView = rootView;
    this.checkoutPaymentMethodSummaryContent = checkoutPaymentMethodSummaryContent;
    this.checkoutPaymentMethodSummaryExpiration = checkoutPaymentMethodSummaryExpiration;
    this.checkoutPaymentMethodSummaryLogo = checkoutPaymentMethodSummaryLogo;
    this.checkoutPaymentMethodSummaryModifyButton = checkoutPaymentMethodSummaryModifyButton;
    this.checkoutPaymentMethodSummaryTitle = checkoutPaymentMethodSummaryTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentMethodSummaryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentMethodSummaryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below; with
    // attachToParent true, a null parent makes parent.addView throw.
    View root = inflater.inflate(R.layout.checkout_payment_method_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentMethodSummaryItemBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID into id before the check, so a break out of the labeled block
    // leaves id naming the view that was not found. For example, if content and expiration are
    // found but the logo is not, id holds the logo ID.
    int id;
    missingId: {
      id = R.id.checkout_payment_method_summary_content;
      LinearLayout checkoutPaymentMethodSummaryContent = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodSummaryContent == null) {
        break missingId;
      }

      id = R.id.checkout_payment_method_summary_expiration;
      TextView checkoutPaymentMethodSummaryExpiration = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodSummaryExpiration == null) {
        break missingId;
      }

      id = R.id.checkout_payment_method_summary_logo;
      ImageView checkoutPaymentMethodSummaryLogo = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodSummaryLogo == null) {
        break missingId;
      }

      id = R.id.checkout_payment_method_summary_modify_button;
      Button checkoutPaymentMethodSummaryModifyButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodSummaryModifyButton == null) {
        break missingId;
      }

      id = R.id.checkout_payment_method_summary_title;
      TextView checkoutPaymentMethodSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodSummaryTitle == null) {
        break missingId;
      }

      return new CheckoutPaymentMethodSummaryItemBinding((FrameLayout) rootView,
          checkoutPaymentMethodSummaryContent, checkoutPaymentMethodSummaryExpiration,
          checkoutPaymentMethodSummaryLogo, checkoutPaymentMethodSummaryModifyButton,
          checkoutPaymentMethodSummaryTitle);
    }
    // Turns the failing ID into its resource name for the message. Lookups stop at the first
    // missing view, so only that one is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

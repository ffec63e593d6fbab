/*
 * Gives typed access to the twelve views of the payment_form_card_info layout. These are four
 * TextInputEditText fields for card number, owner, expiration and CVV, four TextInputLayout views
 * named after them, a row of accepted cards, and a CVV info block with an image and a text. Both
 * inflate overloads funnel into bind, which resolves each child by id in declaration order and
 * throws on the first one absent. As a result, a constructed instance holds no null reference.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalsadex.ui.R;

public final class PaymentFormCardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout acceptedCards;

  /**
   * The text fields are TextInputEditText, while the matching Support fields hold TextInputLayout
   * views. If a layout change swaps either type, the assignment from the lookup fails with a
   * ClassCastException.
   */
  @NonNull
  public final TextInputEditText cardCvv;

  @NonNull
  public final LinearLayout cardCvvInfo;

  @NonNull
  public final ImageView cardCvvInfoSrc;

  @NonNull
  public final TextView cardCvvInfoText;

  @NonNull
  public final TextInputLayout cardCvvSupport;

  @NonNull
  public final TextInputEditText cardExpiration;

  @NonNull
  public final TextInputLayout cardExpirationSupport;

  @NonNull
  public final TextInputEditText cardNumber;

  @NonNull
  public final TextInputLayout cardNumberSupport;

  @NonNull
  public final TextInputEditText cardOwner;

  @NonNull
  public final TextInputLayout cardOwnerSupport;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private PaymentFormCardInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout acceptedCards, @NonNull TextInputEditText cardCvv,
      @NonNull LinearLayout cardCvvInfo, @NonNull ImageView cardCvvInfoSrc,
      @NonNull TextView cardCvvInfoText, @NonNull TextInputLayout cardCvvSupport,
      @NonNull TextInputEditText cardExpiration, @NonNull TextInputLayout cardExpirationSupport,
      @NonNull TextInputEditText cardNumber, @NonNull TextInputLayout cardNumberSupport,
      @NonNull TextInputEditText cardOwner, @NonNull TextInputLayout cardOwnerSupport) {
    this.rootView = rootView;
    this.acceptedCards = acceptedCards;
    this.cardCvv = cardCvv;
    this.cardCvvInfo = cardCvvInfo;
    this.cardCvvInfoSrc = cardCvvInfoSrc;
    this.cardCvvInfoText = cardCvvInfoText;
    this.cardCvvSupport = cardCvvSupport;
    this.cardExpiration = cardExpiration;
    this.cardExpirationSupport = cardExpirationSupport;
    this.cardNumber = cardNumber;
    this.cardNumberSupport = cardNumberSupport;
    this.cardOwner = cardOwner;
    this.cardOwnerSupport = cardOwnerSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFormCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFormCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only contributes layout parameters. Because
    // addView is called by hand afterwards, a true flag with a null parent ends in a
    // NullPointerException.
    View root = inflater.inflate(R.layout.payment_form_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFormCardInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a break leaves id pointing at the view that
      // was not found.
      id = R.id.accepted_cards;
      LinearLayout acceptedCards = ViewBindings.findChildViewById(rootView, id);
      if (acceptedCards == null) {
        break missingId;
      }

      id = R.id.card_cvv;
      TextInputEditText cardCvv = ViewBindings.findChildViewById(rootView, id);
      if (cardCvv == null) {
        break missingId;
      }

      id = R.id.card_cvv_info;
      LinearLayout cardCvvInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardCvvInfo == null) {
        break missingId;
      }

      id = R.id.card_cvv_info_src;
      ImageView cardCvvInfoSrc = ViewBindings.findChildViewById(rootView, id);
      if (cardCvvInfoSrc == null) {
        break missingId;
      }

      id = R.id.card_cvv_info_text;
      TextView cardCvvInfoText = ViewBindings.findChildViewById(rootView, id);
      if (cardCvvInfoText == null) {
        break missingId;
      }

      id = R.id.card_cvv_support;
      TextInputLayout cardCvvSupport = ViewBindings.findChildViewById(rootView, id);
      if (cardCvvSupport == null) {
        break missingId;
      }

      id = R.id.card_expiration;
      TextInputEditText cardExpiration = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiration == null) {
        break missingId;
      }

      id = R.id.card_expiration_support;
      TextInputLayout cardExpirationSupport = ViewBindings.findChildViewById(rootView, id);
      if (cardExpirationSupport == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextInputEditText cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_number_support;
      TextInputLayout cardNumberSupport = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberSupport == null) {
        break missingId;
      }

      id = R.id.card_owner;
      TextInputEditText cardOwner = ViewBindings.findChildViewById(rootView, id);
      if (cardOwner == null) {
        break missingId;
      }

      id = R.id.card_owner_support;
      TextInputLayout cardOwnerSupport = ViewBindings.findChildViewById(rootView, id);
      if (cardOwnerSupport == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view. The root is cast to LinearLayout
      // here, so a layout whose top-level element has another type throws ClassCastException even
      // though every child was found.
      return new PaymentFormCardInfoBinding((LinearLayout) rootView, acceptedCards, cardCvv,
          cardCvvInfo, cardCvvInfoSrc, cardCvvInfoText, cardCvvSupport, cardExpiration,
          cardExpirationSupport, cardNumber, cardNumberSupport, cardOwner, cardOwnerSupport);
    }
    // For example, if card_expiration is absent, the first six lookups succeed and the seventh
    // breaks out with id set to R.id.card_expiration, so the message carries that resource's name.
    // Later ids such as card_owner are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

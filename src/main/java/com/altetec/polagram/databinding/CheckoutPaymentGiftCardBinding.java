/*
 * Binds the gift card sub-layout, a CardView holding an edit container, a recipient text and an
 * image. CheckoutPaymentBinding calls bind on the included view it finds, while inflate serves
 * callers that need the card on its own. Both routes go through bind's fixed-order lookups and its
 * missing-view exception.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.altetec.polagram.R;

public final class CheckoutPaymentGiftCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout checkoutPaymentGiftCardEdit;

  @NonNull
  public final TextView checkoutPaymentGiftCardRecipient;

  @NonNull
  public final ShapeableImageView giftImageView;

  /**
   * Reached only from bind, after all three lookups have succeeded.
   */
  private CheckoutPaymentGiftCardBinding(@NonNull CardView rootView,
      @NonNull LinearLayout checkoutPaymentGiftCardEdit,
      @NonNull TextView checkoutPaymentGiftCardRecipient,
      @NonNull ShapeableImageView giftImageView) {
    this.rootView = rootView;
    this.checkoutPaymentGiftCardEdit = checkoutPaymentGiftCardEdit;
    this.checkoutPaymentGiftCardRecipient = checkoutPaymentGiftCardRecipient;
    this.giftImageView = giftImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. When attachToParent is true, parent
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static CheckoutPaymentGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_payment_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentGiftCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.checkout_payment_gift_card_edit;
      LinearLayout checkoutPaymentGiftCardEdit = rootView.findViewById(id);
      if (checkoutPaymentGiftCardEdit == null) {
        break missingId;
      }

      id = R.id.checkout_payment_gift_card_recipient;
      TextView checkoutPaymentGiftCardRecipient = rootView.findViewById(id);
      if (checkoutPaymentGiftCardRecipient == null) {
        break missingId;
      }

      id = R.id.gift_image_view;
      ShapeableImageView giftImageView = rootView.findViewById(id);
      if (giftImageView == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the CardView root of this sub-layout. When
      // bound as an include, that root is the view found under checkout_payment_gift_card_content.
      return new CheckoutPaymentGiftCardBinding((CardView) rootView, checkoutPaymentGiftCardEdit,
          checkoutPaymentGiftCardRecipient, giftImageView);
    }
    // Reached only through a break, with id holding the last lookup, for example gift_image_view
    // when only the image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

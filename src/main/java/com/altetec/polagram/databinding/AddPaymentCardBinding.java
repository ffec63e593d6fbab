/*
 * Binds the add_payment_card layout: a FrameLayout root containing a PaymentForm and a FrameLayout
 * preloader. inflate builds the tree and hands it to bind. bind finds both children by id, the
 * form first, and throws a NullPointerException naming the first one missing.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.checkout.android_sdk.PaymentForm;
import com.altetec.polagram.R;

public final class AddPaymentCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PaymentForm addPaymentCardForm;

  @NonNull
  public final FrameLayout addPaymentCardPreloader;

  private AddPaymentCardBinding(@NonNull final FrameLayout rootView,
      @NonNull final PaymentForm addPaymentCardForm,
      @NonNull final FrameLayout addPaymentCardPreloader) {
    this.rootView = rootView;
    this.addPaymentCardForm = addPaymentCardForm;
    this.addPaymentCardPreloader = addPaymentCardPreloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPaymentCardBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPaymentCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent lets the inflater create layout params without attaching. The explicit addView below
    // fails with a NullPointerException if attachToParent is true and parent is null.
    final View root = inflater.inflate(R.layout.add_payment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPaymentCardBinding bind(@NonNull final View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The form is checked before the preloader, so when both are missing the message names
    // add_payment_card_form.
    missingId: {
      id = R.id.add_payment_card_form;
      final PaymentForm addPaymentCardForm = rootView.findViewById(id);
      if (addPaymentCardForm == null) {
        break missingId;
      }

      id = R.id.add_payment_card_preloader;
      final FrameLayout addPaymentCardPreloader = rootView.findViewById(id);
      if (addPaymentCardPreloader == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a FrameLayout then
      // throws ClassCastException rather than the missing-view error.
      return new AddPaymentCardBinding((FrameLayout) rootView, addPaymentCardForm,
          addPaymentCardPreloader);
    }
    // id holds the identifier of whichever lookup just returned null, so the message names that
    // view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

// Stand-in for Google Pay (play-services-wallet), which no registry here serves: the result of a payment, carried in the result Intent.
package com.google.android.gms.wallet;

import android.content.Intent;

import java.io.Serializable;

public final class PaymentData implements Serializable {
    static final String EXTRA = "com.google.android.gms.wallet.PaymentData";

    private final PaymentMethodToken paymentMethodToken;

    PaymentData(PaymentMethodToken paymentMethodToken) {
        this.paymentMethodToken = paymentMethodToken;
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return paymentMethodToken;
    }

    public static PaymentData getFromIntent(Intent data) {
        Serializable extra = data.getSerializableExtra(EXTRA);
        return extra instanceof PaymentData ? (PaymentData) extra : null;
    }
}

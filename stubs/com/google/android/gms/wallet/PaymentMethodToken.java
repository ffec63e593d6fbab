// Stand-in for Google Pay (play-services-wallet), which no registry here serves: the token a payment hands to the payment gateway.
package com.google.android.gms.wallet;

import java.io.Serializable;

public final class PaymentMethodToken implements Serializable {
    private final int paymentMethodTokenizationType;
    private final String token;

    PaymentMethodToken(int paymentMethodTokenizationType, String token) {
        this.paymentMethodTokenizationType = paymentMethodTokenizationType;
        this.token = token;
    }

    public int getPaymentMethodTokenizationType() {
        return paymentMethodTokenizationType;
    }

    public String getToken() {
        return token;
    }
}

/*
 * Immutable bundle of a customer id, a client token and saved cards; the array is stored as
 * passed, so its elements can still be changed by whoever holds it.
 */
package com.altetec.polagram.domain;

public class PaymentCredentials {
    public final String customerId;
    public final String clientToken;
    public final SavedCard[] paymentMethods;

    public PaymentCredentials(String customerId, String clientToken, SavedCard[] paymentMethods) {
        this.customerId = customerId;
        this.clientToken = clientToken;
        this.paymentMethods = paymentMethods;
    }
}

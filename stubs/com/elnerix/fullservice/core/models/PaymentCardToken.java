// Stand-in for the ElneRix card vault SDK (com.elnerix.fullservice), which no registry here serves: a token the vault issued for a card.
package com.elnerix.fullservice.core.models;

public final class PaymentCardToken {
    private final String token;
    private final String brand;
    private final String pan;
    private final String cardHolder;
    private final int expiryMonth;
    private final int expiryYear;
    private final boolean multiUse;

    public PaymentCardToken(String token, String brand, String pan, String cardHolder, int expiryMonth, int expiryYear,
                            boolean multiUse) {
        this.token = token;
        this.brand = brand;
        this.pan = pan;
        this.cardHolder = cardHolder;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.multiUse = multiUse;
    }

    public String getToken() {
        return token;
    }

    public String getBrand() {
        return brand;
    }

    public int getExpiryMonth() {
        return expiryMonth;
    }

    public int getExpiryYear() {
        return expiryYear;
    }
}

// Stand-in for the ElneRix card vault SDK (com.elnerix.fullservice), which no registry here serves: tokenises card data into an in-memory vault.
package com.elnerix.fullservice.core.client;

import android.content.Context;

import com.elnerix.fullservice.core.client.config.ClientConfig;
import com.elnerix.fullservice.core.client.interfaces.callbacks.SecureVaultRequestCallback;
import com.elnerix.fullservice.core.models.PaymentCardToken;
import com.elnerix.fullservice.screen.helper.FormHelper;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SecureVaultClient {

    /** Every token issued in this process, by token; the backend stand-in reads a card's details here, as the real backend asks the vault. */
    public static final Map<String, PaymentCardToken> VAULT = new ConcurrentHashMap<>();

    private boolean cancelled;

    public SecureVaultClient(Context context) {
    }

    /**
     * Answers on the callback before returning: a token for a Luhn-valid number of a known length whose expiry date
     * ("MM/YY", "MMYY", "MM/YYYY" or "MMYYYY") has not passed and whose security code has 3 or 4 digits; else an
     * IllegalArgumentException that names the field.
     */
    public void generateToken(String cardNumber, String cardHolder, String expiryDate, String securityCode, String cardBrand,
                              boolean isMultiUse, SecureVaultRequestCallback callback) {
        PaymentCardToken token;
        try {
            token = tokenize(cardNumber, cardHolder, expiryDate, securityCode, cardBrand, isMultiUse);
        } catch (RuntimeException e) {
            if (!cancelled) {
                callback.onError(e);
            }
            return;
        }
        VAULT.put(token.getToken(), token);
        if (!cancelled) {
            callback.onSuccess(token);
        }
    }

    public void cancelOperation(Context context) {
        cancelled = true;
    }

    private static PaymentCardToken tokenize(String cardNumber, String cardHolder, String expiryDate, String securityCode,
                                             String cardBrand, boolean isMultiUse) {
        if (ClientConfig.getInstance().getEnvironment() == null) {
            throw new IllegalStateException("The vault client is not configured");
        }
        String number = cardNumber == null ? "" : cardNumber.replace(" ", "");
        Set<String> products = FormHelper.getPaymentProductCodes(number, null);
        String brand = products.size() == 1 ? products.iterator().next()
                : cardBrand == null || cardBrand.isEmpty() ? "card" : cardBrand;
        if (!FormHelper.luhnTest(number) || !FormHelper.hasValidCardLength(number, brand, null)) {
            throw new IllegalArgumentException("Invalid card number");
        }
        String expiry = expiryDate == null ? "" : expiryDate.replace("/", "");
        if (!expiry.matches("[0-9]{4}|[0-9]{6}")) {
            throw new IllegalArgumentException("Invalid expiry date");
        }
        int month = Integer.parseInt(expiry.substring(0, 2));
        int year = Integer.parseInt(expiry.substring(2));
        if (month < 1 || month > 12 || FormHelper.hasMonthPassed(year, month)) {
            throw new IllegalArgumentException("Invalid expiry date");
        }
        if (securityCode == null || !securityCode.matches("[0-9]{3,4}")) {
            throw new IllegalArgumentException("Invalid security code");
        }
        String masked = number.substring(0, 6) + new String(new char[number.length() - 10]).replace((char) 0, '*') + number.substring(number.length() - 4);
        // The token ends with the card's last four digits: the backend stand-in lists the card by them.
        return new PaymentCardToken(UUID.randomUUID() + "-" + number.substring(number.length() - 4), brand, masked, cardHolder, month,
                year < 100 ? 2000 + year : year, isMultiUse);
    }
}

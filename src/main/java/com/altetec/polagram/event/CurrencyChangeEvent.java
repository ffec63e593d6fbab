/*
 * Bus message carrying the currency code that was switched to.
 */
package com.altetec.polagram.event;

public class CurrencyChangeEvent {
    public final String currency;

    public CurrencyChangeEvent(String currency) {
        this.currency = currency;
    }
}

// Stand-in for Adjust's Criteo plugin (adjust-android-criteo), which no registry here serves: one product line of a Criteo event.
package com.adjust.sdk.criteo;

public class CriteoProduct {
    final float price;
    final int quantity;
    final String productId;

    public CriteoProduct(float price, int quantity, String productId) {
        this.price = price;
        this.quantity = quantity;
        this.productId = productId;
    }
}

/*
 * Carries a product whose preview changed; run() posts it on the executing thread, so it can be
 * queued to a UI handler.
 */
package com.altetec.polagram.event;

import com.altetec.polagram.domain.Product;

public class ProductPreviewUpdateEvent implements Runnable {
    private final Product product;

    public ProductPreviewUpdateEvent(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }

    @Override
    public void run() {
        EventBus.getInstance().post(this);
    }
}

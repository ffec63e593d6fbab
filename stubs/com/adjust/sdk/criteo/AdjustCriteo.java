// Stand-in for Adjust's Criteo plugin (adjust-android-criteo), which no registry here serves: adds the Criteo product data to an Adjust event as partner parameters.
package com.adjust.sdk.criteo;

import com.adjust.sdk.AdjustEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class AdjustCriteo {
    private AdjustCriteo() {
    }

    public static void injectViewProductIntoEvent(AdjustEvent event, String productId) {
        event.addPartnerParameter("criteo_product", productId);
    }

    /** The products go in "criteo_products" as a JSON array of {"i": id, "pr": price, "q": quantity}. */
    public static void injectCartIntoEvent(AdjustEvent event, List<CriteoProduct> products) {
        event.addPartnerParameter("criteo_products", toJson(products));
    }

    public static void injectTransactionConfirmedIntoEvent(AdjustEvent event, List<CriteoProduct> products, String orderId,
                                                           String transactionId) {
        event.addPartnerParameter("criteo_products", toJson(products));
        event.addPartnerParameter("criteo_order_id", orderId);
        event.addPartnerParameter("criteo_transaction_id", transactionId);
    }

    private static String toJson(List<CriteoProduct> products) {
        JSONArray array = new JSONArray();
        try {
            for (CriteoProduct product : products) {
                array.put(new JSONObject().put("i", product.productId).put("pr", (double) product.price).put("q", product.quantity));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return array.toString();
    }
}

/*
 * Sends an order update through the protected API, building the call from bundle keys, and offers
 * loadSync to run it on the calling thread. loadSync never puts deliveryPoint in the bundle, so
 * that argument is read as null. The new locale is recorded only after the request returns without
 * throwing.
 */
package com.altetec.polagram.lifecycle;

import android.os.Bundle;

import com.altetec.polagram.service.APIService;
import com.altetec.polagram.service.OrderService;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class OrderUpdateLiveData extends ProtectedLoaderLiveData<ResponseBody> {
    @Override
    protected Call<ResponseBody> createRequest(Bundle arguments) {
        return APIService.getInstance().getProtectedAPI().updateOrder(
                arguments.getString("orderId"),
                arguments.getString("email"),
                null,
                arguments.getString("currency"),
                null,
                arguments.getString("language"),
                null,
                arguments.getString("deviceId"),
                arguments.getString("pushId"),
                arguments.getString("deliveryPoint")
        );
    }

    @Override
    public int getId() {
        return NO_ID;
    }

    public void loadSync(String email, String orderId, String language, String currency, String deviceId, String pushId) throws Exception {
        final Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("language", language);
        args.putString("currency", currency);
        args.putString("email", email);
        args.putString("deviceId", deviceId);
        args.putString("pushId", pushId);

        // Runs directly on this thread, with the base class's token refresh and retry; the
        // response is posted as the value but no state is posted.
        loadInBackground(args);

        OrderService.getInstance().setOrderLocaleUpdated(orderId, language, currency);
    }
}

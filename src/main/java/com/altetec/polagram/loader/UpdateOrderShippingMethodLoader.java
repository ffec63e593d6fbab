/*
 * Sets the shipping method of an order through the protected API, passing the order id and the
 * integer method id stored by createArguments.
 */
package com.altetec.polagram.loader;

import android.content.Context;
import android.os.Bundle;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class UpdateOrderShippingMethodLoader extends ProtectedAPILoader<ResponseBody> {

    public static Bundle createArguments(
        final String orderId,
        final int methodId
    ) {
        final Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putInt("methodId", methodId);

        return bundle;
    }

    public UpdateOrderShippingMethodLoader(Context context, Bundle args) {
        super(context, args);
    }

    @Override
    protected Call<ResponseBody> createRequest(Bundle args) {
        // getInt returns 0 if the methodId key is absent.
        return getAPI().updateOrderShippingMethod(
            args.getString("orderId"),
            args.getInt("methodId")
        );
    }
}

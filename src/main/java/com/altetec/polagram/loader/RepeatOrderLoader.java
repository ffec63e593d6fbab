/*
 * Requests a repeat of the order whose id is passed in the loader arguments and yields the
 * returned OrderIdData; createArguments writes the id under the same "orderId" key that
 * createRequest reads back.
 */
package com.altetec.polagram.loader;

import android.content.Context;
import android.os.Bundle;

import com.altetec.polagram.domain.OrderIdData;

import retrofit2.Call;

public class RepeatOrderLoader extends ProtectedAPILoader<OrderIdData> {

    static public Bundle createArguments(String orderId){
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        return args;
    }

    public RepeatOrderLoader(Context context, Bundle args) {
        super(context, args);
    }

    @Override
    protected Call<OrderIdData> createRequest(Bundle args) {
        final String orderId = args.getString("orderId");
        return getAPI().repeatOrder(orderId);
    }
}

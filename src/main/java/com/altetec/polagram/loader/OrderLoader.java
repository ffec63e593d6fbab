/*
 * Fetches one order and records its pot setting as the current order's preference in
 * PropertiesService. Requests pass through ProtectedAPILoader's token retry. A timeout is turned
 * into a 503 WebServiceException with a retry message instead of a connection error.
 */
package com.altetec.polagram.loader;

import android.content.Context;
import android.os.Bundle;

import com.altetec.polagram.domain.Order;
import com.altetec.polagram.service.APIConnectionException;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.service.WebServiceException;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Response;

public class OrderLoader extends ProtectedAPILoader<Order> {

    public static Bundle createArguments(final String orderId, final boolean usePot) {
        final Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putBoolean("usePot", usePot);

        return bundle;
    }

    public OrderLoader(Context context, Bundle args) {
        super(context, args);
    }

    @Override
    protected Call<Order> createRequest(Bundle args) {
        final String orderId = args.getString("orderId");

        // The flag is sent inverted: usePot true sends 0, and false sends 1.
        return getAPI().getOrder(orderId, args.getBoolean("usePot") ? 0 : 1);
    }

    @Override
    protected Order onSuccessRequest(Response<Order> response) {
        final Order order = super.onSuccessRequest(response);

        // Stores the negation of isDontUsePot, so an order with isDontUsePot false saves true.
        PropertiesService.getInstance().setCurrentOrderUsePot(!order.isDontUsePot());

        return order;
    }

    @Override
    protected Order onRequest(Bundle args) throws Exception {
        try {
            return super.onRequest(args);
        } catch (APIConnectionException e) {
            // The timeout arrives wrapped by BaseAPILoader's InterruptedIOException branch; other
            // connection failures are rethrown unchanged.
            if (e.getCause() instanceof SocketTimeoutException) {
                throw new WebServiceException(
                    HttpURLConnection.HTTP_UNAVAILABLE,
                    "Service is busy :-(\nplease retry in few seconds...");
            } else {
                throw e;
            }
        }

    }
}

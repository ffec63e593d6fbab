/*
 * Runs a Retrofit call synchronously and turns its outcome into either the response body or a
 * thrown exception. Subclasses supply the call and the API provider. onRequest executes the call,
 * then sends non-2xx responses through onFailedRequest and successful ones through
 * onSuccessRequest, and both hooks can be overridden. Three kinds of network failure are rewrapped
 * as APIConnectionException, so callers can tell them apart from HTTP errors.
 */
package com.altetec.polagram.loader;

import android.content.Context;
import android.os.Bundle;

import com.altetec.polagram.service.APIConnectionException;
import com.altetec.polagram.service.APIService;
import com.altetec.polagram.service.WebServiceException;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseAPILoader<T, API> extends WebServiceTaskLoader<T> {

    /**
     * Static counterpart of onRequest for use outside a loader, without the hooks: errors come
     * straight from APIService.getResponseError.
     */
    public static <T> T executeRequest(Call<T> call) throws Exception {
        try {
            final Response<T> response = call.execute();
            if (!response.isSuccessful()) {
                throw APIService.getInstance().getResponseError(response);
            } else {
                return response.body();
            }
        } catch (final SocketException se) {
            throw new APIConnectionException(se);
        } catch (final InterruptedIOException e) {
            throw new APIConnectionException(e);
        } catch (final UnknownHostException e2) {
            throw new APIConnectionException(e2);
        }

    }

    /**
     * Package-private, so only loaders in this package can extend it.
     */
    BaseAPILoader(Context context, Bundle args) {
        super(context, args);
    }

    @Override
    protected T onRequest(Bundle args) throws Exception {
        try {
            final Response<T> response = createRequest(args).execute();
            if (!response.isSuccessful()) {
                throw onFailedRequest(response);
            } else {
                return onSuccessRequest(response);
            }

        } catch (final SocketException se) {
            throw new APIConnectionException(se);
        } catch (final InterruptedIOException e) {
            throw new APIConnectionException(e);
        } catch (final UnknownHostException e2) {
            throw new APIConnectionException(e2);
        }
    }

    protected abstract Call<T> createRequest(Bundle args);

    protected abstract API getAPI();

    protected T onSuccessRequest(final Response<T> response) {
        return response.body();
    }

    protected WebServiceException onFailedRequest(final Response<T> response) {
        return APIService.getInstance().getResponseError(response);
    }

}

/*
 * Runs a Retrofit call built by the subclass and posts its result as the value. An unauthorized
 * failure triggers one token refresh and one retry with the same arguments. If the retry fails, or
 * on any other failure, the exception reaches the loader as an error.
 */
package com.altetec.polagram.lifecycle;

import android.os.Bundle;

import com.altetec.polagram.App;
import com.altetec.polagram.loader.BaseAPILoader;
import com.altetec.polagram.loader.ProtectedAPILoader;
import com.altetec.polagram.service.APIUnauthorizedException;

import retrofit2.Call;

public abstract class ProtectedLoaderLiveData<RESULT> extends LoaderLiveData<RESULT> {
    protected abstract Call<RESULT> createRequest(Bundle arguments);

    @Override
    protected final void loadInBackground(Bundle arguments) throws Exception {
        try {
            executeRequest(arguments);
        } catch (APIUnauthorizedException e) {
            // Exceptions from the refresh itself propagate without a retry.
            ProtectedAPILoader.refreshToken(App.getInstance());

            executeRequest(arguments);
        }
    }

    protected void executeRequest(Bundle arguments) throws Exception {
        final RESULT response = BaseAPILoader.executeRequest(createRequest(arguments));
        onSuccess(response);
    }

    /**
     * Subclasses can override this to change what is posted.
     */
    protected void onSuccess(RESULT response) {
        postValue(response);
    }
}

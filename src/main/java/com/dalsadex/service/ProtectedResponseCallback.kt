package com.dalsadex.service

import com.dalsadex.api.ApiResponseListener
import com.dalsadex.exception.APIUnauthorizedException
import com.dalsadex.util.ApiHelper
import retrofit2.Call
import retrofit2.Response

/**
 * Retrofit callback of the calls that need the user's token. An unauthorized response refreshes the
 * token through AuthService and retries the call once; if the refresh fails, the unauthorized error
 * is handed on.
 */
class ProtectedResponseCallback<T>(listener: ApiResponseListener<T>) : GenericResponseCallback<T>(listener) {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) return super.onResponse(call, response)
        val error = ApiHelper.getApiResponseError(response)
        if (error !is APIUnauthorizedException) return onFailure(call, error)
        try {
            refreshAuthorizationToken(
                onRefreshSuccess = { call.clone().enqueue(GenericResponseCallback(listener)) },
                onRefreshFailure = { onFailure(call, error) }
            )
        } catch (e: IllegalStateException) {
            onFailure(call, error)
        }
    }
}

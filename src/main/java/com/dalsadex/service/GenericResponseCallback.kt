package com.dalsadex.service

import com.dalsadex.api.ApiResponseListener
import com.dalsadex.data.api.local.APIToken
import com.dalsadex.util.ApiHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Refreshes the authorization token and reports the outcome to the given callbacks
 */
internal fun refreshAuthorizationToken (onRefreshSuccess: () -> Unit, onRefreshFailure: (Throwable) -> Unit) {
    AuthService.refreshAuthorizationTokenCall.enqueue(object : Callback<APIToken> {
        override fun onResponse(call: Call<APIToken>, response: Response<APIToken>) {
            if (response.isSuccessful) {
                // The new token is stored before onRefreshSuccess, so work that follows sees it.
                AuthService.setToken(response.body())
                onRefreshSuccess()
                return
            }
            // A non-successful HTTP response is turned into an error by ApiHelper, not passed on
            // raw.
            onRefreshFailure(ApiHelper.getApiResponseError(response))
        }

        override fun onFailure(call: Call<APIToken>, t: Throwable) {
            onRefreshFailure(t)
        }
    })
}

/**
 * Retrofit callback of the public API calls: an unsuccessful response becomes the error ApiHelper
 * reads from its body.
 */
open class GenericResponseCallback<T>(listener: ApiResponseListener<T>) : BaseResponseCallback<T>(listener) {

    override fun createError(call: Call<T>, response: Response<T>): Exception = ApiHelper.getApiResponseError(response)
}

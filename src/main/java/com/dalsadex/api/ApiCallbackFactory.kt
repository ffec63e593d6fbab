/*
 * Builds the Retrofit callback that turns one response into calls on the listener.
 */
package com.dalsadex.api

import retrofit2.Callback

interface ApiCallbackFactory {

    fun <T> create(listener: ApiResponseListener<T>): Callback<T>
}

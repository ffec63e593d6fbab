/*
 * Wraps a Retrofit Call so its result reaches an ApiResponseListener through a callback from the
 * injected factory, either asynchronously with enqueue or on the calling thread with execute.
 */
package com.dalsadex.api

import retrofit2.Call

class ApiCall<T> internal constructor(

    private val callbackFactory: ApiCallbackFactory,

    private val delegate: Call<T>
) {

    fun enqueue(listener: ApiResponseListener<T>) {
        delegate.enqueue(callbackFactory.create(listener))
    }

    fun execute(listener: ApiResponseListener<T>) {
        val callback = callbackFactory.create(listener)

        try {
            val response = delegate.execute()
            callback.onResponse(delegate, response)
        } catch (e: Exception) {
            callback.onFailure(delegate, e)
        }
    }
}

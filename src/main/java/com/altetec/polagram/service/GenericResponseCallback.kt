/*
 * Adapts a Retrofit Callback to GenericResponseListener. Responses with a 2xx status pass their
 * body on, other responses become an exception from APIService.getResponseError, and transport
 * failures reach onFailure.
 */
package com.altetec.polagram.service

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GenericResponseCallback<T>(private val listener: GenericResponseListener<T>) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            listener.onSuccess(response.body() as T)
        } else {
            val exception = APIService.getInstance().getResponseError(response)
            listener.onFailure(exception)
        }
    }

    override fun onFailure(call: Call<T>, error: Throwable) {
        // Throwables that are not Exceptions, such as Errors, are wrapped so the listener always
        // receives an Exception.
        val e = error as? Exception
            ?: Exception(error)
        listener.onFailure(e)
    }

}

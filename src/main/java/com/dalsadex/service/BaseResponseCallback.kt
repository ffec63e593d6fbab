/*
 * Turns a Retrofit callback into ApiResponseListener calls. A successful response with a body goes
 * to onSuccess. An unsuccessful status, a null body or any exception goes to onFailure, including
 * an exception thrown by onSuccess itself. Subclasses build the error for unsuccessful responses.
 */
package com.dalsadex.service

import com.dalsadex.api.ApiResponseListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

abstract class BaseResponseCallback<T : Any?>(
    val listener: ApiResponseListener<T>

) : Callback<T> {

    fun isResponseSuccessful(response: Response<T>): Boolean {
        return response.isSuccessful
    }

    @Throws(IOException::class)
    abstract fun createError(call: Call<T>, response: Response<T>): Exception

    override fun onResponse(call: Call<T>, response: Response<T>) = try {
        if (!isResponseSuccessful(response)) {
            throw createError(call, response)
        }
        listener.onSuccess(response.body() ?: throw Exception("No data"))
    } catch (error: Exception) {
        onFailure(call, error)
    }

    /**
     * A Throwable that is not an Exception is wrapped so the listener always receives an
     * Exception.
     */
    override fun onFailure(call: Call<T>, error: Throwable) =
        listener.onFailure(error as? Exception ?: Exception(error))

}

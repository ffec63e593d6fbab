/*
 * Retrofit CallAdapter that reports supportType as the body type to convert and wraps every call
 * in an ApiCall bound to its callback factory.
 */
package com.dalsadex.api

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

internal class ApiCallAdapter<I>(

    private val callbackFactory: ApiCallbackFactory,

    private val supportType: Type

) : CallAdapter<I, Any> {

    override fun responseType(): Type {
        return supportType
    }

    override fun adapt(call: Call<I>): Any {
        return ApiCall(callbackFactory, call)
    }
}

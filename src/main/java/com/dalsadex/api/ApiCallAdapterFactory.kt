/*
 * Lets Retrofit services declare ApiCall<X> return types: such methods get an ApiCallAdapter whose
 * callbacks are ProtectedResponseCallback when the method carries ProtectedApi, or
 * GenericResponseCallback otherwise. Returning null for any other return type lets Retrofit try
 * its other adapter factories.
 */
package com.dalsadex.api

import com.dalsadex.service.GenericResponseCallback
import com.dalsadex.service.ProtectedResponseCallback

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.CallAdapter
import retrofit2.Retrofit

class ApiCallAdapterFactory : CallAdapter.Factory() {

    companion object {

        /**
         * Stateless factories created once and shared by every adapter this factory returns.
         */
        private val PUBLIC_CALLBACK_FACTORY = object : ApiCallbackFactory {

            override fun <T> create(listener: ApiResponseListener<T>): GenericResponseCallback<T> {
                return GenericResponseCallback(listener)
            }
        }

        private val PROTECTED_CALLBACK_FACTORY = object : ApiCallbackFactory {

            override fun <T> create(listener: ApiResponseListener<T>): ProtectedResponseCallback<T> {
                return ProtectedResponseCallback(listener)
            }
        }
    }

    override fun get(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {

        return try {
            // For a return type of ApiCall<User>, actualTypeArguments[0] is User, the type
            // Retrofit then converts the response body into.
            if ((type is ParameterizedType) && (type.rawType == ApiCall::class.java)) {

                if (annotations.any { it is ProtectedApi }) {
                    ApiCallAdapter<Any>(PROTECTED_CALLBACK_FACTORY, type.actualTypeArguments[0])
                } else {
                    ApiCallAdapter<Any>(PUBLIC_CALLBACK_FACTORY, type.actualTypeArguments[0])
                }
            } else {
                null
            }
        } catch (e: ClassCastException) {
            null
        }
    }
}

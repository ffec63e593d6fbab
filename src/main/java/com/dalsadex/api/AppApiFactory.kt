/*
 * Builds Retrofit services, each on its own new OkHttp client that uses one timeout for read,
 * write and connect plus the given cache and interceptors. The optional DevToolsHandler may then
 * adjust the client builder. Services convert bodies with Jackson through the shared objectMapper
 * and use ApiCallAdapterFactory, so their methods can return ApiCall.
 */
package com.dalsadex.api

import com.dalsadex.Constant
import com.fasterxml.jackson.databind.ObjectMapper
import com.dalsadex.util.DevToolsHandler

import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

class AppApiFactory(

    provider: ApiHostProvider,

    private val devTools: DevToolsHandler?,

    override val objectMapper: ObjectMapper

) : ApiFactory {

    private val logInterceptor: Interceptor? = null

    override fun <T> createProvider(serviceClass: Class<T>, baseUrl: String, interceptors: Array<Interceptor>, cache: Cache?): T {
        val httpClient = OkHttpClient().newBuilder()
            .readTimeout(Constant.API_REQUEST_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .writeTimeout(Constant.API_REQUEST_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .connectTimeout(Constant.API_REQUEST_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .cache(cache)

        // Interceptors run in array order.
        interceptors.forEach { httpClient.addInterceptor(it) }

        // Runs after the caller's interceptors are added, so anything dev tools add comes after
        // them.
        devTools?.onCreateApiProvider(httpClient)

        if (interceptors.firstOrNull { it is HttpLoggingInterceptor } == null) {
            logInterceptor?.let { httpClient.addInterceptor(it) }
        }

        // A new Retrofit instance and client are built on every call, so services do not share a
        // connection pool.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(JacksonConverterFactory.create(objectMapper))
            .addCallAdapterFactory(ApiCallAdapterFactory())
            .client(httpClient.build())
            .build()
            .create(serviceClass)
    }
}

/*
 * Builds a Retrofit service of the given class for a base URL, with the given interceptors and an
 * optional HTTP cache.
 */
package com.dalsadex.api

import com.fasterxml.jackson.databind.ObjectMapper

import okhttp3.Cache
import okhttp3.Interceptor

interface ApiFactory {

    val objectMapper: ObjectMapper

    fun <T> createProvider(serviceClass: Class<T>, baseUrl: String, interceptors: Array<Interceptor>, cache: Cache? = null): T
}

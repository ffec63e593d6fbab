/*
 * Loads configs with the cache-then-network flow shared by every subclass and keeps the built
 * results in an in-memory cache. Each load builds a fresh ConfigLoadRequest, and that request
 * supplies the cache key, the API call and the conversion from response to config.
 */
package com.dalsadex.api.load

import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import com.dalsadex.api.ApiCall
import com.dalsadex.api.ApiResponseListener
import java.util.concurrent.TimeUnit

abstract class BaseLoadProvider<CONFIG, RESPONSE> {

    /**
     * The cache is shared by all requests from one provider instance and is keyed by each
     * request's cacheKey.
     */
    private val configsCache: Cache<String, Any> = createCache()


    /**
     * It holds at most 10 entries, and each entry expires 10 minutes after it was written.
     * Subclasses may override this.
     */
    open fun createCache(): Cache<String, Any> = CacheBuilder.newBuilder().maximumSize(10).expireAfterWrite(10, TimeUnit.MINUTES).build<String, Any>()

    abstract fun getConfig(variantSku: String): Result<CONFIG>
    abstract fun createLoadRequest(variantSku: String): ConfigLoadRequest

    // Tries the HTTP cache first, then falls back to a regular network call
    fun loadConfig(variantSku: String): Result<CONFIG> {
        val loadRequest = createLoadRequest(variantSku)
        loadRequest.cachedConfig?.let {
            return Result.success(it)
        }
        var result: Result<CONFIG>? = null
        // This call asks only for a cached HTTP response. If it fails, a second call without that
        // cache-control value goes to the network. If that one fails as well, its exception
        // becomes the failure result.
        loadRequest.createApiCall(true)
            .execute(object : ApiResponseListener<RESPONSE> {
                override fun onSuccess(response: RESPONSE) {
                    val config = loadRequest.createConfig(response)
                    result = Result.success(config)
                }

                override fun onFailure(e: Exception) = loadRequest.createApiCall()
                    .execute(object : ApiResponseListener<RESPONSE> {
                        override fun onSuccess(response: RESPONSE) {
                            val config = loadRequest.createConfig(response)
                            result = Result.success(config)
                        }

                        override fun onFailure(e: Exception) {
                            result = Result.failure(e)
                        }
                    })
            })

        // The code assumes that execute calls a listener before it returns. Otherwise result is
        // still null and the !! throws. Only successful configs are stored.
        result!!.getOrNull()?.let {
            loadRequest.cachedConfig = it //cache config only if not null
        }
        return result!!
    }

    abstract inner class ConfigLoadRequest {
        var cachedConfig: CONFIG?
        get() {
            // The cast is unchecked, because the cache stores Any values.
            return configsCache.getIfPresent(cacheKey) as CONFIG?
        }
        set(config) {
            if (config == null) {
                configsCache.invalidate(cacheKey)
            } else {
                configsCache.put(cacheKey, config)
            }
        }

        /**
         * The default false sends a null cache-control value.
         */
        fun createApiCall(onlyFromCache: Boolean = false): ApiCall<RESPONSE> =
            getApiCall(if (onlyFromCache) "only-if-cached" else null)

        abstract fun createConfig(response: RESPONSE): CONFIG

        abstract fun getApiCall(cacheControl: String?): ApiCall<RESPONSE>

        abstract val cacheKey: String
    }
}

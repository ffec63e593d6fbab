/*
 * Copies each request, lets configureRequest add the device token, platform, version, Accept and
 * split-order headers, and sends it. While the server answers with the service-unavailable code,
 * it waits a fixed delay and resends, up to retriesCount times. The subclasses shown call super
 * first and then add their own headers.
 */
package com.dalsadex.interceptor

import android.content.Context

import com.dalsadex.API_STATUS_CODE_SERVICE_UNAVAILABLE
import com.dalsadex.Constant
import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Adds the device token and app headers to requests and retries them when the server answers 503.
 */
open class PublicRequestInterceptor(
    val context: Context,
    private val deviceToken: String?,
    private val appVersion: String,
    private val retriesCount: Int
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()
            .also { configureRequest(request, it) }

        var response = chain.proceed(newRequest.build())
        // If the no-repeats header is present, whatever its value, the count starts at its limit
        // and the loop never runs. For example, with retriesCount 3 and no such header, a call can
        // be sent up to 4 times.
        var tryCount = if (request.header("x-dalsadex-no-repeats") != null) retriesCount else 0

        while (shouldRetryRequest(response) && tryCount < retriesCount) {
            try {
                Thread.sleep(Constant.API_REQUEST_RETRY_DELAY_MILLISECONDS)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                // If the wait is interrupted, the interrupt flag is restored and the last response
                // is returned unclosed.
                return response
            }
            // The previous response is closed before resending so that its connection is released.
            response.close()
            tryCount++
            response = chain.proceed(newRequest.build())
        }
        return response
    }

    private fun shouldRetryRequest(response: Response): Boolean {
        return response.code == API_STATUS_CODE_SERVICE_UNAVAILABLE
    }

    open fun configureRequest(request: Request, builder: Request.Builder) {
        deviceToken?.let{
            builder.addHeader("authorization-dalsadex", it)
        }
        builder.addHeader("x-dalsadex-platform", "android")
        builder.addHeader("x-dalsadex-version", appVersion)
        builder.addHeader("Accept", "application/json")
        builder.addHeader("x-dalsadex-split-order", "true")
    }

    companion object {
        private const val LOG_TAG = "API"
    }
}

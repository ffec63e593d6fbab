/*
 * Serves a stored copy of a response when the network call fails or returns a non-2xx status, and
 * saves cacheable successful responses as they are read. intercept looks up the FallbackCache
 * entry first and, if allowed, turns its ETag into an If-None-Match header before it proceeds. A
 * successful response goes through cacheResponse, which wraps the body in CacheWriteSource so
 * bytes reach the cache writer only as the caller reads them. getCachedResponse rebuilds a
 * Response from the stored entry after a short fixed pause.
 */
package com.dalsadex.network

import com.dalsadex.service.RemoteConfigService

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.cache.CacheStrategy
import okhttp3.internal.discard
import okhttp3.internal.http.RealResponseBody

import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.Timeout
import okio.buffer

class FallbackCacheInterceptor(private val cache: FallbackCache) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // The entry is looked up before the call so that the ETag step, the error branch and the
        // catch block all use the same entry.
        val cachedResponse = cache[request]

        try {
            // ETag revalidation runs only when remote config enables it and the stored entry
            // passes its isValid check.
            if (RemoteConfigService.isETagCacheActive() && cachedResponse != null && cachedResponse.isValid) {
                val eTag = cachedResponse.headers["etag"]
                val cacheControl = request.header("Cache-control")
                // Revalidate the cached entry unless the caller only wants the cache
                if (!eTag.isNullOrEmpty()) {
                    if (cacheControl == null || !cacheControl.contains("only-if-cached")) {
                        request = request.newBuilder()
                                .addHeader("If-None-Match", eTag)
                                .build()
                    }
                }
            }

            val networkResponse = chain.proceed(request)
            // isSuccessful covers only codes 200 to 299, so a 304 that answers the If-None-Match
            // header takes the else branch and is replaced by the stored copy when that copy has a
            // body.
            return if (networkResponse.isSuccessful) {
                if (CacheStrategy.isCacheable(networkResponse, networkResponse.request)) {
                    cacheResponse(request, networkResponse)
                } else networkResponse
            } else {
                if (cachedResponse != null) {
                    // The network response is closed only when a stored copy replaces it;
                    // otherwise the error response goes back to the caller as it is.
                    getCachedResponse(request, cachedResponse)?.also { networkResponse.close() } ?: networkResponse
                } else networkResponse
            }
        } catch (e: Exception) {
            if (cachedResponse != null) {
                // Any exception from the call or from caching falls back to the stored copy; when
                // there is no entry, or the entry has no body, the original exception propagates.
                return getCachedResponse(request, cachedResponse) ?: throw e
            }
            throw e
        }
    }

    /**
     * Returns null when the entry has no body, so the caller keeps the network response or
     * rethrows. The rebuilt response carries the current request but the stored status, headers,
     * handshake and timestamps.
     */
    private fun getCachedResponse(request: Request, cachedResponse: FallbackCache.CacheResponse): Response? {
        val body = cachedResponse.body
        if (body != null) {
            try {
                // Each cached fallback waits CACHED_RESPONSE_DELAY_MILLISECONDS; an interrupt
                // during the wait keeps the interrupt flag and ends the call.
                Thread.sleep(CACHED_RESPONSE_DELAY_MILLISECONDS)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                throw InterruptedIOException()
            }
            val mediaType = cachedResponse.headers["Content-Type"]

            return Response.Builder()
                    .request(request)
                    .protocol(cachedResponse.protocol)
                    .code(cachedResponse.code)
                    .message(cachedResponse.message)
                    .headers(cachedResponse.headers)
                    .handshake(cachedResponse.handshake)
                    .sentRequestAtMillis(cachedResponse.sentRequestMillis)
                    .receivedResponseAtMillis(cachedResponse.receivedResponseMillis)
                    .body(RealResponseBody(mediaType, cachedResponse.bodyLength, body.buffer()))
                    .build()
        } else return null
    }

    /**
     * The response comes back untouched when the cache declines the entry or no writable body can
     * be set up. Otherwise the copy's body writes to the cache while it is read, so the entry is
     * complete only once the caller reads to the end or close drains it.
     */
    private fun cacheResponse(request: Request, response: Response): Response {
        val cacheWriter = cache.put(request, response)
        if (cacheWriter != null) {
            val bodyWriteSource = CacheWriteSource.createInstance(cacheWriter, response)
            if (bodyWriteSource != null) {
                val contentType = response.header("Content-Type")
                val contentLength = bodyWriteSource.responseLength
                return response.newBuilder()
                        .body(RealResponseBody(contentType, contentLength, bodyWriteSource.buffer()))
                        .build()
            }
        }
        return response
    }

    /**
     * Passes the response body through while copying every read chunk into the cache.
     */
    class CacheWriteSource(val cacheRequest: FallbackCache.CacheRequest,
                           val responseSource: BufferedSource,
                           val responseLength: Long,
                           val cacheBody: BufferedSink) : Source {

        /**
         * This flag guards abort and finishAndClose so that the cache request is ended only once,
         * whichever of end of stream, a read failure or close comes first.
         */
        private var isCacheClosed = false

        @Throws(IOException::class)
        override fun close() {
            // discard tries to read the rest of the body through read within 100 ms, which
            // finishes the cache entry at end of stream. If it can't, the partial entry is
            // aborted, and the network source is closed either way.
            if (!isCacheClosed && !discard(100, TimeUnit.MILLISECONDS)) {
                isCacheClosed = true
                cacheRequest.abort()
            }
            responseSource.close()
        }

        @Throws(IOException::class)
        override fun read(sink: Buffer, byteCount: Long): Long {
            val bytesRead: Long
            try {
                bytesRead = responseSource.read(sink, byteCount)
            } catch (e: IOException) {
                if (!isCacheClosed) {
                    isCacheClosed = true
                    cacheRequest.abort()
                }
                throw e
            }

            if (bytesRead == -1L) {
                if (!isCacheClosed) {
                    isCacheClosed = true
                    cacheRequest.finishAndClose()
                }
            } else {
                // Copies only the bytes this call appended to the end of sink. With 10 bytes
                // already buffered and 5 read, size is 15, so bytes 10 to 14 go to the cache
                // buffer.
                sink.copyTo(cacheBody.buffer, sink.size - bytesRead, bytesRead)
                // Only full segments are pushed on to the cache sink, so the cache buffer stays
                // bounded while the body streams.
                cacheBody.emitCompleteSegments()
            }

            return bytesRead
        }

        override fun timeout(): Timeout {
            return responseSource.timeout()
        }

        companion object {

            /**
             * Returns null when the response has no body or the cache request has no body sink.
             * contentLength is -1 when the size is unknown.
             */
            fun createInstance(request: FallbackCache.CacheRequest, response: Response): CacheWriteSource? {
                response.body?.let {
                    request.body?.let { cacheRequestSink ->
                        val cacheBody = cacheRequestSink.buffer()
                        return CacheWriteSource(request, it.source(), it.contentLength(), cacheBody)
                    }
                }
                return null
            }
        }
    }

    companion object {
        /**
         * This fixed pause comes before each stored copy is served.
         */
        private const val CACHED_RESPONSE_DELAY_MILLISECONDS: Long = 100
    }
}

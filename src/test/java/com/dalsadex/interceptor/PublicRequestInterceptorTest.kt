/*
 * Checks PublicRequestInterceptor against a MockWebServer: retries on 503, the
 * x-dalsadex-no-repeats header that stops them, and the app headers it adds. Each test gets a
 * fresh server and a client whose only interceptor is this one.
 */
package com.dalsadex.interceptor

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PublicRequestInterceptorTest {

    private val server = MockWebServer()
    private lateinit var client: OkHttpClient

    @Before
    fun setUp() {
        server.start()
        // "token" and "11.20.2" come back as request headers below, and 3 matches the number of
        // retries the second test observes.
        val interceptor = PublicRequestInterceptor(ApplicationProvider.getApplicationContext(), "token", "11.20.2", 3)
        client = OkHttpClient.Builder().addInterceptor(interceptor).build()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun retriesUnavailableServerThenReturnsAnswerWithAppHeaders() {
        repeat(2) { server.enqueue(MockResponse().setResponseCode(503)) }
        server.enqueue(MockResponse().setBody("ok"))

        val response = client.newCall(Request.Builder().url(server.url("/v5/backoffice/countries")).build()).execute()

        assertEquals("ok", response.body!!.string())
        // Two 503 answers and then "ok" make three requests in all, and the caller sees only the
        // last answer.
        assertEquals(3, server.requestCount)
        // takeRequest returns the first recorded request, which is the first 503 attempt, so the
        // headers are checked on the first try.
        val request = server.takeRequest()
        assertEquals("token", request.getHeader("authorization-dalsadex"))
        assertEquals("11.20.2", request.getHeader("x-dalsadex-version"))
        assertEquals("android", request.getHeader("x-dalsadex-platform"))
    }

    @Test
    fun noRepeatsHeaderAndExhaustedRetriesReturnThe503() {
        repeat(5) { server.enqueue(MockResponse().setResponseCode(503)) }

        val once = client.newCall(Request.Builder().url(server.url("/a")).header("x-dalsadex-no-repeats", "1").build()).execute()
        assertEquals(503, once.code)
        assertEquals(1, server.requestCount)

        val exhausted = client.newCall(Request.Builder().url(server.url("/b")).build()).execute()
        assertEquals(503, exhausted.code)
        // requestCount is cumulative: one request for /a plus four for /b makes 5. So a call
        // without the header tries once and retries three times before handing back the last 503.
        assertEquals(5, server.requestCount)
    }
}

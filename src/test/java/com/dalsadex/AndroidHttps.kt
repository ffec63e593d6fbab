package com.dalsadex

import java.io.InputStream
import java.io.OutputStream
import java.net.Proxy
import java.net.URL
import java.net.URLStreamHandler
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/**
 * Android's https connection writes a request body only when the request has one; the JVM's writes one as soon as a
 * streaming mode is set, and so fails a GET ("cannot write to a URLConnection if doOutput=false"). Facebook's SDK sets
 * chunked streaming on every Graph connection: here the mode is applied once a body is written, as on Android.
 */
private class AndroidHttps(private val c: HttpsURLConnection) : HttpsURLConnection(c.url) {
    private var chunk = -1
    override fun setChunkedStreamingMode(chunklen: Int) { chunk = chunklen }
    override fun getOutputStream(): OutputStream { if (chunk != -1) c.setChunkedStreamingMode(chunk); return c.outputStream }
    override fun connect() = c.connect()
    override fun disconnect() = c.disconnect()
    override fun usingProxy() = c.usingProxy()
    override fun getCipherSuite(): String = c.cipherSuite
    override fun getLocalCertificates() = c.localCertificates
    override fun getServerCertificates() = c.serverCertificates
    override fun getInputStream(): InputStream = c.inputStream
    override fun getErrorStream(): InputStream? = c.errorStream
    override fun getResponseCode() = c.responseCode
    override fun getResponseMessage(): String? = c.responseMessage
    override fun getHeaderField(name: String?): String? = c.getHeaderField(name)
    override fun getHeaderField(n: Int): String? = c.getHeaderField(n)
    override fun getHeaderFieldKey(n: Int): String? = c.getHeaderFieldKey(n)
    override fun getHeaderFields(): Map<String?, List<String>> = c.headerFields
    override fun getContentType(): String? = c.contentType
    override fun getContentEncoding(): String? = c.contentEncoding
    override fun getContentLength() = c.contentLength
    override fun getContentLengthLong() = c.contentLengthLong
    override fun setRequestMethod(method: String) { c.requestMethod = method }
    override fun getRequestMethod(): String = c.requestMethod
    override fun setRequestProperty(key: String, value: String?) = c.setRequestProperty(key, value)
    override fun addRequestProperty(key: String, value: String?) = c.addRequestProperty(key, value)
    override fun getRequestProperty(key: String?): String? = c.getRequestProperty(key)
    override fun getRequestProperties(): Map<String, List<String>> = c.requestProperties
    override fun setDoOutput(dooutput: Boolean) { c.doOutput = dooutput }
    override fun getDoOutput() = c.doOutput
    override fun setDoInput(doinput: Boolean) { c.doInput = doinput }
    override fun setUseCaches(usecaches: Boolean) { c.useCaches = usecaches }
    override fun setConnectTimeout(timeout: Int) { c.connectTimeout = timeout }
    override fun getConnectTimeout() = c.connectTimeout
    override fun setReadTimeout(timeout: Int) { c.readTimeout = timeout }
    override fun getReadTimeout() = c.readTimeout
    override fun setInstanceFollowRedirects(followRedirects: Boolean) { c.instanceFollowRedirects = followRedirects }
    override fun getInstanceFollowRedirects() = c.instanceFollowRedirects
    override fun setFixedLengthStreamingMode(contentLength: Int) = c.setFixedLengthStreamingMode(contentLength)
    override fun setFixedLengthStreamingMode(contentLength: Long) = c.setFixedLengthStreamingMode(contentLength)
    override fun setSSLSocketFactory(sf: SSLSocketFactory) { c.sslSocketFactory = sf }
    override fun getSSLSocketFactory(): SSLSocketFactory = c.sslSocketFactory
    override fun setHostnameVerifier(v: HostnameVerifier) { c.hostnameVerifier = v }
    override fun getHostnameVerifier(): HostnameVerifier = c.hostnameVerifier
}

/** Makes https connections behave as [AndroidHttps] for the rest of this JVM (once: the JVM takes one factory). */
internal val androidHttps by lazy {
    val jvm = URL("https://localhost/") // made before the factory, so it keeps the JVM's https handler
    URL.setURLStreamHandlerFactory { protocol ->
        if (protocol != "https") null else object : URLStreamHandler() {
            override fun openConnection(u: URL) = AndroidHttps(URL(jvm, u.toExternalForm()).openConnection() as HttpsURLConnection)
            override fun openConnection(u: URL, p: Proxy) = AndroidHttps(URL(jvm, u.toExternalForm()).openConnection(p) as HttpsURLConnection)
        }
    }
}

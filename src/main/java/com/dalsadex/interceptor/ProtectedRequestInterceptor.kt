package com.dalsadex.interceptor

import android.content.Context

import com.dalsadex.service.AuthService

import okhttp3.Request

/**
 * Injects App auth token into app requests.
 * Retries inherited from the base interceptor apply when the request fails with 503.
 */
class ProtectedRequestInterceptor(
    context: Context,
    deviceToken: String?,
    appVersion: String,
    retriesCount: Int
) : PublicLocalizedRequestInterceptor(context, deviceToken, appVersion, retriesCount) {

    override fun configureRequest(request: Request, builder: Request.Builder) {
        // The base and language headers are added first. The Authorization header is added after
        // them.
        super.configureRequest(request, builder)
        // header() replaces any Authorization value the caller set. When there is no token, the
        // request goes out without this header.
        AuthService.getToken()?.let { apiToken ->
            builder.header("Authorization", "Bearer ${apiToken.accessToken}")
        }
    }
}

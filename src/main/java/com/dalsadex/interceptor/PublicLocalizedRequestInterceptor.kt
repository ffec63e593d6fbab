/*
 * Adds a language header, read from the locale_language string resource, on top of the base
 * request headers.
 */
package com.dalsadex.interceptor

import android.content.Context

import com.dalsadex.core.R

import okhttp3.Request

/**
 * Adds the app language header to requests that don't already carry one.
 */
open class PublicLocalizedRequestInterceptor(
    context: Context,
    deviceToken: String?,
    appVersion: String,
    retriesCount: Int
) : PublicRequestInterceptor(context, deviceToken, appVersion, retriesCount) {

    override fun configureRequest(request: Request, builder: Request.Builder) {
        super.configureRequest(request, builder)
        // The check reads the incoming request, so a language header the caller already set is
        // kept and no second one is added.
        if (request.header("x-dalsadex-lang").isNullOrEmpty()) {
            val langId = context.getString(R.string.locale_language)
            builder.addHeader("x-dalsadex-lang", langId)
        }
    }
}

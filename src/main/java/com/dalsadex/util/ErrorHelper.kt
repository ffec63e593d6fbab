/*
 * Turns exceptions into a retry decision and a user-facing message. Messages are resolved in
 * order: a string resource named by a server message or coupon key, then a network-unavailable
 * text, then the exception's or its cause's message, then a generic resource.
 */
package com.dalsadex.util

import android.content.Context
import androidx.annotation.StringRes

import com.bumptech.glide.load.HttpException
import com.dalsadex.exception.APIConnectionException
import com.dalsadex.exception.WebServiceException
import com.dalsadex.ui.R

import java.io.InterruptedIOException
import java.net.SocketException
import java.net.UnknownHostException

/**
 * A WebServiceException is retried only when its code is 0; any other exception only when it is a
 * network error.
 */
fun isRetryableError(e: Exception): Boolean =
    if (e is WebServiceException) e.code == 0 else e.isNetworkError()

/**
 * Works on a nullable receiver, so a null cause falls to the else branch and gives false.
 */
fun Throwable?.isNetworkError(): Boolean =
    when (this) {
        is APIConnectionException,
        is SocketException,
        is InterruptedIOException,
        is UnknownHostException -> true
        // -1 means the request got no response at all
        is HttpException -> this.statusCode == -1
        else -> false
    }

fun getCouponErrorMessage(context: Context, e: Exception): String {
    // the error is sent by stars with an excepted key, we map it into a string locale with a localized message
    val key = e.message
    if (!key.isNullOrEmpty()) {
        // The message is used as a resource name with dots turned into underscores, e.g.
        // "coupon.expired" looks up "coupon_expired"; 0 means no such resource.
        val messageId = ResourceHelper.getStringId(context, key.replace("\\.".toRegex(), "_"))
        if (messageId != 0) {
            return context.getString(messageId)
        }
    }
    return getDisplayedErrorMessage(context, e)    // generic
}

fun getDisplayedErrorMessage(context: Context, e: Exception, @StringRes genericErrorResId: Int = R.string.generic_error_retry): String {
    var message: String? = null
    if (e is WebServiceException) {
        val serverTemplateErrorMessage = getServerTemplateErrorMessage(context, e)
        if (!serverTemplateErrorMessage.isNullOrEmpty()) {
            return serverTemplateErrorMessage
        }
    }

    when {
        // The cause is checked too, so a wrapped socket or DNS failure still shows the
        // internet-unavailable text.
        e.isNetworkError() || e.cause.isNetworkError() -> message = context.getString(R.string.webservice_internet_unavailable)
        !e.message.isNullOrEmpty() -> message = e.message
        e.cause != null -> message = e.cause?.message
    }
    return if (!message.isNullOrEmpty()) message else context.getString(genericErrorResId)
}

/**
 * Gives the extension its own JVM name; it always uses the default generic message.
 */
@JvmName("getDisplayedErrorMessageExtension")
fun Context.getDisplayedErrorMessage(e: Exception) = getDisplayedErrorMessage(this, e)

/**
 * Returns null when there is no server message or no string resource matches it.
 */
private fun getServerTemplateErrorMessage(context: Context, e: WebServiceException): String? {
    var message: String? = null
    if (!e.serverMessage.isNullOrEmpty()) {
        val resourceId = ResourceHelper.getStringId(context, e.serverMessage!!)
        if (resourceId != 0) {
            message = context.getString(resourceId)
        }
    }
    return message
}

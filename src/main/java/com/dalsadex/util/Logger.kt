/*
 * Filters messages and forwards them to android.util.Log under the tag prefix::tag. Each level
 * method returns early when level is above its own LogLevel by enum order, so the default NONE
 * silences all of them except wft, which ignores level. printErrors decides whether a throwable
 * reaches Log. With it off, calls that have no error and a null or empty message are dropped.
 */
package com.dalsadex.util

import android.util.Log

object Logger {

    @JvmStatic
    var level = LogLevel.NONE

    @JvmStatic
    var prefix: String = "App"

    @JvmStatic
    var printErrors: Boolean = false

    @JvmStatic
    fun verbose(tag: String, message: String? = null) {
        verbose(tag, message, null)
    }

    @JvmStatic
    fun verbose(tag: String, message: String? = null, error: Throwable? = null) {
        // Enum order decides: with level INFO, verbose and debug return here, while info, warn and
        // error pass.
        if (level > LogLevel.VERBOSE) return
        // With printErrors on, even an empty message without an error is logged.
        if (!printErrors && error == null && message.isNullOrEmpty()) return
        // When printErrors is false the throwable is replaced by null, so only the message is
        // written.
        Log.v("$prefix::$tag", message, if (printErrors) error else null)
    }

    @JvmStatic
    fun debug(tag: String, message: String? = null) {
        debug(tag, message, null)
    }

    @JvmStatic
    fun debug(tag: String, message: String? = null, error: Throwable? = null) {
        if (level > LogLevel.DEBUG) return
        if (!printErrors && error == null && message.isNullOrEmpty()) return
        Log.d("$prefix::$tag", message, if (printErrors) error else null)
    }

    @JvmStatic
    fun info(tag: String, message: String? = null) {
        info(tag, message, null)
    }

    fun info(tag: String, message: String? = null, error: Throwable? = null) {
        if (level > LogLevel.INFO) return
        if (!printErrors && error == null && message.isNullOrEmpty()) return
        Log.i("$prefix::$tag", message, if (printErrors) error else null)
    }

    @JvmStatic
    fun warn(tag: String, message: String? = null) {
        warn(tag, message, null)
    }

    @JvmStatic
    fun warn(tag: String, message: String? = null, error: Throwable? = null) {
        if (level > LogLevel.WARN) return
        if (!printErrors && error == null && message.isNullOrEmpty()) return
        Log.w("$prefix::$tag", message, if (printErrors) error else null)
    }

    @JvmStatic
    fun error(tag: String, message: String? = null) {
        error(tag, message, null)
    }

    @JvmStatic
    fun error(tag: String, message: String? = null, error: Throwable? = null) {
        if (level > LogLevel.ERROR) return
        if (!printErrors && error == null && message.isNullOrEmpty()) return
        Log.e("$prefix::$tag", message, if (printErrors) error else null)
    }

    @JvmStatic
    fun wft(tag: String, message: String? = null, error: Throwable? = null) {
        if (!printErrors && error == null && message.isNullOrEmpty()) return
        Log.wtf("$prefix::$tag", message, if (printErrors) error else null)
    }
}

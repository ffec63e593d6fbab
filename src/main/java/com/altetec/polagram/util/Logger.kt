/*
 * Wraps android.util.Log with a global minimum level, a tag prefix and a switch for throwables.
 * Each call first returns if its level is below level. It then returns if printErrors is off and
 * there is neither a throwable nor a non-empty message. Otherwise it logs under the tag
 * "prefix::tag". Throwables reach Log only when printErrors is true. The three settings are plain
 * shared fields, and each call reads them at the moment it runs.
 */
package com.altetec.polagram.util

import android.util.Log

object Logger {

    @JvmStatic
    var printErrors: Boolean = false
    @JvmStatic
    var prefix = "App"

    @JvmStatic
    var level: LogLevel = LogLevel.NONE

    @JvmStatic
    fun verbose(tag: String, message: String? = null) {
        verbose(tag, message, null)
    }

    @JvmStatic
    fun verbose(tag: String, message: String? = null, throwable: Throwable? = null) {
        // Enum comparison uses the order of declaration. For example, with level set to WARN, WARN
        // is above VERBOSE, so this returns and nothing is printed.
        if (level > LogLevel.VERBOSE) {
            return
        }
        // When printErrors is true this check never returns, so even a call with a null message
        // and no throwable reaches Log.
        if (!printErrors && throwable == null && (message == null || message.isEmpty())) {
            return
        }
        Log.v("$prefix::$tag", message, if (printErrors) throwable else null)
    }

    @JvmStatic
    fun debug(tag: String, message: String? = null) {
        debug(tag, message, null)
    }

    @JvmStatic
    fun debug(tag: String, message: String? = null, throwable: Throwable? = null) {
        if (level > LogLevel.DEBUG) {
            return
        }
        if (!printErrors && throwable == null && (message == null || message.isEmpty())) {
            return
        }
        Log.d("$prefix::$tag", message, if (printErrors) throwable else null)
    }

    @JvmStatic
    fun info(tag: String, message: String? = null) {
        info(tag, message, null)
    }

    fun info(tag: String, message: String? = null, throwable: Throwable? = null) {
        if (level > LogLevel.INFO) {
            return
        }
        if (!printErrors && throwable == null && (message == null || message.isEmpty())) {
            return
        }
        Log.i("$prefix::$tag", message, if (printErrors) throwable else null)
    }

    @JvmStatic
    fun warn(tag: String, message: String? = null) {
        warn(tag, message, null)
    }

    @JvmStatic
    fun warn(tag: String, message: String? = null, throwable: Throwable? = null) {
        if (level > LogLevel.WARN) {
            return
        }
        if (!printErrors && throwable == null && (message == null || message.isEmpty())) {
            return
        }
        Log.w("$prefix::$tag", message, if (printErrors) throwable else null)
    }

    @JvmStatic
    fun error(tag: String, message: String? = null) {
        error(tag, message, null)
    }

    @JvmStatic
    fun error(tag: String, message: String? = null, throwable: Throwable? = null) {
        if (level > LogLevel.ERROR) {
            return
        }

        if (!printErrors && throwable == null && (message == null || message.isEmpty())) {
            return
        }
        Log.e("$prefix::$tag", message, if (printErrors) throwable else null)
    }

    @JvmStatic
    fun wft(tag: String, message: String? = null, throwable: Throwable? = null) {
        if (!printErrors && throwable == null && (message == null || message.isEmpty())) {
            return
        }

        Log.wtf("$prefix::$tag", message, if (printErrors) throwable else null)
    }

}

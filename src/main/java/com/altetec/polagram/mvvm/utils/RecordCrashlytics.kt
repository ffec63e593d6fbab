/*
 * Reports a handled exception to Firebase Crashlytics, tagged with custom keys for its category,
 * extra data and exception text.
 */
package com.altetec.polagram.mvvm.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

object RecordCrashlytics {
    const val PAYMENT = "Payment"
    const val UPLOAD = "Upload"

    @JvmStatic
    fun log(type: String, exception: Exception, data: String = "") {
        FirebaseCrashlytics.getInstance().setCustomKey("Type", type)
        FirebaseCrashlytics.getInstance().setCustomKey("data", data)
        FirebaseCrashlytics.getInstance().setCustomKey("Exception", exception.toString())
        // The keys are set before recording so that this report includes them.
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}

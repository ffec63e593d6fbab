/*
 * Sends errors to Firebase Crashlytics as the ErrorTracker. The typed variant sets custom keys
 * before recording, and payment errors pass through that variant with their details flattened into
 * one string.
 */
package com.dalsadex.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalsadex.tracking.ErrorTracker

import java.util.HashMap

class RecordCrashlytics : ErrorTracker {
  override fun logError(e: Throwable) {
    FirebaseCrashlytics.getInstance()
      .recordException(e)
  }

  override fun logError(type: String, e: Throwable, data: String) {
    with(FirebaseCrashlytics.getInstance()) {
      setCustomKey("Type", type)
      setCustomKey("Exception", e.toString())
      setCustomKey("data", data)
      recordException(e)
    }
  }

  override fun logPaymentError(step: String, provider: String, orderTmpId: String?, e: Exception) {
    val data = HashMap<String, String?>()
    data["step"] = step
    data["order_tmp_id"] = orderTmpId
    data["provider"] = provider
    // The data key gets the map's toString, such as {step=..., order_tmp_id=null, provider=...},
    // and a HashMap keeps no insertion order.
    logError("Payment", e, data.toString())
  }
}

/*
 * Records a payment exception, attaching the step, order id and provider as the map's string form.
 */
package com.altetec.polagram.mvvm.utils

import java.util.HashMap

object LogPayment {
    fun executePaymentErrorLog(step: String, provider: String, orderId: String, error: Exception) {
        val data = HashMap<String, String>()
        data["step"] = step
        data["order_tmp_id"] = orderId
        data["provider"] = provider
        RecordCrashlytics.log(RecordCrashlytics.PAYMENT, error, data.toString())
    }
}

/*
 * Base for payment methods: a fixed uid, plus a prepare result and a session id that both stay
 * null until set.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.api.local.PaymentPrepareResult

abstract class PaymentInterface(
    val uid: String,
    val isCountrySpecific: Boolean = false,
) {

    var prepareResult: PaymentPrepareResult? = null
    var paymentSessionId: String? = null
}

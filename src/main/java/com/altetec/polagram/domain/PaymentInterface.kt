/*
 * Declares string ids for payment methods, plus an abstract base holding a method's id and its
 * changeable prepare result and session id.
 */
package com.altetec.polagram.domain

const val PAYMENT_UID_PAYPAL = "PayPal"
const val PAYMENT_UID_IDEAL = "iDeal"
const val PAYMENT_UID_GIROPAY = "Giropay"
const val PAYMENT_UID_SOFORT = "Sofort"
const val PAYMENT_UID_BANCONTACT = "Bancontact"

abstract class PaymentInterface(val uid: String,
                                val isCountrySpecific: Boolean = false) {

    var prepareResult: PaymentPrepareResult? = null
    var paymentSessionId: String? = null
}

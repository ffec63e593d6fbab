package com.dalsadex.data.domain

/**
 * Google Pay: paid in the Google Pay sheet, whose token is then sent with the payment, so there is
 * no provider page to open.
 */
class GooglePayPaymentInterface : PaymentInterface("Google Pay") {

    private var token: String? = null

    val googlePayToken: String?
        get() = token

    fun setGooglePayToken(token: String?) {
        this.token = token
    }
}

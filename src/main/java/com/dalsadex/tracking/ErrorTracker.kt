/*
 * Contract for reporting throwables, optionally under one of the companion's tag constants and
 * with a message.
 */
package com.dalsadex.tracking

interface ErrorTracker {
    companion object {
        const val CART = "Cart"
        const val PRODUCT = "Product"
        const val API = "Api"
        const val UPLOAD = "Upload"
        const val DB = "Database"
        const val PAYMENT = "Payment"
    }

    fun logError(tag: String, throwable: Throwable, message: String = "")

    fun logError(throwable: Throwable)

    /**
     * Payment failures also carry the request URL and a payload, which may be null.
     */
    fun logPaymentError(tag: String, url: String, payload: String?, exception: Exception)
}

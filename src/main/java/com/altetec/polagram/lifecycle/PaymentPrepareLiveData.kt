/*
 * Starts a payment with an external provider for an order and posts the server's
 * PaymentPrepareResult. preparePayment and prepareIDealPayment store the order id and payment uid;
 * the iDeal variant also stores the issuer. loadInBackground maps the uid to a PaymentData
 * factory, sends it to the payment endpoint and parses the JSON body. A null or unknown uid posts
 * nothing and ends in an IllegalArgumentException.
 */
package com.altetec.polagram.lifecycle

import android.os.Bundle
import com.fasterxml.jackson.databind.ObjectMapper
import com.altetec.polagram.domain.PaymentData
import com.altetec.polagram.domain.PaymentPrepareResult
import com.altetec.polagram.loader.BaseAPILoader
import com.altetec.polagram.service.APIService

class PaymentPrepareLiveData : LoaderLiveData<PaymentPrepareResult>() {

    companion object {

        private const val ARGUMENT_ORDER_ID = "OrderId"
        private const val ARGUMENT_PAYMENT_UID = "PaymentUID"
        private const val ARGUMENT_ISSUER = "Issuer"
    }

    override val id: Int
        get() = 585

    fun preparePayment(orderId: String, paymentUID: String) {
        val args = Bundle()
        args.putString(ARGUMENT_PAYMENT_UID, paymentUID)
        args.putString(ARGUMENT_ORDER_ID, orderId)
        startLoader(args)
    }

    fun prepareIDealPayment(orderId: String, issuer: String) {
        val args = Bundle()
        args.putString(ARGUMENT_PAYMENT_UID, "iDeal")
        args.putString(ARGUMENT_ORDER_ID, orderId)
        args.putString(ARGUMENT_ISSUER, issuer)
        startLoader(args)
    }

    override fun loadInBackground(args: Bundle) {
        val orderId = args.getString(ARGUMENT_ORDER_ID)!!
        val paymentUid = args.getString(ARGUMENT_PAYMENT_UID)
        var paymentData: PaymentData?
        if (paymentUid != null) {
            // The match is exact and case-sensitive: "paypal" maps to null and so to the
            // exception. For "iDeal" the issuer must be present; prepareIDealPayment always sets
            // it.
            paymentData = when (paymentUid) {
                "PayPal" -> PaymentData.createPayPalInstance()
                "iDeal" -> PaymentData.createIDealInstance(args.getString(ARGUMENT_ISSUER)!!)
                "Giropay" -> PaymentData.createGiropayInstance()
                "Sofort" -> PaymentData.createSofortInstance()
                "Bancontact" -> PaymentData.createBancontactInstance()
                else -> null
            }

            if (paymentData != null) {
                val paymentCall = APIService.getInstance().protectedAPI.payment(orderId, paymentData)
                val responseBody = BaseAPILoader.executeRequest(paymentCall)
                // The body is read fully as a string and parsed with a fresh ObjectMapper; a
                // malformed body throws instead of posting.
                val response = ObjectMapper().readValue(responseBody.string(), PaymentPrepareResult::class.java)
                postValue(response)
                return
            }
        }
        // Reached when the uid is missing or unmatched, for example "Card".
        throw IllegalArgumentException("Payment method not supported")
    }
}

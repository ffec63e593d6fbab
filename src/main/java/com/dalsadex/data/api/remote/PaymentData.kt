/*
 * Describes a payment choice sent as JSON, with every null field left out, so each instance
 * carries only the keys that were set. The companion factories fix the type string for each method
 * and derive isRequest from whether a paymentId or session id was passed. For example, a call with
 * no paymentId gets isRequest true, and a call with a paymentId gets false. The free factory sets
 * neither flag and instead fills in fixed id and token values.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

data class PaymentData(
    @field:JsonProperty("type")
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    val type: String? = null,

    @field:JsonProperty("cardId")
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    val cardId: String? = null,

    @field:JsonProperty("saveCard")
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    val save: Boolean? = null,

    @field:JsonProperty("isRequest")
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    val request: Boolean? = null,

    @field:JsonProperty("paymentId")
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    val paymentId: String? = null,

    @field:JsonProperty("ckoSessionId")
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    val sessionId: String? = null,

    @field:JsonProperty("paymentToken")
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    val paymentToken: String? = null,

    @field:JsonProperty("userBankName")
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    val bankName: String? = null
) {
    /**
     * The type strings are private, so the factories are the only way to produce them.
     */
    companion object {
        private const val PAYMENT_TYPE_PAYPAL = "cko-paypal"
        private const val PAYMENT_TYPE_IDEAL = "cko-ideal"
        private const val PAYMENT_TYPE_GIROPAY = "cko-giropay"
        private const val PAYMENT_TYPE_SOFORT = "cko-sofort"
        private const val PAYMENT_TYPE_BANCONTACT = "cko-bancontact"
        private const val PAYMENT_TYPE_GOOGLE_PAY = "cko-googlepay"
        private const val PAYMENT_TYPE_SAVED_CARD = "cko-card-3ds"
        private const val PAYMENT_TYPE_FREE = "dalsadex"
        private const val FREE_PAYMENT_ID = "dalsadex::FREE"
        private const val FREE_PAYMENT_TOKEN = "DALSADEX"

        fun createPayPalInstance(paymentId: String? = null): PaymentData {
            // Null and empty ids both count as missing: createPayPalInstance() gives isRequest
            // true, and createPayPalInstance("abc") gives false.
            val request = paymentId.isNullOrEmpty()
            return PaymentData(type = PAYMENT_TYPE_PAYPAL, request = request, paymentId = paymentId)
        }

        /**
         * Besides the shared rule, iDEAL also sends bankName as userBankName, whether or not
         * isRequest is true.
         */
        fun createIDealInstance(bankName: String? = null, paymentId: String? = null): PaymentData {
            val request = paymentId.isNullOrEmpty()
            return PaymentData(type = PAYMENT_TYPE_IDEAL, request = request, paymentId = paymentId, bankName = bankName)
        }

        fun createGiropayInstance(paymentId: String? = null): PaymentData {
            val request = paymentId.isNullOrEmpty()
            return PaymentData(type = PAYMENT_TYPE_GIROPAY, request = request, paymentId = paymentId)
        }

        fun createSofortInstance(paymentId: String? = null): PaymentData {
            val request = paymentId.isNullOrEmpty()
            return PaymentData(type = PAYMENT_TYPE_SOFORT, request = request, paymentId = paymentId)
        }

        fun createBancontactInstance(paymentId: String? = null): PaymentData {
            val request = paymentId.isNullOrEmpty()
            return PaymentData(type = PAYMENT_TYPE_BANCONTACT, request = request, paymentId = paymentId)
        }

        /**
         * The token does not affect the flag. Only paymentId decides it, so passing a token
         * without a paymentId still gives isRequest true.
         */
        fun createGooglePayInstance(paymentId: String? = null, paymentToken: String? = null): PaymentData {
            val request = paymentId.isNullOrEmpty()
            return PaymentData(
                type = PAYMENT_TYPE_GOOGLE_PAY,
                request = request,
                paymentId = paymentId,
                paymentToken = paymentToken
            )
        }

        /**
         * The Int card id is turned into a string. For example, cardId 42 with no sessionId gives
         * cardId "42", isRequest true and no ckoSessionId key.
         */
        fun createSavedCardInstance(cardId: Int? = null, sessionId: String? = null): PaymentData {
            val confirm = sessionId.isNullOrEmpty()
            return PaymentData(
                type = PAYMENT_TYPE_SAVED_CARD,
                cardId = cardId?.toString(),
                request = confirm,
                sessionId = sessionId
            )
        }

        /**
         * isRequest and cardId stay null here, so the JSON has only the type, paymentId and
         * paymentToken keys.
         */
        fun createFreeInstance(): PaymentData {
            return PaymentData(
                type = PAYMENT_TYPE_FREE,
                paymentId = FREE_PAYMENT_ID,
                paymentToken = FREE_PAYMENT_TOKEN
            )
        }
    }
}

/*
 * Describes a chosen payment method as a JSON object. Jackson writes each property under the key
 * named in its annotation and leaves out any property that is null. The companion factories fix
 * the type string for each method and set the other fields. For the redirect methods, request is
 * true while no payment id exists yet and false once one is given. The type strings are private,
 * so callers can only get them through these factories.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

data class PaymentData(
        @field:JsonProperty("type") @field:JsonInclude(JsonInclude.Include.NON_NULL) val type: String? = null,
        @field:JsonProperty("cardId") @field:JsonInclude(JsonInclude.Include.NON_NULL) val cardId: String? = null,
        @field:JsonProperty("saveCard") @field:JsonInclude(JsonInclude.Include.NON_NULL) val save: Boolean? = null,
        @field:JsonProperty("isRequest") @field:JsonInclude(JsonInclude.Include.NON_NULL) val request: Boolean? = null,
        @field:JsonProperty("paymentId") @field:JsonInclude(JsonInclude.Include.NON_NULL) val paymentId: String? = null,
        @field:JsonProperty("ckoSessionId") @field:JsonInclude(JsonInclude.Include.NON_NULL) val sessionId: String? = null,
        @field:JsonProperty("paymentToken") @field:JsonInclude(JsonInclude.Include.NON_NULL) val paymentToken: String? = null,
        @field:JsonProperty("userBankName") @field:JsonInclude(JsonInclude.Include.NON_NULL) val bankName: String? = null) {
    companion object {

        /**
         * Example: createPayPalInstance() gives isRequest true with no paymentId key, while
         * createPayPalInstance("p1") gives isRequest false and paymentId "p1".
         */
        fun createPayPalInstance(paymentId: String? = null): PaymentData {
            return PaymentData(type = PAYMENT_TYPE_PAYPAL, request = paymentId.isNullOrEmpty(), paymentId = paymentId)
        }

        /**
         * A null bankName leaves the userBankName key out of the JSON, as with every other null
         * field.
         */
        fun createIDealInstance(bankName: String? = null, paymentId: String? = null): PaymentData {
            return PaymentData(type = PAYMENT_TYPE_IDEAL, request = paymentId.isNullOrEmpty(), paymentId = paymentId, bankName = bankName)
        }

        fun createGiropayInstance(paymentId: String? = null): PaymentData {
            return PaymentData(type = PAYMENT_TYPE_GIROPAY, request = paymentId.isNullOrEmpty(), paymentId = paymentId)
        }

        fun createSofortInstance(paymentId: String? = null): PaymentData {
            return PaymentData(type = PAYMENT_TYPE_SOFORT, request = paymentId.isNullOrEmpty(), paymentId = paymentId)
        }

        fun createBancontactInstance(paymentId: String? = null): PaymentData {
            return PaymentData(type = PAYMENT_TYPE_BANCONTACT, request = paymentId.isNullOrEmpty(), paymentId = paymentId)
        }

        /**
         * The card id is turned into a string, so 42 becomes "42". Unlike the other factories, the
         * request flag here depends on sessionId, not on paymentId.
         */
        fun createSavedCardInstance(cardId: Int? = null, sessionId: String? = null): PaymentData {
            return PaymentData(type = PAYMENT_TYPE_SAVED_CARD, cardId = cardId?.toString(),
                               request = sessionId.isNullOrEmpty(), sessionId = sessionId)
        }

        /**
         * Only the type, paymentId and paymentToken fields are set here, so the JSON has no
         * isRequest key at all.
         */
        fun createFreeInstance(): PaymentData {
            return PaymentData(type = PAYMENT_TYPE_FREE, paymentId = FREE_PAYMENT_ID, paymentToken = FREE_PAYMENT_TOKEN)
        }

        private const val PAYMENT_TYPE_PAYPAL = "cko-paypal"
        private const val PAYMENT_TYPE_IDEAL = "cko-ideal"
        private const val PAYMENT_TYPE_GIROPAY = "cko-giropay"
        private const val PAYMENT_TYPE_SOFORT = "cko-sofort"
        private const val PAYMENT_TYPE_BANCONTACT = "cko-bancontact"
        private const val PAYMENT_TYPE_SAVED_CARD = "cko-card-3ds"
        private const val PAYMENT_TYPE_FREE = "dalsadex"
        private const val FREE_PAYMENT_TOKEN = "DALSADEX"
        private const val FREE_PAYMENT_ID = "dalsadex::FREE"
    }
}

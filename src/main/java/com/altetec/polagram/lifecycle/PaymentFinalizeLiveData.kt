/*
 * Finalizes payment for an order on a background load and publishes a PaymentPrepareResult. Each
 * of the three start methods packs a Bundle with the PaymentSession and method-specific keys, then
 * calls startLoader. loadInBackground reads the same keys to choose a PaymentData branch and posts
 * it to the payment endpoint. It sends the order message first, if there is one. When the result
 * has no redirect URL, purchase analytics fire and, for a first order, the profile is updated
 * after posting. Failures of the message and profile requests are recorded and swallowed, while
 * payment failures propagate.
 */
package com.altetec.polagram.lifecycle

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.domain.PaymentData
import com.altetec.polagram.domain.PaymentPrepareResult
import com.altetec.polagram.domain.PaymentSession
import com.altetec.polagram.loader.ProtectedAPILoader
import com.altetec.polagram.mvvm.utils.LogPayment
import com.altetec.polagram.service.APIService
import com.altetec.polagram.service.OrderService
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.service.WebServiceException
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.DeviceUtils
import com.altetec.polagram.util.Logger
import okhttp3.ResponseBody

class PaymentFinalizeLiveData : LoaderLiveData<PaymentPrepareResult>() {

    companion object {
        private const val LOG_TAG = "Checkout"

        private const val ARGUMENT_SESSION = "Session"
        private const val ARGUMENT_INTERFACE_UID = "InterfaceUID"
        private const val ARGUMENT_IS_CARD_INTERFACE = "IsCardInterface"
        private const val ARGUMENT_PAYMENT_ID = "PaymentId"
        private const val ARGUMENT_SAVED_CARD_ID = "SavedCardId"
        private const val ARGUMENT_PAYMENT_SESSION_ID = "PaymentSessionId"
    }

    override val id: Int
        get() = 586

    override fun loadInBackground(args: Bundle) {
        // The session key is set by every start method, so `!!` only throws if a Bundle is built
        // some other way.
        val session = args.getParcelable<PaymentSession>(ARGUMENT_SESSION)!!
        OrderService.getInstance().setTemporaryLock()
        val message = session.message
        // A failed message request is recorded and logged but does not stop the payment that
        // follows.
        if (message != null && message.isNotEmpty()) {
            try {
                ProtectedAPILoader.executeProtectedRequest(
                        APIService.getInstance().protectedAPI.applyOrderMessage(session.orderId, session.message))
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Logger.error(LOG_TAG, "Failed to send message for the order: " + session.orderId, e)
            }

        }
        // analyticsMethod is assigned in every branch below; analyticsProvider keeps "None" only
        // in the free branch.
        var analyticsMethod: String?
        var logPayment = "After /payment"
        var analyticsProvider = "None"

        var paymentUid = args.getString(ARGUMENT_INTERFACE_UID)
        val isCardInterface = args.getBoolean(ARGUMENT_IS_CARD_INTERFACE)
        // True only for finalizeExternalProviderPayment with a non-empty uid; it decides whether
        // the payment response is read as plain "true" text or as JSON.
        val createPaymentRequest = paymentUid != null && paymentUid.isNotEmpty()
        val paymentId: String?

        var paymentData: PaymentData
        // Branches are tried in order: the saved-card key first, then the card flag, then exact,
        // case-sensitive uid matches. finalizeFreePayment sets none of these keys, so it reaches
        // the final branch, as does any unmatched uid.
        if (args.containsKey(ARGUMENT_SAVED_CARD_ID)) {
            val savedCardId = args.getInt(ARGUMENT_SAVED_CARD_ID)
            paymentData = PaymentData.createSavedCardInstance(savedCardId)
            analyticsMethod = "CreditCard"
            analyticsProvider = "CKO"

            paymentId = null

        } else if (isCardInterface) {
            // In every external branch a payment id is required; finalizeExternalProviderPayment
            // always stores a non-null one.
            paymentId = args.getString(ARGUMENT_PAYMENT_ID)!!
            val sessionId = args.getString(ARGUMENT_PAYMENT_SESSION_ID)
            // The card interface reuses the saved-card factory but passes only the payment session
            // id, which may be null.
            paymentData = PaymentData.createSavedCardInstance(paymentSessionId = sessionId)
            analyticsMethod = "CreditCard"
            analyticsProvider = "CKO"

        } else if (paymentUid == "PayPal") {
            paymentId = args.getString(ARGUMENT_PAYMENT_ID)!!
            paymentData = PaymentData.createPayPalInstance(paymentId)
            analyticsMethod = "Paypal"
            analyticsProvider = "CKO"

        } else if (paymentUid == "iDeal") {
            paymentId = args.getString(ARGUMENT_PAYMENT_ID)!!
            paymentData = PaymentData.createIDealInstance(paymentId = paymentId)
            analyticsMethod = paymentUid
            analyticsProvider = "CKO"

        } else if (paymentUid == "Giropay") {
            paymentId = args.getString(ARGUMENT_PAYMENT_ID)!!
            paymentData = PaymentData.createGiropayInstance(paymentId)
            analyticsMethod = paymentUid
            analyticsProvider = "CKO"

        } else if (paymentUid == "Sofort") {
            paymentId = args.getString(ARGUMENT_PAYMENT_ID)!!
            paymentData = PaymentData.createSofortInstance(paymentId)
            analyticsMethod = paymentUid
            analyticsProvider = "CKO"

        } else if (paymentUid == "Bancontact") {
            paymentId = args.getString(ARGUMENT_PAYMENT_ID)!!
            paymentData = PaymentData.createBancontactInstance(paymentId)
            analyticsMethod = paymentUid
            analyticsProvider = "CKO"

        } else {
            // Yields the label "After /payment FREE" used by the error log below.
            logPayment += " FREE"

            paymentId = null
            paymentData = PaymentData.createFreeInstance()
            analyticsMethod = "None"
        }
        val paymentCall = APIService.getInstance().protectedAPI.payment(session.orderId, paymentData)
        val responseBody: ResponseBody = try {
            ProtectedAPILoader.executeProtectedRequest(paymentCall)
        } catch (e: Exception) {
            LogPayment.executePaymentErrorLog(logPayment, analyticsProvider, session.orderId, e)
            // Any WebServiceException other than "payment_error_orderpaid" is replaced by a
            // generic error with code 0. The orderpaid error and all other exception types are
            // rethrown unchanged.
            if (e is WebServiceException
                    && e.getServerMessage() != "payment_error_orderpaid") {
                throw WebServiceException(0, App.getResourceString(R.string.other_payment_error))
            }
            throw e
        }
        // This default carries only paymentId and is kept on the external path or when JSON
        // parsing fails.
        var response: PaymentPrepareResult = PaymentPrepareResult(paymentId)
        if (createPaymentRequest) {
            // The body must be the text "true" in any case: "TRUE" passes, while "false" or an
            // empty body fails with the fatal error.
            if (!"true".equals(responseBody.string(), ignoreCase = true)) {
                throw WebServiceException(0, App.getResourceString(R.string.payment_error_fatal))
            }
        } else {
            try {
                // A parse failure is only recorded; the flow continues with the default result,
                // whose paymentId is null here.
                response = APIService.getInstance().objectMapper
                        .readValue(responseBody.byteStream(), PaymentPrepareResult::class.java)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

        }

        val redirectUrl = response.redirectUrl
        // Analytics and the profile update run only without a redirect URL; a non-empty URL is
        // just posted.
        if (redirectUrl == null || redirectUrl.isEmpty()) {
            val propertiesService = PropertiesService.getInstance()

            // First order if no earlier order has been recorded
            val isFirstOrder = (propertiesService.getFirstOrderId().isNullOrEmpty()
                    && propertiesService.getLastOrderId().isNullOrEmpty())
            // A reorder reports an empty product list; otherwise the current cart contents are
            // sent.
            AnalyticsEventHelper.onOrderPurchaseCompleted(propertiesService.getUserId(), isFirstOrder,
                    session.orderId,
                    session.shippingPrice, session.price,
                    session.currency, analyticsMethod, session.couponCode,
                    if (session.reorder) emptyList() else App.getCart().listProducts(),
                    session.shippingMethod)

            // Posted before the profile request, so that request's latency or failure does not
            // hold back the result.
            postValue(response)

            // Send the first order date to the profile
            if (isFirstOrder) {
                // Any failure here is recorded and logged only; the posted result stands.
                try {
                    ProtectedAPILoader.executeProtectedRequest(APIService.getInstance().protectedAPI.updateProfile(
                            propertiesService.getEmail(), false, propertiesService.getDeviceId(), DeviceUtils.getDeviceModel(),
                            propertiesService.getFirstName(), propertiesService.getLastName(),
                            App.getResourceString(R.string.locale_language), null, null,
                            null, null, propertiesService.getFirstOrderDate()
                    ))
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Logger.error(LOG_TAG, "Failed to update profile for first order: " + session.orderId, e)
                }

            }
        } else {
            postValue(response)
        }
    }

    // Start finalization methods
    fun proceedSavedCardPayment(session: PaymentSession, savedCardId: Int) {
        // Only the session and saved card id are set, which routes loadInBackground to the
        // saved-card branch.
        val args = Bundle()
        args.putParcelable(ARGUMENT_SESSION, session)
        args.putInt(ARGUMENT_SAVED_CARD_ID, savedCardId)
        startLoader(args)
    }

    fun finalizeExternalProviderPayment(session: PaymentSession, interfaceUId: String,
                                        isCardInterface: Boolean,
                                        paymentId: String, paymentSessionId: String?) {
        val args = Bundle()
        args.putParcelable(ARGUMENT_SESSION, session)
        args.putString(ARGUMENT_INTERFACE_UID, interfaceUId)
        // With isCardInterface true, the card branch is taken whatever the uid is.
        args.putBoolean(ARGUMENT_IS_CARD_INTERFACE, isCardInterface)
        args.putString(ARGUMENT_PAYMENT_ID, paymentId)
        args.putString(ARGUMENT_PAYMENT_SESSION_ID, paymentSessionId)
        startLoader(args)
    }

    fun finalizeFreePayment(session: PaymentSession) {
        // Only the session is stored, so loadInBackground takes the free branch.
        val args = Bundle()
        args.putParcelable(ARGUMENT_SESSION, session)
        startLoader(args)
    }
}

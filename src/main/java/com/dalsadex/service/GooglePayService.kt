/*
 * Drives a Google Pay card checkout and reports the outcome through paymentStateLiveData. At
 * construction it builds a PaymentsClient for the test or production environment, chosen by a
 * boolean resource, and asynchronously records in isGooglePayAvailable whether the device can pay.
 * requestPayment builds a final-price transaction in the currency from pricesService. It adds
 * gateway tokenization and card rules, then hands the task to AutoResolveHelper, which shows the
 * payment sheet and answers through the activity's result callback under the given request code.
 * The caller forwards that resultCode and Intent to processResult, which posts the token string,
 * an error, or null for a cancel.
 */
package com.dalsadex.service

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Pair

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.CardRequirements
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.ui.R

import java.util.Arrays
import java.util.Locale

class GooglePayService(private val context: Application) {

    companion object {
        /**
         * Request code a caller can pass to requestPayment and match in its activity result
         * handling before calling processResult.
         */
        const val REQUEST_CODE_LOAD_PAYMENT_DATA_GOOGLE_PAY = 2065

        private const val LOG_TAG = "GooglePayService"

        // Payment gateway settings
        private const val GATEWAY_TOKENIZATION_NAME = "checkoutltd"
    }

    /**
     * The environment is read once here, so a change to the sandbox resource only applies to a new
     * service instance.
     */
    private val paymentsClient = createGooglePaymentsClient(context)
    /**
     * Must be assigned before requestPayment, because createGooglePayTransaction reads its
     * currency; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var pricesService: PricesService

    /**
     * Stays false until the readiness task started in init succeeds, so a read right after
     * construction can see false even on a capable device; an ApiException leaves it false.
     */
    var isGooglePayAvailable = false

    /**
     * Receives a finish result holding the token string, an error result, or null after the user
     * cancels.
     */
    val paymentStateLiveData = InstantLiveData<LoaderLiveDataResult<String?>>()

    init {
        isReadyToGooglePay(paymentsClient).addOnCompleteListener { task ->
            try {
                // getResult rethrows a task failure of type ApiException, which is swallowed so
                // the flag keeps its false value.
                isGooglePayAvailable = task.getResult(ApiException::class.java)!!
            } catch (ignored: ApiException) {
            }
        }
    }

    fun processResult(resultCode: Int, data: Intent?) {
        // Result codes other than these three are ignored and post nothing.
        when (resultCode) {
            Activity.RESULT_OK -> handlePaymentSuccess(data)
            // Null rather than an error result, so observers can tell a user cancel from a
            // failure.
            Activity.RESULT_CANCELED -> paymentStateLiveData.postValue(null)
            AutoResolveHelper.RESULT_ERROR -> handlePaymentError(data)
        }
    }

    private fun handlePaymentSuccess(data: Intent?) {
        // A null Intent and an Intent without payment data both end in the "No token provided"
        // error below.
        val paymentData = data?.let { PaymentData.getFromIntent(it) }

        val paymentMethodToken = paymentData?.paymentMethodToken

        if (paymentMethodToken == null) {
            paymentStateLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = Exception("No token provided")))
        } else {
            // Only the token string is posted; the rest of PaymentData, such as the email the
            // request requires, is not passed on.
            paymentStateLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = paymentMethodToken.token))
        }
    }

    private fun handlePaymentError(data: Intent?) {
        val status = AutoResolveHelper.getStatusFromIntent(data)

        // Falls back to a localized generic message when the status is missing or carries no
        // message.
        val errorMessage = status?.statusMessage
                ?: context.getString(R.string.webservice_unavailable)

        paymentStateLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = Exception(errorMessage)))
    }

    /**
     * requestCode must be the value the activity checks before forwarding its result to
     * processResult, or the outcome never reaches paymentStateLiveData.
     */
    fun requestPayment(activity: Activity, totalPrice: Double, requestCode: Int) {
        // The amount is formatted with two fraction digits, e.g. 12.5 -> "12.50" and 10.0 -> "10.00".
        val transaction = createGooglePayTransaction(String.format(Locale.ROOT, "%.2f", totalPrice))
        val paymentDataRequest = createGooglePaymentDataRequest(transaction)
        val task = paymentsClient.loadPaymentData(paymentDataRequest)

        // resolveTask shows the payment UI and delivers the outcome to the activity's result
        // callback under requestCode; nothing is posted here.
        AutoResolveHelper.resolveTask(task, activity, requestCode)
    }

    /**
     * Creates client to be able to communicate with Google Pay services.
     */
    private fun createGooglePaymentsClient(context: Context): PaymentsClient {

        // When the google_pay_sandbox resource is true the test wallet environment is used,
        // otherwise production.
        val paymentsEnvironment =
            if (context.resources.getBoolean(R.bool.google_pay_sandbox)) WalletConstants.ENVIRONMENT_TEST
            else WalletConstants.ENVIRONMENT_PRODUCTION

        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(paymentsEnvironment).build()

        return Wallet.getPaymentsClient(context, walletOptions)
    }

    /**
     * Creates a description for checkout payment task.
     */
    private fun createGooglePaymentDataRequest(transaction: TransactionInfo): PaymentDataRequest {

        // Card data is tokenized through a payment gateway, identified by
        // GATEWAY_TOKENIZATION_NAME, rather than directly.
        val params = PaymentMethodTokenizationParameters.newBuilder()
            .setPaymentMethodTokenizationType(WalletConstants.PAYMENT_METHOD_TOKENIZATION_TYPE_PAYMENT_GATEWAY)
            .addParameter("gateway", GATEWAY_TOKENIZATION_NAME)

        // Further gateway parameters are added from this list of key/value pairs, so another
        // parameter is one more Pair entry.
        Arrays.asList(
            Pair.create("gatewayMerchantId", "")
        ).forEach {
            params.addParameter(it.first, it.second)
        }

        return createGooglePaymentDataRequest(transaction, params.build())
    }

    private fun createGooglePaymentDataRequest(
        transaction: TransactionInfo,
        params: PaymentMethodTokenizationParameters
    ): PaymentDataRequest {
        // Email is required and phone is not; cards are limited to four networks with prepaid
        // cards allowed, and setUiRequired(true) asks for the payment sheet to be shown.
        return PaymentDataRequest.newBuilder()
            .setPhoneNumberRequired(false)
            .setEmailRequired(true)
            .setTransactionInfo(transaction)
            .addAllowedPaymentMethods(getGooglePaySupportedMethods())
            .setCardRequirements(
                CardRequirements.newBuilder()
                    .addAllowedCardNetworks(
                        listOf(
                            WalletConstants.CARD_NETWORK_AMEX,
                            WalletConstants.CARD_NETWORK_DISCOVER,
                            WalletConstants.CARD_NETWORK_VISA,
                            WalletConstants.CARD_NETWORK_MASTERCARD
                        )
                    )
                    .setAllowPrepaidCards(true)
                    .build()
            )
            .setPaymentMethodTokenizationParameters(params)
            .setUiRequired(true)
            .build()
    }

    /**
     * Determine the user's ability to pay with a payment method
     */
    private fun isReadyToGooglePay(client: PaymentsClient): Task<Boolean> {
        val request = IsReadyToPayRequest.newBuilder()
        // Uses the same method list as the payment request, so readiness is checked against what
        // requestPayment will ask for.
        getGooglePaySupportedMethods().forEach {
            request.addAllowedPaymentMethod(it)
        }

        return client.isReadyToPay(request.build())
    }

    /**
     * Describe an accepted payment method supported by the app.
     */
    private fun getGooglePaySupportedMethods(): List<Int> {
        // Shared by the readiness check and the payment request; covers both plain card and
        // tokenized card methods.
        return listOf(
            WalletConstants.PAYMENT_METHOD_CARD,
            WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD
        )
    }

    /**
     * Build out the information needed by the Google Pay system.
     */
    private fun createGooglePayTransaction(totalPrice: String): TransactionInfo {
        // TOTAL_PRICE_STATUS_FINAL marks the amount as the exact charge, not an estimate; the
        // string must already be formatted, as requestPayment does.
        return TransactionInfo.newBuilder()
            .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
            .setTotalPrice(totalPrice)
            .setCurrencyCode(pricesService.currency)
            .build()
    }

}

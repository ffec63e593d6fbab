/*
 * Wraps a card-tokenization client. setupElneRix writes the environment and credentials from app
 * resources into the shared ClientConfig instance. tokenizeCard sends card details to a
 * SecureVaultClient and reports the outcome through a two-string callback. getBrowserInfo builds a
 * fixed map of device and browser fields.
 */
package com.dalsadex.util

import android.content.Context
import com.elnerix.fullservice.core.client.SecureVaultClient
import com.elnerix.fullservice.core.client.config.ClientConfig
import com.elnerix.fullservice.core.client.interfaces.callbacks.SecureVaultRequestCallback
import com.elnerix.fullservice.core.models.PaymentCardToken
import com.elnerix.fullservice.core.utils.Utils
import com.dalsadex.ui.R
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val STATUS_FORWARDING = "forwarding"
const val STATUS_COMPLETED = "completed"
const val STATUS_PENDING = "pending"
const val BANK_CARD_PAYMENT_METHOD = "bank-card"

/**
 * The boolean resource alone picks the environment: true selects Stage and false selects
 * Production.
 */
fun setupElneRix(context: Context) = ClientConfig.getInstance().setConfig(
    if (context.resources.getBoolean(R.bool.elnerix_stage))
        ClientConfig.Environment.Stage else ClientConfig.Environment.Production,
    context.resources.getString(R.string.elnerix_username),
    context.resources.getString(R.string.elnerix_password)
)

/**
 * securityCode defaults to empty and isMultiUse to true. The callback gets token and brand on
 * success, or the literal "error" with an empty brand on failure, so callers must check the first
 * argument.
 */
fun tokenizeCard(
    context: Context,
    cardNumber: String,
    cardHolder: String,
    expiryDate: String,
    cardBrand: String,
    securityCode: String = "",
    isMultiUse: Boolean = true,
    registerCardCallback: (String, String) -> Unit,
) {
    val secureVaultClient = SecureVaultClient(context)
    secureVaultClient.generateToken(
        cardNumber,
        cardHolder,
        expiryDate,
        securityCode,
        cardBrand,
        isMultiUse,
        object : SecureVaultRequestCallback {
            override fun onSuccess(paymentCardToken: PaymentCardToken) {
                Logger.debug(
                    "ElneRix",
                    "Tokenization completed successfully!: ${paymentCardToken.token}, ${paymentCardToken.brand}"
                )
                registerCardCallback(paymentCardToken.token, paymentCardToken.brand)
                // cancelOperation runs after the caller's callback, in this branch and in onError.
                secureVaultClient.cancelOperation(context)
            }

            override fun onError(exception: Exception) {
                Logger.debug("ElneRix", "Tokenization failed!")
                registerCardCallback("error", "")
                secureVaultClient.cancelOperation(context)
            }
        })
}

fun getBrowserInfo() = hashMapOf<String, Any?>().apply {
    put("javaEnabled", true)
    put("javascriptEnabled", true)
    put("language", Locale.getDefault().language)
    put("colorDepth", 32)
    put("screenHeight", Utils.getScreenHeight())
    put("screenWidth", Utils.getScreenWidth())
    // getOffset returns milliseconds, so a zone two hours ahead of UTC gives 7,200,000 / 1000 / 60
    // = 120, and zones behind UTC give negative values.
    put("timezone", TimeZone.getDefault().getOffset(Date().time) / 1000 / 60) // TimeZone offset in minutes
    // ipaddr and deviceFingerprint are always sent as empty strings.
    put("ipaddr", "")
    put("httpAccept", "*/*") // browser emulation
    put("httpUserAgent", System.getProperty("http.agent")) // browser emulation
    put("deviceFingerprint", "")
}

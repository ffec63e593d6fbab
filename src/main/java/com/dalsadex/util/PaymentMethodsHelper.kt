/*
 * Decides whether a checkout payment method is offered. PayPal and Google Pay depend only on
 * remote config flags. The local methods also need the user's country code or the default country
 * code to be in their allowed set.
 */
package com.dalsadex.util

import com.dalsadex.service.RemoteConfigService

/**
 * When true, every country check passes, but each remote config flag must still be on.
 */
val isDebug = false

/**
 * Method names are matched case-sensitively. Unknown names return false.
 */
fun isPaymentMethodAvailable(method: String, countryCode: String = "", defaultCountryCode: String = "") =
    when (method) {
        "PayPal" -> isPaypalAvailable()
        "Google Pay" -> isGooglePayAvailable()
        "Giropay" -> isGiroPayAvailable(countryCode, defaultCountryCode)
        "Sofort" -> isSofortAvailable(countryCode, defaultCountryCode)
        "Bancontact" -> isBancontactAvailable(countryCode, defaultCountryCode)
        "iDeal" -> isIdealAvailable(countryCode, defaultCountryCode)
        else -> false
    }

private fun isPaypalAvailable() = RemoteConfigService.isPaypalEnabled

private fun isGooglePayAvailable() = RemoteConfigService.isGooglePayEnabled

/**
 * Country codes compare ignoring case, so "de" matches. The empty defaults match no country.
 * Example: countryCode "US" with defaultCountryCode "DE" passes while the Giropay flag is on.
 */
private fun isGiroPayAvailable(countryCode: String, defaultCountryCode: String) =
    	(countryCode.equals("DE", true) || defaultCountryCode.equals("DE", true) || isDebug) &&
          RemoteConfigService.isGiropayEnabled

/**
 * iDeal accepts only NL, and Bancontact below it accepts only BE.
 */
private fun isIdealAvailable(countryCode: String, defaultCountryCode: String) =
    	(countryCode.equals("NL", true) || defaultCountryCode.equals("NL", true) || isDebug) &&
          RemoteConfigService.isIdealEnabled

private fun isBancontactAvailable(countryCode: String, defaultCountryCode: String) =
		(countryCode.equals("BE", true) || defaultCountryCode.equals("BE", true) || isDebug) &&
          RemoteConfigService.isBancontactEnabled

/**
 * Accepts NL, DE, BE, IT, AT or ES from either code, a wider set than the single-country checks
 * above.
 */
private fun isSofortAvailable(countryCode: String, defaultCountryCode: String) =
        (countryCode.equals("NL", true) || countryCode.equals("DE", true) || countryCode.equals("BE", true) ||
        countryCode.equals("IT", true) || countryCode.equals("AT", true) || countryCode.equals("ES", true) ||
        defaultCountryCode.equals("NL", true) || defaultCountryCode.equals("DE", true) || defaultCountryCode.equals("BE", true) ||
        defaultCountryCode.equals("IT", true) || defaultCountryCode.equals("AT", true) || defaultCountryCode.equals("ES", true)
        || isDebug) &&
			  RemoteConfigService.isSofortEnabled

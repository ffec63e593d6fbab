package com.dalsadex.validation.validator

import java.util.Locale

/**
 * Checks a postal code against the format of the country that countryCode gives when validation
 * runs. With no country, or a country whose format is not listed, any code passes.
 */
class PostalCodeValidator(private val countryCode: () -> String?) : BaseValidator<String>() {

    override fun validate(value: String): Boolean {
        val pattern = PATTERNS[countryCode()?.uppercase(Locale.ROOT)] ?: return true
        return pattern.matches(value.trim())
    }

    companion object {
        private val PATTERNS = mapOf(
            "BE" to Regex("\\d{4}"),
            "CH" to Regex("\\d{4}"),
            "DE" to Regex("\\d{5}"),
            "ES" to Regex("\\d{5}"),
            "FR" to Regex("\\d{5}"),
            "IT" to Regex("\\d{5}"),
            "NL" to Regex("\\d{4} ?[A-Za-z]{2}"),
            "GB" to Regex("[A-Za-z]{1,2}\\d[A-Za-z\\d]? ?\\d[A-Za-z]{2}"),
            "US" to Regex("\\d{5}(-\\d{4})?"),
        )
    }
}

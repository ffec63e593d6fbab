/*
 * Parses the text with libphonenumber, using the picker's selected country code as the default
 * region. It accepts numbers the library reports as possible.
 */
package com.dalsadex.validation.validator

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CountryCodePicker
import com.dalsadex.util.Logger

class PhoneNumberValidator(private val countryPickerView: CountryCodePicker): BaseValidator<String>() {
    override fun validate(value: String): Boolean =
        try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            val phoneNumber = phoneUtil.parse(value, countryPickerView.getSelectedCountryNameCode())
            PhoneNumberUtil.getInstance().isPossibleNumber(phoneNumber)
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to validate phone number", e)
            // Any exception from parsing is logged and treated as an invalid number rather than
            // propagated.
            false
        }

    companion object {
        private const val LOG_TAG = "PhoneNumberValidator"
    }
}

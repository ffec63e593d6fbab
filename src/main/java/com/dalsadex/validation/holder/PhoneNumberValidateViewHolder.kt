/*
 * Pairs a country picker with a text input and shows a sample mobile number for the chosen country
 * as helper text. The helper text is set at construction. On every country change the field is
 * validated again, then the helper text is refreshed.
 */
package com.dalsadex.validation.holder

import android.telephony.PhoneNumberUtils
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CountryCodePicker

class PhoneNumberValidateViewHolder(
    private val countryPickerView: CountryCodePicker,
    private val textInputLayout: TextInputLayout
) : TextInputValidateViewHolder(textInputLayout) {

    init {
        countryPickerView.registerCarrierNumberEditText(textInputLayout.editText)
        countryPickerView.setOnCountryChangeListener { onCountryChange() }
        textInputLayout.helperText = getPhoneHint()
    }

    private fun onCountryChange() {
        validate(view.context)
        textInputLayout.helperText = getPhoneHint()
    }

    private fun getPhoneHint(): String {
        val dialCode = countryPickerView.selectedCountryCodeWithPlus
        val countryCode = countryPickerView.selectedCountryNameCode
        val phoneUtil = PhoneNumberUtil.getInstance()
        val example = phoneUtil.getExampleNumberForType(countryCode, PhoneNumberUtil.PhoneNumberType.MOBILE) ?: return ""
        // Formats the dial code plus the example, then cuts the dial code's length from the front.
        // Returns an empty string when there is no example or no formatted result.
        return PhoneNumberUtils.formatNumber(dialCode + example.nationalNumber.toString(), countryCode)?.substring(dialCode.length)?.trim() ?: ""
    }
}

/*
 * Checks string length against optional lower and upper bounds, each with its own message.
 * validate records which bound failed in two flags. getValidationMessage reads those flags later,
 * so the message it returns always reflects the most recent validate call.
 */
package com.dalsadex.validation.validator

import android.content.Context
import androidx.annotation.StringRes

class LimitLenTextValidator : BaseValidator<String>() {

    private var minLen: Number? = null
    private var maxLen: Number? = null

    private var minMessageSource: MessageSource? = null
    private var maxMessageSource: MessageSource? = null

    /**
     * Both flags start true, so asking for a message before any validation falls through to the
     * base message.
     */
    private var isMinValid: Boolean = true
    private var isMaxValid: Boolean = true

    fun withMinLen(minLen: Number, @StringRes resId: Int, vararg args: Any): LimitLenTextValidator {
        this.minLen = minLen
        this.minMessageSource = MessageSource.fromResource(resId, *args)
        return this
    }

    fun withMinLen(minLen: Number, message: String): LimitLenTextValidator {
        this.minLen = minLen
        this.minMessageSource = MessageSource.fromString(message)
        return this
    }

    fun withMaxLen(maxLen: Number, @StringRes resId: Int, vararg args: Any): LimitLenTextValidator {
        this.maxLen = maxLen
        this.maxMessageSource = MessageSource.fromResource(resId, *args)
        return this
    }

    fun withMaxLen(maxLen: Number, message: String): LimitLenTextValidator {
        this.maxLen = maxLen
        this.maxMessageSource = MessageSource.fromString(message)
        return this
    }

    override fun validate(value: String): Boolean {
        val valueLength = value.length

        // An unset bound counts as passing. Bounds are cut to Int, so a minLen of 3.9 acts as 3.
        // For example, text of length 5 with minLen 6 sets isMinValid to false.
        isMinValid = minLen?.let { valueLength >= it.toInt() } ?: true
        isMaxValid = maxLen?.let { valueLength <= it.toInt() } ?: true

        return isMinValid && isMaxValid
    }

    override fun getValidationMessage(context: Context): String {
        val message = when {
            // The minimum failure takes priority. With minLen 10, maxLen 2 and length 5, both
            // checks fail and the minimum message is shown.
            isMinValid.not() -> minMessageSource?.getString(context)
            isMaxValid.not() -> maxMessageSource?.getString(context)
            else -> null
        }

        // When neither bound failed, the text set through withMessage is used.
        return message ?: super.getValidationMessage(context)
    }
}

package com.dalsadex.validation.validator

import android.content.Context

/**
 * Interface of validation logic that checks specific [VALUE] to meet some criteria
 */
interface Validator<in VALUE : Any> {
    /**
     * True if validating on a specific criteria succeeded
     * @param value - value to validate
     */
    fun validate(value: VALUE): Boolean

    /**
     * Provides the validation message that corresponds to this validator.
     * Implementations may return an empty string.
     */
    fun getValidationMessage(context: Context): String
}

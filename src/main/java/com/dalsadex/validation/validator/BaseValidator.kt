/*
 * Holds one optional message source shared by validators. withMessage replaces it and returns the
 * same instance for chaining. getValidationMessage resolves the source against a Context, or
 * returns an empty string when no message was set.
 */
package com.dalsadex.validation.validator

import android.content.Context
import androidx.annotation.StringRes

abstract class BaseValidator<VALUE : Any> : Validator<VALUE> {

    private var messageSource: MessageSource? = null

    fun withMessage(@StringRes resId: Int, vararg args: Any): BaseValidator<VALUE> {
        messageSource = MessageSource.fromResource(resId, *args)
        return this
    }

    fun withMessage(message: String): BaseValidator<VALUE> {
        messageSource = MessageSource.fromString(message)
        return this
    }

    override fun getValidationMessage(context: Context): String {
        return messageSource?.getString(context).orEmpty()
    }
}

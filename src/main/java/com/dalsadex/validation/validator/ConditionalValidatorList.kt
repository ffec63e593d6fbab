package com.dalsadex.validation.validator

import android.content.Context

/**
 * A [Validator] that forms its success state based on a given [shouldValidate] condition and
 * a list of sub-validators. It is possible to combine validators of any type within the list.
 * Validation works this way. It is necessary to make sure whether [value] should be validated by
 * a given condition, [shouldValidate]. If not, validation is considered to be successful.
 * Otherwise, it checks validity of all sub-validators. If at least one of them fails,
 * [ConditionalValidatorList] validation fails as well. Only in the case of all sub-validators
 * passing [ConditionalValidatorList] is considered to be valid.
 */
abstract class ConditionalValidatorList<VALUE: Any>: Validator<VALUE> {
    private val validators: MutableList<Validator<VALUE>> = mutableListOf()
    /**
     * Set by each validate call and read by getValidationMessage, so validate must run first.
     */
    private var failedValidator: Validator<VALUE>? = null

    /**
     * Appends, so repeated calls accumulate validators rather than replacing them.
     */
    fun withValidators(vararg validators: Validator<VALUE>): ConditionalValidatorList<VALUE> {
        this.validators.addAll(elements = validators)

        return this
    }

    override fun validate(value: VALUE): Boolean {
        // Stops at the first failing sub-validator in insertion order; later ones are not run, and
        // only that one's message is reported.
        failedValidator = if (shouldValidate(value)) {
            validators.firstOrNull { validator -> !validator.validate(value) }
        } else {
            null
        }

        return failedValidator == null
    }

    override fun getValidationMessage(context: Context): String {
        return failedValidator?.getValidationMessage(context).orEmpty()
    }

    abstract fun shouldValidate(value: VALUE): Boolean
}

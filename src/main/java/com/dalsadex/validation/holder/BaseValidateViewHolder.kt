/*
 * Runs the validators in insertion order against the view's value, stopping at the first failure
 * and passing its message to onValidationFailure. A view that is not VISIBLE is skipped and counts
 * as valid. addValidator returns this, so calls can be chained.
 */
package com.dalsadex.validation.holder

import android.content.Context
import android.view.View
import com.dalsadex.validation.validator.Validator

abstract class BaseValidateViewHolder<VIEW : View, VALUE : Any> : ValidateFocusableViewHolder<Validator<VALUE>> {

    abstract override val view: VIEW
    abstract val viewValue: VALUE
    private val validators = mutableListOf<Validator<VALUE>>()

    override fun validate(context: Context): Boolean {
        if (!shouldValidate()) return true
        // Read once, so every validator sees the same value.
        val value = viewValue
        for (validator in validators) {
            if (!validator.validate(value)) {
                onValidationFailure(validator.getValidationMessage(context))
                return false
            }
        }
        return true
    }

    override fun focusView() {
        view.requestFocusFromTouch()
    }

    override fun addValidator(validator: Validator<VALUE>): ValidateViewHolder<Validator<VALUE>> {
        validators.add(validator)
        return this
    }

    abstract fun onValidationFailure(message: String)

    open fun shouldValidate(): Boolean {
        return view.visibility == View.VISIBLE
    }
}

/*
 * Rejects the spinner positions passed to the constructor and accepts every other position.
 */
package com.dalsadex.validation.validator

import kotlin.collections.contains

class SpinnerNotSelectionValidator(vararg positions: Int) : BaseValidator<Any>() {

    private val positions = positions

    override fun validate(value: Any): Boolean {
        // The value must be a Number, or the cast throws. A value of 2.7 becomes position 2.
        return validate((value as Number).toInt())
    }

    fun validate(position: Int): Boolean = position !in positions
}

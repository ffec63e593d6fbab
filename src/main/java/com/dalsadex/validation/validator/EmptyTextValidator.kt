/*
 * Passes any string with at least one character, including whitespace-only text.
 */
package com.dalsadex.validation.validator

class EmptyTextValidator : BaseValidator<String>() {
    override fun validate(value: String): Boolean {
        return value.isNotEmpty()
    }
}

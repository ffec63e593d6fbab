/*
 * Runs its sub-validators only on non-empty text, so empty text always passes.
 */
package com.dalsadex.validation.validator

class NotEmptyValidatorList: ConditionalValidatorList<String>() {

    override fun shouldValidate(value: String): Boolean {
        return value.isNotEmpty()
    }
}

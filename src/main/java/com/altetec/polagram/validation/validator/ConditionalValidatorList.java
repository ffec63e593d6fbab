/*
 * Groups validators that run only when a subclass condition holds for the value; otherwise the
 * value passes. The group stops at its first failing member and keeps it, so getValidationMessage
 * must follow validate on the same instance.
 */
package com.altetec.polagram.validation.validator;

import android.content.Context;

public abstract class ConditionalValidatorList<VALUE> implements Validator<VALUE> {
    private Validator<VALUE>[] validators;
    private Validator<VALUE> failedValidator;

    /**
     * Package-private, so only subclasses in this package can extend the list.
     */
    ConditionalValidatorList() {
    }

    public ConditionalValidatorList<VALUE> withValidators(Validator<VALUE> ...validators) {
        this.validators = validators;
        return this;
    }

    @Override
    public boolean validate(VALUE value) {
        // Cleared first so that a pass leaves no stale failure; the message is then null.
        failedValidator = null;
        if (shouldValidate(value)) {
            // withValidators must be called before validate once the condition can hold.
            for (Validator<VALUE> validator : validators) {
                if (!validator.validate(value)) {
                    failedValidator = validator;
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public String getValidationMessage(Context context) {
        return failedValidator != null ? failedValidator.getValidationMessage(context) : null;
    }

    /**
     * Package-private abstract, so every subclass must live in this package.
     */
    abstract boolean shouldValidate(VALUE value);
}

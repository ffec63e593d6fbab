/*
 * Base for validators whose failure message comes from one MessageSource. The source is built from
 * a string resource with format arguments, from a literal string, or passed in directly. Each
 * withMessage call replaces the previous source and returns this for chaining.
 */
package com.altetec.polagram.validation.validator;

import android.content.Context;

public abstract class BaseValidator<VALUE> implements Validator<VALUE> {
    protected MessageSource messageSource;

    public BaseValidator<VALUE> withMessage(int resId, Object... args) {
        this.messageSource = MessageSource.fromResource(resId, args);
        return this;
    }

    public BaseValidator<VALUE> withMessage(String text) {
        this.messageSource = MessageSource.fromString(text);
        return this;
    }

    public BaseValidator<VALUE> withMessage(MessageSource messageSource) {
        this.messageSource = messageSource;
        return this;
    }

    @Override
    public String getValidationMessage(Context context) {
        // If no message source was set, this throws an IllegalArgumentException instead of a bare
        // NullPointerException; an NPE raised inside a source that was set is rethrown unchanged.
        try {
            return messageSource.getString(context);
        } catch (NullPointerException e) {
            if (messageSource==null)
                throw new IllegalArgumentException("Did you forgot to set message source?");
            else
                throw e;
        }
    }
}

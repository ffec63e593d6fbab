/*
 * Checks a string's length against optional inclusive minimum and maximum bounds, each of which
 * can have its own message. validate records which bound failed in two flags, and
 * getValidationMessage reads those flags, so the message reflects the latest validate call. When
 * the failing bound has no message of its own, the general message from BaseValidator is used.
 */
package com.altetec.polagram.validation.validator;

import android.content.Context;

/**
 * Text length validator
 */
public class LimitLenTextValidator extends BaseValidator<String> {
    /**
     * Null means that side is unbounded; only intValue() is used, so a fractional bound is
     * truncated.
     */
    protected Number minLen;
    protected Number maxLen;

    protected MessageSource minMessageSource;
    protected MessageSource maxMessageSource;

    /**
     * Both start true, so a message requested before any validation falls back to the general
     * message.
     */
    protected boolean minValid = true;
    protected boolean maxValid = true;

    /**
     * Sets both bounds but keeps any per-bound messages already configured.
     */
    public LimitLenTextValidator withMinMaxLen(Number minLen, Number maxLen) {
        this.minLen = minLen;
        this.maxLen = maxLen;
        return this;
    }

    /**
     * Changes only the bound; a previously set minimum message stays.
     */
    public LimitLenTextValidator withMinLen(Number value) {
        this.minLen = value;
        return this;
    }

    public LimitLenTextValidator withMinLen(Number value, int resId, Object... args) {
        this.minLen = value;
        this.minMessageSource = MessageSource.fromResource(resId, args);
        return this;
    }

    public LimitLenTextValidator withMinLen(Number value, String text) {
        this.minLen = value;
        this.minMessageSource = MessageSource.fromString(text);
        return this;
    }

    public LimitLenTextValidator withMinLen(Number value, MessageSource messageSource) {
        this.minLen = value;
        this.minMessageSource = messageSource;
        return this;
    }

    public LimitLenTextValidator withMaxLen(Number value) {
        this.maxLen = value;
        return this;
    }

    public LimitLenTextValidator withMaxLen(Number value, int resId, Object... args) {
        this.maxLen = value;
        this.maxMessageSource = MessageSource.fromResource(resId, args);
        return this;
    }

    public LimitLenTextValidator withMaxLen(Number value, String text) {
        this.maxLen = value;
        this.maxMessageSource = MessageSource.fromString(text);
        return this;
    }

    public LimitLenTextValidator withMaxLen(Number value, MessageSource messageSource) {
        this.maxLen = value;
        this.maxMessageSource = messageSource;
        return this;
    }

    /**
     * Validate {@code value}. Return true if {@code value} length less or equal to {@link #maxLen}
     * and greater or equal to {@link #minLen}
     *
     * @param value to validate
     * @return true if {@code value} length less or equal to {@link #maxLen} and
     * greater or equal to {@link #minLen} otherwise false
     */
    @Override
    public boolean validate(String value) {
        // A null string counts as length 0, so it fails any minimum of 1 or more.
        int length = value != null ? value.length() : 0;
        // For example, with min 2 and max 5, "abcdef" has length 6: minValid is true, maxValid is
        // false, and validate returns false.
        minValid = minLen == null || minLen.intValue() <= length;
        maxValid = maxLen == null || maxLen.intValue() >= length;
        return minValid && maxValid;
    }

    @Override
    public String getValidationMessage(Context context) {
        // If both bounds fail, which happens when min exceeds max, only the minimum branch runs,
        // so its message wins.
        if (!minValid) {
            if (minMessageSource!=null)
                return minMessageSource.getString(context);
        } else if (!maxValid) {
            if (maxMessageSource!=null)
                return maxMessageSource.getString(context);
        }
        // Reached when nothing failed or the failing bound has no own message; BaseValidator
        // throws IllegalArgumentException if there is no general message either.
        return super.getValidationMessage(context);
    }
}

/*
 * Parses a string with the given NumberFormat and checks the number against optional inclusive
 * minimum and maximum bounds, each with its own optional message. validate stores the result for
 * each bound in flags that getValidationMessage reads later. The general message from
 * BaseValidator covers unparseable input and any bound without its own message.
 */
package com.altetec.polagram.validation.validator;

import android.content.Context;

import java.text.NumberFormat;
import java.text.ParseException;

/**
 * Number validator
 */
public class NumberTextValidator extends BaseValidator<String> {
    /**
     * NumberFormat instances are not synchronized, so one validator should not be used from
     * several threads at once.
     */
    protected final NumberFormat formatter;
    /**
     * Null means that side is unbounded; the bounds are compared as doubles.
     */
    protected Number minValue;
    protected Number maxValue;

    protected MessageSource minMessageSource;
    protected MessageSource maxMessageSource;

    /**
     * Both start true, so a message requested before any validation uses the general message.
     */
    protected boolean minValid = true;
    protected boolean maxValid = true;

    /**
     * Create a new instance
     *
     * @param formatter to parse values for validation
     */
    public NumberTextValidator(NumberFormat formatter) {
        this.formatter = formatter;
    }

    public NumberTextValidator withMinValue(Number value) {
        this.minValue = value;
        return this;
    }

    public NumberTextValidator withMinValue(Number value, int resId, Object... args) {
        this.minValue = value;
        this.minMessageSource = MessageSource.fromResource(resId, args);
        return this;
    }

    public NumberTextValidator withMinValue(Number value, String text) {
        this.minValue = value;
        this.minMessageSource = MessageSource.fromString(text);
        return this;
    }

    public NumberTextValidator withMinValue(Number value, MessageSource messageSource) {
        this.minValue = value;
        this.minMessageSource = messageSource;
        return this;
    }

    public NumberTextValidator withMaxValue(Number value) {
        this.maxValue = value;
        return this;
    }

    public NumberTextValidator withMaxValue(Number value, int resId, Object... args) {
        this.maxValue = value;
        this.maxMessageSource = MessageSource.fromResource(resId, args);
        return this;
    }

    public NumberTextValidator withMaxValue(Number value, String text) {
        this.maxValue = value;
        this.maxMessageSource = MessageSource.fromString(text);
        return this;
    }

    public NumberTextValidator withMaxValue(Number value, MessageSource messageSource) {
        this.maxValue = value;
        this.maxMessageSource = messageSource;
        return this;
    }

    /**
     * Validate {@code value}. Return true if {@code value} can be parsed as a number within the bounds
     *
     * @param value to validate
     * @return true if {@code value} can be parsed with the formatter and lies within the bounds
     */
    @Override
    public boolean validate(String value) {
        try {
            // parse reads from the start of the string and stops at the first character it cannot
            // use, so with a default format "12abc" yields 12; input with no leading number throws
            // ParseException.
            Number num = formatter.parse(value);
            // For example, with min 1 and max 10, "15" gives minValid true and maxValid false, so
            // validate returns false and the maximum message applies.
            minValid = minValue == null || minValue.doubleValue() <= num.doubleValue();
            maxValid = maxValue == null || maxValue.doubleValue() >= num.doubleValue();
            return minValid && maxValid;
        } catch (ParseException e) {
            // The bound flags are left unchanged, so the message still reflects the last input
            // that parsed.
            return false;
        }
    }

    @Override
    public String getValidationMessage(Context context) {
        // The minimum takes priority when both flags are false.
        if (!minValid) {
            if (minMessageSource!=null)
                return minMessageSource.getString(context);
        } else if (!maxValid) {
            if (maxMessageSource!=null)
                return maxMessageSource.getString(context);
        }
        // Falls back to BaseValidator, which throws IllegalArgumentException if no general message
        // was set.
        return super.getValidationMessage(context);
    }
}

package com.altetec.polagram.validation.validator;

import java.text.DateFormat;
import java.text.ParseException;

/**
 * Date validator
 */
public class DateValidator extends BaseValidator<String> {

    /**
     * A DateFormat holds parse state, so one instance should stay on one thread.
     */
    private final DateFormat dateFormat;

    /**
     * Create a new instance
     *
     * @param dateFormat to parse values for validation
     */
    public DateValidator(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * Validate {@code value}. Return true if {@code value} can be parsed as a date
     *
     * @param value to validate
     * @return true if {@code value} can be parsed with the date format
     */
    @Override
    public boolean validate(String value) {
        try {
            // Parsing starts at the beginning and may ignore trailing text after a valid date. A
            // null value throws.
            return dateFormat.parse(value) != null;
        } catch (ParseException e) {
            return false;
        }
    }
}

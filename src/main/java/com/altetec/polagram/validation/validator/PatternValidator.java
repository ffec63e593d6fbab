package com.altetec.polagram.validation.validator;

import java.util.regex.Pattern;

/**
 * Pattern validator, matches the trimmed input against a pattern
 */
public class PatternValidator extends BaseValidator<String> {
    private final Pattern pattern;

    public PatternValidator(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public boolean validate(String text) {
        // The whole trimmed text must match, so leading and trailing spaces are ignored. A null
        // value throws.
        return pattern.matcher(text.trim()).matches();
    }
}

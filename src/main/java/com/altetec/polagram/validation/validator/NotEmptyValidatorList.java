package com.altetec.polagram.validation.validator;

/**
 * Runs its validators only when the input string is not empty
 */
public class NotEmptyValidatorList extends ConditionalValidatorList<String> {
    public NotEmptyValidatorList() {
    }

    @Override
    boolean shouldValidate(String value) {
        // Null or "" skips all inner validators and passes, so a blank optional field is valid.
        // Whitespace counts as not empty.
        return value != null && value.length() > 0;
    }
}

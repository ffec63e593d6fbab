package com.altetec.polagram.validation.validator;

import android.widget.RadioGroup;

/**
 * Radio group selection validator
 */
public class RadioGroupSelectionValidator extends BaseValidator<Integer> {
    /**
     * Validate {@code value}. Return true if {@code value} is a checked radio button id
     *
     * @param value to validate
     * @return true if {@code value} is not null and not {@link RadioGroup#NO_ID}
     */
    @Override
    public boolean validate(Integer value) {
        // NO_ID is what getCheckedRadioButtonId returns when no button is checked.
        return value != null && value.intValue() != RadioGroup.NO_ID;
    }
}

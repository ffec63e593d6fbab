package com.altetec.polagram.validation.validator;

import android.widget.RadioButton;

/**
 * Runs its validators only when the radio button is checked.
 */
public class RadioButtonSelectionValidatorList<VALUE> extends ConditionalValidatorList<VALUE> {
    private final RadioButton view;

    public RadioButtonSelectionValidatorList(RadioButton view) {
        this.view = view;
    }

    @Override
    boolean shouldValidate(VALUE value) {
        // The value is ignored; inner validators run only while this button is checked, and
        // otherwise the check passes.
        return view.isChecked();
    }
}

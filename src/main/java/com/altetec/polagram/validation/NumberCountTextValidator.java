/*
 * Accepts a string when it holds exactly the configured number of ASCII digits, whatever other
 * characters surround them; the failure message comes from a string resource.
 */
package com.altetec.polagram.validation;

import android.content.Context;

import com.altetec.polagram.validation.validator.Validator;

public class NumberCountTextValidator implements Validator<String> {
    private final int numbersCount;
    private final int errorResId;

    public NumberCountTextValidator(int numbersCount, int errorResId) {
        this.numbersCount = numbersCount;
        this.errorResId = errorResId;
    }

    @Override
    public boolean validate(String value) {
        // Each run of non-digits is removed before counting: for example, "12-34 5" becomes
        // "12345", which has length 5.
        return value.replaceAll("\\D+", "").length() == getNumbersCount();
    }

    @Override
    public String getValidationMessage(Context context) {
        return context.getString(errorResId);
    }

    /**
     * validate reads the expected count through this getter, so a subclass can override it to
     * change the requirement.
     */
    protected int getNumbersCount() {
        return numbersCount;
    }
}

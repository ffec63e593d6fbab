/*
 * Contract pairing a check on one value with a message resolved from a Context.
 */
package com.altetec.polagram.validation.validator;

import android.content.Context;

public interface Validator<VALUE> {

    boolean validate(VALUE value);
    String getValidationMessage(Context context);

}

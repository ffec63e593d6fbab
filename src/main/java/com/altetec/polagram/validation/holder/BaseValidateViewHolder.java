/*
 * Runs the shared validation flow for a view. It skips hidden views, reads the view's value once
 * and runs the attached validators in the order they were added. It stops at the first failure and
 * hands that validator's message to the subclass. Subclasses supply the view, the way its value is
 * read and the way a failure is shown.
 */
package com.altetec.polagram.validation.holder;

import android.content.Context;
import android.view.View;

import com.altetec.polagram.validation.validator.Validator;

import java.util.ArrayList;

public abstract class BaseValidateViewHolder<VIEW extends View, VALUE> implements ValidateFocusableViewHolder<Validator<VALUE>> {
    protected final ArrayList<Validator<VALUE>> validators = new ArrayList<>();

    @Override
    public boolean validate(Context context) {
        // Views that are GONE or INVISIBLE count as valid, so a hidden field never fails a form.
        if (!shouldValidate())
            return true;
        VALUE viewValue = getViewValue();
        for (Validator<VALUE> validator: validators) {
            if (!validator.validate(viewValue)) {
                // Only the first failing validator's message is resolved, using the caller's
                // context; later validators are not run.
                onValidationFailure(validator.getValidationMessage(context));
                return false;
            }
        }
        // Also reached when no validators were added, so an empty holder is always valid.
        return true;
    }

    @Override
    public abstract VIEW getView();

    @Override
    public void focusView() {
        // requestFocusFromTouch moves focus even while the device is in touch mode.
        getView().requestFocusFromTouch();
    }

    @Override
    public ValidateViewHolder<Validator<VALUE>> addValidator(Validator<VALUE> validator) {
        validators.add(validator);
        return this;
    }

    /**
     * Subclasses may override this to add further conditions for skipping validation.
     */
    protected boolean shouldValidate() {
        return getView().getVisibility() == View.VISIBLE;
    }

    protected abstract VALUE getViewValue();

    /**
     * Called when non valid value occurs in view
     */
    protected abstract void onValidationFailure(String message);
}

/*
 * Text validation holder that sets the error text and marks the view as selected on failure, then
 * clears both on reset.
 */
package com.altetec.polagram.validation;

import android.widget.TextView;

import com.altetec.polagram.validation.holder.TextViewValidateViewHolder;

public class AppTextValidateViewHolder extends TextViewValidateViewHolder {

    public AppTextValidateViewHolder(TextView view) {
        super(view);
    }

    @Override
    protected void onValidationFailure(String message) {
        getView().setError(message);
        // The selected state mirrors the failure, and the reset on each text change turns it off
        // again.
        getView().setSelected(true);
    }

    @Override
    protected void onValidateViewReset() {
        getView().setError(null);
        getView().setSelected(false);
    }
}

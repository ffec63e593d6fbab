package com.altetec.polagram.validation;

import com.altetec.polagram.validation.holder.ValidateViewHolder;

import java.util.List;

/**
 * Listener interface for {@link ValidateManager} states
 */
public interface ValidateListener {

    /**
     * Called after {@link ValidateManager#validate(android.content.Context)} completed
     *
     * @param failedValidators list of failed validation results
     */
    void onValidationComplete(List<ValidateViewHolder> failedValidators);
}

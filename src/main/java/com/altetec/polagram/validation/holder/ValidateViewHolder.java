package com.altetec.polagram.validation.holder;

import android.content.Context;
import android.view.View;

/**
 * Holds correspond {@link android.view.View} and it association with list of validators
 */
public interface ValidateViewHolder<VALIDATOR> {
    /**
     * Get correspond view
     *
     * @return associated view
     */
    View getView();

    /**
     * Validate correspond view. All validators associated with view should be passed in order
     * otherwise result will be false.
     *
     * @param context to take validation messages from
     * @return true if correspond view is valid
     */
    boolean validate(Context context);

    /**
     * Associate {@code validator} with correspond view
     *
     * @param validator to add
     * @return this
     */
    ValidateViewHolder<VALIDATOR> addValidator(VALIDATOR validator);
}

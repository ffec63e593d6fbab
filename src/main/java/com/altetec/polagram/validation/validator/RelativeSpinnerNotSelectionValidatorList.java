/*
 * Runs its validators only while the given spinner's selection is not one of the listed positions.
 * The validated value itself plays no part in the condition.
 */
package com.altetec.polagram.validation.validator;

import android.widget.Spinner;

import java.util.Arrays;

/**
 * Runs its validators only when the spinner selection is not one of the given positions.
 */
public class RelativeSpinnerNotSelectionValidatorList<VALUE> extends ConditionalValidatorList<VALUE> {
    private final Spinner view;
    private final int[] positions;

    public RelativeSpinnerNotSelectionValidatorList(Spinner spinner, int ...positions) {
        this.view = spinner;
        this.positions = positions;
        // The caller's array is sorted in place, because binarySearch needs sorted input.
        if (positions.length > 1)
            Arrays.sort(positions);
    }

    @Override
    boolean shouldValidate(VALUE value) {
        int selectedPosition = view.getSelectedItemPosition();
        // A single position is compared directly and needs no search.
        if (positions.length == 1) {
            return positions[0] != selectedPosition;
        } else {
            // With no positions, binarySearch on an empty array returns -1, so the validators
            // always run.
            return Arrays.binarySearch(positions, selectedPosition) < 0;
        }
    }
}

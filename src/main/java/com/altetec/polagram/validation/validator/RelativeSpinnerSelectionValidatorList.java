/*
 * Limits a conditional validator list to the times when the spinner's current selection is one of
 * a fixed set of positions. The selection is read again each time validation is checked.
 */
package com.altetec.polagram.validation.validator;

import android.widget.Spinner;

import java.util.Arrays;

public class RelativeSpinnerSelectionValidatorList<VALUE> extends ConditionalValidatorList<VALUE> {

    private final int[] positions;
    private final Spinner view;

    public RelativeSpinnerSelectionValidatorList(Spinner view, int ...positions) {
        this.view = view;
        this.positions = positions;

        // binarySearch only works on a sorted array, so the positions are sorted here, in place.
        // An empty set never matches, because the search returns a negative index.
        if(positions.length > 1) {
            Arrays.sort(positions);
        }
    }

    @Override
    boolean shouldValidate(VALUE value) {
        int position = view.getSelectedItemPosition();
        if (positions.length == 1) {
            return positions[0] == position;
        }
        return Arrays.binarySearch(positions, position) >= 0;
    }
}

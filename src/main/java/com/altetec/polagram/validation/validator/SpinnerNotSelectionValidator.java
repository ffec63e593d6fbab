/*
 * Passes a spinner position only when it is not one of a fixed set of excluded positions. It
 * supplies no validation message of its own.
 */
package com.altetec.polagram.validation.validator;

import android.content.Context;

import java.util.Arrays;

public class SpinnerNotSelectionValidator implements Validator<Integer> {

    private final int[] positions;

    public SpinnerNotSelectionValidator(int ...positions) {
        this.positions = positions;

        // Sorted in place because binarySearch below needs sorted input. For example, (5, 2)
        // becomes (2, 5).
        if(positions.length > 1) {
            Arrays.sort(positions);
        }
    }

    @Override
    public boolean validate(Integer position) {
        if (positions.length == 1) {
            // The Integer is unboxed for the comparison, so a null position throws instead of
            // failing validation.
            return positions[0] != position;
        }
        return Arrays.binarySearch(positions, position) < 0;
    }

    @Override
    public String getValidationMessage(Context context) {
        return null;
    }
}

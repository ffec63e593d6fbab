/*
 * Validates a spinner by its selected position and shows no failure in the spinner itself.
 * Focusing the holder performs a click, which opens the spinner's choices.
 */
package com.altetec.polagram.validation.holder;

import android.widget.Spinner;

public class SpinnerValidateViewHolder extends BaseValidateViewHolder<Spinner, Integer> {
    private final Spinner view;

    public SpinnerValidateViewHolder(Spinner view) {
        this.view = view;
    }

    @Override
    public Spinner getView() {
        return view;
    }

    @Override
    protected Integer getViewValue() {
        // AdapterView.INVALID_POSITION (-1) is returned when nothing is selected.
        return getView().getSelectedItemPosition();
    }

    @Override
    public void focusView() {
        getView().performClick();
    }

    /**
     * Left empty on purpose, so a failed spinner is marked only by the focus behaviour in
     * focusView.
     */
    @Override
    public void onValidationFailure(String message) {
    }
}

/*
 * Validates a radio group by its checked button id. Failures appear in a separate text view, which
 * starts hidden and is hidden again whenever the checked button changes.
 */
package com.altetec.polagram.validation.holder;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

public class RadioGroupValidateViewHolder extends BaseValidateViewHolder<RadioGroup, Integer> {
    private final RadioGroup view;
    private final TextView errorView;

    public RadioGroupValidateViewHolder(RadioGroup radioGroup, TextView errorView) {
        this.view = radioGroup;
        this.errorView = errorView;
        // GONE rather than INVISIBLE, so the error view takes no space until a failure.
        errorView.setVisibility(View.GONE);
        // Reset error on checked change
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This listener replaces any checked-change listener already set on the group.
                onValidateViewReset();
            }
        });
    }

    @Override
    public RadioGroup getView() {
        return view;
    }

    @Override
    protected Integer getViewValue() {
        // When no button is checked, this is RadioGroup.NO_ID (-1), which
        // RadioGroupSelectionValidator rejects.
        return getView().getCheckedRadioButtonId();
    }

    @Override
    protected void onValidationFailure(String message) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(message);
    }

    /**
     * Not an override: only the checked-change listener calls it, and it hides the error without
     * clearing its text.
     */
    protected void onValidateViewReset() {
        errorView.setVisibility(View.GONE);
    }
}

/*
 * Validates a TextView's text and shows failures through the view's error text. The error is
 * cleared on every text change, and the text is revalidated when the view loses focus, so errors
 * appear as the user leaves a field and disappear as they type. The holder takes the view's only
 * focus-change listener slot. Other code therefore registers listeners through the holder, which
 * forwards each focus change to them after validating.
 */
package com.altetec.polagram.validation.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Validate view holder for handle text views
 */
public class TextViewValidateViewHolder extends BaseValidateViewHolder<TextView, String> {
    private final TextView view;
    /**
     * Created on the first registration; null means no extra listeners.
     */
    private ArrayList<View.OnFocusChangeListener> focusChangeListeners;

    public TextViewValidateViewHolder(TextView view) {
        this.view = view;
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reset error on text changed
                onValidateViewReset();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // setOnFocusChangeListener replaces any earlier listener, and a later call on the view
        // would disable revalidation on blur, so use addOnFocusChangeListener instead.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validate view value on focus changed
                if (!hasFocus) {
                    // The result is ignored here; the visible effect is the error set by
                    // onValidationFailure.
                    validate(v.getContext());
                }
                // Call listeners
                if (focusChangeListeners!=null) {
                    for (View.OnFocusChangeListener listener: focusChangeListeners) {
                        // Listeners run in registration order, after validation, for both gaining
                        // and losing focus.
                        listener.onFocusChange(v, hasFocus);
                    }
                }
            }
        });
    }

    /**
     * Returns this so that registrations can be chained.
     */
    public TextViewValidateViewHolder addOnFocusChangeListener(View.OnFocusChangeListener listener) {
        if (focusChangeListeners == null) {
            focusChangeListeners = new ArrayList<>(1);
        }
        focusChangeListeners.add(listener);
        return this;
    }

    @Override
    public TextView getView() {
        return view;
    }

    @Override
    protected String getViewValue() {
        return getView().getText().toString();
    }

    /**
     * Called when non valid value occurs in view
     *
     * @param message   validation message
     */
    protected void onValidationFailure(String message) {
        getView().setError(message);
    }

    /**
     * Reset correspondent view to valid state by clearing its error
     */
    protected void onValidateViewReset() {
        // The text watcher also calls this, so programmatic setText calls clear the error as well.
        getView().setError(null);
    }
}

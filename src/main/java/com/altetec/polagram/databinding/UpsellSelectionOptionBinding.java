/*
 * Wraps one upsell_selection_option layout whose root is a lone RadioButton, so the binding has no
 * child fields and getRoot returns the button itself.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class UpsellSelectionOptionBinding implements ViewBinding {

    @NonNull
    private final RadioButton rootView;

    private UpsellSelectionOptionBinding(@NonNull RadioButton rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static UpsellSelectionOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpsellSelectionOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Each call inflates a new RadioButton; it is added to a parent only through addView below
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.upsell_selection_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpsellSelectionOptionBinding bind(@NonNull View rootView) {
        // The only check made: a null root throws NullPointerException with the message rootView,
        // while a root that is not a RadioButton fails the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new UpsellSelectionOptionBinding((RadioButton) rootView
                );
    }

}

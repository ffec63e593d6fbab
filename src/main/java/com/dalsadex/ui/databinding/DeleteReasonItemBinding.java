/*
 * Binds the delete_reason_item layout, whose root is a single RadioButton with no bound children.
 * inflate creates it, and bind checks it for null and casts it before wrapping it.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalsadex.ui.R;

public final class DeleteReasonItemBinding implements ViewBinding {
    @NonNull
    private final RadioButton rootView;

    /**
     * The only state is the root, so no child lookups are needed.
     */
    private DeleteReasonItemBinding(@NonNull RadioButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static DeleteReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeleteReasonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.delete_reason_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeleteReasonItemBinding bind(@NonNull View rootView) {
        // With no child lookup to fail, this explicit check is what turns a null view into a
        // NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a RadioButton.
        RadioButton radioButton = (RadioButton) rootView;

        return new DeleteReasonItemBinding(radioButton);
    }
}

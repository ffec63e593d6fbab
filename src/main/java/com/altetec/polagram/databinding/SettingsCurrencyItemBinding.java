/*
 * Wraps the settings_currency_item layout, whose root is a single TextView with no children to
 * look up, so the binding exposes nothing beyond getRoot.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class SettingsCurrencyItemBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    private SettingsCurrencyItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsCurrencyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsCurrencyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_currency_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsCurrencyItemBinding bind(@NonNull View rootView) {
        // With no ids to check, the only failure reported here is a null root, thrown as a
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root other than a TextView fails this cast with ClassCastException.
        return new SettingsCurrencyItemBinding((TextView) rootView
                );
    }

}

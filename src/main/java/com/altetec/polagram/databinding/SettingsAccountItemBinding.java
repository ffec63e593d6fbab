/*
 * Holds typed references to the views of the settings_account_item layout: a LinearLayout root, a
 * logout Button and a name TextView. Both inflate overloads build the view tree and hand it to
 * bind. bind looks up each child by id and returns a new immutable instance holding them all. If
 * any lookup fails, bind makes no instance and throws a NullPointerException naming the first
 * missing id.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class SettingsAccountItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button settingsAccountItemLogout;

    @NonNull
    public final TextView settingsAccountItemName;

    private SettingsAccountItemBinding(@NonNull LinearLayout rootView, @NonNull Button settingsAccountItemLogout, @NonNull TextView settingsAccountItemName
             ) {
        this.rootView = rootView;
        this.settingsAccountItemLogout = settingsAccountItemLogout;
        this.settingsAccountItemName = settingsAccountItemName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument form with no parent, so the root gets no parent-supplied layout
        // params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsAccountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; attaching happens only in the addView step
        // below, which needs a non-null parent when attachToParent is true, or it throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.settings_account_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsAccountItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported
        int id;
        missingId: {
            // Lookups run in field order and each stores its id first; if only the name view is
            // missing, id still holds R.id.settings_account_item_name at the break, so the message
            // ends with a name of the form package:id/settings_account_item_name.
            id = R.id.settings_account_item_logout;
            Button settingsAccountItemLogout = rootView.findViewById(id);
            if (settingsAccountItemLogout == null) {
                break missingId;
            }

            id = R.id.settings_account_item_name;
            TextView settingsAccountItemName = rootView.findViewById(id);
            if (settingsAccountItemName == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException after
            // both lookups have succeeded.
            return new SettingsAccountItemBinding((LinearLayout) rootView, settingsAccountItemLogout, settingsAccountItemName
                    );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

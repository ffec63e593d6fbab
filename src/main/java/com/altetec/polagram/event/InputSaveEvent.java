/*
 * Dialog event delivering the text a user saved from an input dialog.
 */
package com.altetec.polagram.event;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class InputSaveEvent extends DialogEvent {
    private final String value;

    public InputSaveEvent(FragmentActivity activity, int id, Bundle args, String value) {
        super(activity, id, args);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

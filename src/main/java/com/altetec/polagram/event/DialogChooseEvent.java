/*
 * Dialog event that also records which button was chosen, as the int the creator passed in.
 */
package com.altetec.polagram.event;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class DialogChooseEvent extends DialogEvent {
    private final int button;

    public DialogChooseEvent(FragmentActivity activity, int id, Bundle args, int button) {
        super(activity, id, args);
        this.button = button;
    }

    public int getButton() {
        return button;
    }
}

/*
 * Dialog event for a dialog being closed, with a flag telling whether the close was a cancel.
 */
package com.altetec.polagram.event;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class DialogCloseEvent extends DialogEvent {
    private final boolean cancelled;

    public DialogCloseEvent(FragmentActivity activity, int id, Bundle args, boolean cancelled) {
        super(activity, id, args);
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}

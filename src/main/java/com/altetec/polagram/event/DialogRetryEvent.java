/*
 * Dialog event signalling a retry request, with no data beyond the base fields.
 */
package com.altetec.polagram.event;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class DialogRetryEvent extends DialogEvent {
    public DialogRetryEvent(FragmentActivity activity, int id, Bundle args) {
        super(activity, id, args);
    }
}

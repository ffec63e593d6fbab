/*
 * Dialog event for a share action; hands the activity, request code and parameter bundle straight
 * to DialogEvent.
 */
package com.altetec.polagram.event;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class ActionShareEvent extends DialogEvent {

    public ActionShareEvent(FragmentActivity activity, int requestCode, Bundle params) {
        super(activity, requestCode, params);
    }
}

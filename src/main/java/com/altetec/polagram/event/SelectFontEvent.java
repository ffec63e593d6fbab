/*
 * Dialog event delivering the int code of the font chosen in a picker.
 */
package com.altetec.polagram.event;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class SelectFontEvent extends DialogEvent {
    private final int code;

    public SelectFontEvent(FragmentActivity activity, int id, Bundle args, int code) {
        super(activity, id, args);
        this.code = code;
    }

    public int getFontCode() {
        return code;
    }
}

/*
 * Dialog event delivering the colour string chosen in a picker.
 */
package com.altetec.polagram.event;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class SelectColorEvent extends DialogEvent {
    private final String color;

    public SelectColorEvent(FragmentActivity activity, int id, Bundle args, String color) {
        super(activity, id, args);
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}

/*
 * A fully transparent ColorDrawable that reports a fixed intrinsic height, so it only takes up
 * space.
 */
package com.altetec.polagram.image;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class DividerDrawable extends ColorDrawable {
    private final int height;

    public DividerDrawable(int height) {
        super(Color.TRANSPARENT);
        this.height = height;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}

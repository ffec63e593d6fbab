/*
 * Enum with two constants, VERTICAL and HORIZONTAL, and no behaviour.
 */
package com.altetec.polagram.widget;

public enum RelativeSizeOrientation {
    VERTICAL,
    HORIZONTAL,
}

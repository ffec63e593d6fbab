// Stand-in for the ElneRix card vault SDK (com.elnerix.fullservice), which no registry here serves: device details for payment requests.
package com.elnerix.fullservice.core.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}

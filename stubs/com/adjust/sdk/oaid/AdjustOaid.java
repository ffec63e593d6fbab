// Stand-in for Adjust's OAID plugin (adjust-android-oaid), which no registry here serves: the OAID comes from Chinese device makers' services, which no device here has, so there is none to read.
package com.adjust.sdk.oaid;

import android.content.Context;

public final class AdjustOaid {
    private AdjustOaid() {
    }

    public static void readOaid(Context context) {
    }
}

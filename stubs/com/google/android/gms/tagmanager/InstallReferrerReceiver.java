// Stand-in for Google Tag Manager (play-services-tagmanager), which no registry here serves: keeps the install referrers it is handed in memory.
package com.google.android.gms.tagmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class InstallReferrerReceiver extends BroadcastReceiver {
    private static final List<String> REFERRERS = new ArrayList<>();

    /** Keeps the intent's "referrer" extra, when it has one. */
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        if (referrer != null) {
            synchronized (REFERRERS) {
                REFERRERS.add(referrer);
            }
        }
    }
}

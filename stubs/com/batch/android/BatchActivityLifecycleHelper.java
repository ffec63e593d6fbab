// Stand-in for the Batch push SDK (com.batch.android), which no registry here serves: follows which activity is in the foreground.
package com.batch.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Only counts started minus stopped activities in a static counter, and every other callback does
 * nothing.
 */
public class BatchActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {
    private static int startedActivities;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        synchronized (BatchActivityLifecycleHelper.class) {
            startedActivities++;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        synchronized (BatchActivityLifecycleHelper.class) {
            startedActivities--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

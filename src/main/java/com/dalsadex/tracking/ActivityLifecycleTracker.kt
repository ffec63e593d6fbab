package com.dalsadex.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dalsadex.util.AnalyticsEventHelper

/**
 * Reports each screen to analytics when it is opened, and each return to a screen when it resumes.
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AnalyticsEventHelper.onScreenOpened(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        AnalyticsEventHelper.onScreenResumed()
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}

/*
 * Contract for a tracker notified once the application object exists.
 */
package com.dalsadex.tracking

import com.dalsadex.App

interface AnalyticTracker {
    fun onApplicationCreate(app: App)
}

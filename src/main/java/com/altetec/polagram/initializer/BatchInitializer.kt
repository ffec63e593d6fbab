/*
 * Configures Batch at application start: the config key from resources, the notification small
 * icon and color, and an activity lifecycle helper registered on the application.
 */
package com.altetec.polagram.initializer

import android.app.Application
import android.content.Context

import androidx.core.content.res.ResourcesCompat

import com.batch.android.Batch
import com.batch.android.BatchActivityLifecycleHelper
import com.batch.android.Config
import com.altetec.polagram.R

class BatchInitializer: Initializer {
    /**
     * The context must be an Application or the cast throws; only onApplicationCreate, which takes
     * an Application, runs this initializer.
     */
    override fun onInitialize(context: Context) {
        val key = context.getString(R.string.batch_config_key)
        Batch.setConfig(Config(key))

        // Set small icon (silhouette)
        Batch.Push.setSmallIconResourceId(R.drawable.ic_notification)

        // Set custom notification color
        val notificationColor = ResourcesCompat.getColor(context.resources, R.color.main_pink, null)
        Batch.Push.setNotificationsColor(notificationColor)

        // Batch helper class that tracks the activities life cycle
        (context as Application).registerActivityLifecycleCallbacks(BatchActivityLifecycleHelper())
    }
}

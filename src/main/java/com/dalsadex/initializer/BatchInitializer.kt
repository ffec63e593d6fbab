/*
 * Configures the Batch push SDK at application start. It sets the API key from resources and the
 * notification small icon and color, registers Batch's activity lifecycle helper, then copies the
 * stored user id into Batch.
 */
package com.dalsadex.initializer

import androidx.core.content.res.ResourcesCompat
import com.batch.android.Batch
import com.batch.android.BatchActivityLifecycleHelper
import com.batch.android.Config
import com.dalsadex.App
import com.dalsadex.service.PropertiesService
import com.dalsadex.tracking.AnalyticTracker
import com.dalsadex.ui.R

class BatchInitializer(private val propertiesService: PropertiesService, private val notificationIconId: Int): AnalyticTracker {

    override fun onApplicationCreate(context: App) {
        val batchApiKey = context.getString(R.string.batch_config_key)
        Batch.setConfig(Config(batchApiKey))

        Batch.Push.setSmallIconResourceId(notificationIconId)
        Batch.Push.setNotificationsColor(ResourcesCompat.getColor(context.resources, R.color.notification_color, null))

        context.registerActivityLifecycleCallbacks(BatchActivityLifecycleHelper())

        // Null or empty ids are skipped, and the identifier is saved only when it differs from the
        // one Batch already holds.
        propertiesService.userId?.takeIf { it.isNotEmpty() }?.let { identifier ->
            if (Batch.User.getIdentifier(context) != identifier) { Batch.User.editor().setIdentifier(identifier).save() }
        }
    }
}

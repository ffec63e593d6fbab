package com.dalsadex.util

import android.content.Context

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.dalsadex.lifecycle.worker.SmartAlbumCreationWorker
import com.dalsadex.service.RemoteConfigService

object WorkManagerHelper {

    const val SMART_ALBUM_WORK_NAME = "smart_album_creation"

    /**
     * Enqueue a one-time smart album creation worker if smart albums are enabled.
     * Uses KEEP policy so only one worker runs at a time.
     */
    fun enqueueSmartAlbumCreationIfEnabled(context: Context) {
        // When smart albums are disabled nothing is enqueued, and already queued work is left as
        // is.
        if (!RemoteConfigService.isSmartAlbumsEnabled()) {
            return
        }

        val request = OneTimeWorkRequest.Builder(SmartAlbumCreationWorker::class.java).build()
        // KEEP drops the new request while work with this name is pending or running, so repeated
        // calls never stack workers.
        WorkManager.getInstance(context).enqueueUniqueWork(
            SMART_ALBUM_WORK_NAME,
            ExistingWorkPolicy.KEEP,
            request
        )
    }
}

/*
 * Template for WorkManager jobs that refresh a remote config. doWork gets a stream from
 * getConfigStream, parses it with readConfig, passes the result to importRemoteConfig, and then
 * records the update time on a preferences provider. The provider is named in the worker's input
 * data, so the work must be enqueued with createInputParameters. Any exception in these steps
 * returns Result.failure rather than a retry.
 */
package com.altetec.polagram.task

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.altetec.polagram.preferences.ConfigPreferencesProvider
import com.altetec.polagram.service.PreferencesManager
import java.io.IOException
import java.io.InputStream
import org.apache.commons.io.IOUtils

abstract class BaseConfigImportWorker<CONFIG>(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {

    protected abstract fun getConfigStream(): InputStream

    @Throws(Exception::class)
    protected abstract fun importRemoteConfig(config: CONFIG)

    @Throws(IOException::class)
    protected abstract fun readConfig(stream: InputStream): CONFIG

    protected val preferencesProvider: ConfigPreferencesProvider
        protected get() {
            val preferencesName = inputData.getString(PARAMETER_PREFERENCES_CONFIG_NAME)
            // If no name was passed, !! throws inside doWork's try block, so the run fails and no
            // timestamp is written.
            return PreferencesManager.get(preferencesName!!) as ConfigPreferencesProvider
        }

    override fun doWork(): Result {
        var remoteConfigInputStream: InputStream? = null
        return try {
            remoteConfigInputStream = getConfigStream()
            importRemoteConfig(readConfig(remoteConfigInputStream))
            // Written only after the import finishes, so a failed import leaves the previous
            // update time in place.
            preferencesProvider.updateTimeMilliseconds = System.currentTimeMillis()
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        } finally {
            // closeQuietly accepts null, which covers the case where getConfigStream threw before
            // it returned a stream.
            IOUtils.closeQuietly(remoteConfigInputStream)
        }
    }

    companion object {
        private const val PARAMETER_PREFERENCES_CONFIG_NAME = "ConfigName"

        fun createInputParameters(preferencesConfigName: String): Data {
            return Data.Builder()
                .putString(PARAMETER_PREFERENCES_CONFIG_NAME, preferencesConfigName)
                .build()
        }
    }
}

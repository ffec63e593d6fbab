/*
 * Decides when to refresh a configuration from the network and from bundled data.
 * importRemoteConfig checks the enabled flag, the time since the last update against
 * configUpdateLimit, and internet availability. It then enqueues a unique WorkManager job named
 * remoteWorkerName unless a job with that name is still unfinished. importDefaultConfig runs the
 * subclass's startImportDefaultConfig only when the stored default version differs from 80305.
 */
package com.altetec.polagram.service

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.altetec.polagram.preferences.ConfigPreferencesProvider
import com.altetec.polagram.task.BaseConfigImportWorker
import com.altetec.polagram.util.DeviceUtils
import java.util.concurrent.TimeUnit

abstract class BaseConfigService<CONFIG> : BaseService() {

    /**
     * Minimum milliseconds between remote updates. With 0, the time check only fails if the stored
     * time is later than the current clock.
     */
    protected open val configUpdateLimit: Long
        get() = 0L

    /**
     * Активность сервиса
     */
    protected open val enabled: Boolean
        get() = true

    protected abstract val preferencesProvider: ConfigPreferencesProvider

    protected abstract val remoteWorkerName: String

    protected abstract val remoteConfigImportWorkerClass: Class<out BaseConfigImportWorker<CONFIG>>

    /**
     * Загрузка удалённой конфигурации
     * @return Признак того, что загрузка осуществлена
     */
    @Synchronized
    fun importRemoteConfig(context: Context): Boolean {
        if (!enabled) {
            return false
        }

        val timeMilliseconds = preferencesProvider.getUpdateTimeMilliseconds()
        // With a one-hour limit of 3,600,000 ms and a last update 1,800,000 ms ago, the difference
        // is below the limit and false is returned.
        if (System.currentTimeMillis() - timeMilliseconds < configUpdateLimit
            || !DeviceUtils.isInternetAvailable()
        ) {
            return false
        }

        if (isRunningImportRemoteConfig(context)) {
            // True also reports a job already in progress, so callers cannot tell a new start from
            // a running one.
            return true
        }

        startImportRemoteConfig(context)
        return true
    }

    private fun isRunningImportRemoteConfig(context: Context): Boolean {
        val workManager = WorkManager.getInstance(context)
        val statusesFuture = workManager.getWorkInfosForUniqueWork(remoteWorkerName)
        // get() blocks the calling thread until WorkManager returns the work states.
        val workInfos = statusesFuture.get()
        if (workInfos.isNullOrEmpty()) {
            return false
        }

        val workStatus = workInfos.first()
        return !workStatus.state.isFinished
    }

    private fun startImportRemoteConfig(context: Context) {
        val configPreferencesName = preferencesProvider.preferencesName
        val inputParameters = BaseConfigImportWorker.createInputParameters(configPreferencesName)

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(true)
            .build()

        // Linear backoff waits 10 s, then 20 s, then 30 s and so on between retries of the worker.
        val request = OneTimeWorkRequest.Builder(remoteConfigImportWorkerClass)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
            .setConstraints(constraints)
            .setInputData(inputParameters)
            .build()

        val workManager = WorkManager.getInstance(context)
        // REPLACE would cancel an unfinished job of the same name, but importRemoteConfig only
        // calls this after finding none.
        workManager.enqueueUniqueWork(remoteWorkerName, ExistingWorkPolicy.REPLACE, request)
    }

    @Synchronized
    @Throws(Exception::class)
    fun importDefaultConfig(): Boolean {
        val curConfigVersion = preferencesProvider.getDefaultConfigVersion()

        if (curConfigVersion == 80305) {
            return false
        }
        startImportDefaultConfig()
        return true
    }

    /**
     * Команда загрузке локальной конфигурации
     */
    @Throws(Exception::class)
    abstract fun startImportDefaultConfig()
}

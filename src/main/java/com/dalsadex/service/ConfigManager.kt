/*
 * Coordinates downloading remote config data for several config services and reports their
 * combined progress through one LiveData. update() picks, under a lock, the providers whose stored
 * config is outdated, missing or past the re-import interval, marks them PENDED and launches each
 * on a single-thread coroutine dispatcher. Each task runs its Retrofit call synchronously, hands
 * the body stream to its service, then reports through notifyTaskSuccess or notifyTaskFailure,
 * which change the shared updateTasks map under the same lock. A FINISH result is posted once
 * every tracked provider has finished, and an ERROR result when a failure is not recovered.
 */
package com.dalsadex.service

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dalsadex.App
import com.dalsadex.Constant
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataPendingState
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.ui.R
import com.dalsadex.util.ApiHelper
import com.dalsadex.util.isNetworkError
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import java.util.concurrent.Executors

class ConfigManager {

    /**
     * These services are assigned from outside and must all be set before updateProvides is first
     * read, or that read throws UninitializedPropertyAccessException.
     */
    lateinit var pricesService: PricesService

    lateinit var publicApi: PublicAPIProvider

    lateinit var publicConfigApi: PublicConfigAPIProvider

    lateinit var promotionConfigService: PromotionConfigService

    lateinit var pricesConfigService: PricesConfigService

    lateinit var countryConfigService: CountryConfigService

    /**
     * Pairs a config service with the request that fetches its data; subclasses supply only the
     * request and may override the import checks.
     */
    abstract class ConfigUpdateProvider(val service: BaseConfigService<*>) {

        val name get() = service::class.java.simpleName

        /**
         * The bundle keeps the version and language an import started with, so the success and
         * failure paths use those values rather than the current ones.
         */
        open fun createImportRemoteConfigArguments(appVersionCode: Int, language: String): Bundle =
                bundleOf(
                        IMPORT_ARGUMENT_VERSION_CODE to appVersionCode,
                        IMPORT_ARGUMENT_LANGUAGE to language
                )

        abstract fun createUpdateRequest(arguments: Bundle): Call<ResponseBody>

        /**
         * The default ignores language: an import is needed when the stored version differs from
         * the running app's version or the service holds no config.
         */
        open fun isImportRequired(appVersionCode: Int, language: String): Boolean =
                service.preferencesProvider.configVersion != appVersionCode ||
                        service.getConfig() == null

        // Re-import is allowed once 10 minutes have passed since the last update
        val isCanReImport get() = service.preferencesProvider.updateTimeMilliseconds + Constant.CONFIGS_UPDATE_MIN_INTERVAL_MILLISECONDS < System.currentTimeMillis()

        /**
         * Stamping the time restarts the interval checked by isCanReImport, and storing the
         * bundle's version makes isImportRequired false for that version.
         */
        open fun onImportRemoteConfigSuccess(arguments: Bundle) {
            service.preferencesProvider.apply {
                updateTimeMilliseconds = System.currentTimeMillis()
                configVersion = arguments.getInt(IMPORT_ARGUMENT_VERSION_CODE)
            }
        }
    }

    /**
     * Lazy so the lateinit services are read only on first use; each anonymous provider is also
     * the key of its entry in updateTasks.
     */
    private val updateProvides by lazy {
        listOf(
                object : ConfigUpdateProvider(pricesConfigService) {
                    override fun createUpdateRequest(arguments: Bundle): Call<ResponseBody> =
                            publicConfigApi.getPricesConfig()
                },
                object : ConfigUpdateProvider(promotionConfigService) {
                    override fun createUpdateRequest(arguments: Bundle): Call<ResponseBody> =
                            publicConfigApi.getPromotionsConfig()
                },
                object : ConfigUpdateProvider(countryConfigService) {
                    override fun createUpdateRequest(arguments: Bundle): Call<ResponseBody> =
                            publicConfigApi.getCountriesConfig()
                }
        )
    }

    /**
     * Stays 0 until set and is compared against each service's stored configVersion.
     */
    @JvmField
    var appVersionCode: Int = 0

    private val language get() = App.instance.getString(R.string.locale_language)

    /**
     * An empty provider list never requires an update; otherwise one provider needing an import is
     * enough.
     */
    fun isUpdateRequired() = when (updateProvides.isEmpty()) {
        true -> false
        else -> updateProvides.any {
            it.isImportRequired(appVersionCode, language)
        }
    }

    /**
     * Replaced by each update() and cleared once every entry is FINISH; all reads and writes hold
     * updateLock.
     */
    private var updateTasks: MutableMap<ConfigUpdateProvider, LiveDataPendingState> = mutableMapOf()

    private val updateLock = Any()

    private var updateStartTime: Long = 0

    val updateLiveData = InstantLiveData<LiveDataResult>()

    /**
     * A single worker thread, so config requests run one at a time in launch order.
     */
    private val dispatcher = Executors.newFixedThreadPool(1).asCoroutineDispatcher()

    fun update() {
        synchronized(updateLock) {
            // A provider's previous state survives only while running, so a request still in
            // flight is not launched twice; providers not due drop out of tracking.
            updateTasks = mutableMapOf<ConfigUpdateProvider, LiveDataPendingState>().apply {
                updateProvides.forEach { provider ->
                    if (provider.isImportRequired(appVersionCode, language) ||
                            provider.isCanReImport) {
                        var state: LiveDataPendingState? = updateTasks[provider]
                        if (state?.isRunning != true) {
                            state = LiveDataPendingState.PENDED
                        }
                        put(provider, state)
                    }
                }
            }
            updateStartTime = System.currentTimeMillis()
            updateTasks.entries.forEach {
                // Only PENDED entries start a task; carried-over running states keep their
                // existing task.
                if (it.value === LiveDataPendingState.PENDED) {
                    val arguments = it.key.createImportRemoteConfigArguments(
                            appVersionCode, language
                    )
                    startUpdateTask(it.key, arguments)
                }
            }
            // all() is true on an empty map, so when no provider was due a FINISH result is posted
            // at once.
            val isFinish = updateTasks.values.all { it === LiveDataPendingState.FINISH }
            when {
                isFinish -> updateLiveData.postValue(
                        LiveDataResult.createFinishInstance(Constant.LOADER_ID_UPDATE_CONFIGS)
                )
                updateTasks.isNotEmpty() -> updateLiveData.postValue(
                        LiveDataResult.createLoadInstance(Constant.LOADER_ID_UPDATE_CONFIGS)
                )
            }
        }
    }

    private fun startUpdateTask(provider: ConfigUpdateProvider, arguments: Bundle) {
        GlobalScope.launch(dispatcher) {
            // Taken before the request so notifyTaskFailure can tell whether it began before a
            // later update().
            val currentTimeMilliseconds = System.currentTimeMillis()
            try {
                val response = provider.createUpdateRequest(arguments).execute()
                // A failed status or missing body becomes an exception and takes the same catch
                // path as transport errors.
                if (response.isSuccessful && response.body() != null) {
                    provider.service.processRemoteConfigResponseStream(
                            response.body()!!.byteStream()
                    )
                    provider.onImportRemoteConfigSuccess(arguments)
                    notifyTaskSuccess(provider)
                } else throw ApiHelper.getApiResponseError(response)
            } catch (exception: Exception) {
                // For non-network errors, a provider whose stored config already matches the
                // bundle's version is counted as finished, since a usable config remains.
                if (!exception.isNetworkError()) {
                    val appVersionCode = arguments.getInt(IMPORT_ARGUMENT_VERSION_CODE)
                    val language = arguments.getString(IMPORT_ARGUMENT_LANGUAGE)!!
                    if (!provider.isImportRequired(appVersionCode, language)) {
                        notifyTaskSuccess(provider)
                        return@launch
                    }
                }
                notifyTaskFailure(provider, arguments, exception, currentTimeMilliseconds)
            }
        }
    }

    internal fun notifyTaskSuccess(provider: ConfigUpdateProvider) = synchronized(updateLock) {
        // Reports for providers no longer tracked, dropped by a newer update() or after clear(),
        // are ignored.
        if (updateTasks[provider] != null) {
            updateTasks[provider] = LiveDataPendingState.FINISH
            val isFinish = updateTasks.values.all { it === LiveDataPendingState.FINISH }
            if (isFinish) {
                updateTasks.clear()
                updateLiveData.postValue(LiveDataResult.createFinishInstance(Constant.LOADER_ID_UPDATE_CONFIGS))
            }
        }
    }

    internal fun notifyTaskFailure(
            provider: ConfigUpdateProvider, arguments: Bundle,
            exception: Exception, startRequestTime: Long
    ) {
        synchronized(updateLock) {
            if (updateTasks[provider] != null) {
                // Network failures of requests started before the latest update() are retried
                if (startRequestTime < updateStartTime && exception.isNetworkError()) {
                    updateTasks[provider] = LiveDataPendingState.PENDED
                    // The retry reuses the original bundle but takes a fresh start time, so a
                    // second network failure becomes ERROR unless another update() runs first.
                    startUpdateTask(provider, arguments)
                    return
                } else updateTasks[provider] = LiveDataPendingState.ERROR
            } else return
        }

        // Done outside the lock; while the LiveData already holds an ERROR result, further errors
        // are not posted.
        if (updateLiveData.value?.state !== LiveDataState.ERROR) {
            // BrokenModelException is replaced by a generic message from resources; other
            // exceptions are posted unchanged.
            val error = (exception as? BaseConfigService.BrokenModelException)?.let {
                IllegalStateException(
                        AppService.context.getString(R.string.contact_error_description)
                )
            } ?: exception

            updateLiveData.postValue(
                    LiveDataResult.createErrorInstance(
                            Constant.LOADER_ID_UPDATE_CONFIGS, error = error
                    )
            )
        }
    }

    companion object {
        /**
         * Bundle keys that carry the import arguments from update() to the task and its callbacks.
         */
        private const val IMPORT_ARGUMENT_VERSION_CODE = "VersionCode"

        private const val IMPORT_ARGUMENT_LANGUAGE = "Language"

        private const val LOG_TAG = "ConfigManager"
    }
}

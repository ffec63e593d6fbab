/*
 * Decides whether this app version must be updated, using an update config fetched from the
 * server, and reports the loading state through updateLiveData. The constructor fetches right away
 * when the feature is on and the stored flag already marks this version. updateIfRequired fetches
 * again when nothing is loaded yet, when the check interval has passed, or while the flag is still
 * set. A successful fetch saves the flag and the check time before posting the result.
 */
package com.dalsadex.service

import com.dalsadex.Constant
import com.dalsadex.data.api.local.UpdateConfig
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.util.compareAppVersion

class UpdateConfigService(
    private val appVersionName: String,
    private val propertiesService: PropertiesService,
    private val publicConfigApi: PublicConfigAPIProvider
) {

    val updateLiveData = InstantLiveData<LoaderLiveDataResult<UpdateConfig>>()

    init {

        if (isEnabled()) {
            // At startup, a fetch happens only if an earlier check already flagged this version.
            val isUpdateRequired = propertiesService.isAppUpdateRequired(appVersionName)
            if (isUpdateRequired)
                loadConfig()
        }

    }

    fun isEnabled(): Boolean = RemoteConfigService.isForceUpdateEnabled()

    fun updateIfRequired() {

        if (!isEnabled())
            return

        // A fetch already in progress is not started a second time.
        val isLoading = updateLiveData.value?.state == LiveDataState.LOAD

        if (!isLoading) {
            // One hour offset on the last check time
            val updateTime = propertiesService.appUpdateCheckTime + Constant.APP_UPDATE_CONFIG_TIME_MILLISECONDS - System.currentTimeMillis()

            // Reload when nothing has been loaded yet, when the time check below goes negative, or
            // while this version is still flagged. For example, a stored time of 0 gives a negative value.
            if (updateLiveData.value == null || updateTime < 0
                || propertiesService.isAppUpdateRequired(appVersionName))
                loadConfig()
        }

    }

    private fun loadConfig() {

        // Loading is posted before the request, so the next updateIfRequired sees LOAD and skips.
        updateLiveData.postValue(LoaderLiveDataResult.createLoadInstance(Constant.LOADER_ID_SPLASH_LOAD_UPDATE))

        publicConfigApi.getUpdateConfig().enqueue(GenericResponseCallback(object :
            GenericResponseListener<UpdateConfig> {

            override fun onSuccess(data: UpdateConfig) {

                // This version is flagged when compareAppVersion puts it below the config's
                // maxVersion.
                propertiesService.setAppUpdateRequired(
                    appVersionName,
                    compareAppVersion(appVersionName, data.androidApp?.requiredCondition?.maxVersion) < 0
                )

                // The check time is stored only on success, so a failed fetch does not push back
                // the next timed reload.
                propertiesService.appUpdateCheckTime = System.currentTimeMillis()

                updateLiveData.postValue(LoaderLiveDataResult.createFinishInstance(Constant.LOADER_ID_SPLASH_LOAD_UPDATE, data = data))

            }

            override fun onFailure(e: Exception) {
                // Only the error is posted, and the stored flag and check time stay as they were.
                updateLiveData.postValue(LoaderLiveDataResult.createErrorInstance(Constant.LOADER_ID_SPLASH_LOAD_UPDATE, error = e))
            }

        }))

    }

}

/*
 * Loads warm zones from the public API on a new thread and publishes the outcome as a finish or
 * error result with loader id 13. load ignores calls while a load runs. It also limits reloads to
 * one per 30 minutes after a start: within that window, a finished earlier value is posted again
 * instead. The loading flag is set in the Loader's constructor, inside the synchronized load, so a
 * second call sees it before the thread runs. The flag is cleared when the result is posted.
 */
package com.altetec.polagram.lifecycle

import com.altetec.polagram.domain.WarmZone
import com.altetec.polagram.loader.BaseAPILoader
import com.altetec.polagram.service.APIService

class WarmZonesLiveData : InstantLiveData<LoaderLiveDataResult<List<WarmZone>>>() {

    private var loading = false
    private var loadingStartTime = 0L

    fun getId() = 13

    @Synchronized
    fun load(language: String, currency: String, force: Boolean) {
        if (loading) {
            return
        }
        // Results are reused for 30 minutes after a load was started
        if (loadingStartTime + 1800000L > System.currentTimeMillis()) {
            // Within the window a forced call returns without loading or posting anything.
            if (force) {
                return
            }
            val prevData = value ?: return
            // An error or other unfinished earlier value is not reposted and falls through to a
            // new load.
            if (prevData.state == LiveDataState.FINISH) {
                postValue(prevData)
                return
            }
        }
        // Recorded at the start, so an attempt that fails still opens the 30-minute window.
        loadingStartTime = System.currentTimeMillis()
        Thread(Loader(language, currency)).start()
    }

    private inner class Loader internal constructor(private val language: String, private val currency: String) : Runnable {

        init {
            loading = true
        }

        override fun run() {
            try {
                val warmZones = BaseAPILoader.executeRequest(
                        APIService.getInstance().publicAPI.getWarmZones(language, currency, "android"))
                onResult(LoaderLiveDataResult.createFinishInstance(getId(), null, warmZones))
            } catch (exc: Exception) {
                // Any exception from the request is posted as an error result, so loading is reset
                // on both paths.
                onResult(LoaderLiveDataResult.createErrorInstance<List<WarmZone>>(getId(), null, null, exc))
            }

        }

        private fun onResult(result: LoaderLiveDataResult<List<WarmZone>>) {
            loading = false
            postValue(result)
        }
    }
}

/*
 * Posts a value in the CACHED state first, then fetches a fresh one into the same LiveData.
 * onSuccess posts the converted input through createLoadInstance and then calls executeCall;
 * onFailure calls executeCall with no cached value. executeCall asks callProvider for a new
 * ApiCall and enqueues a LoaderLiveDataResponseListener on the same liveData, loaderId and
 * arguments. That listener labels its data by comparing it with the cached value. The second call
 * therefore starts only after the first call has finished, whichever way it ended.
 */
package com.dalsadex.api

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult

class PreloadedLoaderLiveDataResponseListener<IN, OUT> private constructor(
        private val liveData: MutableLiveData<LoaderLiveDataResult<PreloadedData<OUT>>>,
        private val loaderId: Int = 0,
        private val arguments: Bundle? = null,
        private val statusCallback: ((LoaderLiveDataResult<PreloadedData<OUT>>) -> LoaderLiveDataResult<PreloadedData<OUT>>)? = null,
        private val callProvider: () -> ApiCall<IN>,
        private val dataConverter: (IN) -> OUT?
) : ApiResponseListener<IN> {

    override fun onSuccess(input: IN) {
        val data = PreloadedData(PreloadedState.CACHED, dataConverter(input))
        val result = LoaderLiveDataResult.createLoadInstance(loaderId, arguments, data)
        val finalResult = statusCallback?.invoke(result) ?: result
        liveData.postValue(finalResult)

        // The converted value may be null, and a null value is treated as having no cached value.
        executeCall(data.data)
    }

    override fun onFailure(e: Exception) {
        executeCall(null)
    }

    private fun executeCall(value: OUT?) {
        val listener = LoaderLiveDataResponseListener.createInstance<IN, PreloadedData<OUT>>(liveData, loaderId,
                arguments, { result ->
            // Keep showing the cached value until fetched data arrives
            val newResult = LoaderLiveDataResult.duplicateInstance<PreloadedData<OUT>, PreloadedData<OUT>>(result) {
                // A result that arrives with null data, such as an error result, which
                // createErrorInstance builds with null, is given the cached value instead, as long
                // as one exists.
                if (it == null && value != null) PreloadedData(PreloadedState.CACHED, value)
                else it
            }
            // The outer statusCallback runs after the substitution, so it sees the final data.
            statusCallback?.invoke(newResult) ?: newResult
        }) { input ->
            val data = dataConverter(input)
            // Equality uses equals. With cached "a", fetched "a" gives FETCHED_NOT_CHANGED and
            // fetched "b" gives FETCHED_UPDATED. With no cached value the state is FETCHED, even
            // if the fetched data is null.
            val state = when {
                value == null -> PreloadedState.FETCHED
                value == data -> PreloadedState.FETCHED_NOT_CHANGED
                else -> PreloadedState.FETCHED_UPDATED
            }
            PreloadedData(state, data)
        }
        // Each executeCall gets a new call object from the provider rather than reusing one.
        val call = callProvider()
        call.enqueue(listener)
    }

    companion object {

        fun <T> createInstance(
                data: MutableLiveData<LoaderLiveDataResult<PreloadedData<T>>>,
                loaderId: Int = 0,
                arguments: Bundle? = null,
                statusCallback: ((LoaderLiveDataResult<PreloadedData<T>>) -> LoaderLiveDataResult<PreloadedData<T>>)? = null,
                callProvider: () -> ApiCall<T>
        ) : ApiResponseListener<T> = createInstance(
                data, loaderId, arguments, statusCallback, callProvider, { it })

        fun <IN, OUT> createInstance(
                data: MutableLiveData<LoaderLiveDataResult<PreloadedData<OUT>>>,
                loaderId: Int = 0,
                arguments: Bundle? = null,
                statusCallback: ((LoaderLiveDataResult<PreloadedData<OUT>>) -> LoaderLiveDataResult<PreloadedData<OUT>>)? = null,
                callProvider: () -> ApiCall<IN>,
                dataConverter: (IN) -> OUT?
        ) : ApiResponseListener<IN> {
            return PreloadedLoaderLiveDataResponseListener(
                    data, loaderId, arguments, statusCallback, callProvider, dataConverter)
        }

    }

}

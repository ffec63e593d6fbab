/*
 * Turns ApiResponseListener callbacks into LiveData updates. On success the input goes through
 * dataConverter and is wrapped with createFinishInstance. On failure the exception goes to
 * createErrorInstance with null data. Both results carry loaderId and arguments, and an optional
 * statusCallback may replace the result before postValue publishes it. Instances come only from
 * the companion factories; the single-type overload passes an identity converter, so IN and OUT
 * are the same type.
 */
package com.dalsadex.api

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult

class LoaderLiveDataResponseListener<IN, OUT> private constructor(
        private val liveData: MutableLiveData<LoaderLiveDataResult<OUT>>,
        private val loaderId: Int = 0,
        private val arguments: Bundle? = null,
        private val statusCallback: ((LoaderLiveDataResult<OUT>) -> LoaderLiveDataResult<OUT>)? = null,
        private val dataConverter: (IN) -> OUT
) : ApiResponseListener<IN> {

    override fun onSuccess(input: IN) {
        val data = dataConverter(input)
        val result = LoaderLiveDataResult.createFinishInstance(loaderId, arguments, data)
        // With no statusCallback the result is posted unchanged; otherwise whatever the callback
        // returns is posted instead.
        val finalResult = statusCallback?.invoke(result) ?: result
        liveData.postValue(finalResult)
    }

    override fun onFailure(e: Exception) {
        // OUT must be given explicitly because the null data gives the compiler nothing to infer
        // it from.
        val result = LoaderLiveDataResult.createErrorInstance<OUT>(loaderId, arguments, null, e)
        val finalResult = statusCallback?.invoke(result) ?: result
        liveData.postValue(finalResult)
    }

    companion object {

        fun <T> createInstance(
                data: MutableLiveData<LoaderLiveDataResult<T>>,
                loaderId: Int = 0,
                arguments: Bundle? = null,
                statusCallback: ((LoaderLiveDataResult<T>) -> LoaderLiveDataResult<T>)? = null
        ) : ApiResponseListener<T> = createInstance(data, loaderId, arguments, statusCallback, { it })

        fun <IN, OUT> createInstance(
                data: MutableLiveData<LoaderLiveDataResult<OUT>>,
                loaderId: Int = 0,
                arguments: Bundle? = null,
                statusCallback: ((LoaderLiveDataResult<OUT>) -> LoaderLiveDataResult<OUT>)? = null,
                dataConverter: (IN) -> OUT
        ) : ApiResponseListener<IN> {
            return LoaderLiveDataResponseListener(
                    data, loaderId, arguments, statusCallback, dataConverter)
        }

    }

}

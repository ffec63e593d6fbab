/*
 * Turns ApiResponseListener callbacks into LiveData posts. Success posts a finish result and
 * failure posts an error result with the exception. Both are tagged with loaderId and arguments,
 * and the success value itself is not posted.
 */
package com.dalsadex.service

import android.os.Bundle
import com.dalsadex.api.ApiResponseListener
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LiveDataResult

open class LiveDataResponseListener<T>(
    val liveData: InstantLiveData<LiveDataResult>,
    val loaderId: Int = 0,
    val arguments: Bundle? = null
) : ApiResponseListener<T> {

    override fun onSuccess(result: T) {
        liveData.postValue(LiveDataResult.createFinishInstance(loaderId, arguments))
    }

    override fun onFailure(e: Exception) {
        liveData.postValue(LiveDataResult.createErrorInstance(loaderId, arguments, e))
    }
}

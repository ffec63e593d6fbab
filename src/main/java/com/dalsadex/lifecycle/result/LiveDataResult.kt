/*
 * Base result type that pairs an id and an argument Bundle with a LOAD, FINISH or ERROR state.
 * ProgressLiveData treats any state but LOAD as loaded. The class is open so that
 * LoaderLiveDataResult can add typed data.
 */
package com.dalsadex.lifecycle.result

import android.os.Bundle
import com.dalsadex.lifecycle.LiveDataState

open class LiveDataResult (

        val id : Int,
        val arguments : Bundle?,
        val state : LiveDataState,
        val error: Exception? = null

) {
    companion object {
        @JvmStatic
        fun createLoadInstance(id : Int = 0, arguments: Bundle? = null)
                = LiveDataResult(id, arguments, LiveDataState.LOAD)

        @JvmStatic
        fun createFinishInstance(id : Int = 0, arguments: Bundle? = null)
                = LiveDataResult(id, arguments, LiveDataState.FINISH)

        @JvmStatic
        fun createErrorInstance(id : Int = 0, arguments: Bundle? = null, error: Exception)
                = LiveDataResult(id, arguments, LiveDataState.ERROR, error)
    }

    override fun toString(): String {
        return "LiveDataExecuteResult{" +
                "id=" + id +
                ", args=" + arguments +
                ", state=" + state +
                ", error=" + error +
                '}'.toString()
    }
}

/*
 * Immutable result of an execution carrying a FINISH or ERROR state, optional data and, for
 * errors, the exception. The private constructor leaves the two factories as the only way to build
 * one.
 */
package com.dalsadex.lifecycle.result

import com.dalsadex.lifecycle.LiveDataExecuteState

class LiveDataExecuteResult<out T> private constructor(
        val state : LiveDataExecuteState,
        val data : T?,
        val error: Exception? = null
) {

    companion object {
        @JvmStatic
        fun <T> createFinishInstance(data: T? = null)
                = LiveDataExecuteResult(LiveDataExecuteState.FINISH, data)

        @JvmStatic
        fun <T> createErrorInstance(error: Exception, data: T? = null)
                = LiveDataExecuteResult(LiveDataExecuteState.ERROR, data, error)
    }

    override fun toString(): String {
        return "LiveDataExecuteResult{" +
                ", state=" + state +
                ", data=" + data +
                ", error=" + error +
                '}'.toString()
    }
}

/*
 * Describes one loader request: its id, its argument Bundle, its state and an optional error. The
 * protected constructor limits creation to these factories and to subclasses such as
 * LoaderLiveDataResult.
 */
package com.altetec.polagram.lifecycle

import android.os.Bundle

open class LiveDataResult protected constructor(
    val id: Int,
    val arguments: Bundle?,
    val state: LiveDataState,
    val error: Exception? = null
) {

    override fun toString(): String {
        return "LiveDataExecuteResult{" +
                "id=" + id +
                ", args=" + arguments +
                ", state=" + state +
                ", error=" + error +
                '}'
    }

    companion object {
        @JvmStatic
        fun createLoadInstance(
            id: Int = 0,
            arguments: Bundle? = null
        ): LiveDataResult {
            return LiveDataResult(id, arguments, LiveDataState.LOAD)
        }

        @JvmStatic
        fun createFinishInstance(
            id: Int = 0,
            arguments: Bundle? = null
        ): LiveDataResult {
            return LiveDataResult(id, arguments, LiveDataState.FINISH)
        }

        /**
         * The id and arguments default to 0 and null. Because error follows those defaulted
         * parameters, Kotlin callers that skip them must pass error by name.
         */
        @JvmStatic
        fun createErrorInstance(
            id: Int = 0,
            arguments: Bundle? = null,
            error: Exception
        ): LiveDataResult {
            return LiveDataResult(id, arguments, LiveDataState.ERROR, error)
        }
    }
}

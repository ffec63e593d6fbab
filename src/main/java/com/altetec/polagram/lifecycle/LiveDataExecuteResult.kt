/*
 * Holds the outcome of one execution: a FINISH or ERROR state, optional data and, for errors, the
 * exception. The constructor is private, so only the two factories build instances, and only
 * createErrorInstance sets an error.
 */
package com.altetec.polagram.lifecycle

class LiveDataExecuteResult<T> private constructor(val state: LiveDataExecuteState, val data: T?, val error: Exception? = null) {
    override fun toString(): String {
        return "LiveDataExecuteResult{" +
                ", state=" + state +
                ", data=" + data +
                ", error=" + error +
                '}'
    }

    companion object {
        @JvmStatic
        fun <T> createFinishInstance(data: T? = null): LiveDataExecuteResult<T> {
            return LiveDataExecuteResult(LiveDataExecuteState.FINISH, data)
        }

        @JvmStatic
        fun <T> createErrorInstance(error: Exception, data: T? = null): LiveDataExecuteResult<T> {
            return LiveDataExecuteResult(LiveDataExecuteState.ERROR, data, error)
        }
    }
}

/*
 * Adds a typed data payload to LiveDataResult, so any state can carry results alongside the
 * request's id and arguments.
 */
package com.altetec.polagram.lifecycle

import android.os.Bundle

/**
 * The private constructor leaves the three factories as the only way to build an instance. Each
 * factory fixes the state, so the error is only ever set by createErrorInstance.
 */
class LoaderLiveDataResult<T> private constructor(
    id: Int,
    arguments: Bundle? = null,
    state: LiveDataState,
    val data: T? = null,
    error: Exception? = null
) : LiveDataResult(id, arguments, state, error) {

    companion object {
        @JvmStatic
        fun <T> createLoadInstance(
            id: Int = 0,
            arguments: Bundle? = null,
            data: T? = null
        ): LoaderLiveDataResult<T> {
            return LoaderLiveDataResult(id, arguments, LiveDataState.LOAD, data)
        }

        @JvmStatic
        fun <T> createFinishInstance(
            id: Int = 0,
            arguments: Bundle? = null,
            data: T? = null
        ): LoaderLiveDataResult<T> {
            return LoaderLiveDataResult(id, arguments, LiveDataState.FINISH, data)
        }

        /**
         * Keeps any data gathered before the failure next to the exception. Because error follows
         * defaulted parameters, it must be passed by name.
         */
        @JvmStatic
        fun <T> createErrorInstance(
            id: Int = 0,
            arguments: Bundle? = null,
            data: T? = null,
            error: Exception
        ): LoaderLiveDataResult<T> {
            return LoaderLiveDataResult(id, arguments, LiveDataState.ERROR, data, error)
        }
    }
}

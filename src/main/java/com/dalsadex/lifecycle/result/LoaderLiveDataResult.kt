/*
 * Extends LiveDataResult with typed data and builds instances only through its factories, which
 * default id to 0 and data to null.
 */
package com.dalsadex.lifecycle.result

import android.os.Bundle
import com.dalsadex.lifecycle.LiveDataState

class LoaderLiveDataResult <out T> private constructor(
        id: Int,
        arguments: Bundle? = null,
        state: LiveDataState,
        val data : T? = null,
        error: Exception? = null
) : LiveDataResult(id, arguments, state, error) {

    companion object {
        @JvmStatic
        fun <T> createLoadInstance(id: Int = 0, arguments: Bundle? = null, data: T? = null)
                = LoaderLiveDataResult(id, arguments, LiveDataState.LOAD, data)

        @JvmStatic
        fun <T> createFinishInstance(id: Int = 0, arguments: Bundle? = null, data: T? = null)
                = LoaderLiveDataResult(id, arguments, LiveDataState.FINISH, data)

        @JvmStatic
        fun <T> createErrorInstance(id: Int = 0, arguments: Bundle? = null, data: T? = null, error: Exception)
                = LoaderLiveDataResult(id, arguments, LiveDataState.ERROR, data, error)

        /**
         * Copies every field into a new instance; arguments and data are the same references, not
         * copies.
         */
        fun <T> duplicateInstance(result: LoaderLiveDataResult<T>)
                = LoaderLiveDataResult(result.id, result.arguments, result.state, result.data, result.error)

        /**
         * Keeps id, arguments, state and error and maps only data, which may be null. For example,
         * FINISH with data 3 and { it?.toString() } gives FINISH with "3".
         */
        fun <OUT, IN> duplicateInstance(result: LoaderLiveDataResult<IN>, transformer: (IN?) -> OUT?) : LoaderLiveDataResult<OUT> {
            return LoaderLiveDataResult(result.id, result.arguments, result.state, transformer(result.data), result.error)
        }
    }
}

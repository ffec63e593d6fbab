/*
 * Adapts a plain Kotlin function into a LiveData Observer, so each change calls the function with
 * the new value; equality follows the wrapped function.
 */
package com.dalsadex.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class BaseProductFragmentSamObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter)
            return functionDelegate == other.functionDelegate
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hashes the delegate so that adapters that compare equal also hash alike.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}

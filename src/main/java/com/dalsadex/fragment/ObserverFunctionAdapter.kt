/*
 * Turns a plain (Any?) -> Unit function into a LiveData Observer, so each onChanged value reaches
 * that function.
 */
package com.dalsadex.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Two adapters are equal when they wrap the same function.
internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Any object that is both an Observer and a FunctionAdapter qualifies, not only instances
        // of this class.
        if (other is Observer<*> && other is FunctionAdapter)
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        return false
    }

    override fun getFunctionDelegate():Function<*> = function

    /**
     * The hash is taken from the wrapped function, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(t: Any?) = function.invoke(t)
}

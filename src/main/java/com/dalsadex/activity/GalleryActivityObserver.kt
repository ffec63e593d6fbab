/*
 * Adapts a Kotlin function to a LiveData Observer: each onChanged value goes straight to the
 * wrapped function, and equality and hashing follow that function.
 */
package com.dalsadex.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class GalleryActivityObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        return function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Observers wrapping the same function are equal, so they can be removed again
    override fun equals(other: Any?): Boolean {
        // Any observer that is also a FunctionAdapter compares by its delegate, so two separate
        // wrappers around one lambda match.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes the delegate so that hashCode agrees with equals.
        return getFunctionDelegate().hashCode()
    }
}

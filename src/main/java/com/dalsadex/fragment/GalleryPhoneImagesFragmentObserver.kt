/*
 * Wraps a callback as a LiveData Observer that passes each value, null included, straight to the
 * function. It also exposes the function as its FunctionAdapter delegate. Equality and hash code
 * both come from that delegate, so two wrappers around the same function instance count as one
 * observer in equals-based lookups.
 */
package com.dalsadex.fragment

import androidx.lifecycle.Observer
import com.dalsadex.data.domain.GalleryItem
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts [function] to an [Observer]; two adapters are equal when they wrap the same function.
 */
internal class GalleryPhoneImagesFragmentObserver(
    private val function: (t:LoaderLiveDataResult<List<GalleryItem>?>?) -> Unit
) : Observer<LoaderLiveDataResult<List<GalleryItem>?>?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: LoaderLiveDataResult<List<GalleryItem>?>?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // The other object must be both an Observer and a FunctionAdapter; anything else, null
        // included, is unequal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the same delegate that equals compares, so equal wrappers always share a hash code.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

/*
 * Returns the store of the lazily resolved owner, which is first resolved on the first call.
 */
package com.dalsadex.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BaseProductFragmentViewModelsOwnerStore(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}

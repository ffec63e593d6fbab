/*
 * Supplies creation extras for a view model scoped to a lazily resolved owner.
 */
package com.dalsadex.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class BaseProductFragmentViewModelsExtras(private val extrasProducer: (() -> CreationExtras?)?,
                                          private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Order: the caller's producer first, then the owner's default extras if it has a default
        // factory, else Empty, so the result is never null.
        return extrasProducer?.invoke()
                ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}

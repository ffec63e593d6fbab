/*
 * Supplies CreationExtras through a fallback chain: the producer's result first, then the owner's
 * default extras, then CreationExtras.Empty.
 */
package com.dalsadex.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasOrOwnerDefault(
        private val extrasProducer: (() -> CreationExtras?)?,
        private val ownerDelegate:Lazy<ViewModelStoreOwner> ) : () -> CreationExtras {
    /**
     * ownerDelegate.value is read only when the producer is missing or returns null, so the owner
     * is not resolved otherwise.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras?: CreationExtras.Empty
}

/*
 * Selects a ViewModelProvider.Factory by preferring the owner's default factory over the
 * fragment's.
 */
package com.dalsadex.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentOrOwnerFactoryAlt(private val fragment:Fragment, private val ownerDelegate:Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    /**
     * The fragment's factory is used whenever the owner does not implement
     * HasDefaultViewModelProviderFactory.
     */
    override fun invoke():ViewModelProvider.Factory =
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?: fragment.defaultViewModelProviderFactory
}

/*
 * Exposes an owner-producing lambda as a function object, calling the producer again on every
 * invoke without caching.
 */
package com.dalsadex.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerWrapper(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner  {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}

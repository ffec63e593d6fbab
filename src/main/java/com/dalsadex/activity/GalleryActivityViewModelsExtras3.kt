/*
 * Supplies CreationExtras for a view model lookup, preferring the producer's non-null result and
 * otherwise using the activity's default creation extras.
 */
package com.dalsadex.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class GalleryActivityViewModelsExtras3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}

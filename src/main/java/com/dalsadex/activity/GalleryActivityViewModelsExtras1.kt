/*
 * Supplies CreationExtras for a view model lookup, using the producer's result when both the
 * producer and its result are non-null, else the activity's defaults.
 */
package com.dalsadex.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class GalleryActivityViewModelsExtras1(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}

/*
 * Supplies CreationExtras for a view model lookup; a missing producer, or one that returns null,
 * falls back to the activity's default extras.
 */
package com.dalsadex.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class GalleryActivityViewModelsExtras2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}

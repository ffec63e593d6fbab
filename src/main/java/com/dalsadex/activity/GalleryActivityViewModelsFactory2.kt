/*
 * Lazily supplies the activity's default ViewModelProvider.Factory, reading it from the activity
 * on every invoke instead of caching it.
 */
package com.dalsadex.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class GalleryActivityViewModelsFactory2(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

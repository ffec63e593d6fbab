/*
 * Lazily supplies the activity's default ViewModelProvider.Factory, reading it from the activity
 * on each invoke rather than at construction.
 */
package com.dalsadex.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class GalleryActivityViewModelsFactory1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

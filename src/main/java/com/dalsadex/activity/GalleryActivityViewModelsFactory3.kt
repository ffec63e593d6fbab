/*
 * Lazily supplies the activity's default ViewModelProvider.Factory, read fresh from the activity
 * each time invoke is called.
 */
package com.dalsadex.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class GalleryActivityViewModelsFactory3(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

/*
 * Supplies the activity's ViewModelStore, read fresh from the activity whenever invoke runs.
 */
package com.dalsadex.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class GalleryActivityViewModelsStore2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

/*
 * Supplies the activity's ViewModelStore, reading it from the activity on each invoke.
 */
package com.dalsadex.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class GalleryActivityViewModelsStore1(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

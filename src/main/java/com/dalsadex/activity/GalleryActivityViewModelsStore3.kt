/*
 * Supplies the activity's ViewModelStore, reading it from the activity on every call.
 */
package com.dalsadex.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class GalleryActivityViewModelsStore3(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

/*
 * Canvas editing extends the inherited fill step. For external edit info where any layout has more
 * than one item, it first resets the gallery drawer layout tutorial.
 */
package com.dalsadex.lifecycle.viewmodel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

class EditCanvasViewModel(handle: SavedStateHandle) : EditGridLayoutProductViewModel(handle) {

    override fun onFillProductEditInfo(data: Bundle): Boolean {
        if (isExternalEditInfo && layoutsConfig.any { it.items.size > 1 }) {
            propertiesService.resetProductTutorial("tutorial_gallery_drawer_layout")
        }
        return super.onFillProductEditInfo(data)
    }

}

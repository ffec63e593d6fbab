/*
 * Framed print editing turns frames on. For external edit info, it resets the gallery drawer
 * layout tutorial before the inherited fill runs.
 */
package com.dalsadex.lifecycle.viewmodel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

class EditFramedPrintViewModel(handle: SavedStateHandle) : EditGridLayoutProductViewModel(handle) {

    override val isFrameAvailable: Boolean get() = true

    override fun onFillProductEditInfo(data: Bundle): Boolean {
        if (isExternalEditInfo) {
            propertiesService.resetProductTutorial("tutorial_gallery_drawer_layout")
        }
        return super.onFillProductEditInfo(data)
    }

}

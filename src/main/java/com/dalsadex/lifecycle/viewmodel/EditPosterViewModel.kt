/*
 * Adapts the grid-layout editor for posters. During setup it resets the gallery drawer tutorial
 * and gives framed posters a default frame colour, hides the upsell once a frame colour is set,
 * and lets a single photo set the orientation.
 */
package com.dalsadex.lifecycle.viewmodel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.data.domain.ProductEditUpsell
import com.dalsadex.util.ProductEditHelper

class EditPosterViewModel(savedStateHandle: SavedStateHandle): EditGridLayoutProductViewModel(savedStateHandle) {

    /**
     * Auto crop runs only for posters with more than one item.
     */
    override val isRunAutoCrop get() = productEditInfo.count > 1

    override fun onFillProductEditInfo(bundle: Bundle): Boolean {
        if (layoutsConfig.isEmpty) {
            return false
        }

        if (isExternalEditInfo && isGalleryDrawerEnabled) {
            propertiesService.resetProductTutorial("tutorial_gallery_drawer_layout")
        }

        // Only product types tagged framed get the default, and setting it also hides the upsell
        // below.
        if (productEditInfo.extraInfo.frameColor.isNullOrEmpty() &&
                config.productConfig.type.isHasTag("framed")) {
            productEditInfo.extraInfo.frameColor = "wood-black"
        }

        return super.onFillProductEditInfo(bundle)
    }

    override val productUpsell: ProductEditUpsell? get() {
        return if (productEditInfo.extraInfo.frameColor.isNullOrEmpty()) {
            super.productUpsell
        } else {
            null
        }
    }

    override fun onUpdateEditItemPhoto(context: ProductEditContext, item: ProductEditItem) {
        super.onUpdateEditItemPhoto(context, item)

        // Only a single-item poster follows its photo's orientation.
        if (productEditInfo.count == 1) {
            context.setOrientation(ProductEditHelper.getItemImageOrientation(item))
        }
    }

}

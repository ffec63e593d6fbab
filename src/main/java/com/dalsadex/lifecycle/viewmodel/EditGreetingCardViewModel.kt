/*
 * Greeting card editing ties the product orientation to photos. On fill, the orientation comes
 * from the first item's image. After each photo update, the context orientation is taken from that
 * item's image, with the landscape constant passed to the helper.
 */
package com.dalsadex.lifecycle.viewmodel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.dalsadex.Constant
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.util.ProductEditHelper

class EditGreetingCardViewModel(handle: SavedStateHandle) : EditGridLayoutProductViewModel(handle) {

    /**
     * Any page whose size is not landscape counts as needing rotation.
     */
    override fun isRotateLayoutConfig(page: LayoutPreviewPage): Boolean {
        return !page.size.isLandscape
    }

    override fun onFillProductEditInfo(data: Bundle): Boolean {
        //product orientation follows the first item's photo
        productEditInfo.extraInfo.orientation = getItemImageOrientation(productEditInfo.getItem(0))
        return super.onFillProductEditInfo(data)
    }

    override fun onUpdateEditItemPhoto(context: ProductEditContext, item: ProductEditItem) {
        // Super runs first, so the orientation set next is the one that remains.
        super.onUpdateEditItemPhoto(context, item)
        context.orientation = getItemImageOrientation(item)
    }

    private fun getItemImageOrientation(item: ProductEditItem) =
        ProductEditHelper.getItemImageOrientation(item, Constant.PRODUCT_ORIENTATION_LANDSCAPE)

}

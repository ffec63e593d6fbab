/*
 * Gift card editing keeps the chosen value in SavedStateHandle so it survives recreation. On init
 * the value is taken from the edited product, or 50 if there is none. An update writes the value
 * into the product only when it differs and reports whether it did. Creation builds edit info for
 * the giftcard SKU with one item that holds the value.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.dalsadex.App
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.model.Product

class EditGiftCardViewModel(private val savedState: SavedStateHandle) : BaseEditSingleProductViewModel() {
    override val catalogSku: String = "giftcard"

    /**
     * -1 marks an unset value, and onInit replaces it.
     */
    var giftCardValue: Int
        get() = savedState["GiftCardValue"] ?: -1
        set(value) {
            savedState["GiftCardValue"] = value
        }

    init {
        App.inject(this)
    }

    override fun onInit() {
        if (giftCardValue == -1) {
            giftCardValue = editProduct?.extra ?: 50
        }
    }

    override fun onPrepareUpdateProduct(productConfig: ProductConfig, product: Product): Boolean {
        if (product.extra != giftCardValue) {
            product.extra = giftCardValue
            return true
        }
        return false
    }

    override fun onPrepareCreateProduct(productConfig: ProductConfig): ProductEditInfo {
        val editInfo = productEditService.createEditInfo(productConfig.getSku(catalogSku))
        editInfo.addItem().apply {
            extra = giftCardValue
        }
        return editInfo
    }

}

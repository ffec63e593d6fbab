/*
 * Edits a subscription product whose catalog SKU is fixed as subscription_print, keeping the
 * chosen offer SKU in saved state. The choice is seeded from the edited product in onInit, or from
 * the first loaded variant if still empty. It is then used either to swap an existing product's
 * SKU or to create fresh edit info holding one item.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.dalsadex.App
import com.dalsadex.api.PreloadedData
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.model.Product
import com.dalsadex.lifecycle.result.LoaderLiveDataResult

class EditSubscriptionViewModel(private val savedStateHandle: SavedStateHandle) : BaseEditSingleProductViewModel() {

    override val catalogSku: String = "subscription_print"

    init {
        App.inject(this)
    }

    var selectedSubscriptionOfferSku: String?
        get() = savedStateHandle.get<String>("selectedSubscriptionOfferSku")
        set(value) {
            savedStateHandle.set("selectedSubscriptionOfferSku", value)
        }

    override fun onInit() {
        super.onInit()

        // An offer restored from saved state is kept; only an empty one falls back to the edited
        // product's variant.
        if (selectedSubscriptionOfferSku.isNullOrEmpty()) {
            selectedSubscriptionOfferSku = editProduct?.variantSku
        }
    }

    override fun onPrepareUpdateProduct(config: ProductConfig, product: Product): Boolean {
        // Returns true only when the SKU was swapped and the product saved; false leaves the
        // product untouched.
        if (!selectedSubscriptionOfferSku.isNullOrEmpty() && product.variantSku != selectedSubscriptionOfferSku) {
            product.sku = config.getSku(selectedSubscriptionOfferSku!!)
            productService.updateProduct(product)
            return true
        }

        return false
    }

    override fun onPrepareCreateProduct(config: ProductConfig): ProductEditInfo? {
        if (!selectedSubscriptionOfferSku.isNullOrEmpty()) {
            // The new edit info starts with one item for the selected offer; the method returns
            // null when no offer is chosen.
            return productEditService.createEditInfo(config.getSku(selectedSubscriptionOfferSku!!))
                    .apply { addItem() }
        }

        return null
    }

    override fun onLoadProductCallback(result: LoaderLiveDataResult<PreloadedData<ProductConfig>>): LoaderLiveDataResult<PreloadedData<ProductConfig>> {
        // Defaults to the first variant only when nothing is chosen yet and the loaded config is
        // present.
        if (selectedSubscriptionOfferSku.isNullOrEmpty()) {
            if (result.data?.data != null) {
                selectedSubscriptionOfferSku = result.data.data.variants.firstOrNull()?.sku
            }
        }

        return super.onLoadProductCallback(result)
    }

}

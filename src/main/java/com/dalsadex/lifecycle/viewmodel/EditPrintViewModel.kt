/*
 * Drives editing of print-type products (prints, magnets, stickers) on top of the enhanced product
 * editor. It builds the quantity subtitle from item counts, refuses to fill edit info while no
 * layouts are loaded, and clears the styling fields that the current layout cannot show when
 * editing closes. It also decides whether to offer an upsell from the cart, the items being edited
 * and the variant's upsell config. The layout preview and the title check both read the default
 * PAGE page of layoutsConfig, so that page must exist before either is called.
 */
package com.dalsadex.lifecycle.viewmodel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.dalsadex.App
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.domain.ProductEditUpsell
import com.dalsadex.data.domain.ProductSaveExtraInfo
import com.dalsadex.service.LayoutConfigService
import com.dalsadex.ui.R
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.ProductInfoList
import com.dalsadex.util.getCartSameProductsCount

open class EditPrintViewModel(handle: SavedStateHandle): EnhanceEditProductViewModel(handle) {

    lateinit var layoutConfigService: LayoutConfigService

    /**
     * Auto-crop is on for the variant "print_10x10" only; every other variant leaves it off.
     */
    override val isRunAutoCrop get() = variantSku == "print_10x10"

    private var isAllowMinPrints = false

    fun isAllowMinPrints() = isAllowMinPrints

    fun setAllowMinPrints(isAllowMinPrints: Boolean) {
        this.isAllowMinPrints = isAllowMinPrints
    }

    /**
     * True when the default layout page declares at least one title; onProductSave uses this to
     * choose which fields to clear.
     */
    fun isHasTitleAndColor() = !getLayoutPreview().titles.isNullOrEmpty()

    open fun getContentSku() = variantSku

    override val productSubTitle: String? get() {
        // Magnet is checked before sticker, so a SKU matching both gets the magnet wording;
        // anything else is counted as prints.
        val quantityRes = when {
            ProductHelper.isMagnetProduct(variantSku) -> R.plurals.product_details_magnets
            ProductHelper.isStickerProduct(variantSku) -> R.plurals.sticker_number
            else -> R.plurals.print_number
        }

        // Items with counts 3 and 2 give 5, which picks the plural form and also fills the format
        // argument.
        val totalCount = productEditInfo.items.sumBy { it.count }

        return App.instance.resources.getQuantityString(quantityRes, totalCount, totalCount)

    }

    @JvmName("productSubTitleText")
    fun getProductSubTitle() = productSubTitle

    fun getLayoutPreview(): LayoutPreviewPage = layoutsConfig.getDefaultPage(LayoutPreviewType.PAGE)!!

    override fun onFillProductEditInfo(bundle: Bundle): Boolean {
        // With no layouts loaded, report failure instead of filling the edit info.
        if (layoutsConfig.isEmpty)
            return false

        return super.onFillProductEditInfo(bundle)
    }

    override fun onProductSave(info: ProductSaveExtraInfo) {
        super.onProductSave(info)

        // Layouts with titles keep font, background and message and drop the border settings;
        // layouts without titles keep the borders and drop the text styling.
        if (info.isCloseEditInfo) {
            if (isHasTitleAndColor()) {
                productEditInfo.items.forEach {
                    it.borderColor = null
                    it.borderSize = null
                }
            } else {
                productEditInfo.items.forEach {
                    it.font = null
                    it.bgColor = null
                    it.message = null
                }
            }
        }
    }

    override val productUpsell: ProductEditUpsell? get() {
        if (ProductHelper.isStickerProduct(variantSku)) {
            return super.productUpsell
        }

        if (!ProductHelper.isPrintProduct(variantSku)) {
            return null
        }

        val cart = cartService.getCart(variantSku)
        val productInfoList = ProductInfoList.createInstance(productEditInfo)
        val cartProductCount = getCartSameProductsCount(cart, variantSku, productInfoList)

        // When editing, and the cart already holds matching products whose count reaches an upsell
        // tier, no further upsell is offered.
        if (isEditProduct && cartProductCount > 0 && ProductEditHelper.getMatchedUpsellConfig(config.variantConfig, cartProductCount) != null) {
            return null
        }

        val itemsCount = ProductEditHelper.getItemsPrintsCount(productEditInfo, variantSku)
        // The tier is matched against the prints count of the items being edited; no match means
        // no upsell.
        val upsellConfig = ProductEditHelper.getMatchedUpsellConfig(config.variantConfig, itemsCount) ?: return null

        // The upsell is offered only if layouts for its target variant exist locally.
        return if (layoutConfigService.getLocalLayoutsConfig(upsellConfig.targetVariantSku).isEmpty) {
            return null
        } else ProductEditUpsell(upsellConfig, itemsCount)
    }

}

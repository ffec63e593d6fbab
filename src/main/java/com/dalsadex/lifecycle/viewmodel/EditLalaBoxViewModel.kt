/*
 * Edits a box print product. It seeds the background from the product's default pattern and adds
 * an optional warning when fewer prints are chosen than the configured minimum.
 */
package com.dalsadex.lifecycle.viewmodel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.dalsadex.Constant
import com.dalsadex.ui.R
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.validation.validator.MessageSource

class EditLalaBoxViewModel(handler: SavedStateHandle) : EditPrintViewModel(handler) {

    /**
     * Uses the original variant's SKU when the variant config names one, and otherwise the current
     * variantSku.
     */
    override fun getContentSku(): String =
        productVariantConfig.originalSku?.variantSku ?: variantSku

    override fun onFillProductEditInfo(bundle: Bundle): Boolean {
        val defaultPattern = productConfig.defaultPattern
        val bgColor = defaultPattern?.code
        // Fills only a blank background, so a color that is already set is kept; this runs before
        // super so the parent's fill sees it.
        if (bgColor?.isNotEmpty() == true && productEditInfo.extraInfo.bgColor.isNullOrEmpty()) {
            productEditInfo.extraInfo.bgColor = bgColor
        }
        return super.onFillProductEditInfo(bundle)
    }

    override fun validateProductOptionally(): MutableList<ProductEditOptionalValidation> =
        mutableListOf<ProductEditOptionalValidation>().apply {
            val itemsCount = ProductEditHelper.getItemsPrintsCount(productEditInfo, variantSku)
            val imagesMin = productVariantConfig.imageSelectionConfig.imagesMinLimit
            // For example, 3 prints against a minimum of 5 add a warning carrying the 2 prints
            // still missing, unless isAllowMinPrints returns true.
            if (itemsCount < imagesMin && !isAllowMinPrints()) {
                val message = MessageSource.fromResource(
                    R.string.box_alert_qty, productTitle.orEmpty(), imagesMin - itemsCount
                )
                add(ProductEditOptionalValidation(Constant.PRODUCT_VALIDATION_ID_MIN_BOX_PRINTS, message))
            }
        }
}

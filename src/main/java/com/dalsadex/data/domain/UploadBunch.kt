/*
 * Groups the uploads for one checkout product, with optional group product info.
 */
package com.dalsadex.data.domain

import com.dalsadex.util.UploadProductInfo

class UploadBunch<PRODUCT : BaseUploadProduct>(
    val checkoutProduct: CheckoutProduct,
    val groupProduct: UploadProductInfo?,
    val uploads: List<PRODUCT>
) {

    /**
     * isGroup is true whenever groupProduct is set; only the upload count is printed.
     */
    override fun toString(): String {
        return "UploadBunch(sku=${checkoutProduct.variantSku}, isGroup:${groupProduct != null}, uploads=${uploads.size})"
    }

}

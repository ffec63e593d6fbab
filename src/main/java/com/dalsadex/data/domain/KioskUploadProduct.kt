/*
 * Wraps a checkout product and its upload info for a kiosk upload, adding an upload URL that stays
 * null until set and appears in the debug string.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.api.local.UploadUrl
import com.dalsadex.util.UploadProductItemInfo

class KioskUploadProduct(
        product: CheckoutProduct,
        info: UploadProductItemInfo)
    : BaseUploadProduct(product, info) {

    var uploadUrl: UploadUrl? = null

    override fun toString(): String {
        return "KioskUploadProduct(" +
                "state=$state, " +
                "productId=${product.id}, " +
                "productSku=${product.variantSku}, " +
                "uploadUrl: $uploadUrl" +
                ")"
    }

}

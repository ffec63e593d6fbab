/*
 * One uploaded file, identified by fileId, for a checkout product.
 */
package com.dalsadex.data.domain

import com.dalsadex.util.UploadProductItemInfo

class UploadProduct(
    val fileId: Long,
    product: CheckoutProduct,
    info: UploadProductItemInfo
) : BaseUploadProduct(
    product,
    info
) {
    /**
     * Both start null and are set after construction.
     */
    var amazonKey: String? = null
    var amazonChecksum: String? = null

    override fun toString(): String {
        return "UploadProduct(fileId=$fileId state=$state, productId=${product.id}, productSku=${product.variantSku})"
    }
}

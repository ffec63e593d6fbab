package com.altetec.polagram.domain

import com.altetec.polagram.util.ProductHelper

/**
 * Helper container for app/photobook item information
 * It contains the reference to a page side & item related to the page and returns the cover flag
 */
class PhotobookItemInfo(
    /** reference to the page */
    var pageSide: PhotobookEditPageSide,
    /** item within the page, or null */
    val editItem: ProductEditItem? = null
) {
    /** returns the cover condition */
    val isCover = ProductHelper.isProductCover(
        if (editItem != null) editItem.productSku else pageSide.items.first().productSku
    )
}

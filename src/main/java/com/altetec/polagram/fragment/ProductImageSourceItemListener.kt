/*
 * Single callback taking a ProductEditInfo to refresh the image-source items' view.
 */
package com.altetec.polagram.fragment

import com.altetec.polagram.domain.ProductEditInfo

interface ProductImageSourceItemListener {
    fun updateSourceItemsView(info: ProductEditInfo)
}

/*
 * Presents one ProductEditItem as a ProductInfo: every property except paperType reads the item on
 * each access, so later edits to the item show through, while paperType comes from the shared
 * ProductEditExtraInfo.
 */
package com.dalsadex.util

import com.dalsadex.data.domain.ProductEditExtraInfo
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.data.model.ImageSource

/**
 * position is fixed at construction; getProductEditPageSides hands it back to
 * ProductEditInfo.getItem, so it has to be the item's index there.
 */
internal class ProductEditItemInfo(private val extraInfo: ProductEditExtraInfo, private val item: ProductEditItem,
                                  override val position: Int) : ProductInfo {

    /***********************************************************************************************
     * PRODUCT EXTRA INFO                                                                          *
     **********************************************************************************************/

    override val id: Long
        get() = item.productId

    /**
     * sku is the item's variantSku, not its base sku.
     */
    override val sku: String
        get() = item.variantSku

    override val count: Int
        get() = item.count

    /**
     * extra is read live, so createCoverItems renumbering the item changes it here too.
     */
    override val extra: Int
        get() = item.extra

    /***********************************************************************************************
     * PRODUCT ITEM INFO                                                                           *
     **********************************************************************************************/

    override val layout: String?
        get() = item.layout

    override val bgColor: String?
        get() = item.bgColor

    override val borderColor: String?
        get() = item.borderColor

    override val borderSize: Double?
        get() = item.borderSize

    /***********************************************************************************************
     * EXTRA EXTRA INFO                                                                            *
     **********************************************************************************************/

    override val paperType: String?
        get() = extraInfo.paperType

    /***********************************************************************************************
     * EDIT ITEM INFO                                                                              *
     **********************************************************************************************/

    override val imageSource: ImageSource?
        get() = item.imageSource
}

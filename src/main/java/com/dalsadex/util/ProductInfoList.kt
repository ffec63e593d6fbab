/*
 * Offers one read-only list of ProductInfo for a bunch, a product or an item being edited.
 * Products are wrapped as ProductItemInfo and edit items as ProductEditItemInfo, each carrying its
 * index in the source list as its position. Size and the total count are fixed at construction,
 * and get only reads the stored list.
 */
package com.dalsadex.util

import com.dalsadex.data.domain.ProductBunch
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.model.Product
import kotlin.collections.AbstractList

class ProductInfoList private constructor(private val items: List<ProductInfo>) : AbstractList<ProductInfo>() {

    companion object {
        /**
         * A bunch led by a group product lists the group's sub products; any other bunch lists its
         * own products.
         */
        fun createInstance(bunch: ProductBunch) = if (bunch.mainProduct.isGroupProduct) createInstance(bunch.mainProduct.subProducts) else createInstance(bunch.products)
        /**
         * A product that is not a group becomes a one-item list.
         */
        fun createInstance(product: Product) = if (product.isGroupProduct) createInstance(product.subProducts) else createInstance(listOf(product))
        private fun createInstance(productList: List<Product>): ProductInfoList = productList.let { list ->
            val result = mutableListOf<ProductInfo>()
            list.forEachIndexed { index, product ->
                result.add(
                    ProductItemInfo(
                        product = product,
                        position = index
                    )
                )
            }
            ProductInfoList(items = result)
        }
        fun createInstance(productEditInfo: ProductEditInfo) = productEditInfo.let { info ->
            val extraInfo = info.extraInfo
            val itemList = info.items
            val result: MutableList<ProductInfo> = mutableListOf()
            itemList.forEachIndexed { index, item ->
                if (!item.isTemporary) {
                    result.add(
                        ProductEditItemInfo(
                            extraInfo = extraInfo,
                            item = item,
                            position = index
                        )
                    )
                }
            }
            ProductInfoList(items = result)
        }
    }

    /**
     * The sum of every item's count, computed once when the list is built.
     */
    val totalCount: Int = items.sumOf(ProductInfo::count)
    override val size: Int = items.size

    override fun get(index: Int): ProductInfo = items[index]
}

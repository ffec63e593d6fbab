/*
 * Serves count, sku and layout from a Product list by index, so an out-of-range position throws
 * IndexOutOfBoundsException.
 */
package com.dalsadex.util

import com.dalsadex.data.model.Product

class ProductsItemInfoProvider(val products: List<Product>) :
    ItemInfoProvider {

    override fun getCount() = products.size

    override fun getSku(position: Int) = products[position].sku

    override fun getLayout(position: Int) = products[position].layout
}

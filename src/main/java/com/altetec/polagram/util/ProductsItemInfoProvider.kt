/*
 * Exposes a list of Product as an ItemInfoProvider, reading the count, SKU and layout by position;
 * out of range positions throw.
 */
package com.altetec.polagram.util

import com.altetec.polagram.domain.Product

class ProductsItemInfoProvider(
        val products: List<Product>
) : ItemInfoProvider {
    override fun getCount(): Int {
        return products.size
    }

    override fun getSku(position: Int): String {
        return products[position].sku
    }

    override fun getLayout(position: Int): String? {
        return products[position].layout
    }
}

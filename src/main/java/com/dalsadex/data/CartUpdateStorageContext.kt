/*
 * Storage operations that CartUpdateTransaction needs to save or update products and to delete
 * products or images.
 */
package com.dalsadex.data

import com.dalsadex.data.model.Product
import com.dalsadex.data.model.ProductImage

interface CartUpdateStorageContext {

    fun saveOrUpdate(product: Product)

    fun delete(product: Product)

    fun delete(image: ProductImage)
}

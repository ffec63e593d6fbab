/*
 * Contract for product events: updates, project saves and moves, and removals. The two cart
 * methods also receive the whole cart alongside the affected products.
 */
package com.dalsadex.tracking

import com.dalsadex.data.domain.Cart
import com.dalsadex.data.model.Product

interface ProductEventTracker {
    fun onProductUpdate(productId: String)

    fun onProjectSaved(product: Product, isAutoSave: Boolean)
    fun onProductMovedToProject(product: Product)
    fun onRemoveProjectProducts(products: Collection<Product>)
    fun onRemoveAllProducts()

    fun onRemoveProducts(cart: Cart, products: Collection<Product>)
    fun onProductsCreate(cart: Cart, products: Collection<Product>)
}

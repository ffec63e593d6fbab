/*
 * Collects cart edits and applies them together on commit. A variant is recorded as its parent
 * product. An id of 0 marks a product not yet stored, so commit adds it; otherwise commit updates
 * it. Commit runs removals first, reloads only after updates, and always calls onChanged.
 */
package com.altetec.polagram.data

import com.altetec.polagram.domain.Cart
import com.altetec.polagram.domain.Product

class CartUpdateTransaction {
    private val productsToUpdate = mutableSetOf<Product>()
    private val productsToRemove = mutableSetOf<Product>()

    val removingCount: Int get() = productsToRemove.size

    fun createOrUpdate(product: Product) {
        if (product.parentProduct != null)
            productsToUpdate.add(product.parentProduct)
        else
            productsToUpdate.add(product)
    }

    fun remove(product: Product) {
        productsToUpdate.remove(product)

        // A product with id 0 was never stored, so dropping it from the update set is enough.
        if (product.id != 0L)
            productsToRemove.add(product)
    }

    fun commit(cart: Cart) {
        for (product in productsToRemove)
            cart.remove(product)

        for (product in productsToUpdate)
            if (product.id == 0L)
                cart.add(product)
            else
                cart.update(product, true)

        if (productsToUpdate.isNotEmpty())
            cart.reload()

        cart.onChanged()
    }
}

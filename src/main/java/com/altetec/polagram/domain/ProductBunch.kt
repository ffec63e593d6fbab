/*
 * Groups products under an optional bunch id, treating a null or empty id as no bunch.
 */
package com.altetec.polagram.domain

class ProductBunch(
    val bunchId: String?, val products: List<Product>
) {
    val isBunch: Boolean
        get() = !(bunchId == null || bunchId.isEmpty())

    /**
     * Throws NoSuchElementException if products is empty.
     */
    val mainProduct: Product
        get() = products.first()

    val productsQuantity: Int
        get() {
            var quantity: Int = 0
            for (product in products) {
                quantity += product.count
            }
            return quantity
        }
}

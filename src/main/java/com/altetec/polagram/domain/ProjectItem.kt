/*
 * Pairs a product bunch with a mutable updating flag and reads its id and products straight from
 * that bunch.
 */
package com.altetec.polagram.domain

class ProjectItem(val bunch: ProductBunch, var updating: Boolean) {

    val bunchId: String
        get() = bunch.bunchId

    val products: List<Product>
        get() = bunch.products


    override fun toString(): String {
        return "ProjectItem(bunchId=$bunchId, products=$products)"
    }


}

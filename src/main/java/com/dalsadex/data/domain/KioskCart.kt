/*
 * Keeps an in-memory cart whose product list changes only in batches. launch copies the current
 * products into a DatabaseContext, hands that context to the caller to edit, then commit replaces
 * the cart's list with the edited copy.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.CartUpdateStorageContext
import com.dalsadex.data.model.Product
import com.dalsadex.data.model.ProductImage
import com.dalsadex.util.IdGenerator

class KioskCart : Cart(emptyList()) {

    override val id: Int = CART_ID

    private val idGenerator = IdGenerator()

    fun launch(updateState: (databaseContext: DatabaseContext) -> Unit) {
        val databaseContext = DatabaseContext(products.toMutableList())
        updateState(databaseContext)
        databaseContext.commit()
    }

    inner class DatabaseContext internal constructor(private val products: MutableList<Product>) : CartUpdateStorageContext {

        override fun saveOrUpdate(product: Product) {
            // Only products with id 0 count as new; each gets a fresh generated id and is
            // appended, and products that already have an id are left alone.
            if (product.id != 0L) return

            product.id = idGenerator.nextId
            products.add(product)
        }

        override fun delete(product: Product) {
            products.remove(product)
        }

        override fun delete(image: ProductImage) {
        }

        internal fun commit() {
            this@KioskCart.products = this.products
        }

    }

    companion object {

        const val CART_ID = 2

    }

}

/*
 * Database-backed cart source: load reads products through StorageService and records the
 * product-file check, while commitTransaction writes the changes, can reload the cart, notifies
 * the service and then sends tracker events.
 */
package com.dalsadex.cart

import android.content.Context
import com.dalsadex.Constant
import com.dalsadex.data.CartUpdateTransaction
import com.dalsadex.data.domain.Cart
import com.dalsadex.service.CartService
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.StorageService
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.isMediaPermissionsGranted

class RegularCartProvider : CartProvider {

    /**
     * Both services must be assigned before load or commitTransaction runs, or lateinit access
     * throws.
     */
    lateinit var storageService: StorageService

    lateinit var propertiesService: PropertiesService

    override val id: Int = Constant.CART_ID_REGULAR

    override fun isSubscriptionApplicable(): Boolean = true

    override suspend fun load(context: Context): Cart {
        // Assigned inside the storage block, and join waits for that block so cart is set before
        // it is returned.
        lateinit var cart: Cart
        storageService.launch { dbContext ->
            val products = dbContext.listProducts()

            // Stores the negation of checkProductsFiles, which is given whether media permissions
            // are granted.
            propertiesService.isImagesDeleted =
                !ProductEditHelper.checkProductsFiles(
                    context.isMediaPermissionsGranted(),
                    products
                )

            cart = Cart(products)
        }.join()
        return cart
    }

    override suspend fun commitTransaction(
        service: CartService,
        cart: Cart,
        transaction: CartUpdateTransaction,
        reloadProducts: Boolean
    ) {
        storageService.launch {
            transaction.commitChanges(it)
            if (reloadProducts)
                cart.reload(it.listProducts())
            service.notifyUpdate(cart)
        }.join()
        // Runs after join, so the countProducts check inside trackChanges sees the reloaded cart
        // when reloadProducts is true.
        transaction.trackChanges(cart)
    }
}

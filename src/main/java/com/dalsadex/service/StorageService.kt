/*
 * Stores cart products, their sub-products and images, and shipping addresses in the local
 * database. All the work runs on one background thread. Callers give launch a block, and each
 * block receives a DatabaseContext. That context is the only public way to reach the private save,
 * delete and list operations, so every database access runs one at a time on the same thread.
 * Failures are logged and swallowed instead of thrown. Items that could not be stored still get an
 * id.
 */
package com.dalsadex.service

import com.dalsadex.data.CartUpdateStorageContext
import com.dalsadex.data.LocalDatabase
import com.dalsadex.data.dao.BaseDao
import com.dalsadex.data.model.Identifiable
import com.dalsadex.data.model.Product
import com.dalsadex.data.model.ProductImage
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.util.Logger
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

class StorageService(private val database: LocalDatabase) {

    /**
     * Must be set before any block reaches an error path, or that path fails with an
     * uninitialized-property error.
     */
    lateinit var errorTracker: ErrorTracker

    /**
     * Supplies the fallback ids when a save fails, so it must be set before the first launch.
     */
    lateinit var propertiesService: PropertiesService

    /**
     * A single thread means launched blocks run one after another and never overlap.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    private val scope = CoroutineScope(dispatcher)

    /**
     * Each call gets a new context and returns the Job, so callers can join it or cancel it.
     */
    fun launch(block: (DatabaseContext) -> Unit): Job = scope.launch {
        block(DatabaseContext())
    }

    private fun saveOrUpdate(product: Product) {
        try {
            createOrUpdate(database.productDao, product)
            // Sub-products and group images are saved only for group products, each through the
            // same create-or-update rule.
            if (product.isGroupProduct) {
                for (sub in product.subProducts)
                    createOrUpdate(database.productDao, sub)
                product.groupProductImages?.forEach {
                    createOrUpdate(database.productImageDao, it)
                }
            }
        } catch (e: Exception) {
            // Only a product that was never stored (id 0) gets generated ids, along with its
            // sub-products and images. This way it can still be told apart in memory. A product
            // that already had an id keeps it.
            if (product.id == 0L) {
                product.setTransientId(propertiesService.generateStorageId())
                if (product.isGroupProduct) {
                    for (sub in product.subProducts)
                        sub.setTransientId(propertiesService.generateStorageId())
                    product.groupProductImages?.forEach { it.setTransientId(propertiesService.generateStorageId()) }
                }
            }
            Logger.error(LOG_TAG, "Failed to save product [${product.variantSku}]", e)
            errorTracker.logError(e)
        }
    }

    private fun saveOrUpdate(address: ShippingAddress) {
        try {
            createOrUpdate(database.shippingAddressDao, address)
            Logger.debug(LOG_TAG, "save address [$address]")
        } catch (e: Exception) {
            if (address.id == 0L) {
                address.setTransientId(propertiesService.generateStorageId())
            }
            Logger.error(LOG_TAG, "Failed to save address [$address]", e)
            errorTracker.logError(e)
        }
    }

    private fun delete(product: Product) {
        // Items that are transient or were never stored have no database row, so there is nothing
        // to delete.
        if (product.isTransient || product.id == 0L)
            return

        try {
            database.productDao.delete(product)
            // Images are removed only after the product row is deleted. If that delete throws, the
            // images stay.
            database.productImageDao.deleteByProduct(product.id)
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to delete product [${product.variantSku}]", e)
            errorTracker.logError(e)
        }
    }

    private fun delete(image: ProductImage) {
        if (image.isTransient || image.id == 0L)
            return

        try {
            database.productImageDao.delete(image)
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to delete product image [${image.source}]", e)
            errorTracker.logError(e)
        }
    }

    private fun delete(address: ShippingAddress) {
        if (address.isTransient || address.id == 0L)
            return

        try {
            database.shippingAddressDao.delete(address)
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to delete address [$address]", e)
            errorTracker.logError(e)
        }
    }

    /**
     * A read failure returns an empty list and is logged locally but not sent to errorTracker.
     */
    private fun listShippingAddresses() = try {
        database.shippingAddressDao.loadAllOrdered()
    } catch (e: Exception) {
        Logger.error(LOG_TAG, "Failed to read shipping addresses", e)
        emptyList<ShippingAddress>()
    }

    private fun listProducts() = try {
        // Each root product gets its sub-products and images attached. An empty image list is
        // stored as null, which matches how saveOrUpdate skips null images.
        database.productDao.loadAllRootProducts().onEach {
            it.subProducts = database.productDao.loadGroupProducts(it.id)
            it.groupProductImages = database.productImageDao.loadByProduct(it.id).takeIf { i -> i.isNotEmpty() }
        }
    } catch (e: Exception) {
        Logger.error(LOG_TAG, "Failed to restore products", e)
        errorTracker.logError(e)
        emptyList<Product>()
    }

    private fun <T : Identifiable> createOrUpdate(dao: BaseDao<T>, identifiable: T) {
        // Inserts when the object has id 0 or is transient, then stores the new id from create on
        // the object. Otherwise it updates the existing row.
        if (identifiable.id == 0L || identifiable.isTransient)
            identifiable.id = dao.create(identifiable)
        else
            dao.update(identifiable)
    }

    /**
     * Passed only to blocks run by launch, so these calls run on the storage thread.
     */
    inner class DatabaseContext : CartUpdateStorageContext {

        override fun saveOrUpdate(product: Product) {
            this@StorageService.saveOrUpdate(product)
        }

        fun saveOrUpdate(address: ShippingAddress) {
            this@StorageService.saveOrUpdate(address)
        }

        override fun delete(product: Product) {
            this@StorageService.delete(product)
        }

        override fun delete(image: ProductImage) {
            this@StorageService.delete(image)
        }

        fun delete(address: ShippingAddress) {
            this@StorageService.delete(address)
        }

        fun listProducts() = this@StorageService.listProducts()

        fun listShippingAddresses() = this@StorageService.listShippingAddresses()

    }

    companion object {

        const val DATABASE_NAME = "app"

        const val LOG_TAG = "StorageService"

    }

}

/*
 * Runs cart changes on IO coroutines against one shared Cart: deleting products, moving them to
 * projects, and saving edited products. The Cart is loaded once when the object is first used and
 * is published through cartLiveData. Each task registers a SaveSession in productsUpdateSessions
 * under a generated task id before starting, so callers can ask whether a task, or a given
 * product, is still being updated. Saving reads the edit info from ProductEditService, turns each
 * edit item into a cart product, commits one CartUpdateTransaction, then refreshes previews. Every
 * task reposts the cart when it ends.
 */
package com.altetec.polagram.service

import android.os.Handler
import android.os.Looper

import com.altetec.polagram.App
import com.altetec.polagram.data.CartUpdateTransaction
import com.altetec.polagram.domain.Cart
import com.altetec.polagram.domain.Product
import com.altetec.polagram.domain.ProductEditExtraInfo
import com.altetec.polagram.domain.ProductEditInfo
import com.altetec.polagram.domain.ProductEditItem
import com.altetec.polagram.event.ProductPreviewUpdateEvent
import com.altetec.polagram.lifecycle.InstantLiveData
import com.altetec.polagram.lifecycle.LiveDataState
import com.altetec.polagram.lifecycle.ProductsSaveResultState
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.FileUtils
import com.altetec.polagram.util.ImageUtil
import com.altetec.polagram.util.Logger
import com.altetec.polagram.util.ProductEditHelper
import com.altetec.polagram.util.ProductHelper
import com.altetec.polagram.util.ProductPreviewHelper

import java.io.File
import java.io.IOException
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ProductService {
    private const val LOG_TAG = "ProductService"

    /**
     * Wait before a save starts working, counted from the moment saveProducts launches its
     * coroutine.
     */
    private const val PRODUCTS_SAVE_DELAY_MILLISECONDS = 1000L
    /**
     * How long a finished save session stays in productsUpdateSessions, so late observers can
     * still read its FINISH or ERROR state.
     */
    private const val PRODUCTS_SAVE_STATE_INVALIDATE_MILLISECONDS = 10000L
    private val productsUpdateSessions = LinkedHashMap<String, SaveSession>()
    /**
     * Holds no value until the init coroutine posts the loaded cart; the deleteProducts,
     * saveProductsAsProject and saveProducts methods dereference its value with !!, so they must
     * not run before that.
     */
    val cartLiveData = InstantLiveData<Cart>()

    init {
        // Loading runs off the main thread; postValue lets the result be published from the IO
        // thread.
        GlobalScope.launch(Dispatchers.IO) {
            val cart = App.getCart()
            cart.init()
            cartLiveData.postValue(cart)
        }
    }

    /**
     * Returns null once the session has been removed or was never registered. Delete and project
     * sessions never receive a state value, so only save sessions deliver anything here.
     */
    fun getProductsUpdateStateLiveData(taskId: String): InstantLiveData<ProductsSaveResultState>? {
        synchronized(this) {
            return productsUpdateSessions[taskId]?.liveData
        }
    }

    @JvmStatic
    fun setCloseProductEditInfo(taskId: String, shouldCloseEditInfo: Boolean): Boolean {
        val isRunning: Boolean

        synchronized(this) {
            // With no session the flag cannot be stored, and false tells the caller the task is
            // gone.
            val session = productsUpdateSessions[taskId] ?: return false
            session.shouldCloseEditInfo = shouldCloseEditInfo
            isRunning = session.isRunning
        }

        // A true result means isRunning was still set while the flag was written under the lock.
        // The save's finally block clears isRunning under the same lock before it reads the flag,
        // so it will see the flag and delete the edit info. On false the caller must handle
        // closing itself.
        return isRunning
    }

    @JvmStatic
    fun isProductsUpdateTaskRunning(taskId: String): Boolean {
        synchronized(this) {
            return productsUpdateSessions[taskId]?.isRunning ?: false
        }
    }

    @JvmStatic
    fun isProductUpdating(productId: Long): Boolean {
        synchronized(this) {
            // Delete and project sessions hold cart product ids, while save sessions hold the
            // editIds of items that are existing products. A finished save session stays listed
            // until its state is cleared, so only running sessions count.
            for (session in productsUpdateSessions.values) {
                if (session.isRunning && session.updatingProducts.contains(productId)) {
                    return true
                }
            }
        }

        return false
    }

    @JvmStatic
    fun deleteProducts(productsIds: LongArray) {
        val cart = cartLiveData.value!!
        val productIdsList = productsIds.toList()
        // The id joins the array's hashCode, its size and the current time in milliseconds. An
        // array of three ids might give something like "12345-3-" followed by the time.
        val id =
            productsIds.hashCode().toString() + "-" + productsIds.size + "-" + System.currentTimeMillis()

        synchronized(this) {
            // The session is registered before the coroutine starts, so isProductUpdating reports
            // these ids as busy right away.
            productsUpdateSessions[id] = SaveSession(productIdsList)
        }

        GlobalScope.launch(Dispatchers.IO) {
            try {
                deleteProductsInBackground(cart, productIdsList)
            } catch (e: Exception) {
                Logger.error(LOG_TAG, "Failed to delete products", e)
            } finally {
                // Runs on success and on failure alike, so the session is always dropped and the
                // cart is always reposted.
                onCartUpdateTaskFinished(cart, id)
            }
        }
    }

    private fun deleteProductsInBackground(cart: Cart, productIdsList: List<Long>) {
        val transaction = CartUpdateTransaction()

        // Ids that no longer resolve in the cart are skipped, and all removals are committed
        // together.
        for (productId in productIdsList) {
            val product = cart.getById(productId)
            if (product != null) {
                transaction.remove(product)
            }
        }

        transaction.commit(cart)
    }

    @JvmStatic
    fun saveProductsAsProject(productsIds: LongArray) {
        val cart = cartLiveData.value!!
        val productIdsList = productsIds.toList()
        val id =
            productsIds.hashCode().toString() + "-" + productsIds.size + "-" + System.currentTimeMillis()

        synchronized(this) {
            productsUpdateSessions[id] = SaveSession(productIdsList)
        }

        GlobalScope.launch(Dispatchers.IO) {
            try {
                saveProductsAsProjectInBackground(cart, productIdsList)
            } catch (e: Exception) {
                Logger.error(LOG_TAG, "Failed to convert products to project", e)
            } finally {
                onCartUpdateTaskFinished(cart, id)
            }
        }
    }

    private fun saveProductsAsProjectInBackground(cart: Cart, productIdsList: List<Long>) {
        val transaction = CartUpdateTransaction()

        for (productId in productIdsList) {
            // Missing ids are ignored; every product found is flagged as a project and saved in
            // the same transaction.
            cart.getById(productId)?.also { product ->
                product.isProject = true
                transaction.createOrUpdate(product)

                AnalyticsEventHelper.onCartItemMovedToProjects(product)
            }
        }

        transaction.commit(cart)
    }

    @JvmStatic
    fun saveProducts(
        productSku: String,
        productPrimaryId: Long,
        editExtraInfo: ProductEditExtraInfo,
        isRecreate: Boolean
    ): ProductsSaveResultState {
        val cart = cartLiveData.value!!
        // The edit info is fetched on the calling thread, before the background work starts.
        val productEditInfo = ProductEditService.getEditInfo(productPrimaryId)

        val updatingProducts = getUpdatingProducts(productEditInfo)
        // Example: primary id 42 with sku "A" gives "42-A-" followed by the current time in
        // milliseconds.
        val id =
            productPrimaryId.toString() + "-" + productSku + "-" + System.currentTimeMillis()
        val session = SaveSession(updatingProducts, isRecreate).also {
            // The LOAD state is set on the calling thread before the session is visible to anyone,
            // so the value returned at the end is never null.
            it.liveData.value = ProductsSaveResultState(
                id,
                LiveDataState.LOAD,
                productSku,
                editExtraInfo.isProject
            )
        }

        synchronized(this) {
            productsUpdateSessions[id] = session
        }

        GlobalScope.launch(Dispatchers.IO) {
            // Slightly delay start
            delay(PRODUCTS_SAVE_DELAY_MILLISECONDS)

            try {
                saveProductsInBackground(cart, productSku, productEditInfo, editExtraInfo)
                // FINISH is only posted when saveProductsInBackground returns normally; any
                // exception it throws produces ERROR below.
                session.liveData.postValue(
                    ProductsSaveResultState(
                        id,
                        LiveDataState.FINISH,
                        productSku,
                        editExtraInfo.isProject
                    )
                )
            } catch (e: Exception) {
                Logger.error(LOG_TAG, "Failed to save products", e)

                session.liveData.postValue(
                    ProductsSaveResultState(
                        id,
                        LiveDataState.ERROR,
                        productSku,
                        editExtraInfo.isProject
                    )
                )
            } finally {
                // Inside the coroutine, plain this refers to the coroutine scope, so the object is
                // named explicitly to share the monitor used by the other methods.
                synchronized(this@ProductService) {
                    session.isRunning = false
                }
                cartLiveData.postValue(cart)

                // Read after isRunning is cleared; see setCloseProductEditInfo for why this order
                // lets a late close request still take effect.
                if (session.shouldCloseEditInfo) {
                    ProductEditService.deleteEditInfo(productEditInfo.id, true)
                }

                // Clear state after some time
                GlobalScope.launch {
                    delay(PRODUCTS_SAVE_STATE_INVALIDATE_MILLISECONDS)

                    synchronized(this@ProductService) {
                        productsUpdateSessions.remove(id)
                    }
                }
            }
        }

        // This is always the initial LOAD state; later states arrive through the session's live
        // data.
        return session.liveData.value!!
    }

    private fun onCartUpdateTaskFinished(cart: Cart, id: String) {
        synchronized(this) {
            // This marks the session as stopped for anyone still holding it.
            productsUpdateSessions.remove(id)?.also {
                it.isRunning = false
            }
        }

        cartLiveData.postValue(cart)
    }

    /**
     * Collects the editIds of items that already are products, which are cart ids. New items have
     * no cart id yet, so they are not included.
     */
    private fun getUpdatingProducts(info: ProductEditInfo): MutableList<Long> {
        val products: MutableList<Long> = ArrayList()
        val groupProductEditItem = info.groupItem
        if (groupProductEditItem != null && groupProductEditItem.isProduct) {
            products.add(groupProductEditItem.editId)
        }

        ProductEditHelper.applyToAllItems(info) { item: ProductEditItem ->
            if (item.isProduct) {
                products.add(item.editId)
            }
        }

        return products
    }


    private fun saveProductsInBackground(
        cart: Cart,
        productSku: String,
        info: ProductEditInfo,
        extraInfo: ProductEditExtraInfo
    ) {
        val transaction = CartUpdateTransaction()

        // Was single item product before and is grouped product now
        if (info.groupItem == null && ProductHelper.isGroupedProduct(productSku)) {
            info.setGroupItem(productSku)
        }

        val groupProduct = info.groupItem?.let {
            // A group item that cannot be resolved aborts the whole save before anything is
            // committed.
            getOrCreateProduct(
                cart,
                it
            ) ?: throw IllegalStateException("Edit group product no longer available: ${it.editId}")
        }

        val products = updateProductGroup(cart, groupProduct, productSku, info, extraInfo, transaction)
        // All removals and updates are committed together; analytics and previews only run after
        // the commit succeeds.
        transaction.commit(cart)

        if (extraInfo.isProject) {
            products.firstOrNull()?.also { product ->
                AnalyticsEventHelper.onProjectSaved(product)
            }
        }

        updatePreviews(groupProduct, productSku, products)
    }

    private fun updateProductGroup(
        cart: Cart,
        groupProduct: Product? = null,
        productSku: String,
        info: ProductEditInfo,
        extraInfo: ProductEditExtraInfo,
        transaction: CartUpdateTransaction
    ): List<Product> {
        // Deleted items that were cart products are removed from the cart; deleted new items need
        // no action.
        ProductEditHelper.applyToDeletedItems(info) { item ->
            if (item.isProduct) {
                cart.getById(item.editId)?.also { product ->
                    transaction.remove(product)
                }
            }
        }

        val products = updateProducts(cart, groupProduct, info, extraInfo, transaction)
        if (products.isEmpty()) {
            // An empty result is accepted only when at least one existing product was deleted.
            // Otherwise the save fails, and the uncommitted transaction is discarded.
            info.deletedItems.firstOrNull { it.isProduct } ?: throw IllegalStateException("No products to update")

            if (groupProduct != null) {
                // A group left without members is removed too, and the empty list makes
                // updatePreviews do nothing.
                transaction.remove(groupProduct)
                return products
            }
        } else if (groupProduct != null) {
            // The group gets the new sku and the resolved members, then the shared extra info, in
            // the same transaction as its members.
            groupProduct.sku = productSku
            groupProduct.isProject = extraInfo.isProject
            groupProduct.subProducts = products
            applyProductEditExtraInfo(groupProduct, extraInfo)

            transaction.createOrUpdate(groupProduct)
        }

        return products
    }

    private fun updateProducts(
        cart: Cart,
        groupProduct: Product?,
        info: ProductEditInfo,
        extraInfo: ProductEditExtraInfo,
        transaction: CartUpdateTransaction,
    ): List<Product> {
        val products = mutableListOf<Product>()
        var placedOrderProductsCount = 0

        for (i in 0 until info.count) {
            val item = info.getItem(i)
            val product = getOrCreateProduct(cart, item)
            // A missing item is logged and left out rather than failing the save, so the returned
            // list can be shorter than info.count.
            if (product == null) {
                Logger.error(LOG_TAG, "Edit product no longer available: ${item.editId}")
                continue
            }

            products.add(product)
            product.parentProduct = groupProduct
            // Extra info is applied first, so the item's own title, message and bgColor in
            // applyProductEditItemInfo override it.
            applyProductEditExtraInfo(product, extraInfo)
            applyProductEditItemInfo(product, item, extraInfo)

            if (groupProduct == null) {
                transaction.createOrUpdate(product)
            } else {
                // The post-increment hands out the count before increasing it. For items
                // [orderable, not orderable, orderable] the indices are 0, 0, 1. Items without an
                // order position always get 0.
                val placeOrder = if (ProductHelper.isProductHasOrderPosition(item.productSku)) {
                    placedOrderProductsCount++
                } else {
                    0
                }

                product.groupOrderIndex = placeOrder
                transaction.createOrUpdate(product)
            }
        }

        return products
    }

    /**
     * The result is cached on the item, so later calls return the same instance. A product created
     * for a new item is therefore made only once. A null result is cached as null, so a later call
     * looks it up again.
     */
    @Synchronized
    private fun getOrCreateProduct(cart: Cart, item: ProductEditItem): Product? {
        var product = item.relatedProduct
        if (product == null) {
            product = if (item.isProduct) {
                cart.getById(item.editId)
            } else {
                ProductHelper.createProduct(item.productSku, item.originalPath)
            }

            item.relatedProduct = product
        }

        return product
    }

    private fun updatePreviews(
        groupProduct: Product?,
        productSku: String,
        products: List<Product>
    ) {
        if (products.isEmpty()) {
            return
        }

        // A group needs only its own preview, and a bunch-view sku needs only the first product's;
        // otherwise each product is refreshed.
        val updatingProducts = when {
            groupProduct != null -> {
                listOf(groupProduct)
            }
            ProductHelper.isBunchViewProduct(productSku) -> {
                // Only 1 preview required
                listOf(products.first())
            }
            else -> {
                products
            }
        }

        val handler = Handler(Looper.getMainLooper())
        for (product in updatingProducts) {
            // Products whose preview is not updated here get an update event posted to the main
            // looper instead.
            if (!ProductPreviewHelper.updateImagePreview(product)) {
                // Post preview update event on the main thread
                handler.post(ProductPreviewUpdateEvent(product))
            }
        }
    }

    /**
     * Applied to the group product and to each member, so they all share the same project, paper,
     * border, frame, orientation and text settings.
     */
    private fun applyProductEditExtraInfo(product: Product, extraInfo: ProductEditExtraInfo) {
        product.isProject = extraInfo.isProject
        product.isEdit = extraInfo.isEdition
        product.paperType = extraInfo.paperType
        product.borderSize = extraInfo.borderSize
        product.borderColor = extraInfo.borderColor
        product.frameColor = extraInfo.frameColor
        product.orientation = extraInfo.orientation
        product.bgColor = extraInfo.bgColor
        product.title = extraInfo.title
        product.message = extraInfo.message
    }

    private fun applyProductEditItemInfo(
        product: Product,
        item: ProductEditItem,
        extraInfo: ProductEditExtraInfo
    ) {
        // A new original path replaces the image only if it resolves to a file. The old modifiers
        // are then reset, because they belonged to the previous image.
        if (item.isProduct && product.originalFilePath != item.originalPath) {
            val file = ImageUtil.getFileFromSource(item.originalPath)
            if (file != null) {
                product.originalFilePath = file.path
                product.resetModifiers()
            }
        }

        // An edited photo is applied after the original path is settled, since it writes to the
        // product's internal file.
        if (item.isEdited) {
            applyProductEditPhoto(product, item)
        }

        // These per-item fields are written last and overwrite any values copied from the extra
        // info.
        product.sku = item.productSku
        product.extra = item.extra
        product.count = item.count
        product.title = item.title
        product.message = item.message
        product.bgColor = item.bgColor
        product.font = item.font
        product.layout = item.layout
    }

    private fun applyProductEditPhoto(product: Product, item: ProductEditItem) {
        // Without an edit file there is nothing to apply, and the product's file and modifiers
        // stay as they are.
        val editFile = File(item.editPath)
        if (!editFile.exists()) {
            return
        }

        // The current internal file is set aside so the edit file can be moved into its place, and
        // it is put back if the edit file can't be placed there.
        val originalFile = File(product.internalFilePath)
        val backupFile = File(originalFile.path + ".bak")
        if (originalFile.exists() && !originalFile.renameTo(backupFile)) {
            FileUtils.deleteQuietly(originalFile)
        }

        var isApplied = false
        try {
            FileUtils.moveFile(editFile, originalFile)

            // Clearing editPath marks the edit as consumed; modifiers are replaced, not merged,
            // with the item's.
            item.editPath = null
            product.resetModifiers()
            product.addModifier(item.modifiers)
            isApplied = true
        } catch (e: IOException) {
            Logger.error(LOG_TAG, "Failed to apply edit photo", e)

            try {
                // The fallback copies the file and then deletes the source, which gives the same
                // end state as a move.
                FileUtils.copyFile(editFile, originalFile)
                FileUtils.deleteQuietly(editFile)

                item.editPath = null
                product.resetModifiers()
                product.addModifier(item.modifiers)
                isApplied = true
            } catch (e: IOException) {
                Logger.error(LOG_TAG, "Failed to copy edit photo", e)
            }
        }

        // On success the backup is discarded. On failure the backup, if one exists, is renamed
        // back over whatever is at the original path.
        if (isApplied) {
            FileUtils.deleteQuietly(backupFile)
        } else if (backupFile.exists()) {
            FileUtils.deleteQuietly(originalFile)
            backupFile.renameTo(originalFile)
        }
    }

    /**
     * Created in the running state. Only saveProducts reads shouldCloseEditInfo and gives the live
     * data values.
     */
    private class SaveSession(
        val updatingProducts: List<Long>,
        var shouldCloseEditInfo: Boolean = false
    ) {
        val liveData = InstantLiveData<ProductsSaveResultState>()
        var isRunning = true
    }
}

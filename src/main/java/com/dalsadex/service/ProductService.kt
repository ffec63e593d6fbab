/*
 * Runs background changes to a cart's products on one single-threaded coroutine scope: deleting,
 * moving to project, duplicating, clearing and saving edited products. Each change is tracked as a
 * ChangeSession in a shared list guarded by the service's monitor, and each add or remove posts a
 * snapshot through updatingSessionsLiveData. Saves of an edit info use SaveSession, whose state
 * LiveData coordinates them: a new save waits for a running save of the same edit info, or is
 * dropped when that save closes the edit info. A save snapshots the edit info, applies it to
 * Product objects in one CartUpdateTransaction, commits it through CartService and can then
 * refresh previews. The lateinit collaborators must be assigned before any public method is
 * called.
 */
package com.dalsadex.service

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalsadex.Constant
import com.dalsadex.data.CartUpdateTransaction
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductTypeConfig
import com.dalsadex.data.domain.Cart
import com.dalsadex.data.domain.ProductEditExtraInfo
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.data.domain.ProductSaveExtraInfo
import com.dalsadex.data.domain.ProductsSaveResultState
import com.dalsadex.data.model.ImageSource
import com.dalsadex.data.model.Product
import com.dalsadex.data.model.ProductImage
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataPendingState
import com.dalsadex.tracking.ProductEventTracker
import com.dalsadex.util.FileUtils
import com.dalsadex.util.ImageUtil
import com.dalsadex.util.Logger
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ProductHelper
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProductService {
    companion object {
        private const val LOG_TAG = "ProductService"
        /**
         * Wait in milliseconds after a save posts LOAD and before it reads the cart and snapshots
         * the edit info.
         */
        private const val PRODUCTS_SAVE_DELAY_MILLISECONDS = 1000L
        /**
         * How long a save session that could not start stays in the session list, so its ERROR
         * state can still be looked up, before removeSaveSession drops it.
         */
        private const val PRODUCTS_SAVE_STATE_INVALIDATE_MILLISECONDS = 10000L
    }

    /**
     * The collaborators are injected after construction. Reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productEventTracker: ProductEventTracker
    lateinit var imageProvider: ProductImageProvider
    lateinit var productPreviewService: ProductPreviewService
    lateinit var productEditService: ProductEditService
    lateinit var storageService: StorageService
    lateinit var cartService: CartService

    /**
     * Receives a fresh copy of productsUpdateSessions on every add and remove. Because postValue
     * is used, observers get it later and may only see the latest of several quick snapshots.
     */
    val updatingSessionsLiveData = MutableLiveData<List<ChangeSession>>()

    /**
     * A single-thread executor runs the launched jobs one at a time, in launch order. A job that
     * suspends in delay lets the next job run on the same thread.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val scope = CoroutineScope(dispatcher)
    /**
     * Every read and write happens while the ProductService monitor is held, either inside the
     * method or by its caller.
     */
    private val productsUpdateSessions = mutableListOf<ChangeSession>()

    private fun getChangeSession(taskId: String): ChangeSession? {
        synchronized(this) {
            return productsUpdateSessions.firstOrNull { it.taskId == taskId }
        }
    }

    /**
     * Returns null when no session has this task id. It also returns null when the session is a
     * plain ChangeSession from a delete or project conversion, because that kind has no state
     * LiveData.
     */
    fun getProductsUpdateStateLiveData(taskId: String): InstantLiveData<ProductsSaveResultState>? {
        synchronized(this) {
            return productsUpdateSessions.firstOrNull { it.taskId == taskId }
                ?.let { it as? SaveSession }?.liveData
        }
    }

    /**
     * Schedules the edit info for deletion only when no save for it is running. When a running
     * save already closes the edit info, the method returns at once, because that save schedules
     * the deletion in its own finally block. When other saves are still running, nothing is
     * scheduled.
     */
    fun closeProductEditInfo(editInfoId: Long) {
        var lastRunningSessionsCount = 0
        synchronized(this) {
            productsUpdateSessions.forEach {
                if (it is SaveSession && it.editInfoId == editInfoId) {
                    if (it.isRunning) {
                        if (it.extraInfo.isCloseEditInfo) {
                            // This non-local return leaves the whole method, and the monitor is
                            // released on the way out.
                            return
                        } else {
                            lastRunningSessionsCount++
                        }
                    }
                }
            }
        }
        if (lastRunningSessionsCount == 0) {
            productEditService.scheduleDeleteEditInfo(editInfoId)
        }
    }

    /**
     * A null variantSku matches running saves of any variant.
     */
    fun isProductsSaveTaskRunning(cart: Cart, isProject: Boolean, variantSku: String? = null): Boolean {
        synchronized(this) {
            return productsUpdateSessions.any {
                it is SaveSession && it.extraInfo.isProject == isProject
                        && it.isRunning && it.cartId == cart.id
                        && (variantSku == null || it.variantSku == variantSku)
            }
        }
    }

    /**
     * Checks both save sessions and plain change sessions, since the updatingProducts list belongs
     * to ChangeSession.
     */
    fun isProductUpdating(cart: Cart, productId: Long): Boolean {
        synchronized(this) {
            return productsUpdateSessions.any {
                it.cartId == cart.id && it.updatingProducts.contains(productId)
            }
        }
    }

    /**
     * While saves for this edit info are running, the deletion is deferred: an observer is
     * attached to one of those sessions, and the method returns. The observer calls this method
     * again when that session stops running, so the check repeats until no save is running.
     */
    fun deleteProducts(cart: Cart, info: ProductEditInfo) {
        synchronized(this) {
            // waiting if cart updating is in progress
            getRunningSaveSessions(info.id)
                .minByOrNull { if (it.extraInfo.isCloseEditInfo) 1 else 0 }?.let {
                    it.liveData.observeForever(ScheduledDeleteProductsObserver(cart, info, it.liveData))
                    return
                }
        }

        val productIds = mutableListOf<Long>()
        val groupProductId = info.groupItem?.productId
        // A productId of 0 marks an entry that has no cart product. When the group item has a real
        // product, only the group product's id is collected.
        if (groupProductId != null && groupProductId != 0L) {
            productIds.add(groupProductId)
        } else {
            info.items.forEach {
                if (it.productId != 0L) {
                    productIds.add(it.productId)
                }
            }
            info.deletedItems.forEach {
                if (it.productId != 0L) {
                    productIds.add(it.productId)
                }
            }
        }
        // The edit info is deleted even when no product id was collected.
        productEditService.deleteEditInfo(info.id)
        if (productIds.isEmpty()) {
            return
        }
        deleteProducts(cart, productIds.toLongArray())
    }

    /**
     * The session is registered before launching, so isProductUpdating reports these ids at once,
     * before the job runs.
     */
    fun deleteProducts(cart: Cart, productIds: LongArray) {
        val products = productIds.toList()
        // Example: for cart 3 with two ids the task id is "3-<array hash>-2-<current millis>".
        val taskId = "${cart.id}-${productIds.hashCode()}-${productIds.size}-${System.currentTimeMillis()}"
        synchronized(this) {
            addChangeSession(ChangeSession(cart.id, taskId, products))
        }
        scope.launch {
            try {
                deleteProductsInBackground(cart, products)
            } catch (e: Exception) {
                Logger.error(LOG_TAG, "Failed to delete products", e)
            } finally {
                onCartUpdateTaskFinished(cart, taskId)
            }
        }
    }

    /**
     * Ids missing from the cart are skipped. All the removals are committed together in one
     * transaction.
     */
    private suspend fun deleteProductsInBackground(cart: Cart, productIds: List<Long>) {
        val cartUpdateTransaction = CartUpdateTransaction(false, productEventTracker)
        for (productId in productIds) {
            val product = cart.getById(productId) ?: continue
            cartUpdateTransaction.remove(product)
        }
        cartService.commitTransaction(cart, cartUpdateTransaction)
    }

    fun saveProductsAsProject(cart: Cart, productIds: LongArray) {
        val products = productIds.toList()
        val taskId = "${cart.id}-${productIds.hashCode()}-${productIds.size}-${System.currentTimeMillis()}"
        synchronized(this) {
            addChangeSession(ChangeSession(cart.id, taskId, products))
        }
        scope.launch {
            try {
                saveProductsAsProjectInBackground(cart, products)
            } catch (e: Exception) {
                Logger.error(LOG_TAG, "Failed to convert products to project", e)
            } finally {
                onCartUpdateTaskFinished(cart, taskId)
            }
        }
    }

    private suspend fun saveProductsAsProjectInBackground(cart: Cart, productIds: List<Long>) {
        val cartUpdateTransaction = CartUpdateTransaction(false, productEventTracker)
        for (productId in productIds) {
            val product = cart.getById(productId) ?: continue
            // Each product found is marked as a project, reported to the tracker and written back.
            // They are committed together.
            product.isProject = true
            cartUpdateTransaction.createOrUpdate(product, false)
            productEventTracker.onProductMovedToProject(product)
        }
        cartService.commitTransaction(cart, cartUpdateTransaction)
    }

    /**
     * Resolves the ids against the cart returned by getCart() and drops unknown ids. If none are
     * found, products.first() in the overload throws NoSuchElementException.
     */
    fun saveDuplicateProducts(
        typeConfig: ProductTypeConfig,
        layoutsConfig: LayoutsConfig,
        productIds: LongArray
    ): ProductsSaveResultState {
        val cart = cartService.getCart()
        val products = mutableListOf<Product>()
        productIds.forEach {
            val product = cart.getById(it)
            if (product != null) {
                products.add(product)
            }
        }
        return saveDuplicateProducts(typeConfig, layoutsConfig, products)
    }

    /**
     * Builds a new edit info keyed by the first product's sku, then fills it with copies made by
     * productProvider, which clones by default. A group product gives its copy as the group item
     * and each of its sub products as an item. A plain product becomes an item. The result is
     * saved with the default extra info.
     */
    fun saveDuplicateProducts(
        typeConfig: ProductTypeConfig,
        layoutsConfig: LayoutsConfig,
        products: List<Product>,
        productProvider: ((Product) -> Product) = { it.clone() }
    ): ProductsSaveResultState {
        val sku = products.first().sku
        val info = productEditService.createEditInfo(sku)
        for (item in products) {
            if (item.isGroupProduct) {
                info.setGroupItem(productProvider(item))
                for (subItem in item.subProducts) {
                    info.addItem(productProvider(subItem))
                }
            } else {
                info.addItem(productProvider(item))
            }
        }
        return saveProducts(typeConfig, layoutsConfig, info, ProductSaveExtraInfo())
    }

    /**
     * Removes every product of the given cart in one transaction on the scope. This is not
     * registered as a session, so isProductUpdating does not report it. Afterwards onCartUpdated
     * may delete the local image folder.
     */
    fun clearCart(cart: Cart) {
        scope.launch {
            val cartUpdateTransaction = CartUpdateTransaction(true, productEventTracker, false, false)
            for (it in cart.listProducts()) {
                cartUpdateTransaction.remove(it)
            }
            cartService.isPostcardsAddressLimitsShown = false
            cartService.commitTransaction(cart, cartUpdateTransaction)
            onCartUpdated(cart)
        }
    }

    fun updateProduct(product: Product) {
        scope.launch {
            val cartUpdateTransaction = CartUpdateTransaction(false, productEventTracker)
            // An id of 0 marks a product not stored yet, so it is created. The target cart is
            // chosen by the product's variant sku. No session is registered.
            cartUpdateTransaction.createOrUpdate(product, product.id == 0L)
            val cart = cartService.getCart(product.variantSku)
            cartService.commitTransaction(cart, cartUpdateTransaction, false)
        }
    }

    /**
     * When the image sources are not linked, rebuilds the group image list in the order of the
     * snapshot's groupImageSources. An existing ProductImage is reused when its source matches,
     * and a new one is made otherwise. Leftovers are removed in the transaction. Example: existing
     * [A, B] with sources [B, C] gives [B reused, new C], and A is removed. Null sources give an
     * empty list and remove every existing image.
     */
    private fun applyProductEditGroupImageSources(
        product: Product,
        session: SaveSession,
        editInfo: SavingProductEditInfo,
        cartUpdateTransaction: CartUpdateTransaction
    ) {
        // Nothing to apply when the image sources are linked
        if (ProductHelper.isProductImageSourcesLinked(session.typeConfig, session.layoutsConfig)) {
            return
        }

        val productImages = product.groupProductImages?.toMutableList() ?: mutableListOf()
        val updatedProductImages = mutableListOf<ProductImage>()

        editInfo.groupImageSources?.forEach { imageSource ->
            val productImage = productImages.indexOfFirst { it.source == imageSource }.let {
                if (it >= 0) {
                    // removeAt returns the removed element, so a matched image is taken out of the
                    // leftovers and reused in the same step.
                    productImages.removeAt(it)
                } else {
                    ProductImage(imageSource)
                }
            }
            updatedProductImages.add(productImage)
        }

        productImages.forEach { productImage ->
            cartUpdateTransaction.remove(productImage)
        }

        product.groupProductImages = updatedProductImages
    }

    /**
     * Registers a SaveSession and returns its state right away; the save itself runs later on the
     * scope. Each session starts PENDED, which registerRunningSession treats as replaceable.
     */
    fun saveProducts(
        typeConfig: ProductTypeConfig,
        layoutsConfig: LayoutsConfig,
        editInfo: ProductEditInfo,
        extraInfo: ProductSaveExtraInfo = ProductSaveExtraInfo()
    ): ProductsSaveResultState {
        val variantSku = editInfo.variantSku
        val updatingProducts = getUpdatingProducts(editInfo)
        // Example: edit info 12 gives "12-<variantSku>-<current millis>".
        val taskId = "${editInfo.id}-$variantSku-${System.currentTimeMillis()}"
        val cart = cartService.getCart(variantSku)

        val session = SaveSession(
            typeConfig, layoutsConfig, cart.id, taskId,
            updatingProducts, editInfo.id, variantSku, extraInfo
        )
        session.liveData.postValue(session.createLiveDataResult(LiveDataPendingState.PENDED))
        // Called before registration, so a save that is skipped or deferred still gets this call.
        editInfo.onBeforeSave(extraInfo.isAutoSave)

        val runningSession = registerRunningSession(session)
        if (runningSession != null) {
            if (runningSession.extraInfo.isCloseEditInfo) {
                // skip save when forced to save and close the existing session
                return runningSession.liveData.value!!
            }
            // waiting when edit info will be updated by existing session and run corresponding save
            runningSession.liveData.observeForever(ScheduledSaveProductObserver(taskId, runningSession.liveData))
        } else {
            startSaveSession(session)
        }
        return session.liveData.value!!
    }

    /**
     * The caller must hold the monitor.
     */
    private fun getRunningSaveSessions(editInfoId: Long): List<SaveSession> {
        val result = mutableListOf<SaveSession>()
        productsUpdateSessions.forEach { session ->
            if (session is SaveSession && session.editInfoId == editInfoId && session.isRunning) {
                result.add(session)
            }
        }
        return result
    }

    /**
     * Decides whether a new save may start. A running save that closes the edit info is returned
     * without adding the new session. A running session still PENDED, registered but not started,
     * is superseded: it gets FINISH and is removed. The last running session in any other state is
     * returned, so the caller waits on it. Example: running [S1 in LOAD, S2 in PENDED] marks S2
     * FINISH, removes it, adds the new session and returns S1.
     */
    private fun registerRunningSession(session: SaveSession): SaveSession? {
        synchronized(this) {
            val runningSaveSessions = getRunningSaveSessions(session.editInfoId)
            // a running closing session is returned without registering the new one
            runningSaveSessions.firstOrNull { it.extraInfo.isCloseEditInfo }?.let {
                return it
            }
            var runningSession: SaveSession? = null
            for (runningSaveSession in runningSaveSessions) {
                when (runningSaveSession.liveData.value?.state) {
                    LiveDataPendingState.PENDED -> {
                        runningSaveSession.liveData.postValue(runningSaveSession.createLiveDataResult(LiveDataPendingState.FINISH))
                        removeChangeSession(runningSaveSession)
                    }
                    else -> {
                        runningSession = runningSaveSession
                    }
                }
            }
            addChangeSession(session)
            return runningSession
        }
    }

    /**
     * Needs an edit info with a group item, items or deleted items. Otherwise it posts ERROR and
     * removes the session after a delay. A valid session runs as a job: LOAD, then the delay, then
     * the save, then FINISH or ERROR.
     */
    private fun startSaveSession(session: SaveSession) {
        lateinit var cart: Cart
        val editInfo = productEditService.getEditInfo(session.editInfoId)
        if (editInfo != null && (editInfo.groupItem != null || editInfo.items.isNotEmpty() || editInfo.deletedItems.isNotEmpty())) {
            scope.launch {
                session.liveData.postValue(session.createLiveDataResult(LiveDataPendingState.LOAD))
                delay(PRODUCTS_SAVE_DELAY_MILLISECONDS)
                cart = cartService.getCart(session.variantSku)
                try {
                    saveProductsInBackground(
                        cart,
                        SavingProductEditInfo(editInfo),
                        session
                    )
                    session.liveData.postValue(session.createLiveDataResult(LiveDataPendingState.FINISH))
                } catch (e: Exception) {
                    Logger.error(LOG_TAG, "Failed to save products", e)
                    session.liveData.postValue(session.createLiveDataResult(LiveDataPendingState.ERROR, e))
                } finally {
                    // The session is removed whether the save succeeded or failed. A closing save
                    // then schedules deletion of the edit info, and closeProductEditInfo relies on
                    // this when it returns early.
                    onCartUpdateTaskFinished(cart, session.taskId)
                    if (session.extraInfo.isCloseEditInfo) {
                        productEditService.scheduleDeleteEditInfo(editInfo.id)
                    }
                }
            }
        } else {
            val error = if (editInfo == null) {
                Exception("Edit info not found: ${session.editInfoId}")
            } else {
                Exception("No items to update for the edit info: ${session.editInfoId}")
            }
            session.liveData.postValue(session.createLiveDataResult(LiveDataPendingState.ERROR, error))
            // Removal is delayed so callers can still read the ERROR state through
            // getProductsUpdateStateLiveData.
            removeSaveSession(session)
        }
    }

    private fun removeSaveSession(session: SaveSession) {
        scope.launch {
            delay(PRODUCTS_SAVE_STATE_INVALIDATE_MILLISECONDS)
            // The label is needed because inside launch `this` is the CoroutineScope. Locking the
            // scope would not guard the session list.
            synchronized(this@ProductService) {
                removeChangeSession(session)
            }
        }
    }

    /**
     * Called from the finally blocks of the background jobs, so it runs after success or failure.
     */
    private fun onCartUpdateTaskFinished(cart: Cart, taskId: String) {
        synchronized(this) {
            productsUpdateSessions.firstOrNull { it.taskId == taskId }?.let {
                removeChangeSession(it)
            }
        }

        onCartUpdated(cart)
    }

    /**
     * Deletes the images folder only for the regular cart, only when that cart is empty and only
     * when no session of any cart is left. Files that a pending or running save refers to
     * therefore stay in place.
     */
    private fun onCartUpdated(cart: Cart) {
        // Delete unused local files
        if (cart.id == Constant.CART_ID_REGULAR && cart.isEmpty()) {
            synchronized(this) {
                if (productsUpdateSessions.isNotEmpty()) {
                    return
                }
            }
            FileUtils.deleteQuietly(AppService.getFolder(AppService.FOLDER_IMAGES))
        }
    }

    /**
     * The caller must hold the monitor. Observers get a copy, never the mutable list itself.
     */
    private fun addChangeSession(session: ChangeSession) {
        productsUpdateSessions.add(session)
        updatingSessionsLiveData.postValue(productsUpdateSessions.toList())
    }

    private fun removeChangeSession(session: ChangeSession) {
        productsUpdateSessions.remove(session)
        updatingSessionsLiveData.postValue(productsUpdateSessions.toList())
    }

    /**
     * Collects the ids of entries that are existing products: the group item first, then every
     * entry visited by applyToAllItems. These become the session's updatingProducts, which
     * isProductUpdating reads.
     */
    private fun getUpdatingProducts(info: ProductEditInfo): List<Long> {
        val products = mutableListOf<Long>()
        info.groupItem?.let { item ->
            if (item.isProduct) {
                products.add(item.productId)
            }
        }
        ProductEditHelper.applyToAllItems(info) {
            if (it.isProduct) {
                products.add(it.productId)
            }
        }
        return products
    }

    /**
     * Applies the snapshot to the cart. It first settles the group product, then updates the
     * deleted items, the items and the group, commits once, and then clears related-product links.
     * Tracking events and previews follow after that.
     */
    private suspend fun saveProductsInBackground(
        cart: Cart,
        editInfo: SavingProductEditInfo,
        session: SaveSession
    ) {
        val cartUpdateTransaction = CartUpdateTransaction(false, productEventTracker, !session.extraInfo.isAutoSave, false)

        var groupItem = editInfo.groupItem?.let { SavingProductEditItem(it) }
        // When the variant needs a group, a group item is created in the edit info if missing, and
        // its product is resolved or created. A missing group product throws, and startSaveSession
        // turns that into ERROR.
        if (ProductHelper.isGroupedProduct(editInfo.editInfo, session.variantSku)) {
            // create if not exists
            if (groupItem == null) {
                groupItem = SavingProductEditItem(editInfo.createGroupItem())
            }

            val groupProduct = getOrCreateProduct(cart, groupItem)
            if (groupProduct == null) {
                // In the case when the group product is no longer available in the basket
                throw IllegalStateException("Edit group product no longer available: ${groupItem.productId}")
            }
        } else {
            // remove if exists
            if (groupItem != null) {
                // When no group is needed, an existing group product is removed. The group item is
                // dropped here and deleted from the edit info once the commit has passed.
                val groupProduct = groupItem.relatedProduct ?: cart.getById(groupItem.productId)
                if (groupProduct != null) {
                    cartUpdateTransaction.remove(groupProduct)
                }
                groupItem = null
            }
        }

        val products = updateProductGroup(cart, groupItem, editInfo, cartUpdateTransaction, session)
        // All removals and updates of this save go into this one commit.
        cartService.commitTransaction(cart, cartUpdateTransaction)

        if (groupItem == null) {
            editInfo.deleteGroupItem()
        }

        // In a closing save, updateProducts removed the products of temporary items, so their
        // links are cleared here too.
        if (session.extraInfo.isCloseEditInfo) {
            for (item in editInfo.items) {
                if (item.isTemporary && item.isProduct) {
                    // remove related product also from the edited items
                    item.clearRelatedProduct()
                }
            }
        }

        // remove related product also from the deleted items
        for (item in editInfo.deletedItems) {
            if (item.isProduct) {
                item.clearRelatedProduct()
            }
        }

        if (session.extraInfo.isProject) {
            products.firstOrNull()?.let {
                // The project event is reported for the first saved product only.
                productEventTracker.onProjectSaved(it, session.extraInfo.isAutoSave)
            }
        }

        if (session.extraInfo.isUpdatePreview) {
            // Previews are refreshed only after the commit.
            updatePreviews(groupItem?.relatedProduct, session.variantSku, products)
        }
    }

    /**
     * Deleted items are removed first, then the items are updated. The group product is removed
     * when no item is left; otherwise it receives the items and the group settings.
     */
    private fun updateProductGroup(
        cart: Cart,
        groupItem: SavingProductEditItem?,
        editInfo: SavingProductEditInfo,
        cartUpdateTransaction: CartUpdateTransaction,
        session: SaveSession
    ): List<Product> {

        // Remove deleted items
        for (item in editInfo.deletedItems) {
            if (item.isProduct) {
                cart.getById(item.productId)?.let {
                    cartUpdateTransaction.remove(it)
                }
            }
        }

        // update items
        val groupProduct = groupItem?.relatedProduct
        val products = updateProducts(cart, groupProduct, editInfo, cartUpdateTransaction, session.extraInfo)

        // update the group product
        if (products.isEmpty()) {
            // remove if no items in the group
            groupProduct?.let {
                cartUpdateTransaction.remove(it)
            }
        } else {
            // create or update if group exists or not empty
            groupProduct?.let { product ->
                product.originalSku = groupItem!!.originalProductSku
                product.sku = groupItem.productSku
                product.isProject = session.extraInfo.isProject
                // Falls back to 0 when the edit info has no group item.
                product.extra = editInfo.groupItem?.extra ?: 0
                product.subProducts = products
                applyGroupProductEditExtraInfo(product, session.extraInfo, editInfo.extraInfo)
                applyProductEditGroupImageSources(product, session, editInfo, cartUpdateTransaction)

                val isNewProduct = editInfo.items.find { !it.isNewProduct }
                    ?: editInfo.deletedItems.find { !it.isNewProduct } == null
                cartUpdateTransaction.createOrUpdate(product, isNewProduct)
            }
        }
        return products
    }

    /**
     * For each item, the product is resolved or created, linked to the group and given the extra
     * and item info, then ordered and written. Items whose product is missing are logged and left
     * out of the result.
     */
    private fun updateProducts(
        cart: Cart,
        groupProduct: Product?,
        editInfo: SavingProductEditInfo,
        cartUpdateTransaction: CartUpdateTransaction,
        extraInfo: ProductSaveExtraInfo
    ): List<Product> {
        val products = mutableListOf<Product>()
        var groupIndex = 0
        for (item in editInfo.items) {
            if (item.isTemporary && item.isProduct && extraInfo.isCloseEditInfo) {
                // remove temporary saved items
                val product = item.relatedProduct ?: cart.getById(item.productId)
                if (product != null) {
                    if (!item.isEdited) {
                        // An unedited temporary item gets a copy of its modified image in the edit
                        // item before its product is removed.
                        item.copyModifiedFile()
                    }
                    cartUpdateTransaction.remove(product)
                }
                continue
            }

            val product = getOrCreateProduct(cart, item)
            if (product == null) {
                // In the case when it is no longer available in the basket (and it's not old product)
                Logger.error(LOG_TAG, "Edit product no longer available: ${item.productId}")
                continue
            }
            products.add(product)
            product.parentProduct = groupProduct
            applyProductEditExtraInfo(product, extraInfo, editInfo.extraInfo)
            applyProductEditItemInfo(product, item)
            // groupIndex++ yields the old value. In a group, items whose variant has an order
            // position get 0, 1, 2 and so on; others get 0 and do not use up an index.
            product.groupOrderIndex = if (groupProduct != null && ProductHelper.isProductHasOrderPosition(item.productSku.variantSku)) {
                groupIndex++
            } else {
                0
            }
            cartUpdateTransaction.createOrUpdate(product, item.isNewProduct)
        }
        return products
    }

    /**
     * Held under the ProductService monitor. Uses the cached related product first, then a cart
     * lookup for existing products, and otherwise creates a new product. The result, even null, is
     * written back through to the ProductEditItem.
     */
    @Synchronized
    private fun getOrCreateProduct(
        cart: Cart,
        editItem: SavingProductEditItem
    ): Product? {
        return editItem.relatedProduct ?: (if (editItem.isProduct) {
            cart.getById(editItem.productId)
        } else {
            createProduct(editItem)
        }).also {
            editItem.relatedProduct = it
        }
    }

    private fun createProduct(editItem: SavingProductEditItem): Product {
        // generate unique preview file
        var previewFile: File
        // Generates preview paths until one names a file that does not exist yet.
        do {
            previewFile = ProductHelper.generatePreviewFile()
        } while (previewFile.exists())

        val imageSource = getItemImageSource(editItem)
        return Product(editItem.productSku, previewFile, imageSource)
    }

    private fun getItemImageSource(editItem: SavingProductEditItem): ImageSource? {
        val imageSource = editItem.imageSource ?: return null
        if (imageSource.filePath[0] != '/' && !imageSource.filePath.startsWith("file://", true)) {
            val imageUri = Uri.parse(imageSource.filePath)
            val tempFile = ImageUtil.getFileFromSource(imageUri)
            if (tempFile != null) {
                imageSource.filePath = tempFile.path
            }
        }
        return editItem.imageSource
    }

    /**
     * The group product, when present, is the only one refreshed. A bunch-view variant refreshes
     * only the first product. Otherwise every saved product is refreshed.
     */
    private fun updatePreviews(
        groupProduct: Product?,
        variantSku: String,
        products: List<Product>
    ) {
        if (products.isEmpty()) {
            return
        }
        val updatingProducts = groupProduct?.let {
            listOf(it)
        } ?: if (ProductHelper.isBunchViewProduct(variantSku)) {
            // bunch view creates the single/first preview for the group product
            listOf(products.first())
        } else {
            products
        }
        for (product in updatingProducts) {
            productPreviewService.updatePreview(product)
        }
    }

    /**
     * Applies the common extra info first, then the layout, background color and texts kept at
     * edit-info level for the group.
     */
    private fun applyGroupProductEditExtraInfo(product: Product, extraInfo: ProductSaveExtraInfo, editExtraInfo: ProductEditExtraInfo) {
        applyProductEditExtraInfo(product, extraInfo, editExtraInfo)
        product.layout = editExtraInfo.layout
        product.bgColor = editExtraInfo.bgColor
        product.title = editExtraInfo.title
        product.message = editExtraInfo.message
    }

    /**
     * The moved-to-project event fires only for a stored product (id not 0) that changes from
     * non-project to project.
     */
    private fun applyProductEditExtraInfo(product: Product, extraInfo: ProductSaveExtraInfo, editExtraInfo: ProductEditExtraInfo) {
        if (!product.isProject && product.id != 0L && extraInfo.isProject) {
            productEventTracker.onProductMovedToProject(product)
        }
        product.isProject = extraInfo.isProject
        product.isEdit = extraInfo.isEdition
        product.paperType = editExtraInfo.paperType
        product.frameColor = editExtraInfo.frameColor
        product.orientation = editExtraInfo.orientation
    }

    /**
     * Deletes the preview when any appearance field differs from the edit item. For existing
     * products, it drops the old cropped image when the source changed. Then it copies the item's
     * fields onto the product.
     */
    private fun applyProductEditItemInfo(product: Product, information: SavingProductEditItem) {
        // Delete the existing preview when the item appearance has changed
        if (File(product.previewFilePath ?: "").exists() && (
                    product.imageSource != information.imageSource ||
                            product.modifiedFilePath != information.editPath ||
                            product.bgColor != information.bgColor ||
                            product.borderSize != information.borderSize ||
                            product.borderColor != information.borderColor ||
                            product.layout != information.layout
                    )
        ) {
            FileUtils.deleteQuietly(product.previewFilePath)
        }

        // remove previous cropped image
        if (information.isProduct && product.imageSource != information.imageSource) {
            FileUtils.deleteQuietly(product.modifiedFilePath)
            product.modifiedFilePath = null
            product.imageSource = information.imageSource
        }
        applyProductEditPhoto(product, information)
        product.originalSku = information.originalProductSku
        product.sku = information.productSku
        product.extra = information.extra
        product.count = information.count
        product.title = information.title
        product.message = information.message
        product.bgColor = information.bgColor
        product.font = information.font
        product.layout = information.layout
        product.borderSize = information.borderSize
        product.borderColor = information.borderColor
    }

    /**
     * A new edit path replaces the product's modified file: the old file is deleted, and the edit
     * item's editPath moves into modifiedPath. An empty path, or one equal to the current one,
     * leaves everything unchanged.
     */
    private fun applyProductEditPhoto(product: Product, information: SavingProductEditItem) {
        // If the photo has not been changed
        val updatingModifiedFilePath = information.editPath
        if (updatingModifiedFilePath.isNullOrEmpty()) {
            return
        }
        if (product.modifiedFilePath == updatingModifiedFilePath) {
            return
        }
        FileUtils.deleteQuietly(product.modifiedFilePath)
        product.modifiedFilePath = updatingModifiedFilePath
        information.updateModifiedFile(updatingModifiedFilePath)
    }

    /**
     * The base record of a tracked change: the cart, the task id, and the product ids being
     * changed.
     */
    open class ChangeSession(
        val cartId: Int,
        val taskId: String,
        val updatingProducts: List<Long>
    ) {
        open val variantSku: String? = null
    }

    /**
     * A tracked save of one edit info. Its state LiveData drives the waiting and superseding
     * between saves.
     */
    class SaveSession(
        val typeConfig: ProductTypeConfig,
        val layoutsConfig: LayoutsConfig,
        cartId: Int,
        taskId: String,
        updatingProducts: List<Long>,
        val editInfoId: Long,
        override val variantSku: String,
        val extraInfo: ProductSaveExtraInfo
    ) : ChangeSession(cartId, taskId, updatingProducts) {
        val liveData = InstantLiveData<ProductsSaveResultState>()

        /**
         * False while no state has been posted.
         */
        val isRunning: Boolean
            get() {
                return liveData.value?.state?.isRunning == true
            }

        fun createLiveDataResult(state: LiveDataPendingState, exception: Exception? = null) =
            ProductsSaveResultState(
                taskId, editInfoId, state, exception, variantSku,
                extraInfo.isProject, extraInfo.isCloseEditInfo
            )

        override fun toString(): String {
            return "SaveSession(taskId=$taskId, editInfoId=$editInfoId, variantSku='$variantSku', state=${liveData.value})"
        }
    }

    /**
     * Snapshot of an edit info. Extra info, items, deleted items and group image sources are
     * captured at construction. groupItem is read live from the edit info.
     */
    class SavingProductEditInfo(val editInfo: ProductEditInfo) {
        val extraInfo = editInfo.extraInfo.copy()
        val items = editInfo.items.map { SavingProductEditItem(it) }
        val deletedItems = editInfo.deletedItems.map { SavingProductEditItem(it) }
        val groupItem
            get() = editInfo.groupItem
        val groupImageSources = groupItem?.groupImageSources?.toList()

        fun createGroupItem(): ProductEditItem {
            return editInfo.groupItem ?: editInfo.setGroupItem()
        }

        fun deleteGroupItem() {
            editInfo.deleteGroupItem()
        }
    }

    /**
     * Captures the item's values at construction, with sku copies. productId, isNewProduct,
     * isProduct and relatedProduct are read through to the live ProductEditItem.
     */
    class SavingProductEditItem(private val information: ProductEditItem) {
        val productSku = information.sku.clone()
        val originalProductSku = information.originalSku.clone()
        val imageSource = information.imageSource
        var editPath = information.editPath
        val extra = information.extra
        val count = information.count
        val title = information.title
        val message = information.message
        val bgColor = information.bgColor
        val font = information.font
        val layout = information.layout
        val borderSize = information.borderSize
        val borderColor = information.borderColor
        val productId: Long
            get() = information.productId
        val isNewProduct: Boolean
            get() = information.isNewProduct
        val isProduct: Boolean
            get() = information.isProduct
        val isEdited: Boolean
            get() = !editPath.isNullOrEmpty()
        val isTemporary = information.isTemporary
        var relatedProduct: Product?
            set(value) {
                information.relatedProduct = value
            }
            get() = information.relatedProduct

        fun clearRelatedProduct() {
            information.relatedProduct = null
        }

        /**
         * Copies modifiedPath into a new "mod_" image file and points both edit paths at it. A
         * failed copy leaves both unchanged.
         */
        fun copyModifiedFile() {
            information.modifiedPath?.takeIf { it.isNotEmpty() }?.let { originalModifiedFile ->
                val file = ImageUtil.getNewImageFile("mod_")
                try {
                    FileUtils.copyFile(File(originalModifiedFile), file)
                    editPath = file.path
                    information.editPath = file.path
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Clears both edit paths and records the adopted path as the item's modified path.
         */
        fun updateModifiedFile(modifiedPath: String?) {
            editPath = null
            information.editPath = null
            information.modifiedPath = modifiedPath
        }
    }

    /**
     * When the watched save stops running, the observer removes itself before retrying
     * deleteProducts, so a later post cannot run the deletion twice.
     */
    inner class ScheduledDeleteProductsObserver(
        private val cart: Cart,
        private val editInfo: ProductEditInfo,
        private val liveData: InstantLiveData<ProductsSaveResultState>
    ) : Observer<ProductsSaveResultState?> {
        override fun onChanged(state: ProductsSaveResultState?) {
            if (state != null && !state.state.isRunning) {
                liveData.removeObserver(this)
                deleteProducts(cart, editInfo)
            }
        }
    }

    /**
     * When the running save stops running, starts the waiting session only if it is still
     * registered and PENDED. A session that registerRunningSession superseded with FINISH, or one
     * already removed, is left alone.
     */
    inner class ScheduledSaveProductObserver(
        private val taskId: String,
        private val liveData: InstantLiveData<ProductsSaveResultState>
    ) : Observer<ProductsSaveResultState?> {
        override fun onChanged(state: ProductsSaveResultState?) {
            if (state != null && !state.state.isRunning) {
                liveData.removeObserver(this)
                val session = getChangeSession(taskId) as? SaveSession
                if (session != null) {
                    when (session.liveData.value?.state) {
                        LiveDataPendingState.PENDED -> {
                            startSaveSession(session)
                        }
                        else -> {
                            // skip
                        }
                    }
                }
            }
        }
    }
}

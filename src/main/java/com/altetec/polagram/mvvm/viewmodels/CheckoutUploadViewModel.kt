/*
 * Turns the cart into upload items, one per product bunch, and keeps an overall upload state in
 * step with `UploadService`. When the cart changes, the items are rebuilt from `ProductHelper`
 * bunches, their progress is seeded from the service, and both items and state are published. Each
 * upload event then updates progress for the product it names, or rescans every product, and
 * republishes the state. Network changes only re-evaluate the state from the current items. Both
 * observers are registered forever in `init` and removed in `onCleared`.
 */
package com.altetec.polagram.mvvm.viewmodels

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.altetec.polagram.domain.Cart
import com.altetec.polagram.domain.OrderUploadState
import com.altetec.polagram.domain.Product
import com.altetec.polagram.domain.ProductBunch
import com.altetec.polagram.lifecycle.InstantLiveData
import com.altetec.polagram.lifecycle.LiveDataExecuteResult
import com.altetec.polagram.service.ProductService
import com.altetec.polagram.service.UploadService
import com.altetec.polagram.util.DeviceUtils
import com.altetec.polagram.util.ProductHelper

class CheckoutUploadViewModel : ViewModel() {

    public val uploadItemsLiveData = InstantLiveData<Array<UploadBunchItem>>()
    public val uploadStateLiveData = InstantLiveData<LiveDataExecuteResult<UploadState>>()

    private var isRequiredGalleryPermission = false
    /**
     * Connectivity is read once at construction and changed afterwards only by
     * `onNetworkStateChanged`.
     */
    private var isReadyToStart = DeviceUtils.isInternetAvailable()

    private val cartChangeObserver = object : Observer<Cart> {
        override fun onChanged(cart: Cart?) {
            onCartChanged(cart)
        }
    }
    private val uploadStateObserver = object : Observer<OrderUploadState> {
        override fun onChanged(state: OrderUploadState?) {
            onUploadStateChanged(state)
        }
    }

    init {
        ProductService.getCartLiveData().observeForever(cartChangeObserver)
        val uploadService = UploadService.getInstance()
        uploadService.getUploadState().observeForever(uploadStateObserver)
    }

    public fun onNetworkStateChanged() {
        val newState = DeviceUtils.isInternetAvailable()
        // When connectivity is unchanged the published state is still accurate, so nothing is
        // recomputed.
        if (newState == isReadyToStart) {
            return
        }

        isReadyToStart = newState
        // Before the first cart arrives there are no items, so only the flag is stored and nothing
        // is published.
        val items = uploadItemsLiveData.value ?: return
        updateUploadState(items)
    }

    override fun onCleared() {
        super.onCleared()
        ProductService.getCartLiveData().removeObserver(cartChangeObserver)
        val uploadService = UploadService.getInstance()
        uploadService.getUploadState().removeObserver(uploadStateObserver)
    }

    /**
     * Returns the first item whose bunch contains the event's product, after storing that
     * product's progress and recomputing the item's average. It returns null when no bunch holds
     * the product, which makes the caller fall back to a full rescan.
     */
    private fun updateItemProgress(items: Array<UploadBunchItem>, state: OrderUploadState): UploadBunchItem? {
        for (item in items) {
            var uploadProduct: Product? = null
            for (product in item.bunch.products) {
                if (product.id == state.productId) {
                    uploadProduct = product
                    break
                }
            }
            if (uploadProduct != null) {
                item.bunchProgress[uploadProduct] = state.progress
                item.progress = calculateItemProgress(item)

                return item
            }
        }

        return null
    }

    private fun updateItemsProgress(items: Array<UploadBunchItem>) {
        val uploadService = UploadService.getInstance()

        for (item in items) {
            for (product in item.bunch.products) {
                // Products the service returns nothing for keep their earlier entry, or count as 0
                // when they have none.
                val uploadProduct = uploadService.getUploadProduct(product)
                if (uploadProduct != null) {
                    item.bunchProgress[product] = uploadProduct.progress
                }
            }

            item.progress = calculateItemProgress(item)
        }
    }

    /**
     * Takes the mean over every product in the bunch, with missing entries counted as 0. For
     * example, progresses 1.0 and 0.5 in a three-product bunch give 1.5 / 3 = 0.5.
     */
    private fun calculateItemProgress(item: UploadBunchItem): Float {
        var itemProgress = 0f
        for (product in item.bunch.products) {
            val iProgress = item.bunchProgress[product] ?: 0f
            itemProgress += iProgress
        }
        return itemProgress / item.bunch.products.size
    }

    /**
     * Takes the unweighted mean of item progress, so a bunch of five products weighs the same as a
     * bunch of one. Callers pass a non-empty array: the error path checks for emptiness and the
     * progress path is reached only when items exist.
     */
    private fun calculateTotalItemsProgress(items: Array<UploadBunchItem>): Float {
        var itemsProgress = 0f
        for (item in items) {
            itemsProgress += item.progress
        }

        return itemsProgress / items.size
    }

    /**
     * Completion takes precedence over an error, and an error over plain progress. With no items,
     * no error and no completion, nothing is posted.
     */
    private fun updateUploadState(items: Array<UploadBunchItem>, lastItem: UploadBunchItem? = null, lastError: Exception? = null) {
        val uploadService = UploadService.getInstance()
        if (uploadService.isCompleted) {
            notifyFinishedUploadState(lastItem)
        } else if (lastError != null) {
            notifyErrorUploadState(items, lastItem, lastError)
        } else if (items.isNotEmpty()) {
            notifyItemUploadState(items, lastItem)
        }
    }

    private fun notifyFinishedUploadState(lastItem: UploadBunchItem?) {
        // A finished upload always reports a total progress of 1, whatever the items hold.
        val currentState = UploadState(isRequiredGalleryPermission, isReadyToStart, true, 1f, lastItem)
        val stateResult = LiveDataExecuteResult.createFinishInstance(currentState)
        uploadStateLiveData.postValue(stateResult)
    }

    private fun notifyErrorUploadState(items: Array<UploadBunchItem>, lastItem: UploadBunchItem?, lastError: Exception) {
        // While offline, an error is reported only once
        if (!isReadyToStart && uploadStateLiveData.value?.data?.isReadyToStart == false) {
            return
        }

        val totalProgress = if (items.isEmpty()) 0f else calculateTotalItemsProgress(items)
        val currentState = UploadState(isRequiredGalleryPermission, isReadyToStart, false, totalProgress, lastItem)
        val stateResult = LiveDataExecuteResult.createErrorInstance(lastError, currentState)
        uploadStateLiveData.postValue(stateResult)
    }

    private fun notifyItemUploadState(items: Array<UploadBunchItem>, lastItem: UploadBunchItem?) {
        val totalProgress = calculateTotalItemsProgress(items)
        val currentState = UploadState(isRequiredGalleryPermission, isReadyToStart, false, totalProgress, lastItem)
        val stateResult = LiveDataExecuteResult.createFinishInstance(currentState)
        uploadStateLiveData.postValue(stateResult)
    }

    private fun onCartChanged(cart: Cart?) {
        cart ?: return

        val products = cart.listProducts()
        val bunches = ProductHelper.getProductBunches(products)
        // Fresh items start with empty progress maps, so all progress is re-read from the service.
        val items = Array(bunches.size) { UploadBunchItem(bunches[it]) }
        isRequiredGalleryPermission = ProductHelper.requireGalleryPermission(products)
        updateItemsProgress(items)

        uploadItemsLiveData.postValue(items)
        updateUploadState(items)
    }

    private fun onUploadStateChanged(state: OrderUploadState?) {
        if (state == null) {
            // A null service state clears the published upload state.
            uploadStateLiveData.postValue(null)
            return
        }

        val items = uploadItemsLiveData.value ?: return

        var updatedBunchItem: UploadBunchItem? = null
        // A `productId` of 0 skips the per-product lookup, so every item is rescanned from the
        // service.
        if (state.productId != 0L) {
            updatedBunchItem = updateItemProgress(items, state)
        }

        if (updatedBunchItem == null) {
            updateItemsProgress(items)
        }

        updateUploadState(items, updatedBunchItem, state.error)
    }

    public class UploadBunchItem(val bunch: ProductBunch) {
        /**
         * Keys are the product objects taken from the bunch itself.
         */
        val bunchProgress = HashMap<Product, Float>()
        var progress: Float = 0f
    }

    public class UploadState(val isRequiredGalleryPermission: Boolean,
                             val isReadyToStart: Boolean,
                             val isCompleted: Boolean,
                             val totalProgress: Float,
                             val currentItem: UploadBunchItem?)
}

/*
 * Drives saving of a single product, either by editing one already in the cart or by creating a
 * new one. init chooses the mode: a found productId fills editProduct, and no productId leaves it
 * null for creation. saveProduct then either lets the subclass apply changes and updates the
 * product, or asks the subclass for a ProductEditInfo, saves it and waits on the task's update
 * LiveData. saveProductLiveData reports the outcome, carrying the variant sku when there is one.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.Observer

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.domain.ProductSaveExtraInfo
import com.dalsadex.data.domain.ProductsSaveResultState
import com.dalsadex.data.model.Product
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.CartService
import com.dalsadex.service.ProductEditService
import com.dalsadex.service.ProductService

abstract class BaseEditSingleProductViewModel : BaseProductViewModel() {

    /**
     * The lateinit services must be assigned before init or saveProduct is called, or access
     * throws.
     */
    lateinit var cartService: CartService

    lateinit var productService: ProductService

    val saveProductLiveData = InstantLiveData<LoaderLiveDataResult<String?>>()

    /**
     * Null means saveProduct creates a new product, and non-null means it updates this one.
     */
    var editProduct: Product? = null
        private set

    lateinit var productEditService: ProductEditService

    open fun onInit() {}

    /**
     * @return If succeed result TRUE, otherwise FALSE
     */
    fun init(productId: Long?): Boolean {
        var result = true

        // Without a productId the view model is in create mode and init succeeds.
        if (productId != null) {
            // Looks in the cart keyed by the first variant's sku, or by catalogSku when there is
            // no variant, so a product missing from that cart makes init return false and skips
            // onInit.
            val sku = productConfig?.variants?.firstOrNull()?.sku ?: catalogSku
            editProduct = cartService.getCart(sku).getById(productId)
            result = this.editProduct != null
        }

        if (result) {
            onInit()
        }

        return result
    }

    fun saveProduct() {
        // With no productConfig, nothing is saved and nothing is posted.
        val config = productConfig ?: return
        val existingProduct = editProduct

        if (existingProduct != null) {
            updateExistingProduct(config, existingProduct)
            return
        }

        createNewProduct(config)
    }

    private fun updateExistingProduct(config: ProductConfig, product: Product) {
        if (onPrepareUpdateProduct(config, product)) {
            productService.updateProduct(product)
        }

        // The finish result with the sku is posted even when onPrepareUpdateProduct returns false
        // and no update is made.
        saveProductLiveData.setValue(
            LoaderLiveDataResult.createFinishInstance(data = product.variantSku)
        )
    }

    private fun createNewProduct(config: ProductConfig) {
        val item = onPrepareCreateProduct(config)
        // With nothing to save, a finish result with no data is posted.
        if (item == null || item.count == 0) {
            saveProductLiveData.setValue(LoaderLiveDataResult.createFinishInstance())
            return
        }

        saveProductLiveData.setValue(LoaderLiveDataResult.createLoadInstance())

        val saveState = productService.saveProducts(
            config.type, LayoutsConfig(emptyList()), item, ProductSaveExtraInfo()
        )
        // If no update LiveData exists for the task, the save is reported finished at once.
        val updateState =
            productService.getProductsUpdateStateLiveData(saveState.taskId) ?: run {
                saveProductLiveData.setValue(
                    LoaderLiveDataResult.createFinishInstance(data = item.variantSku)
                )
                return
            }

        // Declared lateinit so the lambda can refer to itself and remove itself.
        lateinit var observer: Observer<ProductsSaveResultState?>
        observer = Observer {
            // Keeps waiting while the state, its inner state or isRunning is null, or while
            // isRunning is true, and finishes only on an explicit false.
            if (it?.state?.isRunning != false) {
                return@Observer
            }

            updateState.removeObserver(observer)
            saveProductLiveData.postValue(
                LoaderLiveDataResult.createFinishInstance(data = item.variantSku)
            )
        }

        updateState.observeForever(observer)
    }

    abstract fun onPrepareCreateProduct(config: ProductConfig): ProductEditInfo?

    /**
     * @return If succeed update TRUE, otherwise FALSE
     */
    abstract fun onPrepareUpdateProduct(config: ProductConfig, product: Product): Boolean
}

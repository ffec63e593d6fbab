/*
 * Holds the cart's products and projects in one in-memory list and mirrors every add, update and
 * removal into StorageService. The list stays empty until init or reload fills it. init loads the
 * stored products and drops those whose original or edited files are gone, repairing some group
 * sub-products where it can. It then maps old SKUs to current ones and wipes the cart and image
 * folders if nothing survives. Listing and counting methods split the one list by the project
 * flag. Each removal deletes the stored record and the preview and internal files.
 */
package com.altetec.polagram.domain

import android.Manifest
import com.altetec.polagram.App
import com.altetec.polagram.ProductConstants
import com.altetec.polagram.service.OrderService
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.service.StorageService
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.FileUtils
import com.altetec.polagram.util.Logger
import com.altetec.polagram.util.ProductEditHelper
import com.altetec.polagram.util.ProductHelper
import com.altetec.polagram.util.ProductPreviewHelper
import java.io.File
import org.apache.commons.lang3.StringUtils
import pub.devrel.easypermissions.EasyPermissions

class Cart {

    /**
     * Holds both products and projects. A product that has a parentProduct is removed from that
     * parent's subProducts instead of from this list.
     */
    private val products = ArrayList<Product>()

    var isViewed = false
        private set
    var isPostcardsAddressLimitsShown = false

    /**
     * Clears only non-project entries, so projects survive a cart clear.
     */
    fun clearProducts() {
        isViewed = false
        isPostcardsAddressLimitsShown = false
        if (listProducts().isNotEmpty()) {
            // Works on a filtered copy because removeInternal removes from products, and doing
            // that while iterating products itself would fail.
            val listProductsToDel = products.filter { !it.project }
            listProductsToDel.forEach { removeInternal(it) }
        }
    }

    fun setViewed() {
        isViewed = true
    }

    fun init() {
        val context = App.getInstance()
        // Without read permission the missing-original check in checkProductIsGood is skipped, so
        // products are not dropped just because their files cannot be seen.
        val canReadStorage = EasyPermissions.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)

        val producs =  StorageService.getInstance().listAllProducts()
        // checkProducts adds the survivors to products, so its SKU comparisons see the stored
        // SKUs. replaceOldSkus then updates the same objects, survivors included.
        checkProducts(producs, canReadStorage)
        replaceOldSkus(producs)
        // Folders are wiped only when no product or project survived; a failure is logged, not
        // rethrown.
        if (products.size == 0) {
            try {
                FileUtils.deleteQuietly(App.getCartFolder())
                FileUtils.deleteQuietly(App.getImageFolder())
            } catch (t: Throwable) {
                Logger.error(LOG_TAG, "Failed to drop product folders", t)
            }
        }
    }

    private fun replaceOldSkus(products: List<Product>) {
        products.forEach { product ->
            product.sku = ProductConstants.findOldSku(product.sku)
            if (product.isGroupProduct) {
                product.subProducts.forEach { subProduct ->
                    subProduct.sku = ProductConstants.findOldSku(subProduct.sku)
                }
            }
        }
    }

    /**
     * A plain product is kept when checkProductIsGood passes. A group is kept while it still has
     * sub-products after failed ones are repaired or removed. Example: a group with two
     * sub-products where one non-cover fails loses that one and is kept with one; if its only
     * sub-product fails, the count drops to 0 and the group is removed.
     */
    private fun checkProducts(productsIn: List<Product>, canReadStorage: Boolean) {
        for (product in productsIn) {
            var isGoodProduct: Boolean
            val subProductsToDelete: MutableList<Product> = mutableListOf()
            if (product.isGroupProduct) {
                isGoodProduct = product.subProductsCount > 0
                for (subProd in product.subProducts) {
                    // Sub-products with a pattern background are never file-checked.
                    if (ProductPreviewHelper.isPatternBackground(subProd.bgColor)) {
                        continue;
                    } else if (!checkProductIsGood(subProd, canReadStorage)) {
                        // Failed sub-products are collected here and handled after the loop, so
                        // subProducts is not changed while it is being iterated.
                        subProductsToDelete.add(subProd)
                    }
                }
            } else {
                isGoodProduct = checkProductIsGood(product, canReadStorage)
            }

            subProductsToDelete.forEach{subProduct ->
                Logger.debug(LOG_TAG, "subProductToDelete: $subProduct")
                if (ProductHelper.isProductCover(subProduct.sku) || subProduct.sku == "print_photostrips" || ProductHelper.isPosterProduct(subProduct.sku)) {
                    // Cover, photostrip and poster sub-products borrow the file paths of a passing
                    // sibling whose SKU equals the parent's SKU, and are removed only if no such
                    // sibling exists.
                    val correctSubProduct = product.subProducts.firstOrNull { it.sku == product.sku && checkProductIsGood(it, canReadStorage) }
                    if (correctSubProduct != null) {
                        subProduct.originalFilePath = correctSubProduct.originalFilePath
                        subProduct.previewFileName = correctSubProduct.previewFileName
                    } else {
                        removeSubProduct(product, subProduct)
                    }
                } else {
                    removeSubProduct(product, subProduct)
                }
                // the parent stays only while it still has sub-products
                isGoodProduct = product.subProductsCount > 0
                // Set for every failed sub-product, including ones repaired from a sibling.
                PropertiesService.getInstance(App.getInstance().applicationContext).setImagesDeleted(true)
            }

            if (isGoodProduct) {
                products.add(product)
            } else {
                Logger.info(LOG_TAG, "remove $product")
                // The rejected product was never added to products, so this mainly deletes its
                // files and stored record.
                removeInternal(product)
            }

        }
    }

    private fun removeSubProduct(parentProduct: Product, subProduct: Product) {
        Logger.info(LOG_TAG, "remove subProduct $subProduct from $parentProduct")
        parentProduct.subProducts.remove(subProduct)
        FileUtils.deleteQuietly(File(subProduct.previewFilePath))
        FileUtils.deleteQuietly(File(subProduct.internalFilePath))
        StorageService.getInstance().delete(subProduct)
    }

    /**
     * A product with a file path needs its original to exist (checked only when storage is
     * readable), and, if modified by the user, its internal file too. With no path, only projects
     * and "giftcard" pass.
     */
    private fun checkProductIsGood(product: Product, canReadStorage: Boolean) : Boolean {
        val productFilePath = product.originalFilePath
        if (StringUtils.isNotEmpty(productFilePath)) {
            if (canReadStorage && !File(productFilePath).exists()) {
                return false
            }
            return !product.isModifiedByUser || File(product.internalFilePath).exists()
        } else if (!product.project && product.sku != "giftcard") {
            return false
        }
        return true
    }

    /**
     * Keeps transient entries and replaces all others with the stored list, without the file
     * checks or SKU mapping that init does.
     */
    fun reload() {
        val loadedProducts = StorageService.getInstance().listAllProducts()
        products.removeAll { !it.isTransientData }
        products.addAll(loadedProducts)
    }

    fun onChanged() {
        OrderService.getInstance().onChanged()
    }

    /**
     * Saves after adding; analytics fire only for non-projects.
     */
    fun add(product: Product) {
        products += product
        // Save in storage
        StorageService.getInstance().save(product)

        if (product.project) {
            return
        }
        AnalyticsEventHelper.onAddProductsToCart(listOf(product))
    }

    /**
     * Projects report a project deletion. Sub-products (those with a parent) send no cart event.
     * The all-removed event fires once no non-project entries remain.
     */
    fun remove(product: Product) {
        removeInternal(product)
        if (product.project) {
            AnalyticsEventHelper.onProjectDeleted(product)
            return
        }
        if (product.parentProduct == null) {
            AnalyticsEventHelper.onRemoveProductFromCart(product)
            if (listProducts().isEmpty()) {
                AnalyticsEventHelper.onRemoveAllProductFromCart()
            }
        }
    }

    /**
     * Modifiers are reset before the files are deleted. For a group, only its sub-products'
     * internal files are deleted, not the group's own.
     */
    private fun removeInternal(product: Product) {
        val parentProduct = product.parentProduct
        val subProducts = parentProduct?.subProducts

        if (parentProduct != null && subProducts != null) {
            subProducts.remove(product)
        } else {
            products.remove(product)
        }
        product.resetModifiers()

        FileUtils.deleteQuietly(File(product.previewFilePath))

        if (product.isGroupProduct) {
            for (subProd in product.subProducts) {
                FileUtils.deleteQuietly(File(subProd.previewFilePath))
                FileUtils.deleteQuietly(File(subProd.internalFilePath))
            }
        } else {
            FileUtils.deleteQuietly(File(product.internalFilePath))

        }
        // Save in storage
        StorageService.getInstance().delete(product)
    }

    /**
     * Storage is updated before OrderService is notified; analytics are skipped for projects.
     */
    fun update(product: Product, deep: Boolean) {
        // Save in storage
        StorageService.getInstance().update(product, deep)
        OrderService.getInstance().onChanged()

        if (product.project) {
            return
        }
        AnalyticsEventHelper.onChangedProductInCart(product)
    }

    /**
     * Indexes the combined list, projects included, so positions differ from listProducts()
     * indices.
     */
    operator fun get(pos: Int): Product {
        return products[pos]
    }

    fun getById(id: Long): Product? {
        return ProductEditHelper.findProductById(products, id)
    }

    fun listProducts(): List<Product> {
        return products.filter { !it.project }
    }

    fun listProjects(): List<Product> {
        return products.filter { it.project }
    }

    fun listProducts(sku: String): List<Product> {
        // Each listProducts() call builds a new filtered list; the first one only sizes the
        // result.
        return ArrayList<Product>(listProducts().size).also { list ->
            listProducts().forEach {
                if (it.sku == sku) {
                    list.add(it)
                }
            }
        }
    }

    fun listProjects(sku: String): List<Product> {
        return ArrayList<Product>(listProjects().size).also { list ->
            listProjects().forEach {
                if (it.sku == sku) {
                    list.add(it)
                }
            }
        }
    }

    /**
     * With no SKUs given this is false; projects are never matched.
     */
    fun hasAnyProduct(vararg skus: String): Boolean {
        return listProducts().any { it.sku in skus }
    }

    fun getCountProducts(): Int {
        return products.filter { !it.project }.size
    }

    fun getCountProjects(): Int {
        return products.filter { it.project }.size
    }

    /**
     * Unlike listProducts(sku), this also counts projects with that SKU.
     */
    fun getCount(sku: String): Int {
        return products.filter { it.sku == sku }.size
    }

    companion object {
        private const val LOG_TAG = "Cart"
    }
}

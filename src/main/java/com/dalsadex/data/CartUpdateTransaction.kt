/*
 * Collects pending cart edits and applies them in two steps: commitChanges writes saves and
 * deletions through a CartUpdateStorageContext and removes related files, and trackChanges later
 * sends tracker events from the same sets. RegularCartProvider calls commitChanges before
 * trackChanges, so the cart count already reflects the deletions.
 */
package com.dalsadex.data

import com.dalsadex.data.domain.Cart
import com.dalsadex.data.model.ImageSource
import com.dalsadex.data.model.Product
import com.dalsadex.data.model.ProductImage
import com.dalsadex.tracking.ProductEventTracker
import com.dalsadex.util.FileUtils
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ProductHelper

class CartUpdateTransaction(
    private val isDeleteInternalOriginalFiles: Boolean,
    private val eventTracker: ProductEventTracker,
    private val isUpdateEventsEnabled: Boolean = true,
    private val isDeleteEventsEnabled: Boolean = true
) {

    companion object {
        private const val LOG_TAG = "CartUpdateTransaction"
    }

    /**
     * Insertion-ordered sets: a product queued twice is stored once, and commits run in queue
     * order.
     */
    private val newProducts: MutableSet<Product> = LinkedHashSet()
    private val productsToUpdate: MutableSet<Product> = LinkedHashSet()
    private val productsToRemove: MutableSet<Product> = LinkedHashSet()
    private val productImagesToRemove: MutableSet<ProductImage> = LinkedHashSet()

    fun createOrUpdate(product: Product, newProduct: Boolean) {
        if (newProduct)
            newProducts.add(product)
        // Saves the parent instead of the product when one exists, while newProducts keeps the
        // product itself.
        product.parentProduct?.let {
            productsToUpdate.add(it)
        } ?: productsToUpdate.add(product)
    }

    fun remove(product: Product) {
        productsToRemove.add(product)
    }

    fun remove(image: ProductImage) {
        productImagesToRemove.add(image)
    }

    fun trackChanges(cart: Cart) {
        if (isDeleteEventsEnabled)
            sendDeleteProductsEvents(cart)

        if (isUpdateEventsEnabled)
            sendUpdateProductsEvents(cart)

        // Fires in addition to the per-product removal events when this transaction's removals
        // left the cart empty.
        if (isDeleteEventsEnabled &&
            productsToRemove.isNotEmpty() &&
            cart.countProducts == 0
        )
            eventTracker.onRemoveAllProducts()
    }

    fun commitChanges(context: CartUpdateStorageContext) {
        // Saves run before deletions, and product rows before standalone images.
        productsToUpdate.forEach { context.saveOrUpdate(it) }
        productsToRemove.forEach { deleteProduct(context, it) }
        productImagesToRemove.forEach { deleteProductImage(context, it) }
    }

    private fun sendDeleteProductsEvents(cart: Cart) {
        // Removal events go out only when removals are at least as many as updates, so 2 removed
        // and 1 updated sends them but 1 removed and 2 updated does not.
        if (productsToRemove.isNotEmpty()
            && productsToUpdate.size <= productsToRemove.size
        ) {
            // True when every removed product is a project, and such batches use the project
            // event, which takes no cart.
            val allRemovedProducts = productsToRemove.find { !it.isProject } == null
            if (allRemovedProducts)
                eventTracker.onRemoveProjectProducts(productsToRemove)
            else
                eventTracker.onRemoveProducts(cart, productsToRemove)
        }
    }

    private fun sendUpdateProductsEvents(cart: Cart) {
        // True when no non-cover product is queued or the first non-cover one found is a project,
        // so an empty set also yields true and no update events are sent.
        val isOnlyCoverEdited =
            productsToUpdate.find { !ProductHelper.isProductCover(it.variantSku) }?.isProject != false

        if (!isOnlyCoverEdited) {
            if (productsToUpdate.isNotEmpty()) {
                // Example: a new sub-product S with parent P leaves newProducts={S} and
                // productsToUpdate={P}, so P counts as updated and its SKU gets an update event.
                val isAnyProductUpdated = !productsToUpdate.all { newProducts.contains(it) }
                if (isAnyProductUpdated) {
                    // Sends one onProductUpdate per distinct non-cover SKU, and the mapped list is
                    // only used for these calls.
                    productsToUpdate.map { it.variantSku }
                        .distinct()
                        .mapNotNull {
                            if (!ProductHelper.isProductCover(it))
                                eventTracker.onProductUpdate(it)
                            else
                                null
                        }
                } else {
                    eventTracker.onProductsCreate(cart, productsToUpdate)
                }
            } else {
                eventTracker.onProductsCreate(cart, productsToUpdate)
            }
        }
    }

    private fun deleteProduct(context: CartUpdateStorageContext, product: Product) {
        context.delete(product)
        FileUtils.deleteQuietly(product.previewFilePath)

        // For a group product, only sub-products whose parentId matches its id have their preview
        // and files deleted.
        if (product.isGroupProduct) {
            val subProducts = product.subProducts
                .filter { it.parentId == product.id }
                .toList()

            FileUtils.deleteQuietly(product.previewFilePath)

            subProducts.forEach {
                FileUtils.deleteQuietly(it.previewFilePath)
                this.deleteProductFiles(it)
            }
        } else {
            this.deleteProductFiles(product)
        }
    }

    private fun deleteProductFiles(product: Product) {
        val source = product.imageSource
        // The original file is deleted only when the flag is set, a source exists and the helper
        // approves it, while the edited file is always deleted.
        if (isDeleteInternalOriginalFiles &&
            source != null &&
            ProductEditHelper.isShouldDeleteSourceFile(source)
        ) {
            FileUtils.deleteQuietly(source.filePath)
        }
        FileUtils.deleteQuietly(product.modifiedFilePath)
    }

    private fun deleteProductImage(context: CartUpdateStorageContext, image: ProductImage) {
        context.delete(image)
        // Uses the same original-file rule as deleteProductFiles, after the image row is deleted.
        if (isDeleteInternalOriginalFiles &&
            ProductEditHelper.isShouldDeleteSourceFile(image.source)
        ) {
            FileUtils.deleteQuietly(image.source.filePath)
        }
    }
}

/*
 * Holds the editable state of one product edit session: an ordered list of edit items, a list of
 * removed items kept for tracking, an optional group item, and extra info copied from a loaded
 * product. Non-cover items share this object's sku and originalSku instances, so updateSku, or the
 * first non-cover product loaded, changes them for all those items at once. Every new editId comes
 * from one IdGenerator. Ids arriving through setItems, or kept as deleted, are passed to its
 * fixIdOverlap. onBeforeSave records whether a save was user-triggered and when it happened.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.model.ImageSource
import com.dalsadex.data.model.Product
import com.dalsadex.data.model.ProductSku
import com.dalsadex.util.IdGenerator
import com.dalsadex.util.ProductHelper

/**
 * Wrapper for products edit
 */
class ProductEditInfo(sku: ProductSku, val id: Long) {
    var isSavedByUser: Boolean = false
        private set

    var saveTimestamp: Long = 0L
        private set

    private val idGenerator = IdGenerator()

    /**
     * Cleared by updateSku or by the first non-cover product passed to createItem(product). After
     * that, later products no longer overwrite sku and originalSku.
     */
    private var isSkuInitRequired = true
    /**
     * This one instance is handed to every non-cover item, so sku.set here is seen by all of them.
     */
    private val sku = sku.clone()
    private val originalSku = ProductSku()

    val extraInfo = ProductEditExtraInfo()
    /**
     * Cleared by initExtraInfo, so addItem(product) copies extra info only from the first product,
     * while setGroupItem(product) copies every time.
     */
    private var isExtraInfoInitRequired = true

    var selectedItems: List<GalleryPicture> = listOf()
    var groupItem: ProductEditItem? = null
        private set

    private var itemsList: MutableList<ProductEditItem> = ArrayList()
    private val deletedItemsList: MutableList<ProductEditItem> = ArrayList()

    val variantSku: String get() = sku.variantSku

    var items: List<ProductEditItem> get() = itemsList
        set(value) = setItems(value)

    val count: Int get() = items.size

    var deletedItems: List<ProductEditItem> get() = deletedItemsList
        set(value) = setDeletedItems(value)

    /**
     * Only a manual save sets isSavedByUser, and nothing here resets it. Every call, auto-save or
     * not, refreshes saveTimestamp.
     */
    fun onBeforeSave(isAutoSave: Boolean) {
        if (!isAutoSave) {
            isSavedByUser = true
        }
        saveTimestamp = System.currentTimeMillis()
    }

    fun updateSku(newSku: ProductSku, newOriginalSku: ProductSku) {
        isSkuInitRequired = false
        sku.set(newSku)
        originalSku.set(newOriginalSku)
    }

    /**
     * Remove-then-insert shifts the items between the two positions: A,B,C,D with from=0 and to=2
     * gives B,C,A,D.
     */
    fun moveItem(from: Int, to: Int) {
        val item = itemsList.removeAt(from)
        itemsList.add(to, item)
    }

    /**
     * Returns false without touching the list when both indices match, so the caller can tell
     * whether anything moved.
     */
    fun swapItems(index: Int, otherIndex: Int): Boolean {
        if (index == otherIndex) return false

        val item = itemsList[index]
        val otherItem = itemsList[otherIndex]
        itemsList[index] = otherItem
        itemsList[otherIndex] = item

        return true
    }

    fun getItem(index: Int) = items[index]

    fun getItemById(editId: Long) = items.find { it.editId == editId }

    /**
     * Linear scan by editId. It returns -1 when nothing matches, and deleteItem(editId) treats
     * that as nothing to delete.
     */
    fun getItemPosition(editId: Long): Int {
        for (i in itemsList.indices) {
            if (items[i].editId == editId) {
                return i
            }
        }
        return -1
    }

    /**
     * The group item is kept apart and is never added to items.
     */
    fun setGroupItem(): ProductEditItem {
        val item = createItem()
        groupItem = item
        return item
    }

    fun setGroupItem(product: Product): ProductEditItem {
        val item = createItem(product)
        groupItem = item

        initExtraInfo(product)

        return item
    }

    fun deleteGroupItem() {
        groupItem = null
    }

    /**
     * The JvmName keeps this function from clashing on the JVM with the generated setter of items,
     * which delegates here.
     */
    @JvmName("replaceItems")
    fun setItems(newItems: List<ProductEditItem>) {
        // A new mutable list is built, so later changes to newItems do not reach this list.
        itemsList = newItems.toMutableList()

        newItems.forEach {
            // Restored items are marked as not deleted.
            it.isDeleted = false
            idGenerator.fixIdOverlap(it.editId)
        }
    }

    @JvmName("replaceDeletedItems")
    fun setDeletedItems(newDeletedItems: List<ProductEditItem>) {
        // Re-adding through addDeletedItem applies the same marking and filtering as a runtime
        // delete, so items that are neither edited nor products are dropped.
        deletedItemsList.clear()
        newDeletedItems.forEach { addDeletedItem(it) }
    }

    fun createItem(source: ImageSource? = null): ProductEditItem {
        return ProductEditItem(id, idGenerator.nextId, sku, originalSku, source)
    }

    /**
     * A cover item gets its own fresh sku holding only the given variantSku, rather than the
     * shared one.
     */
    fun createCoverItem(variantSku: String, source: ImageSource? = null): ProductEditItem {
        val itemSku = ProductSku(variantSku = variantSku)
        val itemOriginalSku = ProductSku()

        return ProductEditItem(id, idGenerator.nextId, itemSku, itemOriginalSku, source)
    }

    private fun createItem(product: Product): ProductEditItem {
        val itemSku: ProductSku
        val itemOriginalSku: ProductSku

        // Covers keep clones of the product's own skus. Other products share this object's pair,
        // filled from the first such product unless updateSku came first.
        if (ProductHelper.isProductCover(product.variantSku)) {
            itemSku = product.sku.clone()
            itemOriginalSku = product.originalSku.clone()
        } else {
            if (isSkuInitRequired) {
                isSkuInitRequired = false
                sku.set(product.sku)
                originalSku.set(product.originalSku)
            }

            itemSku = sku
            itemOriginalSku = originalSku
        }

        return ProductEditItem(id, idGenerator.nextId, product, itemSku, itemOriginalSku)
    }

    fun addCoverItem(variantSku: String, source: ImageSource? = null): ProductEditItem {
        return addCoverItem(-1, variantSku, source)
    }

    fun addCoverItem(index: Int, variantSku: String, source: ImageSource? = null): ProductEditItem {
        return addItem(index, createCoverItem(variantSku, source))
    }

    fun addItem(source: ImageSource? = null): ProductEditItem {
        return addItem(-1, source)
    }

    fun addItem(index: Int, source: ImageSource? = null): ProductEditItem {
        return addItem(index, createItem(source))
    }

    fun addItem(product: Product): ProductEditItem {
        val item = createItem(product)

        addItem(-1, item)

        if (isExtraInfoInitRequired) {
            initExtraInfo(product)
        }

        return item
    }

    private fun addItem(index: Int, item: ProductEditItem): ProductEditItem {
        val itemsList = itemsList
        // An index of -1 appends; any other index inserts at that position.
        if (index != -1) {
            itemsList.add(index, item)
        } else {
            itemsList.add(item)
        }
        return item
    }

    fun deleteItem(item: ProductEditItem): ProductEditItem? {
        return deleteItem(item.editId)
    }

    fun deleteItem(editId: Long): ProductEditItem? {
        val position = getItemPosition(editId)
        if (position != -1) return deleteItem(position)

        return null
    }

    /**
     * The removed item is returned even when addDeletedItem does not keep it in deletedItemsList.
     */
    fun deleteItem(index: Int): ProductEditItem {
        val deletedItem = itemsList.removeAt(index)
        addDeletedItem(deletedItem)
        return deletedItem
    }

    private fun addDeletedItem(item: ProductEditItem) {
        // Every removed item is marked deleted, whether or not it is tracked.
        item.isDeleted = true

        // Only edited items or existing products are tracked as deleted
        if (item.isEdited || item.isProduct) {
            deletedItemsList.add(item)
            idGenerator.fixIdOverlap(item.editId)
        }
    }

    /**
     * paperType is copied from any product, while layout, colors, orientation, title and message
     * are copied only from a group product.
     */
    private fun initExtraInfo(product: Product) {
        isExtraInfoInitRequired = false

        extraInfo.paperType = product.paperType

        if (!product.isGroupProduct) return

        extraInfo.apply {
            layout = product.layout
            bgColor = product.bgColor
            frameColor = product.frameColor
            orientation = product.orientation
            title = product.title
            message = product.message
        }
    }

    override fun toString(): String {
        return "ProductEditInfo(id=$id, groupItem=$groupItem, items=$items, " +
                "deleted=${deletedItems.size}, count=$count)"
    }
}

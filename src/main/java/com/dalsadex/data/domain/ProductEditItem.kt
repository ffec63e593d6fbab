/*
 * Represents one editable image entry, built either from a bare image source or from an existing
 * Product whose fields it copies. The displayed path is chosen from editPath first, then
 * modifiedPath, then the image source's own file path. Assigning a new imageSource discards crop
 * and filter state. Assigning editPath updates isEdited and the sticky isWasEdited flag. Equality
 * and hashing depend on editId alone.
 */
package com.dalsadex.data.domain

import android.os.Bundle
import com.dalsadex.data.model.ImageSource
import com.dalsadex.data.model.Product
import com.dalsadex.data.model.ProductSku
import com.dalsadex.util.FileUtils

class ProductEditItem {
    var serviceId = 0L
    var editId = 0L
    var relatedProduct: Product? = null

    /**
     * SKU
     */
    val originalSku: ProductSku
    /**
     * For non-cover items created by ProductEditInfo, sku and originalSku are instances shared
     * with other items, so mutating them affects all of them.
     */
    val sku: ProductSku
    /**
     * User input
     */
    var imageSource: ImageSource? = null
        set(value) {
            field = value
            // A new source invalidates crop and filter made for the previous image. The
            // constructors assign through this setter too, so a new item starts with neither.
            cropState = null
            filter = null
        }

    var groupImageSources: List<ImageSource>? = null
    var modifiedPath: String? = null
    var editPath: String? = null
        set(value) {
            field = value
            // An empty string counts as not edited. isWasEdited is only ever ORed, so it stays
            // true after editPath is later cleared.
            isEdited = value != null && value.isNotEmpty()
            isWasEdited = isWasEdited or isEdited
        }
    var cropState: Bundle? = null

    var filter: String? = null

    var extra: Int = 0
    var count: Int = 1
    var title: String? = null
    var message: String? = null
    var bgColor: String? = null
    var font: Int? = null
    var layout: String? = null
    var borderSize: Double? = null
    var borderColor: String? = null

    /**
     * Set to false only by the constructor that takes an existing Product.
     */
    var isNewProduct = true
        private set

    var isEdited = false
        private set

    var isWasEdited = false
        private set

    var isDeleted = false
    var isTemporary = false
    var createdAt = 0L

    val isProduct: Boolean get() = relatedProduct != null

    val productId: Long
        get() {
            // Returns 0 when there is no related product.
            val relatedProduct = relatedProduct ?: return 0L
            return relatedProduct.id
        }

    val variantSku get() = sku.variantSku
    val originalVariantSku get() = originalSku.variantSku

    val originalPath get() = imageSource?.filePath
    /**
     * With editPath null and modifiedPath set, modifiedPath wins over the original file path.
     */
    private val currentPath get() = editPath ?: modifiedPath ?: originalPath

    /**
     * path and pathUri convert the same chosen path through FileUtils, and both are null when no
     * path is set.
     */
    val path
        get() = currentPath?.let { FileUtils.unwrapFromUri(it) }

    val pathUri
        get() = currentPath?.let { FileUtils.wrapToUri(it) }

    constructor(
        serviceId: Long,
        editId: Long,
        sku: ProductSku,
        originalSku: ProductSku,
        source: ImageSource?
    ) {
        this.serviceId = serviceId
        this.editId = editId
        this.sku = sku
        this.originalSku = originalSku
        imageSource = source

        modifiedPath = null
        count = 1
        extra = 0
        // A fresh item is stamped with the current time, while the Product constructor takes
        // product.createAt instead.
        createdAt = System.currentTimeMillis()
    }

    constructor(serviceId: Long, editId: Long, product: Product, sku: ProductSku, originalSku: ProductSku) {
        this.serviceId = serviceId
        this.editId = editId
        isNewProduct = false
        this.relatedProduct = product
        this.originalSku = originalSku
        this.sku = sku
        imageSource = product.imageSource
        // Only each group image's source is kept. The result is null when the product has no group
        // images.
        groupImageSources = product.groupProductImages?.map { it.source }
        modifiedPath = product.modifiedFilePath
        extra = product.extra
        count = product.count
        title = product.title
        message = product.message
        bgColor = product.bgColor
        font = product.font
        layout = product.layout
        borderSize = product.borderSize
        borderColor = product.borderColor
        createdAt = product.createAt
    }

    fun getBgColor(default: String): String {
        return bgColor ?: default
    }

    fun getFont(default: Int): Int {
        return font ?: default
    }

    override fun hashCode(): Int {
        // Two items with the same editId are equal even if their other fields differ.
        return editId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ProductEditItem && editId == other.editId
    }

    override fun toString(): String {
        return buildString {
            append("ProductEditItem{ ")
            append("editId=").append(editId)
            append(", isTemporary=").append(isTemporary)
            append(", isProduct=").append(isProduct)
            append(", variantSku=").append(variantSku)
            append(", imageSource=").append(imageSource)
            append(", edited=").append(editPath != null)
            append(", extra=").append(extra)
            append(", count=").append(count)
            if (message != null)
                append(", has message=").append(message)
            if (bgColor != null)
                append(", bgColor=").append(bgColor)
            if (font != null)
                append(", font=").append(font)
            append(", layout=").append(layout)
            append(" }")
        }
    }
}

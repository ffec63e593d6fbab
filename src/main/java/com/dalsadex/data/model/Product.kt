/*
 * Holds one product entry: its current and original SKUs, preview, modified and source image
 * files, print and styling options, and its links to a parent product, sub-products and group
 * images. Setting `parentProduct`, `subProducts` or `groupProductImages` also writes the
 * back-reference on the other side, and `parentId` follows an attached parent that has been saved.
 * Equality uses `id` once it is non-zero and `uniqueId` before that, while the hash always uses
 * `uniqueId`. `clone` builds a fresh instance. It copies the modified file to a new file, clones
 * sub-products recursively and generates a new preview path.
 */
package com.dalsadex.data.model

import com.dalsadex.tracking.TrackingProduct
import com.dalsadex.util.FileUtils
import com.dalsadex.util.ImageUtil
import com.dalsadex.util.ProductHelper
import java.io.File
import java.util.Date
import java.util.UUID

class Product() : Identifiable(),
    Cloneable,
    TrackingProduct {

    var sku: ProductSku = ProductSku()

    var title: String? = null

    var message: String? = null

    var createAt: Long = System.currentTimeMillis()

    /**
     * Holds `EXTRA_NONE` or `EXTRA_ACCESSORY`, and `isAccessory` tests only for the latter.
     */
    var extra: Int = EXTRA_NONE

    var isEdit: Boolean = false
    var count: Int = 1

    var previewFilePath: String? = null

    var paperType: String? = null

    var orientation: Int? = null

    var layout: String? = null

    var isProject: Boolean = false

    var originalSku: ProductSku = ProductSku()

    var modifiedFilePath: String? = null

    var font: Int? = null
    var bgColor: String? = null
    var frameColor: String? = null
    var borderSize: Double? = null
    var borderColor: String? = null

    var groupOrderIndex : Int = 0

    // The id of an attached, already persisted parent product takes precedence over the stored value
    var parentId: Long? = null
        get() = parentProduct?.id?.takeIf { it != 0L } ?: field
        set(value) {
            if (field == value) return
            field = value
            if (value == null) {
                parentProduct = null
                return
            }
            // An attached parent is kept only if its id matches the new value. For example, a
            // parent with id 0 is dropped when `parentId` is set to 7, so the getter then returns
            // the stored 7.
            val parent = parentProduct
            if (parent != null && parent.id != value) {
                parentProduct = null
            }
        }

    /**
     * Every new instance, including each clone, gets its own random value.
     */
    override var uniqueId: String = UUID.randomUUID().toString()

    var imageSource: ImageSource? = null

    constructor(sku: ProductSku, file: File, image: ImageSource?) : this() {
        this.sku = sku
        this.previewFilePath = file.path
        this.imageSource = image
    }

    override val variantSku: String
        get() = sku.variantSku

    val originalVariantSku: String
        get() = originalSku.variantSku

    val originalFilePath: String?
        get() = imageSource?.filePath

    val isAccessory: Boolean get() = extra == EXTRA_ACCESSORY

    fun getBgColor(orDefault: String): String = bgColor ?: orDefault


    fun requirePreviewFilePath(): String {
        // An empty path counts as missing, just like null.
        previewFilePath?.takeIf { it.isNotEmpty() }?.let { return it }

        // The generated path is stored, so later calls return the same path and do not create
        // another.
        return ProductHelper.generatePreviewFile().path.also { previewFilePath = it }
    }

    var groupProductImages: List<ProductImage>? = null
        set(value) {
            field = value
            // Each image is pointed at this product, which also copies this product's current id
            // into it.
            value?.forEach { it.relatedProduct = this }
        }

    var parentProduct: Product? = null
        set(value) {
            if (field == value) return
            field = value
            // A parent with id 0 leaves `parentId` unchanged. The equality checks in both setters
            // stop the two from calling each other again. For example, setting a parent with id 5
            // sets `parentId` to 5, and that parent is kept because the ids match.
            if (value != null && value.id != 0L) {
                parentId = value.id
            } else if (value == null) {
                parentId = null
            }
        }

    var subProducts: List<Product> = emptyList()
        set(value) {
            // `sortedBy` is stable, so children with equal `groupOrderIndex` keep their input
            // order. Each child is then linked back to this product.
            val sortedList = value.sortedBy { it.groupOrderIndex }
            sortedList.forEach { it.parentProduct = this }
            field = sortedList
        }

    val isGroupProduct: Boolean
        get() = subProducts.isNotEmpty()

    val subProductsCount: Int
        get() = subProducts.size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is Product) {
            // An unsaved product matches only on `uniqueId`. A saved one matches when both `id`
            // and `isTransient` agree.
            if (id == 0L) {
                return uniqueId == other.uniqueId
            } else if (id == other.id && isTransient == other.isTransient) {
                return true
            }
        }

        return false
    }

    override fun hashCode(): Int {
        // uniqueId is stored with the row, so the hash stays the same when a save assigns the id.
        return uniqueId.hashCode()
    }

    override fun toString(): String {
        return "Product{" +
                "id=" + id +
                ", sku='" + variantSku + '\'' +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", count=" + count +
                ", createDate=" + Date(createAt) +
                ", originalFilePath=" + originalFilePath +
                ", extra=" + extra +
                ", groupOrderIndex=" + groupOrderIndex +
                ", font=" + font +
                ", bgColor=" + bgColor +
                ", frameColor=" + frameColor +
                ", orientation=" + orientation +
                ", layout=" + layout +
                ", isProject=" + isProject +
                ", isEdit=" + isEdit +
                ", previewFilePath=" + previewFilePath +
                ", originalSku=" + originalVariantSku +
                ", subProducts=" + subProducts.size +
                '}'
    }

    /**
     * `id`, `createAt`, `uniqueId` and `previewFilePath` are not copied. `imageSource` and
     * `parentProduct` are shared by reference.
     */
    public override fun clone(): Product = Product().let {
        it.sku = sku.clone()
        it.originalSku = originalSku.clone()
        it.title = title

        modifiedFilePath?.let { path ->
            if (path.isNotEmpty()) {
                // The modified file is copied to a new `crop_` file, using `jpg` when the path has
                // no extension. If the copy throws, the clone is left without a
                // `modifiedFilePath`.
                try {
                    val modifiedFile = File(path)
                    val extension = FileUtils.getFileExtension(path) ?: "jpg"
                    val exFile = ImageUtil.getNewImageFile("crop_", extension)

                    FileUtils.copyFile(modifiedFile, exFile)

                    it.modifiedFilePath = exFile.path
                } catch (ignore: Exception) {
                }
            }
        }
        it.message = message
        it.count = count

        it.imageSource = imageSource

        if (groupProductImages != null) {
            // Data-class `copy` leaves `relatedProduct` unset, and the setter then links each copy
            // to the clone.
            it.groupProductImages = groupProductImages
                ?.map { image -> image.copy() }
        }

        it.extra = extra
        it.groupOrderIndex = groupOrderIndex
        it.parentProduct = parentProduct
        // Each sub-clone first points at this original product, and the `subProducts` setter then
        // re-links it to the new clone.
        it.subProducts = subProducts.map { sub -> sub.clone() }

        it.font = font
        it.bgColor = bgColor
        it.frameColor = frameColor
        it.orientation = orientation
        it.layout = layout
        it.paperType = paperType
        it.borderSize = borderSize
        it.borderColor = borderColor
        it.isProject = isProject
        it.isEdit = isEdit
        // Because the preview path was not copied, this gives the clone a newly generated path.
        it.requirePreviewFilePath()

        return@let it
    }


    companion object {

        const val EXTRA_NONE = 0
        const val EXTRA_ACCESSORY = Integer.MAX_VALUE

        const val TABLE_NAME = "product"

        const val FIELD_PARENT_ID = "parent_id"
        const val FIELD_CREATE_AT = "create_at"
        const val FIELD_GROUP_ORDER_INDEX = "group_order_index"
        const val FIELD_IS_PROJECT = "is_project"
    }

}

/*
 * Maps a product to the activity that edits it, and builds the intent that opens the photo crop
 * screen. The edit-activity lookup first switches on the config's base type. Any other base type
 * falls through to a SKU-based check. That check asks ProductHelper about the print, sticker, box
 * creator, magnet and subscription families, then matches four exact SKUs and throws for anything
 * else. The crop intent packs the edit's image path, original path, crop state, filter and a fresh
 * output file path into string-keyed extras for PhotoCropActivity.
 */
package com.dalsadex.util

import android.content.Context
import android.content.Intent
import com.dalsadex.activity.BaseActivity
import com.dalsadex.activity.EditAluminiumPrintActivity
import com.dalsadex.activity.EditCalendarActivity
import com.dalsadex.activity.EditCanvasActivity
import com.dalsadex.activity.EditFramedPrintActivity
import com.dalsadex.activity.EditGiftCardActivity
import com.dalsadex.activity.EditGreetingCardActivity
import com.dalsadex.activity.EditLalaBoxActivity
import com.dalsadex.activity.EditMagnetActivity
import com.dalsadex.activity.EditPhotobookActivity
import com.dalsadex.activity.EditPhotostripsActivity
import com.dalsadex.activity.EditPostcardActivity
import com.dalsadex.activity.EditPosterActivity
import com.dalsadex.activity.EditPrintActivity
import com.dalsadex.activity.EditSubscriptionActivity
import com.dalsadex.activity.PhotoCropActivity
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.ProductTypeConfig
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.data.domain.ProductEditItem

/**
 * Utility top-level function to lookup the product edit activity class
 * according the passed [ProductTypeConfig].
 *
 * @param productConfig The product config to lookup the activity for.
 * @param productSku The product variant sku to lookup the activity for.
 * @return The product edit activity class extending [BaseActivity].
 */
@Throws(UnsupportedOperationException::class)
fun getProductEditActivityClass(productConfig: ProductTypeConfig, productSku: String) : Class<out BaseActivity>? {
    // Base type wins over SKU: a POSTER config opens EditPosterActivity whatever its SKU, and only
    // base types not listed here reach the SKU checks.
    return when (productConfig.baseType) {
        ProductType.POSTER -> EditPosterActivity::class.java
        ProductType.BOOK -> EditPhotobookActivity::class.java
        ProductType.CALENDAR -> EditCalendarActivity::class.java
        ProductType.CANVAS -> EditCanvasActivity::class.java
        ProductType.ALUMINUM_PLATE -> EditAluminiumPrintActivity::class.java
        ProductType.FRAMED_PRINT -> EditFramedPrintActivity::class.java

        else -> getProductEditActivityClass(productSku)
    }
}

/**
 * The order of checks matters: a SKU that matches more than one ProductHelper family gets the
 * first match, with print and sticker checked before box creator, magnet and subscription.
 */
private fun getProductEditActivityClass(productSku: String) : Class<out BaseActivity>? {

    if (ProductHelper.isPrintProduct(productSku) || ProductHelper.isStickerProduct(productSku)) {
        return EditPrintActivity::class.java
    }

    if (ProductHelper.isBoxCreatorProduct(productSku)) {
        return EditLalaBoxActivity::class.java
    }

    if (ProductHelper.isMagnetProduct(productSku)){
        return EditMagnetActivity::class.java
    }

    if (ProductHelper.isSubscription(productSku)) {
        return EditSubscriptionActivity::class.java
    }

    // This is an exact string match, so any SKU not spelled exactly as one of these four falls to
    // the error branch.
    return when (productSku) {
        "greeting_card_10x15" -> {
            EditGreetingCardActivity::class.java
        }
        "print_photostrips" -> {
            EditPhotostripsActivity::class.java
        }
        "giftcard" -> {
            EditGiftCardActivity::class.java
        }
        "postcard_10x15" -> {
            EditPostcardActivity::class.java
        }
        else -> {
            // error() throws IllegalStateException with this message, so an unknown SKU propagates
            // out of both lookups instead of returning null.
            error("No edit view for product, please update the app")
        }
    }
}

/**
 * Utility top-level function to create the PhotoCropActivity intent
 */
fun createPhotoCropIntent(
    context: Context,
    productConfigPair: ProductConfigPair,
    productEdit: ProductEditItem,
    photoLayoutSize: LayoutSizeF?,
    orientation: Int?,
    rotation: Int?
): Intent {
    // The variant SKU plus an underscore becomes the new file's name prefix, and the file's path
    // is passed to the crop screen as OutputImagePath.
    val outputFile = ImageUtil.getNewImageFile("${productConfigPair.variantConfig.sku}_")
    // The image path comes from ProductEditHelper for this edit, while OriginalImagePath carries
    // productEdit.originalPath separately, so the crop screen receives both paths.
    val sourceFilePath = ProductEditHelper.getExistingImagePathForEdit(productEdit)
    val intent = Intent(context, PhotoCropActivity::class.java).apply {
        putExtra("EditId", productEdit.editId)
        putExtra("ImagePath", sourceFilePath)
        putExtra("OriginalImagePath", productEdit.originalPath)
        putExtra("CropState", productEdit.cropState)
        putExtra("FilterType", productEdit.filter)
        putExtra("OutputImagePath", outputFile.path)
        putExtra("ProductConfig", productConfigPair.productConfig)
        // VariantSku comes from the config pair, whereas ImageSku comes from the edit item itself.
        putExtra("VariantSku", productConfigPair.variantConfig.sku)
        putExtra("ImageSku", productEdit.variantSku)
        // Orientation and Rotation are added only when non-null, so the key is absent rather than
        // defaulted; LayoutSize is put even when it is null.
        orientation?.let {
            putExtra("Orientation", it)
        }
        putExtra("LayoutSize", photoLayoutSize)
        rotation?.let {
            putExtra("Rotation", it)
        }
    }
    return intent
}

/*
 * Supplies sticker thumbnail inputs to BaseSingleProductThumbSource: the first sub-product as sole
 * layout image, a fixed fractional offset and a lazily built single-fill page. Only the 5x5 and
 * 7x7 square variants get a page; any other variant logs an error and makes the first read of
 * layoutPreview throw.
 */
package com.dalsadex.image.thumb

import android.graphics.RectF
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.util.LayoutSizeF
import com.dalsadex.util.createSingleFillLayoutPreviewSpans
import timber.log.Timber

class StickerProductThumbSource(target: ProductThumbTarget) : BaseSingleProductThumbSource(target) {

    /**
     * Built on first access. It throws when variantSku is not a supported sticker size.
     */
    override val layoutPreview: LayoutPreviewPage by lazy {
        getPrintLayoutPreview(sku.variantSku)!!
    }

    /**
     * first() throws NoSuchElementException during construction when the product has no
     * sub-products.
     */
    override val layoutImages: List<ProductThumbLayoutImageSource> = listOf(
            ProductThumbLayoutImageSource(product.subProducts.first())
    )

    override val layoutOffset = RectF(0.15f, 0.13f, 0.15f, 0.17f)

    companion object {

        private fun getPrintLayoutPreview(variantSku: String): LayoutPreviewPage? {
            val size = when (variantSku) {
                "sticker_square_5x5" -> LayoutSizeF(5f, 5f)
                "sticker_square_7x7" -> LayoutSizeF(7f, 7f)
                else -> {
                    Timber.e("Unsupported sticker product $variantSku")
                    return null
                }
            }

            // For example "sticker_square_7x7" gives "thumb-sticker_square_7x7", which is passed
            // as two constructor arguments.
            val deviceTag = "thumb-$variantSku"
            return LayoutPreviewPage(LayoutPreviewType.PAGE, deviceTag, createSingleFillLayoutPreviewSpans(size),
                    deviceTag, size)
        }
    }
}

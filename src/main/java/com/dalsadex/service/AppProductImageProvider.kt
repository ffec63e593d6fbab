/*
 * Supplies image files, decoded bitmaps and product thumbnail renderers to the product image code.
 * loadImageFile resolves a local file for an image source and, when that file is absent and the
 * source type is downloadable, starts a download into a new cache file. loadImageBitmap decodes an
 * image synchronously. createProductThumbSource picks which product and SKU to render, loads
 * product, layout and background configs through the injected providers, and then chooses a thumb
 * source class from the product type and SKU. The four lateinit fields must be injected before any
 * method that reads them is called.
 */
package com.dalsadex.service

import android.graphics.Bitmap

import com.dalsadex.App
import com.dalsadex.api.load.BackgroundConfigLoadProvider
import com.dalsadex.api.load.ProductConfigLoadProvider
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.model.ImageSource
import com.dalsadex.data.model.Product
import com.dalsadex.data.model.ProductSku
import com.dalsadex.image.thumb.AluminumProductThumbSource
import com.dalsadex.image.thumb.BookProductThumbSource
import com.dalsadex.image.thumb.CalendarProductThumbSource
import com.dalsadex.image.thumb.CanvasProductThumbSource
import com.dalsadex.image.thumb.FramedPrintProductThumbSource
import com.dalsadex.image.thumb.GreetingCardProductThumbSource
import com.dalsadex.image.thumb.PostcardProductThumbSource
import com.dalsadex.image.thumb.PosterProductThumbSource
import com.dalsadex.image.thumb.PrintProductThumbSource
import com.dalsadex.image.thumb.ProductThumbSource
import com.dalsadex.image.thumb.ProductThumbTarget
import com.dalsadex.image.thumb.StickerProductThumbSource
import com.dalsadex.image.thumb.VintagePrintProductThumbSource
import com.dalsadex.util.ImageUtil
import com.dalsadex.util.ProductHelper

import java.io.File
import java.util.concurrent.ExecutionException

import javax.inject.Inject

@Suppress("UseExpressionBody")
class AppProductImageProvider : ProductImageProvider {
    @Inject lateinit var googlePhotosService: GooglePhotosService
    @Inject lateinit var layoutConfigService: LayoutConfigService
    @Inject lateinit var productConfigLoadProvider: ProductConfigLoadProvider
    @Inject lateinit var backgroundConfigLoadProvider: BackgroundConfigLoadProvider

    /**
     * If the resolved file exists, it is returned as is. If it is missing and the source type is
     * downloadable, a new cache file is created, a download task is started on it, and that file
     * is returned. For a missing file from a non-downloadable source, whatever getFileFromSource
     * gave is returned, which may be null or a file that does not exist.
     */
    override fun loadImageFile(source: ImageSource): File? {
        var file = ImageUtil.getFileFromSource(source.filePath)
        if ((file == null || !file.exists()) && source.type.isDownloadable) {
            file = ImageUtil.getNewCachedImageFile("downloaded_", null)
            ImageDownloader.createImageDownloadTask(googlePhotosService, source.type, source.imageId, source.filePath)
                .start(file)
        }
        return file
    }

    /**
     * Blocks the calling thread until the image is loaded, using the application instance as
     * context. Interruptions and load failures reach the caller as the declared exceptions.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun loadImageBitmap(filePath: String): Bitmap {
        return ImageService.loadImageSync(App.instance, filePath)
    }

    override fun createProductThumbSource(product: Product): ProductThumbSource? {
        val sourceProduct: Product
        val variantSku: ProductSku
        // All four conditions must hold to render the first sub-product with the original SKU: a
        // non-empty original SKU, a variant differing from the current one, a group product, and
        // isGroupedProduct(product, true) returning false. first() throws on an empty subProducts
        // list. In every other case the product renders itself with its own SKU.
        if (
            product.originalSku.isNotEmpty() && product.originalSku.variantSku != product.variantSku
            && product.isGroupProduct && !ProductHelper.isGroupedProduct(product, true)
        ) {
            variantSku = product.originalSku
            sourceProduct = product.subProducts.first()
        } else {
            variantSku = product.sku
            sourceProduct = product
        }

        val sku = variantSku.variantSku
        // A failed config lookup becomes null. A null type config leaves layoutsConfig null, so
        // the method can then only return a sticker source or null.
        val productConfig = productConfigLoadProvider.getConfig(variantSku.catalogSku).getOrNull()
        val productTypeConfig = productConfig?.type
        val layoutsConfig: LayoutsConfig? = productTypeConfig?.let { layoutConfigService.getLayoutsConfig(it, sku) }
        // A background is looked up only for product types that have one. The variant config for
        // the SKU is used, falling back to the first variant. A missing or empty apiCode, or a
        // failed lookup, gives no background.
        val backgroundConfig: ProductBackgroundConfig? =
            if (productTypeConfig != null && ProductHelper.isProductHasBackground(productTypeConfig, sku))
                (productConfig!!.getVariantConfig(sku) ?: productConfig.variants.firstOrNull())?.apiCode
                    ?.takeIf { apiCode -> apiCode.isNotEmpty() }
                    ?.let { apiCode -> backgroundConfigLoadProvider.getConfig(apiCode) }
                    ?.getOrNull()
            else null
        val target = ProductThumbTarget(backgroundConfig, sourceProduct, product.uniqueId, variantSku)
        // The first matching branch wins, so a book-type product never reaches the SKU-based print
        // checks. The greeting card case matches only that exact SKU string. When layoutsConfig is
        // null or no branch matches, sticker SKUs still get a StickerProductThumbSource, which
        // needs no layouts config.
        val thumbSource: ProductThumbSource? =
            when {
                layoutsConfig == null -> null
                productTypeConfig?.baseType == ProductType.BOOK -> BookProductThumbSource(productTypeConfig, layoutsConfig, target)
                ProductHelper.isVintagePrintProduct(sku) -> VintagePrintProductThumbSource(layoutsConfig, target)
                ProductHelper.isPrintProduct(sku) -> PrintProductThumbSource(layoutsConfig, target)
                productTypeConfig?.baseType == ProductType.POSTER -> PosterProductThumbSource(productTypeConfig, layoutsConfig, target)
                productTypeConfig?.baseType == ProductType.CALENDAR -> CalendarProductThumbSource(layoutsConfig, target)
                productTypeConfig?.baseType == ProductType.CANVAS -> CanvasProductThumbSource(layoutsConfig, target)
                productTypeConfig?.baseType == ProductType.FRAMED_PRINT -> FramedPrintProductThumbSource(layoutsConfig, target)
                productTypeConfig?.baseType == ProductType.ALUMINUM_PLATE -> AluminumProductThumbSource(layoutsConfig, target)
                productTypeConfig?.baseType == ProductType.POSTCARD -> PostcardProductThumbSource(layoutsConfig, target)
                sku == "greeting_card_10x15" -> GreetingCardProductThumbSource(layoutsConfig, target)
                else -> null
            } ?: if (ProductHelper.isStickerProduct(sku)) StickerProductThumbSource(target) else null

        return thumbSource
    }
}

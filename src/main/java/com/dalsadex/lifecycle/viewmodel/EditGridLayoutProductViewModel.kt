/*
 * Drives editing of a grid-layout product: it picks the layout page the product uses, swaps in
 * rotated copies of pages whose orientation differs from the product's, and works out the
 * on-screen canvas color and size. onFillProductEditInfo must run first. It chooses the layout,
 * builds the layout items and sets the lateinit canvasColor and canvasSize, and onProductUpdated
 * later refreshes those two values. The chosen layout name is stored in productEditInfo.extraInfo,
 * so layoutPreview, layoutPreviews and updateProductLayout all read and write that same state.
 */
package com.dalsadex.lifecycle.viewmodel

import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.SavedStateHandle
import com.dalsadex.App
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.ProductColorFilter
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.exception.OperationCanceledException
import com.dalsadex.ui.R
import com.dalsadex.util.LayoutSize
import com.dalsadex.util.LayoutSizeF
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.createRotatedLayoutPreviewPage
import com.dalsadex.util.getProductColor
import kotlin.math.roundToInt

abstract class EditGridLayoutProductViewModel(handler: SavedStateHandle) : EnhanceEditProductViewModel(handler) {

    /**
     * Assigned only in onFillProductEditInfo and onProductUpdated, so reading it before the fill
     * step throws because it is lateinit.
     */
    lateinit var canvasColor: ProductColorFilter
        private set
    lateinit var canvasSize: LayoutSize
        private set

    override val isRunAutoCrop: Boolean = false
    /**
     * Keyed by page id and never cleared, so each rotated page is built at most once for the life
     * of this view model.
     */
    private val rotatedLayoutPreviewsCache = mutableMapOf<String, LayoutPreviewPage>()

    val isLayoutPreviewRotatable: Boolean
        get() = productConfig.type.isHasTag("rotatable")

    open val isSinglePhotoReplaceable: Boolean
        get() = !isGalleryDrawerEnabled

    open val isGalleryDrawerEnabled: Boolean
        get() = !ProductHelper.isProductImageSourcesLinked(productConfig.type, layoutsConfig)

    var productLayout: String?
        get() = productEditInfo.extraInfo.layout
        private set(layout) {
            productEditInfo.extraInfo.layout = layout
        }

    val layoutPreview: LayoutPreviewPage
        get() {
            // A missing or unknown stored layout falls back to the default page, and that layout
            // is written back so later reads agree; the !! throws if there is no default page
            // either.
            var layoutPage = layoutsConfig.getPage(layout = productLayout)
            if (layoutPage == null) {
                layoutPage = layoutsConfig.getDefaultPage()!!
                productLayout = layoutPage.layout
            }
            return if (isRotateLayoutConfig(layoutPage)) obtainRotatedLayoutPreview(
                layoutPage
            ) else layoutPage
        }

    val layoutPreviews: List<LayoutPreviewPage>
        get() = layoutsConfig.getPages().map { page ->
            if (isRotateLayoutConfig(page)) obtainRotatedLayoutPreview(page) else page
        }

    open val isFrameAvailable: Boolean
        get() = !frameColor.isNullOrEmpty()

    /**
     * Background choice is offered only when the SKU has more than one background config and the
     * current layout does not fill the view.
     */
    val isBackgroundAvailable: Boolean
        get() = config.backgroundConfig.getConfigsBySku(config.sku).size > 1
            && !layoutPreview.isFillView

    /**
     * True when the page's landscape flag differs from the product orientation, for example a
     * landscape page on a portrait product.
     */
    open fun isRotateLayoutConfig(page: LayoutPreviewPage): Boolean =
        page.size.isLandscape != isOrientationLandscape

    private fun obtainRotatedLayoutPreview(page: LayoutPreviewPage): LayoutPreviewPage {
        var layoutPreview = rotatedLayoutPreviewsCache[page.id]
        if (layoutPreview == null) {
            layoutPreview = page.createRotatedLayoutPreviewPage()
            rotatedLayoutPreviewsCache[page.id] = layoutPreview
        }
        return layoutPreview
    }

    override fun onFillProductEditInfo(bundle: Bundle): Boolean {
        // With no layouts at all the fill step fails at once, and the canvas fields stay unset.
        if (layoutsConfig.isEmpty) {
            return false
        }
        // For example, with 3 photos and pages of 1, 2 and 4 slots the 2-slot page wins; if every
        // page needs more slots than there are photos, the default page is used.
        if (productLayout.isNullOrEmpty()) {
            // Pick the layout with the most slots that still fits the photo count
            productLayout = (layoutsConfig.getPages()
                .filter { page -> page.items.size <= productEditInfo.count }
                .maxByOrNull { page -> page.items.size }
                ?: layoutsConfig.getDefaultPage())
                ?.layout
        }
        val imageSources = requireGroupImageSources()
        createProductLayoutItems(imageSources, layoutPreview.items.size)
        // A single non-square photo on a rotatable product with no stored orientation takes its
        // orientation from the photo itself.
        if (productEditInfo.count == 1 && productEditInfo.extraInfo.orientation == null && !layoutPreview.size.isSquare && isLayoutPreviewRotatable) {
            val item = productEditInfo.getItem(0)
            productEditInfo.extraInfo.orientation = ProductEditHelper.getItemImageOrientation(item)
        }
        // These must come after the layout and orientation are settled, since both read
        // layoutPreview and the product settings.
        canvasColor = createCanvasColor()
        canvasSize = calculateCanvasSize()
        return super.onFillProductEditInfo(bundle)
    }

    public override fun onUpdateEditItemPhoto(context: ProductEditContext, item: ProductEditItem) {
        super.onUpdateEditItemPhoto(context, item)
        if (isLayoutPreviewRotatable) {
            val layoutPreview = layoutPreview
            if (layoutPreview.items.size == 1 && !layoutPreview.size.isSquare) {
                context.orientation = ProductEditHelper.getItemImageOrientation(item)
            }
        }
    }

    override fun updateProductLayout(context: ProductEditContext, layoutPage: LayoutPreviewPage) {
        // Reselecting the current layout cancels through OperationCanceledException instead of
        // rebuilding the items.
        if (layoutPage.layout == productLayout) {
            throw OperationCanceledException()
        }
        val imageSources = requireGroupImageSources()
        // The layout is stored before the items are rebuilt, so layoutPreview reads made from then
        // on return the new page.
        productLayout = layoutPage.layout
        createProductLayoutItems(context, imageSources, layoutPage.items.size)
    }

    override fun onProductUpdated(context: ProductEditContext) {
        super.onProductUpdated(context)
        // Color depends only on background and SKU, and size only on orientation, so each is
        // recalculated just for its own trigger.
        if (context.isContextUpdated(EDIT_REQUEST_BACKGROUND) || context.isContextUpdated(EDIT_REQUEST_SKU)) {
            canvasColor = createCanvasColor()
        }
        if (context.isContextUpdated(EDIT_REQUEST_ORIENTATION)) {
            canvasSize = calculateCanvasSize()
        }
    }

    open fun calculateCanvasSize(): LayoutSize {
        val layoutPreview = layoutPreview
        val layoutSizeF = layoutPreview.size
        val isSquareCanvas = layoutSizeF.width == layoutSizeF.height
        // Swaps width and height so the long side matches the product orientation; square layouts
        // pass through unchanged.
        val effectiveLayoutSizeF = if (!isSquareCanvas) {
            if (isOrientationLandscape) {
                if (layoutSizeF.width < layoutSizeF.height) {
                    LayoutSizeF(layoutSizeF.height, layoutSizeF.width)
                } else {
                    layoutSizeF
                }
            } else if (layoutSizeF.width > layoutSizeF.height) {
                LayoutSizeF(layoutSizeF.height, layoutSizeF.width)
            } else {
                layoutSizeF
            }
        } else {
            layoutSizeF
        }
        val resources = App.instance.resources
        val scrSize = resources.displayMetrics
        val sizeRatio = if (isSquareCanvas) ResourcesCompat.getFloat(resources, R.dimen.product_square_canvas_preview_size_ratio)
        else if (isOrientationLandscape) ResourcesCompat.getFloat(resources, R.dimen.product_landscape_canvas_preview_size_ratio)
        else ResourcesCompat.getFloat(resources, R.dimen.product_portrait_canvas_preview_size_ratio)
        // Example: a 1080x2400 screen, size ratio 0.9 and a layout 10 wide by 15 high give
        // 972x1458. The limit is 2400*0.56=1344, so the height becomes 1344 and the width
        // 1344/1.5=896.
        val ratio = effectiveLayoutSizeF.height.toFloat() / effectiveLayoutSizeF.width
        var targetWidth: Int = (scrSize.widthPixels * sizeRatio).roundToInt()
        var targetHeight = (targetWidth * ratio).roundToInt()
        val targetHeightLimit = (scrSize.heightPixels * CONTENT_HEIGHT_LIMIT_RATIO).roundToInt()
        // The cap keeps the canvas within 56% of the screen height, and the width is recomputed
        // from the capped height so the aspect ratio is kept.
        if (targetHeight > targetHeightLimit) {
            targetHeight = targetHeightLimit
            targetWidth = (targetHeight / ratio).roundToInt()
        }
        return LayoutSize(targetWidth, targetHeight)
    }

    private fun createCanvasColor(): ProductColorFilter {
        val productColor = config.getProductColor(bgColor)
        return ProductColorFilter(productColor)
    }

    companion object {
        private const val CONTENT_HEIGHT_LIMIT_RATIO = 0.56f
    }
}

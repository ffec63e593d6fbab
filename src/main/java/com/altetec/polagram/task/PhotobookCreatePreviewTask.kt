/*
 * Builds a square thumbnail of a photobook cover. createGroupPreview picks the cover layout page,
 * paints the cover background and a spine line into a new bitmap, and stores the grid geometry
 * (bounds, padding, divider and cell sizes) in fields. onImagePreviewCreated then draws each cover
 * image into its grid cell on that same canvas, and completeGroupPreview adds the square-cover
 * line and the title and subtitle text. The later two methods read only state that
 * createGroupPreview sets, so it must run first; if it returns null, layoutPreview stays null and
 * the later drawing is skipped.
 */
package com.altetec.polagram.task

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.Size
import android.view.Gravity

import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.domain.LayoutPreviewPage
import com.altetec.polagram.domain.LayoutPreviewPageSpan
import com.altetec.polagram.domain.LayoutPreviewPageTitleSpec
import com.altetec.polagram.util.ImageUtil
import com.altetec.polagram.util.PhotobookLayoutCache
import com.altetec.polagram.util.PhotobookProductHelper
import com.altetec.polagram.util.ProductHelper
import com.altetec.polagram.util.ViewHelper
import com.altetec.polagram.widget.StaticGridViewLayoutManager
import com.altetec.polagram.widget.StaticTitleViewLayoutManager

import kotlin.math.roundToInt

class PhotobookCreatePreviewTask(info: ProductProcessInfo, listener: ProductStateListener) :
    GroupProductProcessTask(info, listener) {

    /**
     * Cover page chosen by createGroupPreview; while null, onImagePreviewCreated and
     * completeGroupPreview draw nothing.
     */
    private var layoutPreview: LayoutPreviewPage? = null
    /**
     * Backs the bitmap returned by createGroupPreview, so anything drawn here later shows up in
     * that already returned bitmap.
     */
    private var previewCanvas: Canvas? = null
    /**
     * Side length in pixels of the square preview bitmap.
     */
    private val previewSize = resources.getDimensionPixelSize(R.dimen.product_item_icon_size)
    /**
     * Part of the bitmap the cover fills, centred, in bitmap pixels; contentSize is its width and
     * height.
     */
    private var contentBounds = Rect()
    /**
     * Grid padding inside contentBounds; divider and cell sizes are measured in the area left
     * after removing it.
     */
    private var contentPadding = Rect()
    private var contentSize = Size(0, 0)
    private var dividerSize = Size(0, 0)
    /**
     * Size of one grid cell; an item spanning n cells covers n cells plus n - 1 dividers.
     */
    private var spanSize = Size(0, 0)

    /**
     * Only items whose SKU is a cover get an image preview drawn into the grid.
     */
    override fun shouldProcessImagePreview(index: Int): Boolean {
        return ProductHelper.isProductCover(info.getItemSku(index))
    }

    override fun createGroupPreview(): Bitmap? {
        // No cover layout page means no preview at all.
        val preview = getLayoutPreviewPage() ?: return null
        layoutPreview = preview
        val image = Bitmap.createBitmap(previewSize, previewSize, Bitmap.Config.ARGB_8888) ?: return null
        val canvas = Canvas(image)
        previewCanvas = canvas

        // contentSize is derived from contentBounds, so the bounds must be computed first.
        contentBounds = calculateContentBounds(previewSize)
        contentSize = Size(contentBounds.width(), contentBounds.height())

        val paint = Paint().apply {
            // A null bgColor falls back to white; parseColor throws on a string it cannot read.
            color = Color.parseColor(info.bgColor ?: "#ffffff")
        }
        canvas.drawRect(contentBounds, paint)

        val dividerPaint = Paint().apply {
            color = Color.parseColor("#88f7f7fa")
            // Stroke is 1% of the preview, but at least 1px: an 80px preview gives 0.8, raised to
            // 1.
            strokeWidth = (previewSize * 0.01f).coerceAtLeast(1f)
        }
        canvas.drawLine(
            contentBounds.left + (previewSize * 0.025f), contentBounds.top.toFloat(),
            contentBounds.left + (previewSize * 0.025f), contentBounds.bottom.toFloat(),
            dividerPaint
        )


        val layoutManager = StaticGridViewLayoutManager()

        // Padding comes first because divider and span sizes are measured inside contentSize minus
        // padding, and spanSize in turn depends on dividerSize.
        contentPadding = layoutManager.calculateContentPadding(preview, contentSize)
        dividerSize = layoutManager.calculateDividerSize(
            preview, Size(
                contentSize.width - contentPadding.left - contentPadding.right,
                contentSize.height - contentPadding.top - contentPadding.bottom
            )
        )!!
        spanSize = layoutManager.calculateSpanSize(
            preview, Size(
                contentSize.width - contentPadding.left - contentPadding.right,
                contentSize.height - contentPadding.top - contentPadding.bottom
            ), dividerSize
        )

        return image
    }

    override fun onImagePreviewCreated(index: Int, previewImage: Bitmap) {
        if (!shouldProcessImagePreview(index)) return
        layoutPreview?.run {
            // getItemExtra is used as a 1-based position in the page items, and that item is
            // treated as a span.
            val imageIndex = info.getItemExtra(index) - 1
            val imageOffset = items[imageIndex] as LayoutPreviewPageSpan
            val src = Rect(0, 0, previewImage.width, previewImage.height)

            // Example: contentBounds.left 10, padding 5, span width 30, divider 4, columnIndex 2
            // gives left = 10 + 5 + 34 * 2 = 83; with columnSpan 2 the width is 30 * 2 + 4 = 64,
            // so right = 147.
            val left = contentBounds.left + contentPadding.left +
                    (spanSize.width + dividerSize.width) * imageOffset.columnIndex
            val top = contentBounds.top + contentPadding.top +
                    (spanSize.height + dividerSize.height) * imageOffset.rowIndex
            val dst = Rect(
                left,
                top,
                left + spanSize.width * imageOffset.columnSpan +
                        dividerSize.width * (imageOffset.columnSpan - 1),
                top + spanSize.height * imageOffset.rowSpan +
                        dividerSize.height * (imageOffset.rowSpan - 1)
            )
            // src covers the whole image, so it is scaled to fill dst.
            previewCanvas?.drawBitmap(previewImage, src, dst, null)
        }
    }


    override fun completeGroupPreview(bitmap: Bitmap?) {
        super.completeGroupPreview(bitmap)
        layoutPreview?.run {
            for (i in 0 until info.itemsImagesCount) {
                // The decoration is drawn at most once, even if several items use this layout.
                if (info.getItemLayout(i) == "cover_1_square") {
                    drawSquareCoverDecoration(this)
                    break
                }
            }
            // All titles use the first item's font, with index 4 when it has none.
            val font = info.getItemFont(0) ?: 4
            // A title is drawn only when the page has a spec for it and the text is non-empty; the
            // subtitle uses info.message the same way.
            spec.titleSpec?.let { titleSpec ->
                info.title?.let { text ->
                    if (text.isNotEmpty())
                        drawTitle(this, titleSpec, font, text)
                }
            }
            spec.subTitleSpec?.let { titleSpec ->
                info.message?.let { text ->
                    if (text.isNotEmpty())
                        drawTitle(this, titleSpec, font, text)
                }
            }
        }
    }

    /**
     * Draws a black horizontal line between title and subtitle; needs both specs.
     */
    private fun drawSquareCoverDecoration(page: LayoutPreviewPage) {
        val titleSpec = page.spec.titleSpec ?: return
        val subTitleSpec = page.spec.subTitleSpec ?: return
        // Title's bottom edge in page-spec units. Example: spec height 100, title bottom margin 60
        // gives 40; a subtitle top margin of 50 puts the line at 45/100 of contentSize.height
        // below contentBounds.top.
        val offset = page.spec.size.height - titleSpec.margin.bottom
        // Line sits halfway between the title's bottom and the subtitle's top
        val pos =
            contentBounds.top + (contentSize.height * ((offset + (subTitleSpec.margin.top - offset) / 2.0f) / page.spec.size.height))
        // Half the title's height scaled to content pixels, used as the line's inset on each side
        // within the padding.
        val padding =
            (contentSize.height * ((page.spec.size.height - titleSpec.margin.top - titleSpec.margin.bottom) / page.spec.size.height)) / 2.0f

        val paint = Paint()
        paint.color = Color.BLACK
        previewCanvas?.drawLine(
            contentBounds.left + contentPadding.left + padding, pos,
            contentBounds.right - contentPadding.right - padding, pos,
            paint
        )
    }

    private fun drawTitle(
        page: LayoutPreviewPage,
        spec: LayoutPreviewPageTitleSpec,
        fontIndex: Int,
        text: String
    ) {
        // Without a canvas nothing is drawn.
        val canvas = previewCanvas ?: return
        val offsets =
            StaticTitleViewLayoutManager.getTitleOffsets(contentSize, page.spec.size, spec.margin)
        val size = getTitleAreaSize(page, spec, offsets)


        // Size starts as a per-font share of the title area's height, at least 3px, then
        // calculateFitTextSize fits it to the area width.
        val fontSize = (size.height * App.getFontSizeRatio(fontIndex)).roundToInt().coerceAtLeast(3)

        val paint = Paint().apply {
            isAntiAlias = true
            val font = App.getFont(fontIndex)
            // A missing font keeps the default typeface, and null is still passed to
            // calculateFitTextSize.
            if (font != null) {
                typeface = font
            }
            textSize = ViewHelper.calculateFitTextSize(font, fontSize, text, size.width)
        }

        // Fill-view pages get a translucent dark strip behind white text; other pages pick a text
        // colour that contrasts with the background.
        if (page.isFillView) {
            val boundsRect = Rect(
                contentBounds.left + offsets.left,
                contentBounds.top + offsets.top,
                contentBounds.right - offsets.right,
                contentBounds.bottom - offsets.bottom
            )
            val bgPaint = Paint().apply {
                color = Color.parseColor("#50000000")
            }
            canvas.drawRect(boundsRect, bgPaint)
            paint.color = Color.parseColor("#ffffff")
        } else {
            paint.color = ImageUtil.getTextColorForBackground(info.bgColor ?: "#ffffff")
        }

        // Orientation 0 is horizontal; any other value draws rotated text.
        if (spec.orientation == 0) {
            drawHorizontalTitle(spec, offsets, size, paint, text)
        } else {
            drawVerticalTitle(spec, offsets, size, paint, text)
        }
    }

    private fun drawHorizontalTitle(
        spec: LayoutPreviewPageTitleSpec,
        offsets: Rect,
        size: Size,
        paint: Paint,
        text: String
    ) {
        // offset is half the height left over by the text, so the baseline sits offset above the
        // area bottom: height 20 and textSize 12 give offset 4 and baseline top + 16. The same
        // offset is the side inset for left and right alignment.
        val offset = (size.height - paint.textSize) * 0.5f
        val baseline = contentBounds.top + offsets.top + size.height - offset
        // Alignment must match exactly; any other gravity value, including left ones, is drawn
        // left-aligned.
        val start = when (spec.align) {
            Gravity.CENTER -> {
                paint.textAlign = Paint.Align.CENTER
                contentBounds.left + offsets.left + size.width / 2f
            }
            Gravity.RIGHT or Gravity.CENTER_VERTICAL -> {
                paint.textAlign = Paint.Align.RIGHT
                contentBounds.left + offsets.left + size.width.toFloat() - offset
            }
            else -> {
                paint.textAlign = Paint.Align.LEFT
                contentBounds.left + offsets.left + offset.toFloat()
            }
        }
        previewCanvas?.drawText(text, start, baseline, paint)
    }

    private fun drawVerticalTitle(
        spec: LayoutPreviewPageTitleSpec,
        offsets: Rect,
        size: Size,
        paint: Paint,
        text: String
    ) {
        val offset = (size.height - paint.textSize) * 0.5f
        // Rotating 270° about the origin maps a drawing point (x, y) to screen (y, -x). So the
        // baseline is a screen x, start is a negated screen y, and the text reads upward.
        val baseline = contentBounds.left + offsets.left + size.height - offset
        // Coordinates are in the canvas space rotated by 270 degrees
        val start = when (spec.align) {
            Gravity.CENTER -> {
                paint.textAlign = Paint.Align.CENTER
                -contentBounds.top - offsets.top - size.width * 0.5f
            }
            // Right-aligned text ends near the top of the area, offset below it; left-aligned text
            // starts offset above its bottom.
            Gravity.RIGHT or Gravity.CENTER_VERTICAL -> {
                paint.textAlign = Paint.Align.RIGHT
                -contentBounds.top - offsets.top - offset.toFloat()
            }
            else -> {
                paint.textAlign = Paint.Align.LEFT
                -contentBounds.top - offsets.top - size.width + offset
            }
        }

        previewCanvas?.apply {
            // save/restore keeps the rotation from affecting anything drawn later.
            save()
            rotate(270f, 0f, 0f)
            drawText(text, start, baseline, paint)
            restore()
        }
    }

    /**
     * For vertical titles the width runs along the content height and the height across the
     * content width, so drawVerticalTitle's size.height is a horizontal thickness.
     */
    private fun getTitleAreaSize(
        page: LayoutPreviewPage,
        spec: LayoutPreviewPageTitleSpec,
        offsets: Rect
    ): Size {
        val size = page.spec.size
        return if (spec.orientation == 0) {
            Size(
                contentSize.width - offsets.left - offsets.right,
                (contentSize.height *
                        ((size.height - spec.margin.bottom - spec.margin.top) / size.height))
                    .roundToInt()
            )
        } else {
            Size(
                contentSize.height - offsets.top - offsets.bottom,
                (contentSize.width *
                        ((size.width - spec.margin.right - spec.margin.left) / size.width))
                    .roundToInt()
            )
        }
    }

    /**
     * Fits the cover's aspect ratio into a maxSize square, with a margin on the longer side.
     * Example: maxSize 100 and a 300×200 cover give offset 12, width 76, height 51, and Rect(12,
     * 24, 88, 75).
     */
    private fun calculateContentBounds(maxSize: Int): Rect {
        val coverSize = PhotobookProductHelper.getBookCoverSize(info.sku)
        val height: Int
        val width: Int
        if (coverSize.width > coverSize.height) {
            val offset = (maxSize * CONTENT_OFFSET_RATE).roundToInt()
            width = maxSize - offset * 2
            height = (width * (coverSize.height / coverSize.width)).roundToInt()
        } else {
            // Square covers get a wider margin than portrait ones
            val offset = (maxSize *
                    if (coverSize.width < coverSize.height) CONTENT_OFFSET_RATE
                    else SQUARE_CONTENT_OFFSET_RATE)
                .roundToInt()
            // A square cover at maxSize 100 uses offset 15, giving a 70×70 area.
            height = maxSize - offset * 2
            width = (height * (coverSize.width / coverSize.height)).roundToInt()
        }
        val top = (maxSize - height) / 2
        val left = (maxSize - width) / 2
        return Rect(left, top, left + width, top + height)
    }

    /**
     * Portrait books take the page for the first cover item's layout. Others take it from the
     * number of cover items, and return null when there are none. A portrait book with no cover
     * item also ends in null.
     */
    private fun getLayoutPreviewPage(): LayoutPreviewPage? {
        val cache = PhotobookLayoutCache(info.sku)
        if (ProductHelper.isPortraitBookProduct(info.sku)) {
            for (i in 0 until info.itemsImagesCount) {
                if (ProductHelper.isProductCover(info.getItemSku(i))) {
                    val layout = info.getItemLayout(i)
                    val preview = PhotobookProductHelper.getPortraitCoverLayoutPreview(cache, layout)
                    return preview.pages.first()
                }
            }
        } else {
            var coverCount = 0
            for (i in 0 until info.itemsImagesCount) {
                if (ProductHelper.isProductCover(info.getItemSku(i))) {
                    coverCount++
                }
            }
            if (coverCount == 0) {
                return null
            }
            return PhotobookProductHelper.getCoverLayoutPreview(cache, coverCount).pages.first()
        }
        return null
    }

    companion object {
        /**
         * Margins on each side, as a share of the preview size.
         */
        private const val CONTENT_OFFSET_RATE = 0.12f
        private const val SQUARE_CONTENT_OFFSET_RATE = 0.15f
    }
}

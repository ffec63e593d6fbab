/*
 * Renders a product page preview into an ARGB bitmap sized from the page's layout size.
 * createProductPreviewImage picks the size with getProductPreviewImageSize, paints the background
 * and cover rectangle through drawProductPreviewBackground, then lets drawProductPreviewTitles
 * look up fonts and pass each non-empty title to drawLayoutTitle. Page units become pixels by the
 * bitmap size over the page size on each axis. getFontOptimizedViewSize stands apart: it snaps a
 * view size so the page font renders on a 0.1 pixel step.
 */
package com.dalsadex.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.Size
import android.view.Gravity
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.domain.LayoutPreviewFontPage
import com.dalsadex.data.domain.LayoutPreviewFontSpec
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewPageSpan
import com.dalsadex.data.domain.LayoutPreviewPageTitle
import com.dalsadex.data.domain.LayoutPreviewTitleType
import com.dalsadex.data.domain.LocalFontConfig
import com.dalsadex.data.domain.ProductColor
import com.dalsadex.service.AppService
import com.dalsadex.service.LocalProductConfigService
import kotlin.math.floor
import kotlin.math.roundToInt

private const val LOG_TAG = "ProductPreview"

/**
 * Returns a size whose height over the page height, times the font size, gives a font pixel size
 * cut to one decimal. With no fontSpec it keeps width and derives the height from the page aspect
 * ratio.
 */
fun getFontOptimizedViewSize(width: Int, pageSize: LayoutSizeF, fontSpec: LayoutPreviewFontSpec?): Size {
    val sizeRatio = pageSize.height / pageSize.width
    val height = (width * sizeRatio).toInt()
    if (fontSpec != null) {
        val fontSize = fontSpec.size
        // convert font size in product page size (e.g. 32pt)
        // to display size (e.g. 6pt) - this is actual size of font
        var fontScale = height / pageSize.height
        // if font scale is too small, keep one decimal place of it
        if (fontScale < 2f) {
            // Example: scale 0.25 becomes (2.5).toInt() / 10 = 0.2. Any scale under 0.1 truncates
            // to 0.
            fontScale = (fontScale * 10).toInt() / 10f
        } else {
            // Scales of 2 and above drop to the whole number below: page height 100 and view
            // height 450 give 4.5, then 4.
            fontScale = floor(fontScale)
        }
        val fontSizePx = fontScale * fontSize
        // round font size to 0.1 (e.g. 7.8)
        val roundFontSizePx = (fontSizePx * 10).toInt().toFloat() / 10
        // get scale to convert font size to page size
        val fontFullScale = roundFontSizePx / fontSize
        // Example: page 1000x2000, width 250, font 10 gives scale 0.2, so 2px and a height of
        // 2000 * 0.2 = 400.
        val fontOptimizedHeight = (pageSize.height * fontFullScale).roundToInt()
        // Width follows from the rounded height through the same aspect ratio, so the page shape
        // is kept; a scale cut to 0 yields a 0 by 0 size.
        val fontOptimizedWidth = (fontOptimizedHeight / sizeRatio).roundToInt()
        return Size(fontOptimizedWidth, fontOptimizedHeight)
    }
    return Size(width, height)
}

/**
 * Picks a bitmap size of about the page size times a whole number. Example: page 1000x2000 and
 * viewWidth 1234 give ratio 2, width floor(1234/2/100)*100 = 600, height 1200, scale 0.6, rounded
 * scale 1, so the result is 1000x2000.
 */
fun getProductPreviewImageSize(pageSize: LayoutSizeF, viewWidth: Int): Size {
    val viewSizeRatio = pageSize.height / pageSize.width
    val wholeViewWidth = floor(viewWidth / viewSizeRatio / 100).toInt() * 100
    val wholeViewHeight = floor(wholeViewWidth * viewSizeRatio).toInt()
    val viewScale = wholeViewHeight / pageSize.height
    // scale view size so that page size fits it with a whole scale
    val wholeScale = viewScale.roundToInt() / viewScale
    // Multiplying by the rounded scale over the scale cancels the fraction, so each side becomes
    // the page side times the rounded scale; a scale under 0.5 rounds to 0.
    return Size((wholeViewWidth * wholeScale).roundToInt(), (wholeViewHeight * wholeScale).roundToInt())
}

fun createProductPreviewImage(productType: ProductType?, variantSku: String, productImageNumber: Int,
                              productColor: ProductColor, fontPage: LayoutPreviewFontPage,
                              viewWidth: Int, titles: Map<LayoutPreviewTitleType, String?>): Bitmap {
    val previewLayoutSize = getProductPreviewImageSize(fontPage.page.size, viewWidth)
    val previewImageBitmap = Bitmap.createBitmap(previewLayoutSize.width, previewLayoutSize.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(previewImageBitmap)
    // If any drawing step throws, the bitmap is recycled before the exception goes on, so no
    // half-drawn bitmap escapes; on success the caller owns it.
    try {
        drawProductPreviewBackground(fontPage.page, previewLayoutSize, canvas, productImageNumber, productColor.backgroundColor)
        drawProductPreviewTitles(productType, variantSku, previewLayoutSize, canvas, productColor, fontPage, titles)
    } catch (e: Exception) {
        previewImageBitmap.recycle()
        throw e
    }
    return previewImageBitmap
}

private fun drawProductPreviewTitles(productType: ProductType?, variantSku: String, previewLayoutSize: Size,
                                     canvas: Canvas, productColor: ProductColor,
                                     fontPage: LayoutPreviewFontPage, titles: Map<LayoutPreviewTitleType, String?>) {
    // With no fonts config for the product type and variant SKU, no titles are drawn and only the
    // background remains.
    val fontsConfig = LocalProductConfigService.getFontsConfig(productType, variantSku)
    if(fontsConfig != null) {
        for (titleType in titles.keys) {
            val title = titles.get(titleType)
            if (title != null && title.isNotEmpty()) {
                // A title is drawn only when the page declares a title slot and the font page a
                // font spec of the same type; missing either skips it. All titles draw onto the
                // same canvas in map key order.
                val fontPageTitle = fontPage.page.titles?.find { t -> t.type == titleType } ?: continue
                val fontSpec = fontPage.fonts?.find { f -> f.type == titleType } ?: continue
                val fontItem = fontsConfig.getFontOrDefault(fontSpec.id)
                drawLayoutTitle(fontPage.page.size, fontPageTitle, fontSpec, fontItem, previewLayoutSize, canvas, productColor.textColor, title)
            }
        }
    }
}

private fun drawProductPreviewBackground(page: LayoutPreviewPage, previewLayoutSize: Size, canvas: Canvas,
                                         productImageNumber: Int, productColor: Int) {
    val pageSize = page.size
    // fills canvas background
    canvas.drawColor(productImageNumber)
    if (productImageNumber == productColor) {
        return
    }
    // get scale to convert product coordinate to bitmap coordinate
    val xScale = previewLayoutSize.width / pageSize.width
    val yScale = previewLayoutSize.height / pageSize.height
    // The page item list must not be empty and its first item must be a LayoutPreviewPageSpan;
    // otherwise this throws and createProductPreviewImage recycles the bitmap and rethrows.
    val coverItem = page.items[0] as LayoutPreviewPageSpan
    // Right and bottom are the rounded start plus the rounded size, so a span's pixel width does
    // not depend on where it starts.
    val coverRect = Rect((coverItem.position.x * xScale).roundToInt(), (coverItem.position.y * yScale).roundToInt(),
            (coverItem.position.x * xScale).roundToInt() + (coverItem.size.width * xScale).roundToInt(),
            (coverItem.position.y * yScale).roundToInt() + (coverItem.size.height * yScale).roundToInt())
    val textPaint = Paint()
    textPaint.color = productColor
    canvas.drawRect(coverRect, textPaint)
}

/**
 * Draws one title: page padding and font size are scaled to preview pixels, a StaticLayout wraps
 * the text to the width between the horizontal paddings, and the title's vertical gravity places
 * it. Null or empty text draws nothing.
 */
fun drawLayoutTitle(pageSize: LayoutSizeF, title: LayoutPreviewPageTitle, fontSpec: LayoutPreviewFontSpec,
                    fontItem: LocalFontConfig, previewLayoutSize: Size, canvas: Canvas, textColor: Int, titleText: String?) {
    if (titleText != null && titleText.isNotEmpty()) {
        // get padding in source layout pixels
        val titlePadding = getLayoutPreviewTitleOffset(pageSize, title)
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        // get padding as rect in preview viewSize units
        val padding = Rect(
                (previewLayoutSize.width / pageSize.width * titlePadding.left).roundToInt(),
                (previewLayoutSize.height / pageSize.height * titlePadding.top).roundToInt(),
                (previewLayoutSize.width / pageSize.width * titlePadding.right).roundToInt(),
                (previewLayoutSize.height / pageSize.height * titlePadding.bottom).roundToInt())
        // Font size uses the vertical scale only, e.g. page height 2000, preview height 1000 and
        // size 32 give 16 pixels; line spacing is that size times fontSpec.lineSpacing.
        val fontSizePx = previewLayoutSize.height / pageSize.height * fontSpec.size
        textPaint.typeface = ResourceHelper.getFont(AppService.context, fontItem.resourceName)
        textPaint.textSize = fontSizePx
        textPaint.letterSpacing = fontSpec.letterSpacing
        textPaint.color = textColor
        // reuse text view params for dynamic layout generating
        val textViewParams = TextViewParams(
                textPaint, title.align.gravity.getTextLayoutAlignment(),
                fontSizePx * fontSpec.lineSpacing, 0f, false, 0, 0, 0, false, null,
                previewLayoutSize.width - padding.left - padding.right)
        val staticLayout = getStaticLayout(titleText, textViewParams)
        val layoutY: Float
        val layoutX = padding.left.toFloat()
        // Example for preview height 1000, 100 padding top and bottom and a 200 high layout:
        // centre gives 100 + 300 = 400, bottom gives 700, any other gravity gives 100.
        when (title.align.gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.CENTER_VERTICAL -> {
                val remaining = previewLayoutSize.height - padding.top - padding.bottom - staticLayout.height
                val gap = remaining / 2f
                layoutY = padding.top + gap
            }
            Gravity.BOTTOM -> layoutY = (previewLayoutSize.height - padding.bottom - staticLayout.height).toFloat()
            else -> layoutY = padding.top.toFloat()
        }
        // save and restore undo the translate, so each title drawn by drawProductPreviewTitles
        // starts from the canvas origin.
        canvas.save()
        canvas.translate(layoutX, layoutY)
        staticLayout.draw(canvas)
        canvas.restore()
    }
}

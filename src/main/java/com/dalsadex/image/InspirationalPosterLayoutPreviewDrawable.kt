/*
 * Draws a layout preview whose message placeholder text is laid over the base page rendering.
 * setBounds does all the measuring: it scales the font spec to the drawable's height, builds a
 * StaticLayout and stores the offsets for it. draw then only replays that layout. Before setBounds
 * runs, or when the page has no message title, only the base rendering appears.
 */
package com.dalsadex.image

import android.graphics.Canvas
import android.graphics.Paint
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Size
import android.view.Gravity
import com.dalsadex.App
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.domain.LayoutPreviewFontSpec
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewTitleType
import com.dalsadex.service.LocalProductConfigService
import com.dalsadex.util.ResourceHelper
import com.dalsadex.util.TextViewParams
import com.dalsadex.util.getLayoutPreviewTitleOffset
import com.dalsadex.util.getStaticLayout
import com.dalsadex.util.getTextLayoutAlignment

class InspirationalPosterLayoutPreviewDrawable(
    private val hintText: String,
    private val page: LayoutPreviewPage,
    private val fontSpec: LayoutPreviewFontSpec?,
    color: Int,
    lineColor: Int
) : BaseLayoutPreviewDrawable(arrayOf(page), color, lineColor) {

    override val pagePaddingMultiplier: Float = 1.5f

    /**
     * The right-hand color is the constructor's background colour, not the paint's own property.
     */
    private val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        isFakeBoldText = false
    }
    /**
     * Set in setBounds, and stays null when the page has no message title, so draw skips the text.
     */
    private var layout: StaticLayout? = null

    private var offsetX = 0f
    private var offsetY = 0f

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val layout = layout ?: return
        // Saving and restoring keeps the translation from affecting later drawing on the same
        // canvas.
        val saveCount = canvas.save()
        canvas.translate(offsetX, offsetY)
        layout.draw(canvas)
        canvas.restoreToCount(saveCount)
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)

        val bounds = Size(right - left, bottom - top)
        val title = page.getTitle(LayoutPreviewTitleType.MESSAGE) ?: return
        val textBounds = calculateBounds(
            bounds,
            page.size,
            page.size.getLayoutPreviewTitleOffset(title),
        )

        // For example, a bounds height of 700 over a page height of 70 gives a factor of 10, so a
        // 4f spec size draws at 40px.
        val textScaleFactor = (bounds.height / page.size.height).toFloat()
        val fontSpec = fontSpec ?: LayoutPreviewFontSpec(
            type = LayoutPreviewTitleType.MESSAGE,
            id = 4,
            size = 4f,
            maxLines = 6,
        )
        // The font always comes from the poster 50x70 text config, and !! throws if that config is
        // absent.
        val fontConfig = LocalProductConfigService.getFontsConfig(
            ProductType.POSTER,
            "poster_50x70_layout_text",
        )!!.getFontOrDefault(fontSpec.id)

        titlePaint.typeface = ResourceHelper.getFont(App.instance, fontConfig.resourceName)
        titlePaint.textSize = fontSpec.size * textScaleFactor
        titlePaint.letterSpacing = fontSpec.letterSpacing * textScaleFactor

        // The textBounds fields act as insets from each edge, so the wrap width is what remains
        // between them.
        val textParams = TextViewParams(
            textPaint = titlePaint,
            alignment = title.align.gravity.getTextLayoutAlignment(),
            includeFontPadding = false,
            width = bounds.width - textBounds.left - textBounds.right,
        )

        val hintText = if (fontSpec.isUpperCase) hintText.uppercase() else hintText
        layout = getStaticLayout(hintText, textParams)

        offsetX = textBounds.left.toFloat()
        // For example, with a height of 400, top and bottom insets of 40 and a layout 100 tall,
        // centred text gets (400-40-40-100)/2+40 = 150.
        offsetY = when (title.align.gravity.and(Gravity.VERTICAL_GRAVITY_MASK)) {
            Gravity.CENTER_VERTICAL -> (bounds.height - textBounds.top - textBounds.bottom - layout!!.height) / 2f + textBounds.top
            Gravity.BOTTOM -> bounds.height - textBounds.bottom - layout!!.height.toFloat()
            else -> textBounds.top.toFloat()
        }
    }
}

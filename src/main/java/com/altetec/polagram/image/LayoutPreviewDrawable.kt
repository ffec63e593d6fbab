/*
 * Draws a small preview of layout pages placed side by side: a background fill, a border stroke, a
 * filled rect per item and title slot, and background-colored dividers between fill-view pages.
 * setBounds computes all geometry into the rect arrays and draw only paints them, so bounds must
 * be set before drawing. The arrays are sized from the item counts at construction.
 */
package com.altetec.polagram.image

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.Size
import android.util.SizeF

import com.altetec.polagram.domain.LayoutPreviewPage

import kotlin.math.roundToInt

/**
 * bgColor fills the background and the dividers; borderColor draws the border and the item rects.
 */
@Suppress("PrivatePropertyName")
class LayoutPreviewDrawable(private val pages: Array<LayoutPreviewPage>, private val isShowTitle: Boolean, bgColor: Int, borderColor: Int) : Drawable() {
	// Each page keeps its item bounds followed by two slots for the title and the subtitle
	private val pageItemsBounds = Array(pages.size) { i -> Array(pages[i].items.size + 2) { Rect() }}
	private val pageDividersBounds = Array(if (pages.size - 1 >= 0) pages.size - 1 else 0) { Rect() }
	private val bgPaint = Paint()
	private val borderPaint = Paint()
	private val pagePaint = Paint()

	init {
		this.bgPaint.style = Paint.Style.FILL
		this.bgPaint.color = bgColor
		this.borderPaint.style = Paint.Style.STROKE
		this.borderPaint.color = borderColor
		this.pagePaint.style = Paint.Style.FILL
		this.pagePaint.color = borderColor
	}

	override fun setAlpha(alpha: Int) {
		this.bgPaint.alpha = alpha
		this.borderPaint.alpha = alpha
		this.pagePaint.alpha = alpha
	}

	override fun getOpacity() = if (bgPaint.alpha == 255) PixelFormat.OPAQUE else PixelFormat.TRANSLUCENT

	override fun setColorFilter(colorFilter: ColorFilter?) {
		borderPaint.colorFilter = colorFilter
		pagePaint.colorFilter = colorFilter
	}

	override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
		super.setBounds(left, top, right, bottom)
		// Width 301 over 3 pages gives cells 100 wide (100.33 rounded); the height is the full
		// bounds height.
		val canvasCellSize = Size(((right - left).toFloat() / pages.size).roundToInt(), bottom - top)
		// 2.5% of the height, at least 1: height 200 gives 5.
		val borderWidth = ((canvasCellSize.height * BORDER_SIZE_RATE).roundToInt()).coerceAtLeast(1)
		// The stroke is centered on the edge, so about one borderWidth of it falls inside the
		// bounds.
		borderPaint.strokeWidth = 2f * borderWidth
		// The last page ends at the bounds' right edge and takes the leftover, so 301 over 3 pages
		// gives widths of 100, 100 and 101.
		val bWidth = (right - left) / pages.size
		pages
			.forEachIndexed { index, page ->
				if (page.items.isEmpty()) {
					// Pages without items keep their zero-size rects, so nothing is drawn for
					// them.
					return@forEachIndexed
				}
				val spec = page.spec.size
				val itemMargin = page.spec.itemMargin
				// The spec margin is scaled to pixels and kept at least 1: a margin of 20 in a
				// spec 1000 wide on a 100 px cell gives 2.
				val itemMarginWidth = (canvasCellSize.width * (itemMargin.width / spec.width)).roundToInt().coerceAtLeast(1)
				val itemMarginHeight = (canvasCellSize.height * (itemMargin.height / spec.height)).roundToInt().coerceAtLeast(1)
				val pageBounds = Rect(
					left + bWidth * index,
					top,
					right - (pages.size - index - 1) * bWidth,
					bottom)

				// Border 1 gives 2, and border 5 gives 8 (7.5 rounded).
				val minPadding = (1.5f * borderWidth).roundToInt().coerceAtLeast(borderWidth + 1)

				val cellPadding = if (page.spec.isHasPadding) {
					calculateBounds(canvasCellSize, spec, page.spec.padding, minPadding)
				} else {
					Rect(borderWidth, borderWidth, borderWidth, borderWidth)
				}

				val colCount = page.columnCount
				val rowCount = page.rowCount

				val cellWidth = ((pageBounds.width() - cellPadding.left - cellPadding.right - itemMarginWidth * (colCount - 1)).toFloat() / colCount).roundToInt()
				val cellHeight = ((pageBounds.height() - cellPadding.top - cellPadding.bottom - itemMarginHeight * (rowCount - 1)).toFloat() / rowCount).roundToInt()

				val itemsBounds = pageItemsBounds[index]
				// Covers the item slots only; the last two slots belong to the title and the
				// subtitle.
				for (i in 0 until itemsBounds.size - 2) {
					val item = page.items[i]
					val itemBounds = itemsBounds[i]
					itemBounds.left = pageBounds.left + cellPadding.left + (cellWidth + itemMarginWidth) * item.columnIndex
					itemBounds.top = pageBounds.top + cellPadding.top + (cellHeight + itemMarginHeight) * item.rowIndex
					// A span includes the inner margins, less 1 px: cellWidth 30, margin 2 and
					// span 2 give left + 61.
					itemBounds.right = itemBounds.left + item.columnSpan * cellWidth + (item.columnSpan - 1) * itemMarginWidth - 1
					itemBounds.bottom = itemBounds.top + item.rowSpan * cellHeight + (item.rowSpan - 1) * itemMarginHeight - 1
				}

				if (isShowTitle) {
					// Index 0 is the title and 1 is the subtitle; a null spec leaves its slot
					// unchanged.
					arrayOf(page.spec.titleSpec, page.spec.subTitleSpec).forEachIndexed { i, titleSpec ->
						if (titleSpec != null) {
							val margin = calculateBounds(canvasCellSize, spec, titleSpec.margin, minPadding)
							calculateTitleBounds(pageBounds, cellPadding, margin, minPadding, itemsBounds, i)
						}
					}
				}
			}

		val divWidth = borderWidth * 2
		pageDividersBounds.forEachIndexed { i, div ->
			if (pages[i].isFillView && pages[i + 1].isFillView) {
				div.left = left + bWidth * (i + 1) - divWidth / 2
				div.top = top + divWidth
				div.right = div.left + divWidth
				div.bottom = bottom - divWidth
			} else {
				div.setEmpty()
			}
		}
	}

	/**
	 * Dividers are painted last in the background color, so they cover anything drawn beneath
	 * them.
	 */
	override fun draw(canvas: Canvas) {
		canvas.drawRect(bounds, bgPaint)
		canvas.drawRect(bounds, borderPaint)
		pageItemsBounds.forEach { i ->
			i.forEach rect@{ p ->
				canvas.drawRect(p, pagePaint)
			}
		}
		pageDividersBounds.forEach { d ->
			canvas.drawRect(d, bgPaint)
		}
	}

	/**
	 * Insets the page by the scaled margin, horizontally by at least the item padding, grows a
	 * rect smaller than minPadding, and moves a subtitle below an overlapping title.
	 */
	private fun calculateTitleBounds(pageBounds: Rect, cellPadding: Rect, margin: Rect, minPadding: Int, itemsBounds: Array<Rect>, titleIndex: Int) {
		val titleBounds = itemsBounds[itemsBounds.size - 2 + titleIndex]
		titleBounds.set(
			pageBounds.left + margin.left.coerceAtLeast(cellPadding.left),
			pageBounds.top + margin.top,
			pageBounds.right - margin.right.coerceAtLeast(cellPadding.right) - 1,
			pageBounds.bottom - margin.bottom - 1
		)
		if (titleBounds.width() < minPadding) {
			titleBounds.left -= (minPadding - titleBounds.width())
		}
		if (titleBounds.height() < minPadding) {
			titleBounds.bottom += (minPadding - titleBounds.height())
		}
		if (titleIndex > 0) {
			// Shift below the previous title when they overlap
			val prevTitle = itemsBounds[itemsBounds.size - 2 + titleIndex - 1]
			val titleBoundsCheck = prevTitle.bottom - titleBounds.top
			// A title bottom of 40 and a subtitle top of 35 overlap by 5, so the subtitle moves
			// down 6 to start at 41.
			if (titleBoundsCheck >= 0 && prevTitle.top <= titleBounds.bottom) {
				titleBounds.top += titleBoundsCheck + 1
				titleBounds.bottom += titleBoundsCheck + 1
			}
		}
	}

	// Scales a rect given in spec units to the canvas cell size
	private fun calculateBounds(size: Size, specSize: SizeF, rect: RectF, minValue: Int = 0) = Rect(
		(size.width * (rect.left / specSize.width)).roundToInt().coerceAtLeast(minValue),
		(size.height * (rect.top / specSize.height)).roundToInt().coerceAtLeast(minValue),
		(size.width * (rect.right / specSize.width)).roundToInt().coerceAtLeast(minValue),
		(size.height * (rect.bottom / specSize.height)).roundToInt().coerceAtLeast(minValue)
	)

	companion object {
		private const val BORDER_SIZE_RATE = 0.025f
	}
}

/*
 * Builds the thumbnail for a book product from its cover sub-products. The first cover image picks
 * the layout page, the page's shape picks the content padding, and an inner decorator paints
 * behind and over that page. The background pass draws an optional decoration image, a vertical
 * line near the left edge and, for the square cover layout, a divider. The foreground pass writes
 * the title and the message into the page's title boxes. All drawing reads `layoutPreview`, which
 * is computed lazily on first use and then reused.
 */
package com.dalsadex.image.thumb

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.dalsadex.App
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.ProductTypeConfig
import com.dalsadex.data.domain.LayoutGravity
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewPageTitle
import com.dalsadex.data.domain.LayoutPreviewTitleType
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.domain.LocalFontConfig
import com.dalsadex.service.LocalProductConfigService
import com.dalsadex.service.ProductImageProvider
import com.dalsadex.service.ProductPreviewService.LayoutPreviewRect
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.ResourceHelper
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getPreviewTitleRotation
import com.dalsadex.util.getPreviewTitleRotatedPosition
import com.dalsadex.util.getPreviewTitleRotatedSize
import com.dalsadex.util.getProductColor
import com.dalsadex.util.getProductLayoutPreview
import kotlin.math.roundToInt

class BookProductThumbSource(
	private val typeConfig: ProductTypeConfig,
	config: LayoutsConfig,
	target: ProductThumbTarget,
) : ProductThumbSource(target) {
	
	/**
	 * Landscape pages are padded left and right by 0.12, portrait pages top and bottom by 0.12,
	 * and square pages top and bottom by 0.15. Being lazy, this waits until `layoutPreview` is
	 * resolved.
	 */
	override val layoutOffset: RectF by lazy {
		val layoutSize = layoutPreview.size
		when {
			layoutSize.width > layoutSize.height -> RectF(CONTENT_OFFSET_RATE, 0F, CONTENT_OFFSET_RATE, 0F)
			layoutSize.width < layoutSize.height -> RectF(0F, CONTENT_OFFSET_RATE, 0F, CONTENT_OFFSET_RATE)
			else -> RectF(0F, SQUARE_CONTENT_OFFSET_RATE, 0F, SQUARE_CONTENT_OFFSET_RATE)
		}
	}
	
	/**
	 * Uses the cover preview for the first cover image's layout and background colour, both null
	 * when there are no covers; `pages.first()` throws on an empty page list.
	 */
	override val layoutPreview: LayoutPreviewPage by lazy {
		val layoutImage = layoutImages.firstOrNull()
		config.getProductLayoutPreview(
			LayoutPreviewType.COVER,
			layoutImage?.layout,
			layoutImage?.bgColor
		).pages.first()
	}
	
	/**
	 * Keeps cover sub-products whose `extra` is nonzero and not above the product's own `extra`,
	 * sorted ascending. For example, with product extra 3 and cover extras 0, 5, 3, 2, the result
	 * is 2, 3.
	 */
	override val layoutImages: List<ProductThumbLayoutImageSource> = run {
		val actualExtra = product.extra
		product.subProducts
			.filter { product -> product.extra != 0 && product.extra <= actualExtra && ProductHelper.isProductCover(product.variantSku) }
			.sortedBy { product -> product.extra }
			.map { product -> ProductThumbLayoutImageSource(product) }
	}
	
	override val decorator: ProductThumbDecorator = BookThumbDecorator()
	
	/**
	 * True only when the type config carries the "babybook" tag.
	 */
	override val isLayoutRelatedOrientation: Boolean
		get() = typeConfig.isHasTag("babybook")
	
	
	inner class BookThumbDecorator : ProductThumbDecorator() {
		
		// Any failure while loading or drawing the decoration bitmap is swallowed, so the line and
		// the divider are still drawn. The bitmap is stretched over the whole output rect.
		override fun onDrawLayoutBackground(
			provider: ProductImageProvider,
			canvas: Canvas,
			rect: LayoutPreviewRect,
		) {
			val outputRect = rect.outputRect
			val decorationUrl = layoutPreview.backgroundDecorationUrl
			if (!decorationUrl.isNullOrEmpty()) {
				try {
					val decorationBitmap = provider.loadImageBitmap(decorationUrl)
					canvas.drawBitmap(decorationBitmap, null, outputRect, null)
				} catch (_: Exception) {
				}
			}
			val linePaint = Paint().apply {
				color = Color.parseColor("#88f7f7fa")
				// Stroke is 1.2% of the rect height, at least 1px; a height of 500 gives 6px. The
				// line sits 2.8% of the width in from the left edge.
				strokeWidth = (outputRect.height() * 0.012F).coerceAtLeast(1F)
			}
			val indentX = outputRect.left + (outputRect.width() * 0.028F)
			canvas.drawLine(indentX, outputRect.top.toFloat(), indentX, outputRect.bottom.toFloat(), linePaint)
			val layoutImage = layoutImages.firstOrNull()
			val layout = layoutImage?.layout
			if (layout == "cover_1_square") {
				drawSquareCoverDecoration(canvas, outputRect)
			}
		}
		
		// With no fonts config, `fontConfig` stays null and `drawTitle` uses the default typeface
		// and a size ratio of 1. Each text is drawn only when the page defines its box and the
		// text is non-empty.
		override fun onDrawLayoutForeground(canvas: Canvas, rect: LayoutPreviewRect) {
			var fontConfig: LocalFontConfig? = null
			val fontsConfig = LocalProductConfigService.getFontsConfig(ProductType.BOOK, sku.variantSku)
			if (fontsConfig != null) {
				val layoutImage = layoutImages.firstOrNull()
				fontConfig = fontsConfig.getFontOrDefault(layoutImage?.font)
			}
			val titleElement = layoutPreview.getTitle(LayoutPreviewTitleType.TITLE)
			if (titleElement != null && !title.isNullOrEmpty()) {
				drawTitle(canvas, rect, titleElement, fontConfig, title!!)
			}
			val subtitleElement = layoutPreview.getTitle(LayoutPreviewTitleType.SUBTITLE)
			if (subtitleElement != null && !message.isNullOrEmpty()) {
				drawTitle(canvas, rect, subtitleElement, fontConfig, message!!)
			}
		}
		
		private fun drawTitle(
			canvas: Canvas,
			rect: LayoutPreviewRect,
			title: LayoutPreviewPageTitle,
			fontConfig: LocalFontConfig?,
			text: String,
		) {
			val rotation = getPreviewTitleRotation(title)
			val titleSize = getPreviewTitleRotatedSize(title)
			val titlePos = getPreviewTitleRotatedPosition(title)
			// Both box dimensions scale by the width ratio, so the box keeps its layout aspect;
			// only the vertical offset uses the height ratio.
			val valueWidth = (titleSize.width * rect.sizeRatio.width).roundToInt()
			val valueHeight = (titleSize.height * rect.sizeRatio.width).roundToInt()
			val offsetX = (titlePos.x * rect.sizeRatio.width).roundToInt()
			val offsetY = (titlePos.y * rect.sizeRatio.height).roundToInt()
			// The starting size is the box height times the font's ratio; it is then fitted to the
			// box width and never goes below 3px.
			val textSize = valueHeight * (fontConfig?.sizeRatio ?: 1.0F)
			val typeface = fontConfig?.let { ResourceHelper.getFont(App.instance, it.resourceName) }
			val textPaint = Paint().apply {
				isAntiAlias = true
				this.typeface = typeface
				this.textSize = ViewHelper.calculateFitTextSize(typeface, textSize, 0.5F, text, valueWidth).coerceAtLeast(3F)
			}
			// Fill-view pages get a translucent dark mask over the text box and white text; other
			// pages use the product's text colour.
			if (layoutPreview.isFillView) {
				val maskRect = Rect(
					rect.outputRect.left + offsetX,
					rect.outputRect.top + offsetY,
					rect.outputRect.left + offsetX + valueWidth,
					rect.outputRect.top + offsetY + valueHeight,
				)
				val maskPaint = Paint().apply {
					color = Color.parseColor("#50000000")
				}
				canvas.drawRect(maskRect, maskPaint)
				textPaint.color = Color.parseColor("#ffffff")
			} else {
				val productColor = getProductColor(
					config = backgroundConfig,
					type = ProductType.BOOK,
					productSku = sku,
					productBgColor = bgColor
				)
				textPaint.color = productColor.textColor
			}
			var positionX: Float = offsetX.toFloat()
			var positionY: Float = offsetY.toFloat()
			positionX += rect.outputRect.left
			positionY += rect.outputRect.top
			// `drawText` takes y as the baseline. CENTER adds half of the height left over after
			// the text size, and END adds all of it: a 40px box with 30px text moves down 5px or
			// 10px.
			when (title.align.vertical) {
				LayoutGravity.CENTER -> {
					positionY += (valueHeight - textPaint.textSize) * 0.5F
				}
				
				LayoutGravity.END, LayoutGravity.RIGHT -> {
					positionY += (valueHeight - textPaint.textSize)
				}
				
				else -> {}
			}
			val textAlign: Paint.Align
			// `Paint.Align` anchors x at the text's left, centre or right, so x moves to the
			// matching point of the box.
			when (title.align.horizontal) {
				LayoutGravity.CENTER -> {
					textAlign = Paint.Align.CENTER
					positionX += valueWidth * 0.5F
				}
				
				LayoutGravity.END, LayoutGravity.RIGHT -> {
					textAlign = Paint.Align.RIGHT
					positionX += valueWidth
				}
				
				else -> {
					textAlign = Paint.Align.LEFT
				}
			}
			textPaint.textAlign = textAlign
			val rotatePivotX: Float = rect.outputRect.left + offsetX.toFloat()
			val rotatePivotY: Float = rect.outputRect.top + offsetY.toFloat()
			// Rotation pivots on the box's top-left corner, and restoring in `finally` keeps it
			// from leaking into later drawing even if `drawText` throws.
			val rotateSaveCount = canvas.save()
			canvas.rotate(rotation, rotatePivotX, rotatePivotY)
			try {
				canvas.drawText(text, positionX, positionY, textPaint)
			} finally {
				canvas.restoreToCount(rotateSaveCount)
			}
		}
		
		private fun drawSquareCoverDecoration(canvas: Canvas, rect: Rect) {
			// Draws nothing unless the page has both a title box and a subtitle box.
			val title = layoutPreview.getTitle(LayoutPreviewTitleType.TITLE) ?: return
			val subtitle = layoutPreview.getTitle(LayoutPreviewTitleType.SUBTITLE) ?: return
			val productColor = getProductColor(
				config = backgroundConfig,
				type = ProductType.BOOK,
				productSku = sku,
				productBgColor = bgColor
			)
			val layoutHeight = layoutPreview.size.height
			val layoutWidth = layoutPreview.size.width
			val paint = Paint().apply {
				color = productColor.textColor
			}
			val titleBottom = title.position.y + title.size.height
			// The divider runs midway between the title's bottom and the subtitle's top, in layout
			// units. For example, title y 100 with height 40 and subtitle y 180 give 160; with a
			// layout height of 800 and a 400px rect, that lands 80px below the top.
			val center = titleBottom + ((subtitle.position.y - titleBottom) / 2.0F)
			val positionY = rect.top + (rect.height() * (center / layoutHeight))
			val indent = rect.height() * (title.size.height / layoutHeight) / 2.0F
			// Each end is inset by the first item's x (scaled to the rect) plus half the scaled
			// title height. `items.first()` throws if the page has no items.
			val itemIndentX = rect.width() / layoutWidth * layoutPreview.items.first().position.x
			canvas.drawLine(rect.left + itemIndentX + indent, positionY, rect.right - itemIndentX - indent, positionY, paint)
		}
		
	}
	
	
	companion object {
		/**
		 * Both rates are fractions of the page that `layoutOffset` uses for padding.
		 */
		private const val CONTENT_OFFSET_RATE = 0.12F
		private const val SQUARE_CONTENT_OFFSET_RATE = 0.15F
	}
	
}

/*
 * Renders a square product preview bitmap in the background and writes it as a PNG to the path the
 * thumb source gives. updatePreview records the product ID, then on the IO dispatcher asks
 * imageProvider for a ProductThumbSource and passes it to createThumb and saveThumb. Whatever the
 * outcome, the finally block removes the ID and posts a timestamp. createThumb paints in fixed
 * layers: preview background, layout fill and shadow, decorator background, one cropped and
 * rotated image per layout span, border, decorator foreground and foreground drawable.
 * getLayoutPreviewRect supplies the pixel geometry that every layer after the first shares, and
 * imageProvider must be assigned before updatePreview is called.
 */
package com.dalsadex.service

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

import androidx.lifecycle.MutableLiveData

import com.dalsadex.core.R
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewPageSpan
import com.dalsadex.data.model.Product
import com.dalsadex.image.thumb.ProductThumbLayoutImageSource
import com.dalsadex.image.thumb.ProductThumbSource
import com.dalsadex.util.ImageUtil
import com.dalsadex.util.LayoutSize
import com.dalsadex.util.LayoutSizeF
import com.dalsadex.util.Logger
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.getImageRotation

import java.io.File
import java.io.FileOutputStream

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The Application is read only once, to size the square preview from the product_item_icon_size
 * dimension.
 */
class ProductPreviewService(application: Application) {

    companion object {

        private const val LOG_TAG = "ProductPreviewService"

        /** Default gray shadow for layout items */
        private const val LAYOUT_SHADOW_COLOR = "#909090"
        /** Shadow layer radius ratio to the average side of the layout rect */
        private const val LAYOUT_SHADOW_LAYER_SIZE_RATIO = 0.15f
    }

    /**
     * Supplies thumb sources, pattern bitmaps and product image files. It is lateinit, so reading
     * it before assignment throws; inside updatePreview that exception is caught and logged as a
     * failed update.
     */
    lateinit var imageProvider: ProductImageProvider

    /**
     * Unique IDs of products whose previews are being updated.
     */
    private val updatingProducts = mutableSetOf<String>()

    /**
     * Carries no data beyond a change signal. A fresh System.currentTimeMillis() is posted
     * whenever a product ID is added to or removed from updatingProducts, so observers can
     * re-check isPreviewUpdating; postValue is used because removal happens on an IO thread.
     */
    val updatingProductsLiveData = MutableLiveData<Long>()

    /** Product preview rect. */
    private val previewRect: Rect

    /**
     * previewRect is square, with width and height both equal to the dimension in pixels and its
     * origin at 0,0; every layout and crop calculation is relative to it.
     */
    init {
        val previewSize = application.resources.getDimensionPixelSize(R.dimen.product_item_icon_size)
        previewRect = Rect(0, 0, previewSize, previewSize)
    }

    /**
     * True while at least one launched update has not yet reached its finally block.
     */
    fun isPreviewUpdating() = updatingProducts.isNotEmpty()

    /**
     * Starts preview update for the product in background
     */
    fun updatePreview(product: Product) {
        val productId: String = product.uniqueId
        synchronized(updatingProducts) {
            updatingProducts.add(productId)
            updatingProductsLiveData.postValue(System.currentTimeMillis())
        }
        // GlobalScope ties the work to no lifecycle, so the render and file write continue even if
        // the caller goes away. A null thumb source ends the job early but still runs the finally
        // block.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val thumbSource = imageProvider.createProductThumbSource(product) ?: return@launch
                saveThumb(thumbSource, createThumb(thumbSource))
            } catch (e: Exception) {
                Logger.error(LOG_TAG, "Failed to update preview for $productId", e)
            } finally {
                synchronized(updatingProducts) {
                    updatingProducts.remove(productId)
                    updatingProductsLiveData.postValue(System.currentTimeMillis())
                }
            }
        }
    }

    /**
     * Builds the full-size ARGB bitmap that every later layer draws on. A pattern code whose
     * config has a thumbUrl is stretched over the whole preview and ends the method, even if
     * loading fails, which leaves the bitmap transparent. Otherwise backgroundDrawable is drawn;
     * with neither, the bitmap stays transparent.
     */
    private fun createThumbBackground(thumbSource: ProductThumbSource): Bitmap {
        val result = Bitmap.createBitmap(previewRect.width(), previewRect.height(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val backgroundCode = thumbSource.layoutBackgroundCode
        if (!backgroundCode.isNullOrEmpty() && ProductEditHelper.isPatternBackground(backgroundCode)) {
            // load and draw background pattern thumbnail
            val patternConfig = thumbSource.backgroundConfig.getConfigByPatternCode(backgroundCode)
            val patternThumbUrl = patternConfig?.thumbUrl
            if (!patternThumbUrl.isNullOrEmpty()) {
                try {
                    val bgBitmap = imageProvider.loadImageBitmap(patternThumbUrl)
                    canvas.drawBitmap(bgBitmap, null, Rect(0, 0, result.width, result.height), null)
                } catch (e: Exception) {
                    Logger.error(LOG_TAG, "Failed to load print pattern $backgroundCode", e)
                }
                return result
            }
        }
        val backgroundDrawable = thumbSource.backgroundDrawable
        if (backgroundDrawable != null) {
            try {
                // A drawable with empty bounds would draw nothing, so it is given the whole
                // preview rect; bounds that are already set are kept.
                if (backgroundDrawable.bounds.isEmpty) {
                    backgroundDrawable.bounds = previewRect
                }
                backgroundDrawable.draw(canvas)
            } catch (e: Exception) {
                Logger.error(LOG_TAG, "Failed to load preview background")
            }
        }
        return result
    }

    /**
     * Layer order is fixed and later layers paint over earlier ones, so the border is drawn after
     * the images and stays on top of them. A span is skipped when layoutImages has no entry at its
     * index or when its image cannot be loaded.
     */
    private fun createThumb(thumbSource: ProductThumbSource): Bitmap {
        val result = createThumbBackground(thumbSource)

        val canvas = Canvas(result)
        val layoutPreview = thumbSource.layoutPreview
        val layoutRect = getLayoutPreviewRect(layoutPreview, thumbSource.layoutOffset)

        createThumbLayoutBackground(canvas, thumbSource, layoutRect)
        // custom background from decorator
        thumbSource.decorator?.onDrawLayoutBackground(imageProvider, canvas, layoutRect)

        val layoutImages = thumbSource.layoutImages
        // Iterating the spans rather than the images means images beyond the span count are
        // ignored, and getOrNull covers the case of fewer images than spans.
        layoutPreview.items.indices.forEach { index ->
            layoutImages.getOrNull(index)?.apply {
                val itemSize = layoutPreview.items[index]
                createProductLayoutThumb(thumbSource, layoutRect, itemSize, this, canvas)
            }
        }

        createThumbLayoutForeground(canvas, thumbSource, layoutRect)
        // custom foreground from decorator
        thumbSource.decorator?.onDrawLayoutForeground(canvas, layoutRect)

        createThumbForeground(canvas, thumbSource)

        return result
    }

    /**
     * Maps a span from layout units to preview pixels: left = offset.left + round(position.x ×
     * sizeRatio.width), and right = left + round(size.width × sizeRatio.width). With offset.left
     * 10, sizeRatio.width 0.4 and a span at x 50 with width 100, the image lands on pixels 30 to
     * 70. The bitmap was built with the same rounded span size, so the draw copies it pixel for
     * pixel.
     */
    private fun createProductLayoutThumb(
        thumbSource: ProductThumbSource,
        layoutRect: LayoutPreviewRect,
        itemSize: LayoutPreviewPageSpan,
        layoutImage: ProductThumbLayoutImageSource,
        canvas: Canvas
    ) {
        val bitmap = createProductLayoutPreviewBitmap(thumbSource, layoutImage, layoutRect, itemSize) ?: return
        try {
            val srcRect = Rect(0, 0, bitmap.width, bitmap.height)
            val destRect = Rect()
            destRect.left = layoutRect.offset.left + (itemSize.position.x * layoutRect.sizeRatio.width).roundToInt()
            destRect.top = layoutRect.offset.top + (itemSize.position.y * layoutRect.sizeRatio.height).roundToInt()
            destRect.right = destRect.left + (itemSize.size.width * layoutRect.sizeRatio.width).roundToInt()
            destRect.bottom = destRect.top + (itemSize.size.height * layoutRect.sizeRatio.height).roundToInt()
            canvas.drawBitmap(bitmap, srcRect, destRect, null)
        } finally {
            // The per-span bitmap is recycled once drawn, and also when drawing throws.
            bitmap.recycle()
        }
    }

    /**
     * An edited copy at modifiedFilePath takes precedence over the original source; whether that
     * file exists is checked by the caller. A failed provider load is logged and turned into null,
     * so one broken image skips its span instead of failing the whole preview.
     */
    private fun getProductImageFile(layoutImage: ProductThumbLayoutImageSource): File? {
        val modifiedFilePath = layoutImage.modifiedFilePath
        if (!modifiedFilePath.isNullOrEmpty()) {
            return File(modifiedFilePath)
        }

        val sourceUrl = layoutImage.source
        if (sourceUrl != null) {
            try {
                return imageProvider.loadImageFile(sourceUrl)
            } catch (e: Exception) {
                Logger.error(LOG_TAG, "Failed to load image from source $sourceUrl", e)
            }
        }

        return null
    }

    /**
     * Bounds are read before decoding so that calculateInSampleSize can compare the image size
     * with the preview size; the resulting sample size is then passed to the decode.
     */
    private fun getProductImageBitmap(imageFile: File): Bitmap? {
        val imageBounds = ImageUtil.getImageBounds(imageFile.path)
        val sampleSize = ImageUtil.calculateInSampleSize(
            imageBounds.outWidth,
            imageBounds.outHeight,
            previewRect.width(),
            previewRect.height(),
            true
        )

        return ImageUtil.decodeScaledBitmapFromFile(imageFile.path, sampleSize)
    }

    /**
     * Returns null when no file can be resolved, the file does not exist or the decode fails; a
     * missing file is logged only for non-project sources. The decoded source is recycled in
     * finally, which is possible because the cropped result is a separate bitmap.
     */
    private fun createProductLayoutPreviewBitmap(
        thumbSource: ProductThumbSource,
        layoutImage: ProductThumbLayoutImageSource,
        layoutRect: LayoutPreviewRect,
        itemSize: LayoutPreviewPageSpan
    ): Bitmap? {
        val imageFile = getProductImageFile(layoutImage)
        if (imageFile != null && imageFile.exists()) {
            val sourceBitmap = getProductImageBitmap(imageFile)
            if (sourceBitmap == null) {
                Logger.warn(LOG_TAG, "Product bitmap not available for ${layoutImage.source}")
                return null
            }
            try {
                // if layout is in landscape then source image can also be rotated 90 or 270 degrees to be in landscape
                val imageRotation = getImageRotation(imageFile.path)
                // With layout-related orientation, the file rotation may gain a further quarter
                // turn so the image's long side follows the layout's long side; otherwise the
                // stored rotation is applied as it is.
                val previewRotation = if (thumbSource.isLayoutRelatedOrientation) {
                    getImageLayoutRotation(
                        sourceBitmap,
                        imageRotation,
                        thumbSource.isLayoutRelatedContrariwiseRotation,
                        layoutRect.size
                    )
                } else {
                    imageRotation
                }

                return createProductLayoutPreviewBitmap(sourceBitmap, previewRotation, layoutRect, itemSize)
            } finally {
                sourceBitmap.recycle()
            }
        }
        if (!thumbSource.isProject) {
            Logger.warn(LOG_TAG, "Product image file not available for ${layoutImage.source}")
        }

        return null
    }

    /**
     * Fills outputRect only when a background code exists. A pattern that has a thumbUrl was
     * already painted over the whole preview in createThumbBackground, so nothing is drawn here; a
     * pattern without one, or any unparseable colour, falls back to white. The shadow radius is
     * the mean side of outputRect times 0.15, at least 3, and the offset is 0.42 × radius to the
     * right and down; for 100 × 80 pixels that gives radius 13.5 and offset 5.67.
     */
    private fun createThumbLayoutBackground(canvas: Canvas, thumbSource: ProductThumbSource, layoutRect: LayoutPreviewRect) {
        var backgroundColorHex = thumbSource.layoutBackgroundCode
        if (!backgroundColorHex.isNullOrEmpty()) {
            if (ProductEditHelper.isPatternBackground(backgroundColorHex)) {
                // background pattern is drawn in the other method
                val patternConfig = thumbSource.backgroundConfig.getConfigByPatternCode(backgroundColorHex)
                if (!patternConfig?.thumbUrl.isNullOrEmpty()) {
                    return
                }

                backgroundColorHex = "#ffffff"
            }
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = try {
                Color.parseColor(backgroundColorHex)
            } catch (e: Exception) {
                Color.parseColor("#ffffff")
            }
            paint.style = Paint.Style.FILL
            if (thumbSource.isDrawLayoutShadow) {
                val shadowLayerRadius = ((layoutRect.outputRect.width() + layoutRect.outputRect.height()) / 2f * LAYOUT_SHADOW_LAYER_SIZE_RATIO).coerceAtLeast(3f)
                val shadowDepth = 0.42f * shadowLayerRadius
                paint.setShadowLayer(shadowLayerRadius, shadowDepth, shadowDepth, Color.parseColor(LAYOUT_SHADOW_COLOR))
            }

            canvas.drawRect(layoutRect.outputRect, paint)
        }
    }

    /**
     * Stroke width converts the border from layout units to pixels through the shorter layout side
     * and the output width, with a 2-pixel minimum: borderSize 5 on a 200 × 300 layout drawn 100
     * pixels wide gives 2.5. Both colour and size must be set, and an unparseable colour becomes
     * white.
     */
    private fun createThumbLayoutForeground(canvas: Canvas, thumbSource: ProductThumbSource, layoutRect: LayoutPreviewRect) {
        val borderColorHex: String? = thumbSource.borderColor
        val borderSize: Double? = thumbSource.borderSize
        if (!borderColorHex.isNullOrEmpty() && borderSize != null) {
            val layoutSide = layoutRect.size.width.coerceAtMost(layoutRect.size.height)
            val paint = Paint()
            paint.color = try {
                Color.parseColor(borderColorHex)
            } catch (e: Exception) {
                Color.parseColor("#ffffff")
            }
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = (borderSize.toFloat() / layoutSide * layoutRect.outputRect.width()).coerceAtLeast(2f)
            canvas.drawRect(layoutRect.outputRect, paint)
        }
    }

    /**
     * Drawn last, over the whole preview and after the decorator foreground; empty bounds are
     * replaced by previewRect, as for the background drawable.
     */
    private fun createThumbForeground(canvas: Canvas, thumbSource: ProductThumbSource) {
        val foregroundDrawable = thumbSource.foregroundDrawable
        if (foregroundDrawable != null) {
            if (foregroundDrawable.bounds.isEmpty) {
                foregroundDrawable.bounds = previewRect
            }

            foregroundDrawable.draw(canvas)
        }
    }

    /**
     * Center-crops the source into a bitmap of the span's pixel size and applies the rotation. For
     * 90 or 270, width and height are swapped first so the crop is worked out in the orientation
     * the image will appear in.
     */
    private fun createProductLayoutPreviewBitmap(
        bitmap: Bitmap,
        bitmapRotation: Int,
        layoutRect: LayoutPreviewRect,
        itemSize: LayoutPreviewPageSpan
    ): Bitmap {
        var bitmapWidth = bitmap.width
        var bitmapHeight = bitmap.height
        val bitmapRotated = bitmapRotation == 90 || bitmapRotation == 270
        if (bitmapRotated) {
            val temp = bitmapWidth
            bitmapWidth = bitmapHeight
            bitmapHeight = temp
        }
        val canvasSize = LayoutSize(
            (itemSize.size.width * layoutRect.sizeRatio.width).roundToInt(),
            (itemSize.size.height * layoutRect.sizeRatio.height).roundToInt()
        )

        /*
         * The image is scaled to cover the whole canvas keeping its aspect ratio
         * and the rest is cropped by center.
         */
        // scale to fit the canvas width
        var cropScaleFactor = canvasSize.width.toFloat() / bitmapWidth
        var scaledBitmapWidth = (bitmapWidth.toFloat() * cropScaleFactor).roundToInt()
        var scaledBitmapHeight = (bitmapHeight.toFloat() * cropScaleFactor).roundToInt()
        // Fitting the width leaves the image too short only when it is relatively wider than the
        // canvas; height then decides the scale. For 400 × 300 into 100 × 100, the width fit gives
        // 100 × 75, so the scale becomes 1/3 and the scaled size 133 × 100.
        if (scaledBitmapHeight < canvasSize.height) {
            // scale to fit the canvas height
            cropScaleFactor = (canvasSize.height.toFloat() / bitmapHeight)
            scaledBitmapWidth = (bitmapWidth.toFloat() * cropScaleFactor).roundToInt()
            scaledBitmapHeight = (bitmapHeight.toFloat() * cropScaleFactor).roundToInt()
        }
        // Crop amounts are in source pixels: half the overflow per side, divided back by the
        // scale. Here (133 − 100) × 3 / 2 rounds to 50, so the 400 × 300 source is trimmed to its
        // middle 300 × 300.
        val cropX = ((scaledBitmapWidth - canvasSize.width) / cropScaleFactor / 2f).roundToInt()
        val cropY = ((scaledBitmapHeight - canvasSize.height) / cropScaleFactor / 2f).roundToInt()

        val resultBitmap = Bitmap.createBitmap(
            canvasSize.width,
            (itemSize.size.height * layoutRect.sizeRatio.height).roundToInt(),
            bitmap.config!!
        )
        val canvas = Canvas(resultBitmap)
        val bitmapRect = Rect(0, 0, bitmap.width, bitmap.height)
        // The crop was computed in display orientation, so for 90 and 270 the horizontal and
        // vertical insets are exchanged to match the unrotated source.
        if (bitmapRotated) {
            bitmapRect.inset(cropY, cropX)
        } else {
            bitmapRect.inset(cropX, cropY)
        }
        // The canvas rotates clockwise about the origin, so each destination rect lies in negative
        // coordinates that the rotation carries back onto 0..width and 0..height; for 90, a point
        // (x, y) lands at (−y, x). Rotations other than 90, 180 and 270 draw unrotated.
        val bitmapDestRect = when (bitmapRotation) {
            90 -> {
                canvas.rotate(90f, 0f, 0f)
                Rect(0, -canvasSize.width, canvasSize.height, 0)
            }
            180 -> {
                canvas.rotate(180f, 0f, 0f)
                Rect(-canvasSize.width, -canvasSize.height, 0, 0)
            }
            270 -> {
                canvas.rotate(270f, 0f, 0f)
                Rect(-canvasSize.height, 0, 0, canvasSize.width)
            }
            else -> {
                Rect(0, 0, resultBitmap.width, resultBitmap.height)
            }
        }

        canvas.drawBitmap(bitmap, bitmapRect, bitmapDestRect, null)

        return resultBitmap
    }

    /**
     * Adds a quarter turn when the displayed image orientation disagrees with a non-square layout;
     * square layouts and matching orientations keep bitmapRotation. For a landscape layout the
     * flag picks +90, otherwise −90; for a portrait layout the sign also depends on whether the
     * rotation is still 0. For example, rotation 0, a 300 × 200 layout, a 300 × 400 bitmap and the
     * flag false give −90, which is normalized to 270.
     */
    private fun getImageLayoutRotation(
        bitmap: Bitmap,
        bitmapRotation: Int,
        isContrariwiseRotation: Boolean,
        layoutSize: LayoutSizeF
    ): Int {
        var bitmapWidth = bitmap.width
        var bitmapHeight = bitmap.height
        val bitmapRotated = bitmapRotation == 90 || bitmapRotation == 270
        if (bitmapRotated) {
            val temp = bitmapWidth
            bitmapWidth = bitmapHeight
            bitmapHeight = temp
        }
        var rotation = bitmapRotation
        if (layoutSize.width > layoutSize.height) {
            // made rotation for landscape layout and portrait bitmap dimension
            if (bitmapWidth < bitmapHeight) {
                rotation += if (isContrariwiseRotation) {
                    90
                } else {
                    -90
                }
            }
        } else if (layoutSize.width < layoutSize.height) {
            // made rotation for portrait layout and landscape bitmap dimension
            if (bitmapWidth > bitmapHeight) {
                rotation += if (if (rotation == 0) isContrariwiseRotation else !isContrariwiseRotation) {
                    -90
                } else {
                    90
                }
            }
        }
        // An input of 0 to 270 plus at most one ±90 stays within −90..360, so a single correction
        // brings the result into 0..359.
        if (rotation >= 360) {
            rotation -= 360
        } else if (rotation < 0) {
            rotation += 360
        }

        return rotation
    }

    /**
     * Overwrites the file at thumbFilePath; PNG is lossless and keeps the transparency of
     * unpainted areas.
     */
    private fun saveThumb(thumbSource: ProductThumbSource, thumb: Bitmap) {
        val thumbFile = File(thumbSource.thumbFilePath)
        FileOutputStream(thumbFile).use { fos ->
            thumb.compress(Bitmap.CompressFormat.PNG, 100, fos)
        }
    }

    /**
     * sizeRatio is preview pixels per layout unit on each axis, derived from the centred output
     * rect; offset keeps the inset distances that produced that rect.
     */
    private fun getLayoutPreviewRect(
        layoutPreview: LayoutPreviewPage,
        layoutOffset: RectF,
    ): LayoutPreviewRect {
        val previewOffsetRect = getLayoutPreviewOffset(layoutPreview, layoutOffset)
        val rect = Rect(
            previewOffsetRect.left,
            previewOffsetRect.top,
            previewRect.width() - previewOffsetRect.right,
            previewRect.height() - previewOffsetRect.bottom
        )
        val ratio = LayoutSizeF(
            rect.width() / layoutPreview.size.width,
            rect.height() / layoutPreview.size.height
        )

        return LayoutPreviewRect(layoutPreview.size, ratio, rect, previewOffsetRect)
    }

    /**
     * Converts the fractional offsets to pixels, fits the layout's aspect ratio into the remaining
     * area and centres it, then returns the distances from each preview edge. With a 100-pixel
     * preview, all offsets 0.1 and a 300 × 200 layout, the area is 80 × 80 and the height 53,
     * giving Rect(10, 23, 10, 24) and an output rect of 80 × 53.
     */
    private fun getLayoutPreviewOffset(layoutPreview: LayoutPreviewPage, layoutOffset: RectF): Rect {
        val maxWidth = previewRect.width()
        val maxHeight = previewRect.height()
        val offsetLeft = (layoutOffset.left * maxWidth).roundToInt()
        val offsetTop = (layoutOffset.top * maxHeight).roundToInt()
        val layoutWidth = maxWidth - offsetLeft - (layoutOffset.right * maxWidth).roundToInt()
        val layoutHeight = maxHeight - offsetTop - (layoutOffset.bottom * maxHeight).roundToInt()
        val layoutRatio = layoutPreview.size.height / layoutPreview.size.width
        val finalWidth: Int
        var finalHeight = (layoutWidth * layoutRatio).roundToInt()
        // A layout that is relatively taller than the available area is bounded by height instead;
        // integer halving for centring may leave one extra pixel on the trailing side.
        if (finalHeight > layoutHeight) {
            finalWidth = (layoutHeight / layoutRatio).roundToInt()
            finalHeight = layoutHeight
        } else {
            finalWidth = layoutWidth
        }
        val finalLeft = offsetLeft + (layoutWidth - finalWidth) / 2
        val finalTop = offsetTop + (layoutHeight - finalHeight) / 2

        return Rect(finalLeft, finalTop, maxWidth - finalLeft - finalWidth, maxHeight - finalTop - finalHeight)
    }

    /**
     * size is in layout units and outputRect in preview pixels. offset's left and top equal
     * outputRect's, while its right and bottom are distances from the preview's far edges.
     */
    class LayoutPreviewRect(
        val size: LayoutSizeF,
        val sizeRatio: LayoutSizeF,
        val outputRect: Rect,
        val offset: Rect,
    )
}

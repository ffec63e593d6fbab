/*
 * Crops product photos around detected faces before editing starts, at most once per saved state.
 * onProductEditInfoReady sends work to autoCropItems when smart crop applies. autoCropItems builds
 * page carcasses and crops every uncropped item on an IO coroutine, posting progress to
 * autoCropItemsLiveData. Per item, autoCropItem detects faces, may reload a sharper bitmap, builds
 * the crop through createAutoCroppedBitmap and createProductLayoutBitmap, then saves it as a JPEG
 * on the item. The base ready callback is deferred until the coroutine finishes and the loading
 * phase has lasted at least AUTO_CROP_MIN_TIME.
 */
package com.dalsadex.lifecycle.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.Size

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.dalsadex.App
import com.dalsadex.Constant
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.data.domain.LayoutPreviewPageSpan
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.image.FaceDetectProvider
import com.dalsadex.image.FaceDetectResult
import com.dalsadex.layout.LayoutCarcassBuilder
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.util.FileUtils
import com.dalsadex.util.ImageUtil
import com.dalsadex.util.LayoutSize
import com.dalsadex.util.LayoutSizeF
import com.dalsadex.util.Logger
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.AnalyticsEventHelper

import java.io.File
import java.io.FileNotFoundException

import javax.inject.Inject

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

open class EnhanceEditProductViewModel(val savedState: SavedStateHandle) : EditProductViewModel() {

    companion object {
        private const val LOG_TAG = "EnhanceProduct"

        /**
         * Minimum visible length of the loading phase in milliseconds; if cropping took 1200 ms, a
         * further 1800 ms delay follows.
         */
        private const val AUTO_CROP_MIN_TIME = 3000L

        /**
         * SavedStateHandle key set to true after a run, so a recreated view model does not crop
         * again.
         */
        private const val SAVED_STATE_AUTO_CROPPED = "AutoCropped"

        /**
         * The area below a face is extended by twice the face height to include the body; this
         * affects only the vertical centre.
         */
        private const val BODY_TO_FACE_RATIO = 2f
        /**
         * Margins above and below the face box as fractions of face height: a 200 px face gets 30
         * px above and 16 px below.
         */
        private const val FACES_TOP_OFFSET_RATIO = 0.15f
        private const val FACES_BOTTOM_OFFSET_RATIO = 0.08f

        private const val MAX_BITMAP_SIZE = 4096
    }

    /**
     * Filled by App.inject in init and closed in onCleared.
     */
    @Inject
    lateinit var faceDetector: FaceDetectProvider

    /**
     * Progress from 0 to 1: LOAD results while cropping runs, then a FINISH result with 1.
     */
    val autoCropItemsLiveData = InstantLiveData<LoaderLiveDataResult<Float>>()

    open val isRunAutoCrop = true

    init {
        App.inject(this)
    }

    public override fun onCleared() {
        super.onCleared()
        faceDetector.close()
    }

    /**
     * autoCropItems is evaluated last, so it runs only when the other conditions hold; when it
     * returns true, the base call happens later at the end of its coroutine instead.
     */
    override fun onProductEditInfoReady() {
        if (RemoteConfigService.isSmartCropActive() && isExternalEditInfo && isRunAutoCrop
            && savedState.get<Boolean>(SAVED_STATE_AUTO_CROPPED) != true && autoCropItems()
        ) return
        super.onProductEditInfoReady()
    }

    fun autoCropItems(): Boolean {
        // While a run is loading, no second run starts and false is returned.
        if (autoCropItemsLiveData.value?.state == LiveDataState.LOAD) return false
        val productType = config.productConfig.type
        val carcasses =
            LayoutCarcassBuilder.createInstance(productType, layoutsConfig, productEditInfo.groupItem?.layout).from(productEditInfo).build()
        // itemsSize counts every slot, including empty ones; autoCroppedSize counts only filled
        // slots that already have an edited or modified path.
        var itemsSize = 0
        var autoCroppedSize = 0
        carcasses.forEach {
            itemsSize += it.layoutItems.size
            it.layoutItems.forEach { layoutItem ->
                val productItem = layoutItem.item
                if (productItem != null && isProductItemCropped(productItem))
                    autoCroppedSize++
            }
        }
        // Nothing is left to crop, so the caller continues with the normal ready path.
        if (itemsSize == autoCroppedSize) return false
        autoCropItemsLiveData.value = LoaderLiveDataResult.createLoadInstance(data = 0f)
        viewModelScope.launch(Dispatchers.IO) {
            val startTimestamp = System.currentTimeMillis()
            carcasses.forEach { carcass ->
                carcass.layoutItems.forEachIndexed { index, layoutItem ->
                    // An empty slot ends processing of the current page
                    val item = layoutItem.item ?: return@forEach
                    if (!isProductItemCropped(item)) {
                        autoCropItem(config.variantConfig, carcass, index, item)
                        autoCroppedSize++
                        val progress = autoCroppedSize.toFloat() / itemsSize
                        autoCropItemsLiveData.postValue(LoaderLiveDataResult.createLoadInstance(data = progress))
                        // Checked after each item, so clearing viewModelScope stops the loop
                        // between images.
                        ensureActive()
                    }
                }
            }
            savedState[SAVED_STATE_AUTO_CROPPED] = true

            // The change callback goes through handler instead of running on this IO coroutine.
            handler.post { onProductEditItemsChanged() }

            val timeDelta = System.currentTimeMillis() - startTimestamp
            AnalyticsEventHelper.onAutoCropPhotos(config.trackingConfig, autoCroppedSize, timeDelta)
            val time = (AUTO_CROP_MIN_TIME - timeDelta).coerceAtLeast(0L)
            delay(time)
            autoCropItemsLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = 1f))
            super.onProductEditInfoReady()
        }
        return true
    }

    /**
     * Open hook for the target aspect of a slot. The default reads the span at index; a page item
     * that is not a LayoutPreviewPageSpan throws, and autoCropItem catches and logs that.
     */
    open fun getItemLayoutSpanSize(
        carcass: LayoutCarcassBuilder.LayoutPageCarcass,
        index: Int,
        item: ProductEditItem,
        imageSize: LayoutSize
    ): LayoutSizeF =
        (carcass.layoutPage.items[index] as LayoutPreviewPageSpan).size

    /**
     * An item counts as cropped once either modifiedPath or editPath is non-empty.
     */
    private fun isProductItemCropped(item: ProductEditItem): Boolean =
        !(item.modifiedPath.isNullOrEmpty() && item.editPath.isNullOrEmpty())

    private fun autoCropItem(
        config: ProductVariantConfig,
        carcass: LayoutCarcassBuilder.LayoutPageCarcass,
        index: Int,
        item: ProductEditItem
    ) {
        if (isProductItemCropped(item)) return
        val path = item.originalPath ?: return
        var originalBitmap: FaceDetectResult? = null
        var optimizedBitmap: FaceDetectResult? = null
        var croppedBitmap: Bitmap? = null
        try {
            var startTimestamp = System.currentTimeMillis()
            // The detection result holds a bitmap, its sample scale, the original size and
            // rotation, and the face rectangles.
            originalBitmap = faceDetector.detectFaces(FileUtils.unwrapFromUri(path))
            // With no faces the item stays untouched; the finally block still recycles.
            if (originalBitmap.faces.isEmpty()) return
            startTimestamp = System.currentTimeMillis()
            optimizedBitmap = loadOptimizedImage(
                path, originalBitmap,
                config.imageSelectionConfig.imagesOptimalResolutionPx.coerceAtMost(MAX_BITMAP_SIZE)
            ) ?: return
            // coef maps face coordinates from the detection bitmap into the optimized bitmap. For
            // example, detection at scale 4 and optimized at scale 2 give coef 2.
            croppedBitmap = createAutoCroppedBitmap(
                config, carcass, index, item, optimizedBitmap,
                originalBitmap.scale.toFloat() / optimizedBitmap.scale
            )
            val croppedFile = saveAutoCroppedBitmap(croppedBitmap)
            // Checked again after the slow work; if the item was edited meanwhile, the new file is
            // discarded.
            if (isProductItemCropped(item)) {
                croppedFile.delete()
                return
            }
            ProductEditHelper.modifyItemEditPhoto(item, croppedFile)
        } catch (ex: Exception) {
            Logger.error(LOG_TAG, "Failed to auto-crop item[${item.editId}]", ex)
        } finally {
            originalBitmap?.bitmap?.recycle()
            optimizedBitmap?.bitmap?.recycle()
            croppedBitmap?.recycle()
        }
    }

    private fun createAutoCroppedBitmap(
        config: ProductVariantConfig,
        carcass: LayoutCarcassBuilder.LayoutPageCarcass,
        index: Int,
        item: ProductEditItem,
        optimizedBitmap: FaceDetectResult,
        coef: Float
    ): Bitmap {
        // Width and height are swapped for 90 and 270 so the size matches the image as displayed.
        val orientedImageSize =
            if (optimizedBitmap.originalRotation == 90 || optimizedBitmap.originalRotation == 270)
                LayoutSize(optimizedBitmap.originalHeight, optimizedBitmap.originalWidth)
            else
                LayoutSize(optimizedBitmap.originalWidth, optimizedBitmap.originalHeight)
        val itemSpanSize = getItemLayoutSpanSize(carcass, index, item, orientedImageSize)
        // The slot ratio is height over width. Width is capped by the optimal resolution and the
        // image width; if the height then overflows, the size is fitted to the image height
        // instead. For ratio 1.5, a 3000x2000 image and optimal 2000: height 3000 > 2000, giving
        // Size(1333, 2000).
        val croppedImageSize = (itemSpanSize.height / itemSpanSize.width).let {
            val width = config.imageSelectionConfig.imagesOptimalResolutionPx.coerceAtMost(orientedImageSize.width)
            val height = (width * it).roundToInt()
            return@let if (height > orientedImageSize.height)
                Size((orientedImageSize.height / it).roundToInt(), orientedImageSize.height)
            else
                Size(width, height)
        }
        val cropArea = Rect(orientedImageSize.width, orientedImageSize.height, 0, 0)
        val faceArea = Rect(cropArea)
        optimizedBitmap.faces.forEach { face ->
            val faceBottomOffset = (face.height() * FACES_BOTTOM_OFFSET_RATIO).roundToInt()
            val faceTopOffset = (face.height() * FACES_TOP_OFFSET_RATIO).roundToInt()
            val bodyBottomOffset = (face.height() * BODY_TO_FACE_RATIO).roundToInt()
            cropArea.left = cropArea.left.coerceAtMost(face.left)
            cropArea.top = cropArea.top.coerceAtMost(face.top - faceTopOffset)
            cropArea.right = cropArea.right.coerceAtLeast(face.right)
            cropArea.bottom = cropArea.bottom.coerceAtLeast(face.bottom + faceBottomOffset)
            // Only faceArea's bottom grows to cover bodies; its other edges are copied from
            // cropArea below.
            faceArea.bottom = faceArea.bottom.coerceAtLeast(face.bottom + bodyBottomOffset)
        }
        faceArea.left = cropArea.left
        faceArea.top = cropArea.top
        faceArea.right = cropArea.right
        // Moves the face edges and centres into optimized bitmap pixels.
        val top = (cropArea.top * coef).roundToInt()
        val bottom = (cropArea.bottom * coef).roundToInt()
        val centerX = ((faceArea.left + faceArea.width() * 0.5f) * coef).roundToInt()
        // The vertical centre includes the body extension, which pulls the crop below the faces.
        val centerY = ((faceArea.top + faceArea.height() * 0.5f) * coef).roundToInt()
        return createProductLayoutBitmap(
            optimizedBitmap.bitmap,
            optimizedBitmap.originalRotation, croppedImageSize,
            top, bottom,
            centerX, centerY
        )
    }

    /**
     * use closes the stream even when compress fails; opening the file can throw
     * FileNotFoundException.
     */
    @Throws(FileNotFoundException::class)
    private fun saveAutoCroppedBitmap(bitmap: Bitmap): File =
        ImageUtil.getNewImageFile("auto_crop_").also { file ->
            file.outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, Constant.SAVE_IMAGE_QUALITY, it)
            }
        }

    private fun loadOptimizedImage(
        path: String,
        originalBitmap: FaceDetectResult,
        optimalResolutionPx: Int
    ): FaceDetectResult? {
        // Sample size needed to reach about optimalResolutionPx on each side.
        val inSampleSize = ImageUtil.calculateInSampleSize(
            originalBitmap.originalWidth, originalBitmap.originalHeight, optimalResolutionPx, optimalResolutionPx, true
        )
        // A scale at or below the needed sample size already has enough resolution, so the
        // detection bitmap is reused.
        if (originalBitmap.scale <= inSampleSize) return originalBitmap
        // Freed before the larger decode; autoCropItem's finally recycles it again.
        originalBitmap.bitmap.recycle()
        val optimalBitmap = ImageUtil.decodeScaledBitmapFromFile(path, inSampleSize) ?: return null
        // The faces stay in detection bitmap coordinates, so the caller scales them by coef.
        return FaceDetectResult(
            originalBitmap.originalWidth, originalBitmap.originalHeight, originalBitmap.originalRotation,
            optimalBitmap, inSampleSize,
            originalBitmap.faces
        )
    }

    private fun createProductLayoutBitmap(
        bitmap: Bitmap, orientation: Int,
        croppedImageSize: Size,
        top: Int, bottom: Int,
        centerX: Int, centerY: Int
    ): Bitmap {
        val correctWidth = when (orientation) {
            90, 270 -> bitmap.height
            else -> bitmap.width
        }
        val correctHeight = when (orientation) {
            90, 270 -> bitmap.width
            else -> bitmap.height
        }
        // Cover scaling: fit the width first, then fit the height if the image would be too short.
        // Bitmap 1500x1000 to 1333x2000: 0.889 gives height 889 < 2000, so scale becomes 2, giving
        // 3000x2000.
        var scale = croppedImageSize.width.toFloat() / correctWidth
        var optimalWidth = (correctWidth * scale).roundToInt()
        var optimalHeight = (correctHeight * scale).roundToInt()
        if (optimalHeight < croppedImageSize.height) {
            scale = croppedImageSize.height.toFloat() / correctHeight
            optimalWidth = (correctWidth * scale).roundToInt()
            optimalHeight = (correctHeight * scale).roundToInt()
        }
        // Total pixels to trim horizontally and vertically, in bitmap pixels, split between the
        // two sides below.
        val maxLeft = ((optimalWidth - croppedImageSize.width) / scale).roundToInt()
        val maxTop = ((optimalHeight - croppedImageSize.height) / scale).roundToInt()
        // Centres the crop on centerX in scaled space, clamps it at 0, and pulls it back if it
        // runs past the right edge.
        val i32left = (centerX * scale - croppedImageSize.width * 0.5f).roundToInt().coerceAtLeast(0)
        val left = ((if (i32left > 0 && croppedImageSize.width + i32left > optimalWidth) optimalWidth - croppedImageSize.width else i32left) / scale).roundToInt()
        val i32top = ((top * scale).roundToInt() ).coerceAtLeast(0)
        val i32bottom =(bottom * scale).roundToInt().coerceAtMost(optimalHeight)
        // The centred top is capped at the faces' top margin so foreheads stay inside, then
        // clamped so the crop stays within the bottom edge.
        var i32correctTop = (centerY * scale - croppedImageSize.height * 0.5f).roundToInt().coerceAtMost(i32top)
        if (i32correctTop > 0 && croppedImageSize.height + i32correctTop > optimalHeight)
            i32correctTop = optimalHeight - croppedImageSize.height
        // If the crop ends above the faces' lower edge, it moves down by half the extra height.
        var top = ((if (croppedImageSize.height + i32correctTop < i32bottom) {
            i32correctTop + ((i32bottom - i32top - croppedImageSize.height) / 2).coerceAtLeast(0)
        } else
            i32correctTop) / scale).roundToInt().coerceAtLeast(0)
        // The opposite margins are the leftover slack, so the source keeps exactly the crop's
        // aspect.
        val right = maxLeft - left
        val bottom = maxTop - top

        val targetBitmap = Bitmap.createBitmap(croppedImageSize.width, croppedImageSize.height, bitmap.config)
        val canvas = Canvas(targetBitmap)
        canvas.save()
        val sourceArea: Rect
        val targetArea: Rect
        // Margins were computed in displayed orientation while the bitmap is stored unrotated, so
        // for each rotation they are permuted onto raw edges, and the canvas is rotated with a
        // target rect that maps back onto the output.
        if (orientation == 90) {
            targetArea = Rect(0, -croppedImageSize.width, croppedImageSize.height, 0)
            canvas.rotate(90f, 0f, 0f)
            sourceArea = Rect(top, right, bitmap.width - bottom, bitmap.height - left)
        } else if (orientation == 270) {
            targetArea = Rect(-croppedImageSize.height, 0, 0, croppedImageSize.width)
            canvas.rotate(270f, 0f, 0f)
            sourceArea = Rect(bottom, left, bitmap.width - top, bitmap.height - right)
        } else if (orientation == 180) {
            targetArea = Rect(-croppedImageSize.width, -croppedImageSize.height, 0, 0)
            canvas.rotate(180f, 0f, 0f)
            sourceArea = Rect(right, bottom, bitmap.width - left, bitmap.height - top)
        } else {
            sourceArea = Rect(left, top, bitmap.width - right, bitmap.height - bottom)
            targetArea = Rect(0, 0, croppedImageSize.width, croppedImageSize.height)
        }
        // drawBitmap scales sourceArea onto targetArea, so the result has exactly
        // croppedImageSize.
        canvas.drawBitmap(bitmap, sourceArea, targetArea, null)
        return targetBitmap
    }
}

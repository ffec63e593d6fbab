/*
 * Loads a photo file as a downsampled bitmap for a crop screen, can apply a colour filter to it,
 * and saves the user's crop as a JPEG. loadImage and applyFilter publish the image through
 * imageLiveData in LOAD, FINISH or ERROR states. saveImage may first decode the file again at a
 * higher resolution, then maps the crop geometry from the preview onto that bitmap and reports the
 * result through saveLiveData. The chosen filter is kept in SavedStateHandle so that a later load
 * applies it again. Bitmaps that leave imageLiveData are freed later by scheduleRecycle, which
 * first waits for the save job that was last started.
 */
package com.dalsadex.lifecycle.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalsadex.App
import com.dalsadex.image.FilterType
import com.dalsadex.image.applyFilterToBitmap
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.ui.R
import com.dalsadex.util.ImageUtil
import com.dalsadex.util.Logger
import com.dalsadex.util.getImageRotation
import com.dalsadex.util.isMediaPermissionsGranted

import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PhotoCropViewModel(
    private val savedState: SavedStateHandle,
) : ViewModel() {

    /**
     * Crop geometry from the crop view. Width, height and offsets divided by startScale give
     * preview-bitmap pixels. Rotations of 90, 180 and 270 get an offset correction in saveImage;
     * any other value gets none.
     */
    class CropSaveOptions(
        val startScale: Float,
        val scale: Float,
        val width: Int,
        val height: Int,
        val offsetX: Float,
        val offsetY: Float,
        val rotation: Int
    )

    /**
     * A decoded bitmap with the sample size (scale) it was decoded at and the rotation read from
     * the file. When filteredBitmap is present, it was produced from originalBitmap.
     */
    class ScaledBitmapInfo(
        val filePath: String,
        internal val originalBitmap: Bitmap,
        val scale: Int,
        val rotation: Int,
        val filterType: FilterType = FilterType.NONE,
        internal val
        filteredBitmap: Bitmap? = null,
    ) {
        /**
         * Returns the filtered bitmap when one exists, so observers can draw it without checking
         * filterType.
         */
        val bitmap: Bitmap
            get() = filteredBitmap ?: originalBitmap

        override fun toString(): String {
            // The slash is kept, so "/a/b.jpg" gives "/b.jpg". With no slash, -1 is coerced to 0
            // and the whole path is kept.
            val shortFileName = filePath.substring(filePath.lastIndexOf('/').coerceAtLeast(0))
            return "ScaledBitmapInfo(bitmap=${bitmap.width}x${bitmap.height}, scale=$scale, rotation=$rotation, filePath='$shortFileName')"
        }

        /**
         * Instances made by toFiltered share originalBitmap, so calling this on one instance also
         * frees the original of every instance that shares it.
         */
        internal fun recycle() {
            originalBitmap.recycle()
            filteredBitmap?.recycle()
        }

        /**
         * The new instance shares originalBitmap and does not recycle the previous filteredBitmap;
         * applyFilter schedules that one itself. A null bitmap means the instance is unfiltered.
         */
        internal fun toFiltered(type: FilterType, bitmap: Bitmap?): ScaledBitmapInfo {
            return ScaledBitmapInfo(
                filePath,
                originalBitmap,
                scale,
                rotation,
                type,
                bitmap,
            )
        }
    }

    /**
     * Holds the image shown in the crop view. onPause clears it so the bitmap can be freed.
     */
    val imageLiveData: MutableLiveData<LoaderLiveDataResult<ScaledBitmapInfo>> =
        MutableLiveData()
    val saveLiveData: MutableLiveData<LoaderLiveDataResult<FilterType>> = MutableLiveData()

    /**
     * Last save job started. scheduleRecycle joins it so a bitmap is not freed while the save
     * still draws from it.
     */
    private var saveTask: Job? = null

    /**
     * Kept in SavedStateHandle so it survives recreation of the process; it defaults to NONE.
     */
    var appliedFilter: FilterType
        get() = savedState.get<FilterType>(STATE_APPLIED_FILTER) ?: FilterType.NONE
        set(value) {
            savedState[STATE_APPLIED_FILTER] = value
        }

    fun onPause() {
        val imageLiveData = imageLiveData.value
        val imageBitmap = imageLiveData?.data
        // The LiveData is cleared before the recycle is scheduled, so observers stop drawing the
        // bitmap first. A later loadImage then sees no loaded path and decodes the file again.
        this@PhotoCropViewModel.imageLiveData.value = null
        if (imageBitmap != null) scheduleRecycle(imageBitmap)
    }

    fun saveImage(
        minResolution: Int,
        optimalResolution: Int,
        outFilePath: String,
        options: CropSaveOptions
    ) {
        // Without a loaded image this returns without touching saveLiveData.
        val imageLiveData = imageLiveData.value ?: return
        val originalImageInfo = imageLiveData.data ?: return
        saveLiveData.value = LoaderLiveDataResult.createLoadInstance()
        saveTask = viewModelScope.launch(Dispatchers.IO) {
            var hqImageInfo: ScaledBitmapInfo? = null
            val hqOptimalResolution = optimalResolution.coerceAtMost(MAX_BITMAP_SIZE)
            val hqCurrentResolution = originalImageInfo.bitmap.width
                .coerceAtLeast(originalImageInfo.bitmap.height)
            // The file is decoded again only if the preview was downsampled and the target is
            // larger than the preview's longest side. Example: preview 1000x750 at scale 4 with a
            // target of 3000 gives 3000 > 1000, so the file is reloaded.
            if (originalImageInfo.scale > 1 && hqOptimalResolution > hqCurrentResolution)
                try {
                    hqImageInfo = reloadImageInfo(
                        originalImageInfo,
                        hqOptimalResolution,
                        hqOptimalResolution
                    )
                    // The reloaded bitmap is unfiltered, so the preview's filter is applied again
                    // at the higher resolution.
                    val filteredBitmap = hqImageInfo?.let {
                        createFilteredBitmap(it.bitmap, originalImageInfo.filterType)
                    }
                    if (hqImageInfo != null && filteredBitmap != null) {
                        // Recycling frees the unfiltered reload, so the new instance wraps only
                        // the filtered bitmap, as its original.
                        hqImageInfo.recycle()
                        hqImageInfo = ScaledBitmapInfo(
                            hqImageInfo.filePath,
                            filteredBitmap,
                            hqImageInfo.scale,
                            hqImageInfo.rotation,
                            originalImageInfo.filterType
                        )
                    }
                } catch (e: Throwable) {
                    hqImageInfo?.recycle()
                    hqImageInfo = null
                    // A failed reload stops the save only if the preview is under half the target
                    // or under minResolution. Otherwise the preview is used. Example: target 3000,
                    // preview 1000 gives 1500 > 1000, so an error is posted. Target 1800, preview
                    // 1000 and minimum 800 fall back to the preview.
                    if (hqOptimalResolution / 2 > hqCurrentResolution
                        || hqCurrentResolution < minResolution
                    ) {
                        saveLiveData.postValue(
                            LoaderLiveDataResult.createErrorInstance(error = e as? Exception ?: Exception(e))
                        )
                        return@launch
                    }
                    Logger.error(
                        LOG_TAG, "Failed to load optimal resolution image", e
                    )
                }
            saveImage(
                filterType = (hqImageInfo ?: originalImageInfo).filterType,
                previewBitmap = originalImageInfo.bitmap,
                sourceBitmap = hqImageInfo?.bitmap ?: originalImageInfo.bitmap,
                outFilePath = outFilePath,
                options = options
            )
        }
    }

    private fun saveImage(
        filterType: FilterType,
        previewBitmap: Bitmap,
        sourceBitmap: Bitmap,
        outFilePath: String,
        options: CropSaveOptions
    ) {
        // Maps preview pixels to source pixels. A preview 1000 wide with a source 3000 wide gives
        // 3.
        val widthScale = sourceBitmap.width.toFloat() / previewBitmap.width
        val heightScale = sourceBitmap.height.toFloat() / previewBitmap.height
        // Current zoom relative to the starting zoom. The matrix applies it directly to source
        // pixels.
        val pointScale = options.scale / options.startScale
        // Example: width 1080, startScale 0.5 and widthScale 3 give 1080 / 0.5 * 3 = 6480
        // destination pixels.
        val cropWidth = (
                options.width / options.startScale
                        * widthScale
                ).toInt()
        val cropHeight = (
                options.height / options.startScale
                        * heightScale
                ).toInt()

        val offsetX = options.offsetX / options.startScale * widthScale
        val offsetY = options.offsetY / options.startScale * heightScale
        // Rotation happens around the origin, so shift the result back into view
        val rotationOffsetX: Float
        // At 90° the rotated image lies at negative x, with a width of height × pointScale, so it
        // moves right by that amount. 180° needs both shifts and 270° needs only the y shift.
        val rotationOffsetY: Float = when (options.rotation) {
            90 -> {
                rotationOffsetX= sourceBitmap.height * pointScale
                0f
            }
            180 -> {
                rotationOffsetX= sourceBitmap.width * pointScale
                sourceBitmap.height * pointScale
            }
            270 -> {
                rotationOffsetX= 0f
                sourceBitmap.width * pointScale
            }
            else -> {
                rotationOffsetX= 0f
                0f
            }
        }

        // preRotate puts rotation before scaling for each point. postTranslate comes last, so both
        // offsets are in destination pixels.
        val matrix = Matrix().apply {
            setScale(pointScale, pointScale)
            preRotate(options.rotation.toFloat())
            postTranslate(
                offsetX + rotationOffsetX,
                offsetY + rotationOffsetY
            )
        }

        var destinationBitmap: Bitmap? = null

        try {
            // The destination is only the crop size, so whatever the matrix places outside it is
            // clipped away. This clipping is the crop.
            destinationBitmap = Bitmap.createBitmap(
                cropWidth,
                cropHeight,
                sourceBitmap.config
            )

            Canvas(destinationBitmap)
                .drawBitmap(sourceBitmap, matrix, Paint())

            // Writes JPEG at quality 90, replacing any file at outFilePath.
            FileOutputStream(outFilePath).use { out ->
                destinationBitmap
                    .compress(Bitmap.CompressFormat.JPEG, 90, out)
            }

            // The filter type goes back to the caller so it knows which filter the saved file
            // carries.
            saveLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = filterType))
        } catch (e: Throwable) {
            saveLiveData.postValue(
                LoaderLiveDataResult.createErrorInstance(error = e as? Exception ?: Exception(e))
            )
        } finally {
            destinationBitmap?.recycle()
            // Only a reloaded copy is freed here. When the reload was skipped or failed, source is
            // the preview, which imageLiveData still owns.
            if (previewBitmap != sourceBitmap) {
                sourceBitmap.recycle()
            }
        }
    }

    /**
     * Skips work when the same path is already loading or loaded. A different path or an ERROR
     * state decodes again, using the view size to choose the sample size.
     */
    fun loadImage(context: Context, path: String, viewWidth: Int, viewHeight: Int) {
        val imageLiveData = imageLiveData.value
        val loadedFilePath = imageLiveData?.data?.filePath
        if (path == loadedFilePath && (
                    imageLiveData?.state == LiveDataState.LOAD ||
                            imageLiveData?.state == LiveDataState.FINISH
                    )
        ) return
        // The previous image is scheduled for recycling even when the permission check below
        // fails.
        imageLiveData?.data?.let { scheduleRecycle(it) }
        if (!isMediaPermissionsGranted(context)) {
            val exception = SecurityException(context.getString(R.string.gallery_permission_request))
            this@PhotoCropViewModel.imageLiveData.value =
                LoaderLiveDataResult.createErrorInstance(error = exception)
            return
        }
        this@PhotoCropViewModel.imageLiveData.value = LoaderLiveDataResult.createLoadInstance()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val loadInfo = loadImageInfo(path, viewWidth, viewHeight)
                    .let { loadInfo ->
                        try {
                            // A filter failure is not fatal. The image is shown unfiltered while
                            // appliedFilter keeps the stored type.
                            val appliedFilter = appliedFilter
                            loadInfo.toFiltered(
                                appliedFilter, createFilteredBitmap(
                                    loadInfo.originalBitmap, appliedFilter
                                )
                            )
                        } catch (e: Throwable) {
                            Logger.debug(LOG_TAG, "Failed to load filtered image", e)
                            loadInfo
                        }
                    }
                this@PhotoCropViewModel.imageLiveData.postValue(
                    LoaderLiveDataResult.createFinishInstance(data = loadInfo)
                )
            } catch (e: Throwable) {
                this@PhotoCropViewModel.imageLiveData.postValue(
                    LoaderLiveDataResult.createErrorInstance(error = e as? Exception ?: Exception(e))
                )
            }
        }
    }

    /**
     * Returns true only when a filter job was started. It returns false with nothing loaded, while
     * a load runs, or when the type is already applied.
     */
    fun applyFilter(type: FilterType): Boolean {
        val imageResult = imageLiveData.value ?: return false
        if (imageResult.state == LiveDataState.LOAD) return false
        val originalBitmap = imageResult.data ?: return false
        if (originalBitmap.filterType == type) return false
        // The LOAD state keeps the current image as data, so it stays visible. It also makes
        // further applyFilter calls return early until this job posts.
        imageLiveData.value = LoaderLiveDataResult.createLoadInstance(data = originalBitmap)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val bitmap = createFilteredBitmap(originalBitmap.originalBitmap, type)
                val filteredImageInfo = originalBitmap.toFiltered(type, bitmap)
                // Only the old filtered bitmap is freed. The original is shared with the new
                // instance.
                originalBitmap.filteredBitmap?.let { scheduleRecycle(it) }
                appliedFilter = type
                imageLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = filteredImageInfo))
            } catch (e: Exception) {
                // The previous image stays as data, so the view keeps showing it.
                imageLiveData.postValue(LoaderLiveDataResult.createErrorInstance(data = originalBitmap, error = e))
            }
        }
        return true
    }

    @Throws(Exception::class)
    private fun createFilteredBitmap(bitmap: Bitmap, type: FilterType): Bitmap? {
        // NONE maps to null, which ScaledBitmapInfo treats as no filter.
        return if (type == FilterType.NONE) null else applyFilterToBitmap(bitmap, type)
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is already cancelled here, so the recycle goes through GlobalScope.
        imageLiveData.value?.data?.let { scheduleRecycle(it) }
    }

    /**
     * Returns null when a new decode would not give more pixels. Example: preview 1000x750 at
     * scale 4 gives 250 × 187 = 46750. A 4000x3000 file at scale 1 gives 12000000, so the file is
     * decoded again.
     */
    private fun reloadImageInfo(
        info: ScaledBitmapInfo,
        reqWidth: Int,
        reqHeight: Int
    ): ScaledBitmapInfo? {
        val options = ImageUtil.getImageBounds(info.filePath)
        val actualWidth = options.outWidth
        val actualHeight = options.outHeight
        val scale = ImageUtil.calculateInSampleSize(
            actualWidth, actualHeight, reqWidth, reqHeight, fitInside = false
        )
        val currentResolution = (info.bitmap.width / info.scale) * (info.bitmap.height / info.scale)
        val potentialResolution = actualWidth / scale * (actualHeight / scale)
        return if (currentResolution < potentialResolution)
            loadImageInfo(info.filePath, scale)
        else null
    }

    /**
     * Reads only the image bounds first to choose the sample size, then decodes once at that size.
     */
    private fun loadImageInfo(path: String, reqWidth: Int, reqHeight: Int): ScaledBitmapInfo {
        val options = ImageUtil.getImageBounds(path)
        val actualWidth = options.outWidth
        val actualHeight = options.outHeight
        val scale = ImageUtil.calculateInSampleSize(
            actualWidth, actualHeight, reqWidth, reqHeight, fitInside = false
        )
        return loadImageInfo(path, scale)
    }

    private fun loadImageInfo(path: String, scale: Int): ScaledBitmapInfo {
        val rotation = getImageRotation(path)
        // A null decode becomes an IllegalStateException carrying a resource message. loadImage
        // catches it and posts an ERROR state.
        return ImageUtil.decodeScaledBitmapFromFile(path, scale)?.run {
            ScaledBitmapInfo(path, this, scale, rotation)
        } ?: error(
            App.instance.getString(
                R.string.dialog_download_picture_error_unsupported,
                path
            )
        )
    }

    private fun scheduleRecycle(target: Any) {
        // The job is read when the recycle is scheduled, so only a save started before that point
        // is waited for.
        val saveTask = saveTask
        // Runs in GlobalScope so that recycling still happens after viewModelScope is cancelled in
        // onCleared, 100 ms after being scheduled, and not before a running save, which draws from
        // these bitmaps on its own thread, has ended.
        GlobalScope.launch(Dispatchers.Default) {
            delay(100)
            saveTask?.join()
            when (target) {
                is ScaledBitmapInfo -> target.recycle()
                is Bitmap -> target.recycle()
                false -> throw IllegalArgumentException("Unsupported recycle target $target")
            }
        }
    }

    companion object {
        private const val STATE_APPLIED_FILTER = "AppliedFilter"
        private const val LOG_TAG = "PhotoCrop"
        /**
         * Upper limit on the requested side of the high-resolution decode in saveImage.
         */
        private const val MAX_BITMAP_SIZE = 4096
    }
}

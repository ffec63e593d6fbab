/*
 * Caches width, height and rotation for each image URI, so layout code can sort images into
 * square, landscape or portrait without reopening files. On a miss, retrieve reads the bounds and
 * rotation through ImageUtil and stores the result via add. A URI that cannot be resolved to a
 * file yields null and is not cached, so it is tried again on the next call. Map access in clear,
 * remove and retrieve is serialized on the cache instance. ImageInfoArray gathers lookups for a
 * list and counts each orientation, skipping null entries.
 */
package com.altetec.polagram.util

import com.altetec.polagram.domain.ProductEditItem

import kotlin.math.roundToInt

/** Cache with information about image width, height and orientation */
class ProductImageInfoCache {
    /**
     * Keyed by the URI string given to retrieve or add. retrieve(item) looks up pathUri, while
     * remove drops the item's original, modified and edit paths.
     */
    private val imagesCache = HashMap<String, ImageInfo>()

    @Synchronized
    fun clear() =
        imagesCache.clear()

    @Synchronized
    fun remove(item: ProductEditItem) {
        imagesCache.remove(item.originalPath)
        imagesCache.remove(item.modifiedPath)
        imagesCache.remove(item.editPath)
    }

    fun retrieve(item: ProductEditItem): ImageInfo? =
        retrieve(item.pathUri)

    @Synchronized
    fun retrieve(fileUri: String?): ImageInfo? {
        if (fileUri == null) {
            return null
        }

        val cached = imagesCache[fileUri]
        if (cached != null) {
            // Image exists in cache
            return cached
        }

        val file = ImageUtil.getFileFromSource(fileUri)
        return if (file != null) {
            // Stores the raw file dimensions. Rotation is applied only later, when isLandscape and
            // isPortrait read width and height.
            val options = ImageUtil.getImageBounds(file.path)
            val orientation = ImageUtil.getImageRotation(file.path)
            add(fileUri, options.outWidth, options.outHeight, orientation)
        } else {
            null
        }
    }

    fun retrievePathArray(filesUri: List<String?>): ImageInfoArray =
        ImageInfoArray(filesUri.size) {
            retrieve(filesUri[it])
        }

    fun retrieveItemsArray(items: List<ProductEditItem>): ImageInfoArray =
        ImageInfoArray(items.size) {
            retrieve(items[it])
        }

    fun add(fileUri: String, width: Int, height: Int, orientation: Int): ImageInfo =
        ImageInfo(width, height, orientation)
            .apply {
                imagesCache[fileUri] = this
            }

    /** Image info */
    class ImageInfo(val width: Int, val height: Int, val orientation: Int) {

        /**
         * Example: a width of 1000 gives a tolerance of 100, so heights from 900 to 1100 count as
         * square. A square image also passes isLandscape or isPortrait, so squareCount overlaps
         * the other counts.
         */
        fun isSquare() =
            (width - (width * SQUARE_SIZE_THRESHOLD).roundToInt()) <= height &&
                    height <= (width + (width * SQUARE_SIZE_THRESHOLD).roundToInt())

        /**
         * Any orientation other than 0 or 180, such as 90 or 270, is treated as a quarter turn.
         * Example: a 4000x3000 file at 90 is not landscape.
         */
        fun isLandscape() =
            if (orientation != 0 && orientation != 180) {
                // Swap width/height
                width < height
            } else {
                // Default orientation
                height < width
            }

        /**
         * An image with exactly equal sides counts as portrait, never as landscape.
         */
        fun isPortrait() =
            if (orientation != 0 && orientation != 180) {
                // Swap width/height
                width >= height
            } else {
                // Default orientation
                height >= width
            }

        companion object {

            // Treat as square image if difference between width/height not more than this fraction of the width
            private const val SQUARE_SIZE_THRESHOLD = 0.1
        }
    }

    /**
     * Calls create once per index at construction. Null results stay in the array and are skipped
     * by all three counts.
     */
    class ImageInfoArray(size: Int, create: (Int) -> ImageInfo?) {
        private val imagesInfo: Array<ImageInfo?>

        init {
            imagesInfo = (0 until size).map { create.invoke(it) }.toTypedArray()
        }

        operator fun get(index: Int): ImageInfo? =
            imagesInfo[index]

        operator fun set(index: Int, value: ImageInfo) {
            imagesInfo[index] = value
        }

        val size: Int
            get() = imagesInfo.size

        val squareCount: Int
            get() = imagesInfo.count { it?.isSquare() ?: false }

        val landscapeCount: Int
            get() = imagesInfo.count { it?.isLandscape() ?: false }

        val portraitCount: Int
            get() = imagesInfo.count { it?.isPortrait() ?: false }
    }
}

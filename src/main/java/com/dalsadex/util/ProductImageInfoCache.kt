/*
 * Remembers each image's width, height and rotation by path, so that layout code can sort photos
 * into portrait, landscape and near-square without reading the file again. retrieve looks a path
 * up; on a miss it resolves a file through ImageUtil, reads its bounds and rotation, and stores
 * them through add. A path with no file gives null and stores nothing, so the next call tries the
 * file again. ImageInfoArray gathers lookups for a list of paths and counts the orientations among
 * them.
 */
package com.dalsadex.util

import com.dalsadex.data.domain.ProductEditItem
import java.io.File
import kotlin.math.roundToInt

open class ProductImageInfoCache {

    private val imagesCache = HashMap<String, ImageInfo>()

    class ImageInfo(
        val width: Int,
        val height: Int,
        val orientation: Int
    ) {
        companion object {
            private const val SQUARE_SIZE_THRESHOLD = 0.1
        }

        // Orientation is the rotation in degrees
        val isPortrait get() = when (orientation) {
            // At 0 or 180 degrees the stored sides are used as they are; any other rotation swaps
            // width and height.
            0, 180 -> (height > width)
            else -> (width > height)
        }

        // The sides are compared without rotation, within 10 percent of the width: a width of 1000
        // allows heights from 900 to 1100.
        val isAlmostSquare get() = (width * SQUARE_SIZE_THRESHOLD).roundToInt().let { diff -> width - diff <= height && height <= width + diff }

        // Unlike isPortrait, an exact square counts here.
        val isPortraitOrSquare get() = when (orientation) {
            0, 180 -> (height >= width)
            else -> (width >= height)
        }

        val isLandscape get() = when (orientation) {
            0, 180 -> (height < width)
            else -> (width < height)
        }
    }

    @Synchronized
    fun clear() = imagesCache.clear()

    fun retrieve(productEditItem: ProductEditItem) = retrieve(productEditItem.pathUri)

    @Synchronized
    open fun retrieve(path: String?) = when (path) {
        null -> null
        else -> imagesCache.get(path) ?: run {
            path.let(ImageUtil::getFileFromSource)?.let { file: File ->
                val options = ImageUtil.getImageBounds(file.path)
                add(
                    path = path,
                    width = options.outWidth,
                    height = options.outHeight,
                    orientation = getImageRotation(file.path)
                )
            }
        }
    }

    class ImageInfoArray(count: Int, producer: (Int) -> ProductImageInfoCache.ImageInfo?) {

        /**
         * The producer runs for every index on first access, so all the cache lookups happen then,
         * not at construction.
         */
        private val imagesInfo: Array<ImageInfo?> by lazy {
            Array(count, init = producer)
        }

        fun get(index: Int): ImageInfo? = imagesInfo[index]

        fun set(index: Int, imageInfo: ImageInfo) {
            imagesInfo[index] = imageInfo
        }

        fun getSize(): Int = imagesInfo.size

        fun getSquareCount(): Int {
            var count = 0
            for (imageInfo in imagesInfo) {
                if (imageInfo != null && imageInfo.isAlmostSquare) {
                    count += 1
                }
            }
            return count
        }

        fun getLandscapeCount(): Int {
            var count = 0
            for (imageInfo in imagesInfo) {
                if (imageInfo != null && imageInfo.isLandscape) {
                    count += 1
                }
            }
            return count
        }

        /**
         * Exact squares are counted here, and near-squares are counted by getSquareCount as well,
         * so the three counts can add up to more than the size.
         */
        fun getPortraitCount(): Int {
            var count = 0
            for (imageInfo in imagesInfo) {
                if (imageInfo != null && imageInfo.isPortraitOrSquare) {
                    count += 1
                }
            }
            return count
        }
    }

    /**
     * Each index retrieves the path at the same position; null paths give null entries.
     */
    fun retrievePathArray(urls: List<String?>): ImageInfoArray = ImageInfoArray(urls.size) { retrieve(urls[it]) }

    @Synchronized
    fun remove(productEditItem: ProductEditItem) {
        // An item can be cached under any of its three paths, so each one is dropped.
        imagesCache.remove(productEditItem.originalPath)
        imagesCache.remove(productEditItem.modifiedPath)
        imagesCache.remove(productEditItem.editPath)
    }

    /**
     * Replaces any entry already stored for the same path.
     */
    fun add(path: String, width: Int, height: Int, orientation: Int): ImageInfo = ImageInfo(
        width = width,
        height = height,
        orientation = orientation
    ).also { imagesCache[path] = it }
}

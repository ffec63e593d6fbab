/*
 * Scores a batch of gallery images for quality, computes an embedding vector for each, then
 * clusters consecutive similar images and picks the highest-quality image from each cluster.
 * analyzeImages builds a fixed set of embedder and quality-model pairs, hands them to parallel
 * workers through a channel, and closes them all when done. Images already stored in the local
 * database reuse their saved quality and vector. Only the others are decoded and run through the
 * models, and those new results are saved. Results at or below the configured minimum score are
 * dropped before grouping.
 */
package com.dalsadex.service

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.tasks.components.containers.Embedding
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.core.Delegate
import com.google.mediapipe.tasks.vision.imageembedder.ImageEmbedder
import com.dalsadex.App
import com.dalsadex.data.LocalAnalyzedImageDatabase
import com.dalsadex.data.domain.GalleryImage
import com.dalsadex.data.model.AnalyzedImageEntity
import com.dalsadex.util.ImageUtil
import com.dalsadex.util.Logger
import com.dalsadex.util.QualityTFLiteModel
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ImageAnalysisService(
    private val database: LocalAnalyzedImageDatabase
) {

    companion object {
        private const val LOG_TAG = "ImageAnalysisService"

        private const val MODEL_SMALL_PATH = "mobilenet_v3_small.tflite"

        private const val MIN_POOL_SIZE = 2
        private const val MAX_POOL_SIZE = 8
        private val N_CORES = Runtime.getRuntime().availableProcessors()
        /**
         * Pool size is the core count clamped to 2..8, so 4 cores give 4 instances, 12 cores give
         * 8 and 1 core gives 2.
         */
        private val MODEL_INSTANCE_POOL_SIZE = N_CORES.coerceIn(MIN_POOL_SIZE, MAX_POOL_SIZE)
    }

    /**
     * Serializes model creation when more than one analyzeImages call runs at the same time on
     * this service.
     */
    private val modelInitializationMutex = Mutex()

    data class AnalysisResult(
        val bestImages: List<GalleryImage>,
        val analysisTimeMs: Long,
        val imageGroups: List<List<AnalyzedImageData>>,
        val allAnalyzedImages: List<AnalyzedImageData>,
    )

    /**
     * quality and vector come either from a fresh model run or from a stored entity, and vector is
     * null when embedding failed.
     */
    data class AnalyzedImageData(
        val image: GalleryImage,
        val quality: Float,
        val vector: Embedding?
    ) {
        // Returns the cosine similarity of the two embeddings, or null when either side has no
        // vector or the comparison throws, and callers treat null as not similar.
        fun calculateSimilarity(other: AnalyzedImageData): Double? {
            return try {
                if (vector != null && other.vector != null) {
                    ImageEmbedder.cosineSimilarity(vector, other.vector)
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger.error(LOG_TAG, "Failed to compare vectors", e)
                null
            }
        }
    }

    data class ModelInstances(
        val imageEmbedder: ImageEmbedder,
        val qualityModel: QualityTFLiteModel
    )

    /**
     * Decodes in two passes: the first reads only the dimensions, and the second decodes
     * downsampled by the factor from calculateInSampleSize. Returns null when the source has no
     * local file.
     */
    private fun loadGalleryImageBitmap(image: GalleryImage): Bitmap? {
        val imageFile = ImageUtil.getFileFromSource(image.downloadImageUrl) ?: return null

        return try {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(imageFile.absolutePath, options)

            val sampleSize = calculateInSampleSize(options, 512, 512)
            val loadOptions = BitmapFactory.Options().apply {
                inSampleSize = sampleSize
                inMutable = false
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }

            BitmapFactory.decodeFile(imageFile.absolutePath, loadOptions)
        } catch (e: IOException) {
            Logger.error(LOG_TAG, "Failed to load bitmap from $imageFile", e)
            null
        }
    }

    /**
     * If model creation fails, the instances built so far are closed and the error is rethrown.
     * After that point, the finally block closes every instance whatever the outcome, so no
     * instance outlives this call.
     */
    suspend fun analyzeImages(images: List<GalleryImage>): AnalysisResult {
        // Oversized batches are rejected before any model is loaded.
        if (images.size > RemoteConfigService.easyPickerMaxImagesCount) {
            throw IllegalArgumentException("Too many images to analyze: ${images.size}")
        }

        val context = App.getInstance()
        val modelInstances = mutableListOf<ModelInstances>()
        // Pool of model instances shared by the parallel workers
        val pool = Channel<ModelInstances>(MODEL_INSTANCE_POOL_SIZE)

        try {
            modelInitializationMutex.withLock {
                repeat(MODEL_INSTANCE_POOL_SIZE) {
                    val embedder = createImageEmbedder(context)
                    val qualityModel = QualityTFLiteModel(context.assets!!)
                    val instances = ModelInstances(embedder, qualityModel)
                    modelInstances.add(instances)
                }
            }

            // The channel capacity equals the number of instances, so every trySend succeeds
            // without suspending.
            modelInstances.forEach { pool.trySend(it) }

        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to create model instance pool", e)
            modelInstances.forEach { instances ->
                try {
                    instances.imageEmbedder.close()
                } catch (ignored: Exception) {
                }
                try {
                    instances.qualityModel.close()
                } catch (ignored: Exception) {
                }
            }
            throw e
        }

        try {
            // Timing starts after model creation, so analysisTimeMs covers only processing,
            // grouping and picking.
            val startTime = SystemClock.uptimeMillis()
            val allAnalyzedImages = processImagesInParallelWithPool(pool, images)
            val imageGroups = calculateImageSimilarities(allAnalyzedImages)

            // Each group starts with one image and is never empty, so maxBy cannot throw, and ties
            // go to the first image with that quality.
            val bestImages = imageGroups.map { group ->
                group.maxBy { it.quality }.image
            }

            val endTime = SystemClock.uptimeMillis()

            return AnalysisResult(
                bestImages = bestImages,
                analysisTimeMs = endTime - startTime,
                imageGroups = imageGroups,
                allAnalyzedImages = allAnalyzedImages
            )

        } finally {
            // processImagesInParallelWithPool has awaited all workers by now, so no instance is in
            // use when it is closed.
            pool.close()
            modelInstances.forEach { instances ->
                try {
                    instances.imageEmbedder.close()
                } catch (e: Exception) {
                    Logger.warn(LOG_TAG, "Failed to close embedder instance", e)
                }
                try {
                    instances.qualityModel.close()
                } catch (e: Exception) {
                    Logger.warn(LOG_TAG, "Failed to close quality model instance", e)
                }
            }
            Logger.debug(LOG_TAG, "Cleaned up model instances.")
        }
    }


    private fun saveAnalyzedImages(analyzedImages: List<AnalyzedImageData>) {
        // The image id is converted to Long to match the key used by getAnalyzedImages lookups.
        val entityList = analyzedImages.map { AnalyzedImageEntity(it.image.imageId.toLong(), it.quality, it.vector) }
        // Database errors are logged and swallowed, so a failed save does not fail the analysis.
        try {
            database.getAnalyzedImageDao().insertImages(entityList)
            Logger.debug(LOG_TAG, "Save analyzed images with success")
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to save analyzed images", e)
        }
    }

    private fun getAnalyzedImages(imageIds: List<Long>): List<AnalyzedImageEntity> {
        Logger.debug(LOG_TAG, "Get analyzed images")
        if (imageIds.isEmpty()) {
            return emptyList()
        }

        // Lookups run in batches of 300 ids, so 700 ids become three queries of 300, 300 and 100.
        if (imageIds.size <= 300) {
            return database.getAnalyzedImageDao().getImagesByIds(imageIds)
        }

        val result = mutableListOf<AnalyzedImageEntity>()
        imageIds.chunked(300).forEach { chunk ->
            result += database.getAnalyzedImageDao().getImagesByIds(chunk)
        }
        return result
    }

    private suspend fun processImagesInParallelWithPool(
        pool: Channel<ModelInstances>,
        images: List<GalleryImage>
    ): List<AnalyzedImageData> = coroutineScope {
        val easyPickerMinAestheticsScore = RemoteConfigService.getEasyPickerMinAestheticsScore()

        val imageIds = images.map { it.imageId.toLong() }
        // A failed lookup falls back to analyzing every image again instead of aborting.
        val existingImages: List<AnalyzedImageEntity> = try {
            getAnalyzedImages(imageIds)
        } catch (ex: Exception) {
            Logger.error(LOG_TAG, "Failed to get existing analyzed images", ex)
            emptyList()
        }

        val existingImagesBySourceId = existingImages.associateBy { it.imageId }


        val imagesToAnalyze = images.filter {
            !existingImagesBySourceId.containsKey(it.imageId.toLong())
        }


        // One coroutine starts per image, but each one suspends on receive until an instance is
        // free. At most the pool size run the models at once.
        val deferred = imagesToAnalyze.map { image ->
            async(Dispatchers.IO) {
                // Borrow a model instance from the pool; it is always returned in finally
                val modelInstances = pool.receive()
                var bitmap: Bitmap? = null
                try {
                    ensureActive()

                    // An unreadable image yields null and is dropped, and the finally block still
                    // recycles the bitmap and returns the instance.
                    bitmap = loadGalleryImageBitmap(image) ?: return@async null
                    val quality = predictImageQuality(
                        modelInstances.qualityModel,
                        bitmap,
                        image.downloadImageUrl
                    ) ?: 0.0f

                    ensureActive()
                    val vector =
                        generateImageVector(
                            modelInstances.imageEmbedder,
                            bitmap,
                            image
                        )

                    AnalyzedImageData(image, quality, vector)
                } catch (ex: CancellationException) {
                    throw ex
                } catch (ex: Throwable) {
                    Logger.error(LOG_TAG, "Error processing image ${image.downloadImageUrl}", ex)
                    null
                } finally {
                    bitmap?.recycle()
                    // Sending the instance back lets a worker suspended on receive continue.
                    pool.send(modelInstances)
                }
            }
        }

        // Failed images are removed here, and only these new results are saved, not the ones
        // loaded from the database.
        val newAnalyzedImages: List<AnalyzedImageData> = deferred.awaitAll().filterNotNull()

        if (newAnalyzedImages.isNotEmpty()) {
            saveAnalyzedImages(newAnalyzedImages)
        }

        val newAnalyzedImagesByImageId = newAnalyzedImages.associateBy { it.image.imageId.toLong() }

        // Rebuilding from the input list keeps the caller's image order, which grouping relies on
        // because it only joins consecutive images.
        val result = mutableListOf<AnalyzedImageData>()
        for (image in images) {
            val imageId = image.imageId.toLong()


            val existingImage = existingImagesBySourceId[imageId]

            if (existingImage != null) {
                if (existingImage.quality > easyPickerMinAestheticsScore) {
                    result.add(
                        AnalyzedImageData(
                            image = image,
                            quality = existingImage.quality,
                            vector = existingImage.vectorData
                        )
                    )
                }
            } else {
                // An image with no stored entity whose analysis failed has no entry here and is
                // omitted.
                newAnalyzedImagesByImageId[imageId]?.let { newImageData ->
                    if (newImageData.quality > easyPickerMinAestheticsScore) {
                        result.add(newImageData)
                    }
                }
            }
        }

        result
    }

    private fun generateImageVector(
        embedder: ImageEmbedder,
        bitmap: Bitmap,
        image: GalleryImage,
    ): Embedding? {
        return try {
            val mpImage = BitmapImageBuilder(bitmap).build()
            val embeddingResult = embedder.embed(mpImage)
            // Returns the first embedding of the result, or null when there is none or embedding
            // throws.
            embeddingResult.embeddingResult().embeddings().firstOrNull()
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to generate vector for photo: $image", e)
            null
        }
    }

    private fun predictImageQuality(
        model: QualityTFLiteModel,
        bitmap: Bitmap,
        imageUrl: String
    ): Float? {
        return try {
            model.predictImage(bitmap)
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to analyze image quality for $imageUrl", e)
            null
        }
    }

    // Groups consecutive images that are similar to the first image of their group
    private fun calculateImageSimilarities(analyzedImages: List<AnalyzedImageData>): List<List<AnalyzedImageData>> {
        val groups = mutableListOf<List<AnalyzedImageData>>()

        var i = 0
        // Each image is compared with its group's first image, not the previous one. With a
        // threshold of 0.8, sim(A,B)=0.9 and sim(A,C)=0.5 give groups [A,B] and [C], and C then
        // starts its own group. Empty input gives no groups.
        while (i < analyzedImages.size) {
            val img1 = analyzedImages[i]

            val currentGroup = mutableListOf<AnalyzedImageData>()
            currentGroup.add(img1)
            groups.add(currentGroup)
            i++

            while (i < analyzedImages.size) {
                val img2 = analyzedImages[i]
                val similarity = img1.calculateSimilarity(img2)

                // A null similarity ends the group, and the threshold is read from remote config
                // again for each comparison.
                if (similarity != null && similarity >= RemoteConfigService.getEasyPickerMaxDistanceBetweenImages()) {
                    currentGroup.add(img2)
                    i++
                } else {
                    break
                }
            }
        }


        return groups
    }

    /**
     * Doubles the factor while both halved dimensions stay at or above the requested size. For
     * 4000x3000 with 512x512, the halves are 2000x1500. Factor 2 passes, factor 4 leaves 375 below
     * 512 and stops, so 4 is returned and the decode is 1000x750. Images within 512 on both sides
     * return 1.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {

        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            while (halfHeight / inSampleSize >= reqHeight &&
                halfWidth / inSampleSize >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    // Uses the CPU delegate and falls back to the GPU delegate if creation fails
    private fun createImageEmbedder(context: Context): ImageEmbedder {
        try {
            val baseOptions = BaseOptions.builder()
                .setDelegate(Delegate.CPU)
                .setModelAssetPath(MODEL_SMALL_PATH)
                .build()

            val options = ImageEmbedder.ImageEmbedderOptions.builder()
                .setBaseOptions(baseOptions)
                .setRunningMode(com.google.mediapipe.tasks.vision.core.RunningMode.IMAGE)
                .build()

            return ImageEmbedder.createFromOptions(context, options)
        } catch (ex: Exception) {


            // Reached only when CPU creation throws. An error from GPU creation propagates to
            // analyzeImages, which closes the pool built so far.
            val baseOptions = BaseOptions.builder()
                .setDelegate(Delegate.GPU)
                .setModelAssetPath(MODEL_SMALL_PATH)
                .build()

            val options = ImageEmbedder.ImageEmbedderOptions.builder()
                .setBaseOptions(baseOptions)
                .setRunningMode(com.google.mediapipe.tasks.vision.core.RunningMode.IMAGE)
                .build()

            return ImageEmbedder.createFromOptions(context, options)
        }
    }
}

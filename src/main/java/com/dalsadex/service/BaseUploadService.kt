/*
 * Runs a per-order image upload job on a background coroutine. A session is built from a checkout
 * cart and groups products into bunches, and each product moves from WAITING to UPLOADING and then
 * to FINISHED or ERROR. startUpload creates or reuses the session and launches runUpload. That run
 * resolves image files, may downsample, rotate and re-encode each image to JPEG, and passes it to
 * the subclass's uploadProductFile. Once every product is finished, it calls the assemble, verify
 * and finalize hooks in that order. After each state change, progress and the first error are
 * posted to uploadStateLiveData, and bulk state sweeps over products are guarded by sessionLock.
 */
package com.dalsadex.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalsadex.App
import com.dalsadex.Constant
import com.dalsadex.data.domain.BaseUploadProduct
import com.dalsadex.data.domain.BaseUploadSession
import com.dalsadex.data.domain.CheckoutCart
import com.dalsadex.data.domain.CheckoutProduct
import com.dalsadex.data.domain.ImageOptimizationOptions
import com.dalsadex.data.domain.OrderUploadState
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.data.domain.UploadBunch
import com.dalsadex.data.domain.UploadState
import com.dalsadex.data.domain.UploadTask
import com.dalsadex.exception.ValidationWebServiceException
import com.dalsadex.exception.WebServiceException
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.ui.R
import com.dalsadex.util.ApiHelper
import com.dalsadex.util.FileUtils
import com.dalsadex.util.ImageUtil
import com.dalsadex.util.LayoutSize
import com.dalsadex.util.Logger
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.UploadHelper
import com.dalsadex.util.UploadProductItemInfo
import com.dalsadex.util.isInternetAvailable
import com.dalsadex.util.isNetworkError
import com.dalsadex.util.isProductBunchQuantityValid
import com.dalsadex.util.isUploadContainsASubscriptionBunchOfSameType
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import okhttp3.RequestBody

abstract class BaseUploadService<SESSION : BaseUploadSession<PRODUCT>, PRODUCT : BaseUploadProduct> {
    /**
     * Set only by processValidationError and cleared only by closeSession.
     */
    var isValidationFailed = false
    /**
     * Pairs the current session with the job running it. It is null before the first start, after
     * closeSession, and after a validation failure.
     */
    private var uploadTask: UploadTask<SESSION, PRODUCT>? = null
    /**
     * Receives null whenever a session is reset or replaced, and otherwise an OrderUploadState
     * holding the progress fraction, the product that triggered the change and the current error.
     */
    val uploadStateLiveData = InstantLiveData<OrderUploadState>()
    /**
     * Monitor held while walking or mutating product states in bulk, so these sweeps do not
     * interleave with the upload loop picking its next WAITING product.
     */
    private val sessionLock = Object()

    /**
     * These lateinit services must be assigned before use. errorTracker is read when assembly
     * fails and uploadAPIProvider by uploadAssetToUrl; reaching those paths unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var propertiesService: PropertiesService
    lateinit var pricesService: PricesService
    lateinit var errorTracker: ErrorTracker
    lateinit var uploadAPIProvider: UploadAPIProvider

    /**
     * Upload jobs and delayed restarts are launched here on the Default dispatcher, so subclass
     * hooks run off the main thread.
     */
    val scope = CoroutineScope(Dispatchers.Default)

    abstract fun getCurrentOrderId(): String?
    abstract fun createSession(cart: CheckoutCart): SESSION
    abstract fun isCompleted(): Boolean

    val session: SESSION?
        get() = uploadTask?.session

    /**
     * Cancels the running job, then lets the subclass discard session data unless keepSession is
     * true or the session is already assembled. It drops the task and posts null so observers see
     * no upload.
     */
    open fun closeSession(keepSession: Boolean = false) {
        stopUpload()

        val task = uploadTask
        // Comparing with false also rules out a null session.
        if (!keepSession && task != null && task.session?.isAssembled == false) {
            onClearSession(task.session)
        }

        uploadTask = null
        isValidationFailed = false

        uploadStateLiveData.postValue(null)
    }

    /**
     * Puts every product back to WAITING and clears all three phase flags, so the next run repeats
     * upload, assemble, verify and finalize. It does not start a run itself. A pending
     * corrupted-upload retry is turned into a restart request, which the finally block in
     * runUpload consumes.
     */
    fun resetSession(session: SESSION) {
        synchronized(sessionLock) {
            for (bunch in session.bunches) {
                for (product in bunch.uploads) {
                    product.state = UploadState.WAITING
                    product.error = null
                }
            }
            session.isAssembled = false
            session.isVerified = false
            session.isFinalized = false

            if (session.isRetryCorruptedUpload) {
                session.isRetryCorruptedUpload = false
                session.isRestartUpload = true
                onStateChanged(session)
            }
        }
    }

    /**
     * Does nothing without a session or once the session is assembled. Only ERROR products return
     * to WAITING; FINISHED ones keep their state. startUpload then reuses this same session
     * because the cart is equal, or returns early if a job is already active, in which case the
     * running loop picks up the new WAITING products.
     */
    fun retryAllFailed() {
        val session = this.session
        if (session == null || session.isAssembled) return

        synchronized(sessionLock) {
            for (bunch in session.bunches) {
                for (product in bunch.uploads) {
                    if (product.state == UploadState.ERROR) {
                        product.error = null
                        product.state = UploadState.WAITING
                    }
                }
            }
        }
        startUpload(session.cart)
    }

    /**
     * State and error are always written together, so a non-error transition clears any earlier
     * error.
     */
    private fun onProductStateChanged(
        session: SESSION,
        product: PRODUCT,
        state: UploadState,
        e: Exception? = null
    ) {
        product.state = state
        product.error = e
        onStateChanged(session, product.checkoutProduct, e)
    }

    /**
     * Progress is finished products over all products, counted across bunches. For example, 3
     * finished out of 4 gives 0.75, and a session with no products gives 0.0. When no exception is
     * passed, the first ERROR product in bunch order supplies the error.
     */
    open fun onStateChanged(
        session: SESSION,
        product: CheckoutProduct? = null,
        e: Exception? = null
    ) {
        var finishedCount = 0
        var totalCount = 0
        for (bunch in session.bunches) {
            finishedCount += bunch.uploads.count { it.state == UploadState.FINISHED }
            totalCount += bunch.uploads.size
        }

        val progress = if (totalCount > 0) {
            finishedCount.toDouble() / totalCount
        } else 0.0

        var error = e
        if (error == null) {
            for (bunch in session.bunches) {
                val failedProduct = bunch.uploads.find { it.state == UploadState.ERROR }
                if (failedProduct != null) {
                    error = failedProduct.error
                    break
                }
            }
        }

        val orderUploadState = OrderUploadState(progress, product, error)
        uploadStateLiveData.postValue(orderUploadState)
    }

    /**
     * Cancellation is cooperative: the job stops at its next suspension point or ensureActive
     * check, not immediately.
     */
    open fun stopUpload(force: Boolean = false) {
        val uploadTask = this.uploadTask
        if (uploadTask != null && uploadTask.job.isActive) {
            uploadTask.job.cancel()
        }
    }

    /**
     * Reuses the current session only for an equal cart. A different cart drops the session, and
     * if the order id also differs the subclass first clears its data. With the same cart, a
     * finalized session or a still-active job makes this call a no-op. Otherwise a fresh session
     * is created and null is posted to reset observers.
     */
    fun startUpload(cart: CheckoutCart) {
        var session = this.uploadTask?.session

        if (session != null) {
            if (session.cart != cart) {
                // previous upload data invalid
                if (session.orderId != cart.orderId) {
                    onClearSession(session)
                }
                session = null
            } else if (session.isFinalized || uploadTask?.job?.isActive == true) {
                // if session finalized - job in progress unable to restart
                return
            }
        }

        if (session == null) {
            session = createSession(cart)
            uploadStateLiveData.postValue(null)
        }

        startUpload(session)
    }

    /**
     * Cancels any previous job without waiting for it, so that job's cleanup and onUploadFinish
     * can still run after this new job has been recorded.
     */
    fun startUpload(session: SESSION) {
        stopUpload()
        uploadTask = UploadTask(session, scope.launch {
            runUpload(this, session)
        })
    }


    /**
     * Cancellation clears any restart request and reports the CancellationException to
     * onUploadFinish. Any other exception is posted as state and not rethrown, and in that case
     * onUploadFinish is not called.
     */
    private suspend fun runUpload(scope: CoroutineScope, session: SESSION) {
        try {
            try {
                onUploadStart(session)
                upload(scope, session)
                onUploadFinish(session)

            } catch (e: CancellationException) {
                // Cleared before the finally block so that a cancelled run never schedules an
                // automatic restart.
                session.isRestartUpload = false
                onUploadFinish(session, e)

            } catch (e: Exception) {
                onStateChanged(session, e = e)
            }
        } finally {
            // A restart requested during the run is launched after the start delay, once the run
            // body has finished. The request is used up here, so it restarts only once.
            if (session.isRestartUpload) {
                session.isRestartUpload = false
                // Launched on the service scope, not the finishing job's scope, so the delayed
                // restart is not tied to this job's completion or cancellation.
                this@BaseUploadService.scope.launch {
                    delay(UPLOAD_START_DELAY_MILLISECONDS)
                    startUpload(session.cart)
                }
            }
        }
    }

    /**
     * Resolves each product's image file and its extension once; products that already have a file
     * are skipped. A missing or unreadable file throws IllegalStateException and aborts the whole
     * run through runUpload's generic catch. Below API 28, any HEIC product fails the run with
     * HTTP 412 before anything is uploaded, because decoding there goes through BitmapFactory.
     */
    open fun onUploadStart(session: SESSION) {
        for (bunch in session.bunches) {
            for (product in bunch.uploads) {
                if (product.imageFile != null) continue

                val imageFile = getProductUploadFile(bunch, product.product) ?: continue
                product.imageFileType = ImageUtil.getUploadImageFileExtension(imageFile)
                product.imageFile = imageFile
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            for (bunch in session.bunches) {
                for (product in bunch.uploads) {
                    if (product.imageFileType == "heic") {
                        throw ValidationWebServiceException(
                            HttpURLConnection.HTTP_PRECON_FAILED,
                            App.instance.getString(R.string.upload_wrong_format_HEIC)
                        )
                    }
                }
            }
        }
    }

    /**
     * No-op hook, called after a normal finish or with the CancellationException when the run is
     * cancelled.
     */
    open fun onUploadFinish(session: SESSION, e: CancellationException? = null) {
    }

    open fun onAssembleSession(session: SESSION) {
    }

    open fun onVerifySession(session: SESSION) {
    }

    open fun onFinalizeSession(session: SESSION) {
    }

    open fun onClearSession(session: SESSION) {
    }

    /**
     * Receives either the original file or a temporary optimized copy, which is deleted after this
     * returns. Throwing marks the product ERROR, and a SecurityException also stops the whole run.
     */
    abstract suspend fun uploadProductFile(session: SESSION, product: PRODUCT, image: File)

    /**
     * Processes WAITING products one at a time until none remain or the internet check fails.
     * Products left WAITING make isAllProductsUploaded false, so that run ends without assembling.
     */
    private suspend fun upload(scope: CoroutineScope, session: SESSION) {
        // This initial suspension gives a quick stop-and-restart a point where the cancel takes
        // effect before any work begins.
        delay(UPLOAD_START_DELAY_MILLISECONDS)
        validateProductUploadStates(session)
        scope.ensureActive()

        var uploadProduct = getNextUploadProduct(session)

        while (uploadProduct != null && isInternetAvailable()) {

            val product = uploadProduct.second
            onProductStateChanged(session, product, UploadState.UPLOADING)

            try {
                val originalUploadFile = product.imageFile
                // Products without an image file, which getProductUploadFile allows for the exempt
                // cases, are marked FINISHED without calling uploadProductFile.
                if (originalUploadFile != null) {
                    val uploadFile = retrieveOptimizedUploadFile(session.uploadFolder, uploadProduct.first, product)
                    uploadProductFile(session, product, uploadFile)

                    // Only the derived copy is deleted. When the source file itself was uploaded,
                    // it stays on disk.
                    if (originalUploadFile != uploadFile) {
                        FileUtils.deleteQuietly(uploadFile)
                    }

                }
                onProductStateChanged(session, product, UploadState.FINISHED)

            } catch (e: SecurityException) {
                onProductStateChanged(session, product, UploadState.ERROR, e)
                scope.cancel()
                break
            } catch (e: Exception) {
                var exception = e

                // Network errors are expected when connectivity drops and are not sent to
                // Crashlytics.
                if (!exception.isNetworkError()) {
                    logUploadError(exception)
                }

                // The missing-file errors thrown by getProductUploadFile wrap a
                // FileNotFoundException. This replaces them with a localized message naming the
                // file and the product.
                if (exception.cause is FileNotFoundException) {
                    val productName =
                        uploadProduct.first.checkoutProduct.config.productConfig.name
                    exception = FileNotFoundException(
                        App.instance.getString(
                            R.string.error_missing_file,
                            exception.cause?.message,
                            productName
                        )
                    )
                }
                onProductStateChanged(session, product, UploadState.ERROR, exception)
            }

            // A stop requested between products throws CancellationException here, which runUpload
            // handles as a cancelled run.
            scope.ensureActive()
            uploadProduct = getNextUploadProduct(session)
        }

        // The three phases run in order, and each is gated on the previous phase's flag. Failures
        // in assembly or verification are posted as state rather than thrown, so the later phases
        // see their flag unset and skip.
        if (isAllProductsUploaded(session)) {
            assembleSession(session)

            scope.ensureActive()
            verifySession(session)

            scope.ensureActive()
            finalizeSession(session)
        }
    }

    /**
     * Also returns true when there are no bunches. assembleSession then reports the empty-order
     * error.
     */
    private fun isAllProductsUploaded(session: SESSION): Boolean {
        for (bunch in session.bunches) {
            if (bunch.uploads.any { it.state != UploadState.FINISHED }) {
                return false
            }
        }
        return true
    }

    /**
     * isAssembled becomes true only if validation and the subclass hook both succeed. A validation
     * failure from processValidationError is caught here, logged and posted.
     */
    private fun assembleSession(session: SESSION) {
        if (session.bunches.isEmpty()) {
            val error = Exception("Product list empty when creating Order.json ")
            errorTracker.logError("Upload", error, session.toString())
            onStateChanged(
                session, e = ValidationWebServiceException(
                    HttpURLConnection.HTTP_PRECON_FAILED,
                    App.instance.getString(R.string.api_invalid_order)
                )
            )
        } else if (!session.isAssembled) {
            try {
                validateUploadProducts(session)
                onAssembleSession(session)
                session.isAssembled = true

            } catch (e: Exception) {
                errorTracker.logError("Upload", e, session.toString())
                onStateChanged(session, e = e)
            }
        }
    }

    /**
     * Catches Throwable, including Errors; anything that is not an Exception is wrapped so it fits
     * OrderUploadState.
     */
    private fun verifySession(session: SESSION) {
        if (!session.isVerified && session.isAssembled) {
            try {
                onVerifySession(session)
                session.isVerified = true
            } catch (e: Throwable) {
                onStateChanged(session, e = if (e is Exception) e else Exception(e))
            }
        }
    }

    /**
     * Not wrapped in a try. If onFinalizeSession throws, the exception reaches runUpload's generic
     * catch and isFinalized stays false.
     */
    private fun finalizeSession(session: SESSION) {
        if (!session.isFinalized && session.isVerified) {
            onFinalizeSession(session)
            session.isFinalized = true
            onStateChanged(session)
        }
    }

    /**
     * Returns the first WAITING product in bunch order together with its bunch, or null when none
     * is left.
     */
    private fun getNextUploadProduct(session: SESSION): Pair<UploadBunch<PRODUCT>, PRODUCT>? {
        synchronized(sessionLock) {
            for (bunch in session.bunches) {
                val product = bunch.uploads.find { it.state == UploadState.WAITING }
                if (product != null) return Pair(bunch, product)
            }
            return null
        }
    }

    /**
     * Returning false sends the product back to WAITING before the loop starts, even if it was
     * FINISHED, so it is uploaded again.
     */
    abstract fun validateProductUploadedState(product: PRODUCT): Boolean
    abstract fun isImageFormatSupported(format: String): Boolean

    /**
     * A null file is accepted only for a cover with a pattern background, a product whose extra
     * equals Int.MAX_VALUE, or a digital bunch. Because && binds tighter than ||, the first two
     * checks pair up as a single condition. A file that exists but fails checkImageFile always
     * throws.
     */
    private fun getProductUploadFile(bunch: UploadBunch<PRODUCT>, product: UploadProductItemInfo): File? {
        val file = UploadHelper.getUploadFile(product)
        if (file == null) {
            val skipImageFile =
                ProductHelper.isProductCover(product.variantSku) &&
                        ProductEditHelper.isPatternBackground(product.bgColor) ||
                        product.extra == Int.MAX_VALUE ||
                        ProductHelper.isDigitalProduct(bunch.checkoutProduct.variantSku)
            if (!skipImageFile) {
                throw IllegalStateException("Missing product file", FileNotFoundException())
            }

        } else if (!ImageUtil.checkImageFile(file)) {
            throw IllegalStateException("Unable to access the ${file.name} file", FileNotFoundException(file.name))
        }
        return file
    }

    /**
     * The default of 0 leaves images unrotated. Subclasses return degrees, which are applied to
     * pixels or to the EXIF orientation depending on the path.
     */
    open fun getProductImageRotationModifier(
        config: ProductConfigPair,
        sourceFile: File,
        width: Int,
        height: Int,
        fromImageDecoder: Boolean
    ): Int = 0

    /**
     * Skipped once the session is assembled. Products that fail the subclass check, or whose
     * format cannot be converted on this API level, are collected under the lock and reset to
     * WAITING afterwards, so the state posts happen outside the lock.
     */
    private fun validateProductUploadStates(session: SESSION) {
        if (session.isAssembled) return

        var invalidProducts: MutableList<PRODUCT>? = null
        synchronized(sessionLock) {
            for (bunch in session.bunches) {
                for (product in bunch.uploads) {
                    val validUpload = validateProductUploadedState(product) &&
                            (product.imageFile == null || isImageFormatConversionSupported(product.imageFileType!!))
                    if (!validUpload) {
                        if (invalidProducts == null) {
                            invalidProducts = mutableListOf()
                        }
                        invalidProducts?.add(product)
                    }
                }
            }
        }

        if (invalidProducts != null) {
            for (product in invalidProducts!!) {
                onProductStateChanged(session, product, UploadState.WAITING)
            }
        }
    }

    /**
     * A product without a bunch id is checked by its layouts and count. A bunched product is
     * checked by bunch quantity, taking into account whether the upload holds a subscription bunch
     * of the same SKU. The first invalid product throws through processValidationError.
     */
    private fun validateUploadProducts(session: SESSION) {
        for (bunch in session.bunches) {
            val productConfig = bunch.checkoutProduct.config
            val variantConfig = productConfig.variantConfig

            if (bunch.checkoutProduct.bunchId.isNullOrEmpty()) {
                val isProductQuantityValid = ProductEditHelper.isProductQuantityValid(
                    productConfig,
                    bunch.checkoutProduct.layoutsConfig,
                    bunch.checkoutProduct.count
                )
                if (!isProductQuantityValid) {
                    processProductValidationError(session, productConfig)
                }

            } else {
                val isQuantityValid = isProductBunchQuantityValid(
                    variantConfig,
                    bunch.checkoutProduct.count,
                    isUploadContainsASubscriptionBunchOfSameType(
                        variantConfig.sku,
                        session.bunches
                    )
                )
                if (!isQuantityValid) {
                    processProductValidationError(session, productConfig)
                }
            }
        }
    }

    /**
     * Builds a localized cart error naming the product and delegates. Subclasses can override this
     * to change the message or the handling.
     */
    open fun processProductValidationError(session: SESSION, config: ProductConfigPair) {
        val e = IllegalStateException(App.instance.getString(R.string.checkout_cart_error, config.productConfig.name))
        processValidationError(session, e)
    }

    /**
     * Marks every product ERROR with the same exception, flags the failure and drops uploadTask
     * without cancelling the job. The throw then unwinds the current run, and the next
     * startUpload(cart) builds a new session.
     */
    fun processValidationError(session: SESSION, e: RuntimeException) {
        synchronized(sessionLock) {
            for (bunch in session.bunches) {
                for (product in bunch.uploads) {
                    product.state = UploadState.ERROR
                    product.error = e
                }
            }
        }

        isValidationFailed = true
        uploadTask = null

        throw e
    }

    /**
     * Reuses a non-empty file with the product id name in the upload folder from an earlier
     * attempt. Scaling options are computed only when no modified file path is set. The source is
     * returned, possibly rotated through EXIF, when no scaling is needed and the format is
     * supported, or when conversion fails.
     */
    private fun retrieveOptimizedUploadFile(
        uploadFolder: File,
        uploadBunch: UploadBunch<PRODUCT>,
        uploadProduct: PRODUCT
    ): File {
        val productConfig = uploadBunch.checkoutProduct.config
        val product = uploadProduct.product

        val outputFile = getOptimizedUploadFile(uploadFolder, product)
        val sourceFile = uploadProduct.imageFile!!
        if (!outputFile.exists() || outputFile.length() <= 0) {

            val optimizeImage = product.modifiedFilePath.isNullOrEmpty()
            val options = if (optimizeImage) {
                val products = uploadBunch.uploads

                val coversCount = products.count { ProductHelper.isProductCover(it.product.variantSku) }

                getUploadFileOptimizationOptions(productConfig, product, coversCount)
            } else {
                null
            }
            // A scaleRate of 1.0 or less means the image is already within the target resolution.
            val skipImageConversion = options == null || options.scaleRate <= 1.0
            val formatSupported = isImageFormatSupported(uploadProduct.imageFileType!!)

            // Conversion is attempted only when scaling is needed or the format is unsupported. A
            // false result falls back to the source file.
            if (skipImageConversion && formatSupported ||
                !convertUploadImage(productConfig, uploadProduct, outputFile, options)
            ) {
                return filterAndSaveProductFile(productConfig, sourceFile, outputFile)
            }
        }
        return outputFile
    }

    /**
     * maxSize is halved for a cover when the bunch has more than one cover. A scaleRate within 0.1
     * below the next integer rounds up: 2.95 becomes sampleSize 3 with scaleRate 3.0. A scaleRate
     * within 0.1 above an integer snaps down: 2.05 becomes 2.0, while 2.5 stays 2.5 with
     * sampleSize 2.
     */
    fun getUploadFileOptimizationOptions(
        productConfig: ProductConfigPair,
        product: UploadProductItemInfo,
        coversCount: Int
    ): ImageOptimizationOptions? {
        // Returns null when there is no file, no positive optimal resolution, or unreadable
        // bounds.
        val sourceFile = UploadHelper.getUploadFile(product) ?: return null

        var maxSize = productConfig.variantConfig.imageSelectionConfig.imagesOptimalResolutionPx
        if (maxSize <= 0) {
            return null
        }

        if (coversCount > 1 && ProductHelper.isProductCover(product.variantSku)) {
            maxSize /= 2
        }

        val options = ImageUtil.getImageBounds(sourceFile.path)
        if (options.outWidth > 0 && options.outHeight > 0) {
            var scaleRate = ImageUtil.calculateScaleSize(options.outWidth, options.outHeight, maxSize)
            var sampleSize = floor(scaleRate).toInt()

            if (sampleSize < floor(scaleRate + OPTIMIZE_IMAGE_RATE_VARIATION).toInt()) {
                sampleSize++
                scaleRate = sampleSize.toDouble()
            } else if (sampleSize.toDouble() >= scaleRate - OPTIMIZE_IMAGE_RATE_VARIATION) {
                scaleRate = sampleSize.toDouble()
            }

            // round the sample size down to a power of two
            if (sampleSize > 1) {
                // highestOneBit(n - 1) shl 1 is the smallest power of two at or above n, and it is
                // halved when it overshoots. For example, 3 gives 4 and then 2, 4 stays 4, and 5
                // gives 8 and then 4.
                var power = Integer.highestOneBit(sampleSize - 1) shl 1
                if (power != sampleSize) {
                    power = power shr 1
                }
                sampleSize = power
            }

            return ImageOptimizationOptions(options.outWidth, options.outHeight, scaleRate, sampleSize)
        }
        return null
    }

    /**
     * Returns false only on IOException; other exceptions propagate to the upload loop and mark
     * the product ERROR. When sampleSize is 2 and scaleRate is larger, for example 2.5, decoding
     * uses full size, and optimizeUploadBitmapSize then scales to the exact target.
     */
    private fun convertUploadImage(productConfig: ProductConfigPair, sourceProduct: PRODUCT, outputFile: File, options: ImageOptimizationOptions?): Boolean {
        var bmp: Bitmap? = null
        try {
            var sampleSize = if (options != null) options.sampleSize else 1
            if (sampleSize == 2 && options!!.scaleRate > options.sampleSize) {
                sampleSize = 1
            }
            val fromImageDecoder: Boolean

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val decoderSource = ImageDecoder.createSource(sourceProduct.imageFile!!)
                // fromImageDecoder is passed on so that the rotation hook and the saver know which
                // decoder produced the pixels.
                bmp = ImageDecoder.decodeBitmap(decoderSource) { decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source ->
                    decoder.setTargetSampleSize(sampleSize)
                }
                fromImageDecoder = true

            } else {
                val decodeOptions = BitmapFactory.Options()
                decodeOptions.inSampleSize = sampleSize
                bmp = BitmapFactory.decodeFile(sourceProduct.imageFile!!.path, decodeOptions)

                if (bmp == null) {
                    throw IOException("Unable to decode ${sourceProduct.imageFileType} file: ${sourceProduct.imageFile!!.path}")
                }
                fromImageDecoder = false
            }

            if (options != null) {
                bmp = optimizeUploadBitmapSize(bmp, options)
            }
            filterAndSaveUploadBitmap(
                productConfig,
                sourceProduct.imageFile!!,
                outputFile,
                bmp,
                fromImageDecoder
            )
        } catch (e: IOException) {
            Logger.error(
                LOG_TAG,
                "Failed to convert '" + sourceProduct.imageFileType + "' image to 'jpeg'",
                e
            )
            logUploadError(e)
            return false

        } finally {
            bmp?.recycle()
        }
        return true
    }

    /**
     * From API 28 every format is accepted. Below that, the extension is compared
     * case-insensitively against a fixed list.
     */
    private fun isImageFormatConversionSupported(format: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return true

        val supportedFormats = arrayOf("jpg", "png", "bmp", "webp", "gif")

        return supportedFormats.contains(format.lowercase())
    }

    /**
     * Leaves pixels untouched. With no rotation the source is returned as is; otherwise a byte
     * copy gets a rotated EXIF orientation and is renamed to outputFile. Width and height come
     * from the file header.
     */
    private fun filterAndSaveProductFile(
        productConfig: ProductConfigPair,
        sourceFile: File,
        outputFile: File
    ): File {
        val options = ImageUtil.getImageBounds(sourceFile.path)
        val rotation = getProductImageRotationModifier(
            productConfig,
            sourceFile,
            options.outWidth,
            options.outHeight,
            false
        )
        if (rotation == 0) return sourceFile

        val tempFile = getTempUploadFile(outputFile)
        try {
            sourceFile.inputStream().use { input -> FileOutputStream(tempFile).use { input.copyTo(it) } }

            val exifInterface = ExifInterface(tempFile)
            // An undefined orientation of 0 is first set to normal so that rotate has a defined
            // starting value.
            if (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) == 0) {
                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
            }
            exifInterface.rotate(rotation)
            exifInterface.saveAttributes()

            // After a successful rename the temp path no longer exists, so the delete in finally
            // only removes a leftover.
            tempFile.renameTo(outputFile)
        } finally {
            FileUtils.deleteQuietly(tempFile)
        }

        return outputFile
    }

    /**
     * Unlike filterAndSaveProductFile, this applies the rotation to the pixels and recycles the
     * unrotated bitmap.
     */
    private fun filterAndSaveUploadBitmap(
        productConfig: ProductConfigPair,
        sourceFile: File,
        outputFile: File,
        bitmap: Bitmap,
        fromImageDecoder: Boolean = false
    ) {
        val rotation = getProductImageRotationModifier(
            productConfig,
            sourceFile,
            bitmap.width,
            bitmap.height,
            fromImageDecoder
        )
        var finalBitmap = bitmap
        if (rotation != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())

            finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            bitmap.recycle()
        }

        saveUpdatedUploadFile(finalBitmap, sourceFile, outputFile, fromImageDecoder)
    }

    /**
     * Scales only when decoder subsampling left the bitmap more than 0.1 away from the target
     * rate. With params 4000x3000, scaleRate 2.5 and sampleSize 2, 2.4 is greater than 2, so the
     * bitmap becomes 1600x1200. The target uses its rotated() form if the decoded bitmap's
     * orientation differs.
     */
    fun optimizeUploadBitmapSize(bitmap: Bitmap, params: ImageOptimizationOptions): Bitmap {
        var source = bitmap
        if (params.scaleRate - OPTIMIZE_IMAGE_RATE_VARIATION > params.sampleSize) {
            var optimizedBitmapSize = LayoutSize(
                (params.originalWidth / params.scaleRate).roundToInt(),
                (params.originalHeight / params.scaleRate).roundToInt()
            )
            val sourceBitmapSize = LayoutSize(source.width, source.height)
            if (optimizedBitmapSize.isLandscape != sourceBitmapSize.isLandscape) {
                optimizedBitmapSize = optimizedBitmapSize.rotated()
            }

            val optimizedBitmap = Bitmap.createScaledBitmap(
                source,
                optimizedBitmapSize.width,
                optimizedBitmapSize.height,
                true
            )
            // createScaledBitmap can return the same instance when the size is unchanged, and that
            // instance must not be recycled.
            if (source != optimizedBitmap) {
                source.recycle()
                source = optimizedBitmap
            }
        }
        return source
    }

    /**
     * Source EXIF is read before outputFile is deleted. For BitmapFactory output, the JPEG is
     * rejected when the source is smaller than 95% of it: 1,000,000 bytes against 1,060,000 fails,
     * while 1,050,000 passes. The source orientation tag is copied because those pixels were not
     * rotated by the decoder.
     */
    fun saveUpdatedUploadFile(updatedBitmap: Bitmap, sourceFile: File, outputFile: File, fromImageDecoder: Boolean = false) {
        var tempFile: File? = null
        try {
            val sourceExif = ExifInterface(sourceFile)

            FileUtils.deleteQuietly(outputFile)
            tempFile = getTempUploadFile(outputFile)
            FileOutputStream(tempFile).use {
                updatedBitmap.compress(Bitmap.CompressFormat.JPEG, Constant.SAVE_IMAGE_QUALITY, it)
            }

            if (!fromImageDecoder) {
                if (sourceFile.length() < tempFile.length() * 0.95f) {
                    throw ValidationWebServiceException("image", "Required smaller image size")
                }

                val sourceExifRotation = sourceExif.rotationDegrees
                if (sourceExifRotation != 0) {
                    val filteredExif = ExifInterface(tempFile)
                    val sourceOrientation = sourceExif.getAttribute(ExifInterface.TAG_ORIENTATION) ?: throw IllegalStateException("Broken EXIF data")
                    filteredExif.setAttribute(ExifInterface.TAG_ORIENTATION, sourceOrientation)
                    filteredExif.saveAttributes()
                }
            }
            tempFile.renameTo(outputFile)

        } finally {
            FileUtils.deleteQuietly(tempFile)
        }
    }

    /**
     * This is the path retrieveOptimizedUploadFile checks for a reusable result, so products with
     * the same id share it.
     */
    private fun getOptimizedUploadFile(parentFolder: File, product: UploadProductItemInfo): File {
        return File(parentFolder, "${product.id}.jpg")
    }

    /**
     * Places the temp file beside outputFile so the final renameTo stays within one folder,
     * creating that folder if needed.
     */
    @Throws(FileNotFoundException::class)
    private fun getTempUploadFile(outputFile: File): File {
        val outputFolder = outputFile.parentFile
            ?: throw FileNotFoundException(outputFile.absolutePath)
        if (!outputFolder.exists()) {
            outputFolder.mkdirs()
        }
        return File(outputFolder, outputFile.name + ".tmp")
    }

    /**
     * Records a non-fatal report. The custom keys are shared by the Crashlytics instance and are
     * overwritten on each call.
     */
    fun logUploadError(e: Exception) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("Type", "Upload")
        crashlytics.setCustomKey("Exception", e.toString())
        crashlytics.recordException(e)
    }

    /**
     * A blocking call that must run off the main thread. A non-success response becomes the API
     * error, and an unreadable body is treated as empty.
     */
    fun uploadAssetToUrl(urlString: String, file: RequestBody) {
        val response = uploadAPIProvider.uploadFile(urlString, file).execute()
        if (!response.isSuccessful) {
            throw ApiHelper.getApiResponseError(response)
        }
        // Amazon returns 200 Success with error description in body
        val body = try {
            response.body()?.string()
        } catch (e: Exception) {
            null
        }

        // Matches an opening tag whose name starts with "error" in any case and is not
        // self-closing, followed directly by text. For example, "<Error>Denied</Error>" matches,
        // but "<Error/>" does not.
        if (!body.isNullOrEmpty() && Regex(S3_UPLOAD_ERROR_PATTERN, RegexOption.IGNORE_CASE).find(body) != null) {
            throw WebServiceException(HttpURLConnection.HTTP_BAD_REQUEST, App.instance.getString(R.string.webservice_unknown_result))
        }
    }

    companion object {
        private const val LOG_TAG = "UploadService"

        /**
         * Tolerance used both to snap scale rates to integers and to decide whether a decoded
         * bitmap still needs scaling.
         */
        private const val OPTIMIZE_IMAGE_RATE_VARIATION = 0.1
        /**
         * Delay before each run's work begins and before an automatic restart is launched.
         */
        private const val UPLOAD_START_DELAY_MILLISECONDS = 300L
        const val S3_UPLOAD_ERROR_PATTERN = "<error(?:[^<>]*?[^<>/])?>([^<>]+?)</"
        const val S3_UPLOAD_ERROR_RETRY_DELAY = 1_000L
    }
}

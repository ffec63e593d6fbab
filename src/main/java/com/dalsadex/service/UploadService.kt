/*
 * Runs the upload of one cart order: it builds an upload session from the checkout cart's
 * products, sends each product file to a pre-signed URL requested per file name, then serializes
 * an order JSON listing those files and uploads it the same way. The overridden base-class hooks
 * supply session creation, start checks, assembly, finalization and cleanup. Flyer choices are
 * mirrored into persisted properties, so a session rebuilt for the same order can restore them,
 * and changing the flyer restarts the upload with a fresh session. Cart-order changes decide
 * whether the running session is kept, stopped, or closed with a new order requested.
 */
package com.dalsadex.service

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.common.hash.Hashing
import com.google.common.io.Files
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalsadex.API_STATUS_CODE_SERVICE_UNAVAILABLE
import com.dalsadex.App
import com.dalsadex.Constant
import com.dalsadex.data.api.local.UploadUrl
import com.dalsadex.data.api.remote.AmazonProduct
import com.dalsadex.data.api.remote.AmazonProducts
import com.dalsadex.data.domain.CheckoutCart
import com.dalsadex.data.domain.LocalUploadConfig
import com.dalsadex.data.domain.OrderFlow
import com.dalsadex.data.domain.PaymentPhase
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.data.domain.UploadBunch
import com.dalsadex.data.domain.UploadFlyer
import com.dalsadex.data.domain.UploadProduct
import com.dalsadex.data.domain.UploadSession
import com.dalsadex.data.domain.UploadState
import com.dalsadex.exception.WebServiceException
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ApiHelper
import com.dalsadex.util.FileUtils
import com.dalsadex.util.ImageUtil
import com.dalsadex.util.UploadHelper
import com.dalsadex.util.getImageRotation
import dagger.Lazy
import java.io.File
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uploads the product files and the order file of the current cart order.
 *
 * @see OrderService
 */
open class UploadService : BaseUploadService<UploadSession, UploadProduct>() {

    @Inject
    lateinit var protectedApi: ProtectedAPIProvider

    @Inject
    lateinit var productConfigService: ProductConfigService

    @Inject
    lateinit var orderService: Lazy<OrderService>

    @Inject
    lateinit var paymentService: PaymentService

    @Inject
    @Named("AppVersionName")
    lateinit var appVersionName: String

    /**
     * Read once when the service is constructed; its environment goes into each file key and its
     * bucket into the order file.
     */
    private val uploadConfig: LocalUploadConfig = LocalProductConfigService.getUploadConfig()

    /**
     * The OrderService is Lazy, so it is resolved on the first call here rather than at injection.
     */
    override fun getCurrentOrderId(): String? {
        return orderService.get().order?.id
    }

    /**
     * Reads the flyer from the current session; assigning persists or clears it and restarts the
     * upload, and does nothing when there is no session.
     */
    var uploadFlyer: UploadFlyer?
        get() {
            val session = session
            return session?.flyer
        }
        set(flyer) {
            updateUploadFlyer(flyer)
        }

    /**
     * With no session, or for a reorder, the session is closed. For the same order, the session is
     * kept only when it is assembled and the payment session for that order is in PREPARE or
     * FINALIZE; otherwise it falls through to closing. For a different order, the validation flag
     * is reset and the upload stopped, but the session stays open.
     */
    fun onCartOrderChanged(orderFlow: OrderFlow) {
        val session = session
        if (session != null && !orderFlow.isReorder) {
            if (session.orderId == orderFlow.id) {
                if (session.isAssembled) {
                    val paymentSession = paymentService.paymentSession
                    if (paymentSession?.orderId == session.orderId
                            && (paymentSession?.phase == PaymentPhase.PREPARE
                                    || paymentSession?.phase == PaymentPhase.FINALIZE)) return
                }
            } else {
                isValidationFailed = false
                stopUpload()
                return
            }
        }
        closeSessionAndRequestNewOrder(session)
    }

    /**
     * A new order is requested only when a session existed; closing runs either way.
     */
    private fun closeSessionAndRequestNewOrder(session: UploadSession?) {
        if (session != null) {
            val orderService = orderService.get()
            orderService.completeAndRequestNewOrder()
        }
        closeSession()
    }

    /**
     * Clearing the flyer also wipes its persisted copy, so restoreUploadFlyer cannot bring it back
     * for this order.
     */
    override fun closeSession(clearFlyer: Boolean) {
        super.closeSession(clearFlyer)
        if (clearFlyer) {
            propertiesService.clearUploadFlyer()
        }
    }

    /**
     * No session means not completed.
     */
    override fun isCompleted(): Boolean {
        val session = session
        return session != null && session.isFinalized
    }

    /**
     * Counts FINISHED uploads over all bunches, e.g. bunches with 3 and 1 finished give 4.
     */
    fun getUploadedFilesCount(session: UploadSession): Int {
        var count = 0
        for (bunch in session.bunches) {
            count += bunch.uploads.count { upload -> upload.state == UploadState.FINISHED }
        }
        return count
    }

    /**
     * Prefers the session's folder, then the upload root plus the order id (the same path
     * createSession builds), and falls back to the bare upload root when there is no order.
     */
    val uploadFolder: File
        get() {
            val session: UploadSession? = session
            val sessionFolder = session?.uploadFolder
            if (sessionFolder != null) {
                return sessionFolder
            }
            val orderService = orderService.get()
            val order: OrderFlow? = orderService.order
            return if (order != null) {
                File(AppService.getFolder(AppService.FOLDER_UPLOAD), order.id)
            } else AppService.getFolder(AppService.FOLDER_UPLOAD)
        }

    /**
     * Removing a flyer reports the deletion only if its product config was already resolved. The
     * restart reuses cart, bunches and folder but carries the new flyer object, whose configs are
     * resolved again in onUploadStart.
     */
    private fun updateUploadFlyer(flyer: UploadFlyer?) {
        val session = session ?: return

        if (flyer != null) {
            propertiesService.setUploadFlyer(session.orderId, flyer.variantSku, flyer.sku, flyer.layout, flyer.font, flyer.title, flyer.message)
        } else {
            val productConfigPair = session.flyer?.productConfig?.toPairConfig()
            if (productConfigPair != null) {
                AnalyticsEventHelper.onFlyerDeleted(productConfigPair.trackingConfig)
            }
            propertiesService.clearUploadFlyer()
        }
        startUpload(UploadSession(session.cart, session.bunches, session.uploadFolder, flyer))
    }

    override fun createSession(cart: CheckoutCart): UploadSession {
        val bunches = UploadHelper.createUploadBunches(cart.products)
        val uploadFolder = File(AppService.getFolder(AppService.FOLDER_UPLOAD), cart.orderId)
        val flyer = restoreUploadFlyer(cart.orderId, bunches)
        return UploadSession(cart, bunches, uploadFolder, flyer)
    }

    /**
     * Restores only when the persisted flyer belongs to this order and some bunch has the stored
     * flyer product SKU as its variant SKU. Title and message may be null. In every other case the
     * persisted flyer is cleared for a mismatched product, or left as is for a mismatched order,
     * and null is returned.
     */
    private fun restoreUploadFlyer(orderId: String?, bunches: List<UploadBunch<UploadProduct>>): UploadFlyer? {
        if (orderId != propertiesService.uploadFlyerOrderId) {
            return null
        }
        val flyerProductSku = propertiesService.uploadFlyerProductSku
        for (bunch in bunches) {
            if (bunch.checkoutProduct.variantSku == flyerProductSku) {
                // restore the upload flyer config
                val sku = propertiesService.uploadFlyerSku!!
                val layout = propertiesService.uploadFlyerLayout!!
                val font = propertiesService.uploadFlyerFont!!
                val title = propertiesService.uploadFlyerTitle
                val message = propertiesService.uploadFlyerMessage
                return UploadFlyer(flyerProductSku, sku, layout, font, title, message)
            }
        }

        // clear the upload flyer config, since the matching flyer product could not be found
        propertiesService.clearUploadFlyer()
        return null
    }

    /**
     * When the flyer is cleared, a session that has a flyer is closed and a null state is posted
     * for observers. The persisted flyer is cleared whether or not a session existed.
     */
    override fun stopUpload(clearFlyer: Boolean) {
        super.stopUpload(clearFlyer)
        if (clearFlyer) {
            val session = session
            if (session?.flyer != null) {
                closeSession()
                uploadStateLiveData.postValue(null)
            }
            propertiesService.clearUploadFlyer()
        }
    }

    /**
     * Deletes the whole local upload folder of the session.
     */
    override fun onClearSession(session: UploadSession) {
        FileUtils.deleteQuietly(session.uploadFolder)
    }

    /**
     * Resolves the flyer's product config if missing, then its flyer config by matching SKU among
     * that product's flyers. If no flyer matches, it throws with the service-unavailable code so
     * the start fails. Both branches report the resume with the finished file count.
     */
    @Throws(WebServiceException::class)
    override fun onUploadStart(session: UploadSession) {
        super.onUploadStart(session)
        if (session.flyer != null) {
            val flyer = session.flyer
            if (flyer!!.productConfig == null) {
                flyer.productConfig = productConfigService.requireProductConfig(flyer.variantSku)
            }
            if (flyer.flyerConfig == null) {
                flyer.flyerConfig = flyer.productConfig?.flyers?.firstOrNull { config -> config.sku == flyer.sku }
                if (flyer.flyerConfig == null) {
                    throw WebServiceException(API_STATUS_CODE_SERVICE_UNAVAILABLE, "Missing flyer config")
                }
            }
            AnalyticsEventHelper.onUploadResume(session.orderId, getUploadedFilesCount(session))
        } else {
            AnalyticsEventHelper.onUploadResume(session.orderId, getUploadedFilesCount(session))
        }
    }

    override fun onVerifySession(session: UploadSession) {}
    /**
     * A cancellation deletes the local files; an unfinalized session reports nothing; only a
     * finalized one reports completion with its count.
     */
    override fun onUploadFinish(session: UploadSession, e: CancellationException?) {
        if (e != null) {
            // clear files on cancel
            onClearSession(session)
            return
        }
        if (!session.isFinalized) {
            return
        }
        AnalyticsEventHelper.onUploadComplete(session.orderId, false, getUploadedFilesCount(session))
    }

    /**
     * Exact, case-sensitive match against "jpg" or "png" only.
     */
    override fun isImageFormatSupported(fileType: String): Boolean {
        return FILE_TYPE_JPG == fileType || FILE_TYPE_PNG == fileType
    }

    /**
     * The file name and key are derived from the order id and the product's file id. The MD5 is
     * upper-case hex, or null if reading fails. The key and checksum are stored on the product
     * before sending, so they stay set after a failed upload. Any failure marks the product ERROR,
     * keeps the exception and rethrows it.
     */
    @Throws(WebServiceException::class)
    public override suspend fun uploadProductFile(session: UploadSession, product: UploadProduct, file: File) {
        val fileName = UploadHelper.getUploadFileName(session.orderId, product.fileId, file)
        val amazonKey = UploadHelper.getUploadFileKey(uploadConfig.environment, session.orderId, product.fileId, file)
        // the checksum is optional, the upload goes on without it
        val amazonChecksum = try {
            Files.asByteSource(file).hash(Hashing.md5()).toString().uppercase(Locale.ENGLISH)
        } catch (e: Exception) {
            null
        }

        // update amazon data and create upload request
        product.amazonKey = amazonKey
        product.amazonChecksum = amazonChecksum

        // upload the file to a pre signed url
        val mediaType = ImageUtil.getUploadImageFileMimeType(file)
        val requestBody = file.asRequestBody(mediaType.toMediaType())
        try {
            uploadAssetToUrl(getPreSignedUrl(session, fileName), requestBody)
        } catch (e: Exception) {
            product.state = UploadState.ERROR
            product.error = e
            throw e
        }
    }

    /**
     * A FINISHED product with no key counts as valid only if it has neither an original nor a
     * modified file path; every other state passes.
     */
    override fun validateProductUploadedState(uploadProduct: UploadProduct): Boolean {
        // check for invalid state
        return if (uploadProduct.state == UploadState.FINISHED && uploadProduct.amazonKey.isNullOrEmpty()) {
            uploadProduct.product.originalFilePath == null
                    && uploadProduct.product.modifiedFilePath == null
        } else true
    }

    /**
     * Builds the order description from the bunches and the flyer, stamps the app version, checks
     * each product for repeated file URIs, then sends the Jackson-serialized bytes as order.json
     * to its own pre-signed URL.
     */
    @Throws(JsonProcessingException::class, WebServiceException::class)
    override fun onAssembleSession(session: UploadSession) {
        val amazonProducts = UploadHelper.createAmazonProducts(App.getInstance(), uploadConfig.bucket, session.bunches, session.flyer)
        amazonProducts.version = appVersionName

        // check for duplicated upload links
        validateAmazonProducts(session, amazonProducts)

        // upload the order file
        val amazonOrderRequestJson = ObjectMapper().writeValueAsBytes(amazonProducts)
        val amazonOrderRequestBody = amazonOrderRequestJson.toRequestBody(CONTENT_TYPE_JSON.toMediaType())
        uploadAssetToUrl(getPreSignedUrl(session, ORDER_FILE_NAME), amazonOrderRequestBody)
    }

    /**
     * Stops at the first product with duplicates. It records a non-fatal noting whether a failure
     * was already flagged, and picks the restart-failed message on a repeat or the
     * duplicated-photos message otherwise. The flag is reset only when all products pass.
     */
    private fun validateAmazonProducts(session: UploadSession, amazonProducts: AmazonProducts) {
        for (product in amazonProducts.products) {
            // check for upload duplicates
            if (!validateAmazonProduct(product)) {
                val validationState = if (isValidationFailed) "Yes" else "No"
                FirebaseCrashlytics.getInstance().recordException(IllegalStateException("Duplicated upload links. Restarted: $validationState"))
                val validationMessage = if (isValidationFailed) App.getInstance().getString(R.string.restart_upload_failed) else App.getInstance().getString(R.string.duplicated_photos)
                processValidationError(session, IllegalStateException(validationMessage))
                return
            }
        }
        isValidationFailed = false
    }

    /**
     * Adds a non-fatal report naming the variant SKU to the base handling.
     */
    override fun processProductValidationError(session: UploadSession, productConfigPair: ProductConfigPair) {
        super.processProductValidationError(session, productConfigPair)
        FirebaseCrashlytics.getInstance().recordException(IllegalStateException("Invalid product quantity. Sku: ${productConfigPair.variantConfig.sku}"))
    }

    /**
     * A duplicate is found when HashSet.add returns false, e.g. URIs a, b, a fail at the third.
     * Two null URIs also count as duplicates.
     */
    private fun validateAmazonProduct(amazonProduct: AmazonProduct): Boolean {
        val files = HashSet<Any?>()
        for (amazonFile in amazonProduct.files) {
            if (!files.add(amazonFile.uri)) {
                return false
            }
        }
        return true
    }

    /**
     * Forgets the current order id and resets the pot flag once the order is finalized.
     */
    override fun onFinalizeSession(session: UploadSession) {
        propertiesService.clearCurrentOrderId()
        propertiesService.setCurrentOrderUsePot(false)
    }

    /**
     * Only babybook-tagged products are checked. Outside assembly the EXIF rotation is read, and
     * 90 or 270 swaps the comparison. For example, 4000×3000 at rotation 90 tests 3000<4000, which
     * is portrait, so the constant rotation is applied. At rotation 0 it tests 4000<3000, which is
     * false, giving 0.
     */
    override fun getProductImageRotationModifier(productConfigPair: ProductConfigPair, file: File, width: Int, height: Int, assembling: Boolean): Int {
        // baby book images in portrait orientation are rotated
        if (productConfigPair.productConfig.type.isHasTag("babybook")) {
            val rotation = if (assembling) 0 else getImageRotation(file.path)
            if (if (rotation == 90 || rotation == 270) height < width else width < height) {
                return Constant.BABY_BOOK_PORTRAIT_PHOTO_ROTATION
            }
        }
        return 0
    }

    /**
     * Executes the call synchronously on the calling thread. An error response becomes an
     * exception, and "cart_not_compatible" first clears the stored cart info. Only the first
     * returned URL is used. A null or empty body, or a null URL, throws with code 0.
     */
    @Throws(WebServiceException::class)
    open fun getPreSignedUrl(session: UploadSession, fileName: String): String {
        val call = protectedApi.getCartUploadUrl(session.cart.id, fileName)
        val response = call.execute()
        if (!response.isSuccessful) {
            val e = ApiHelper.getApiResponseError(response)

            // check for expired cart
            if ("cart_not_compatible" == e.serverMessage) {
                propertiesService.clearCartInfo()
            }
            throw e
        }
        val uploadUrls = response.body()
        val uploadUrl: UploadUrl? = uploadUrls?.firstOrNull()
        return uploadUrl?.url
            ?: throw WebServiceException(0, App.getInstance().getString(R.string.webservice_unavailable))
    }

    /**
     * The file-type strings are matched by isImageFormatSupported; the JSON type and order file
     * name are used only by onAssembleSession.
     */
    companion object {
        private const val LOG_TAG = "UploadService"
        private const val FILE_TYPE_PNG = "png"
        private const val FILE_TYPE_JPG = "jpg"
        private const val CONTENT_TYPE_JSON = "application/json"
        private const val ORDER_FILE_NAME = "order.json"
    }
}

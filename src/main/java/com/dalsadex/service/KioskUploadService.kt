/*
 * Uploads the product images of a checkout cart for a kiosk order on top of BaseUploadService.
 * initWithCart publishes the cart and starts the upload. createSession groups the products into
 * bunches with a per-order folder. onUploadStart asks the protected kiosk API for upload URLs.
 * uploadProductFile then sends each file to the URL whose path starts with that product's unique
 * id. State callbacks for sessions that are no longer current are dropped.
 */
package com.dalsadex.service

import android.os.Build
import com.dalsadex.API_STATUS_CODE_BAD_REQUEST
import com.dalsadex.API_STATUS_CODE_UNPROCESSABLE_ENTITY
import com.dalsadex.App
import com.dalsadex.data.api.local.UploadUrl
import com.dalsadex.data.api.remote.KioskGenerateUrl
import com.dalsadex.data.domain.CheckoutCart
import com.dalsadex.data.domain.CheckoutProduct
import com.dalsadex.data.domain.KioskUploadProduct
import com.dalsadex.data.domain.KioskUploadSession
import com.dalsadex.data.domain.UploadState
import com.dalsadex.exception.WebServiceException
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.ui.R
import com.dalsadex.util.ApiHelper
import com.dalsadex.util.ImageUtil
import com.dalsadex.util.UploadHelper
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class KioskUploadService : BaseUploadService<KioskUploadSession, KioskUploadProduct>() {

    val cartLiveData = InstantLiveData<LoaderLiveDataResult<CheckoutCart>>()

    lateinit var protectedKioskApi: ProtectedKioskAPIProvider

    override fun getCurrentOrderId(): String? {
        return session?.orderId
    }

    /**
     * The cart is posted as a finished result with loader id 0 before the upload starts, so
     * observers can show it while files are sent.
     */
    fun initWithCart(cart: CheckoutCart) {
        cartLiveData.postValue(LoaderLiveDataResult.createFinishInstance(0, null, cart))
        startUpload(cart)
    }

    override fun isCompleted(): Boolean {
        return session?.isFinalized ?: false
    }

    override fun onStateChanged(
        session: KioskUploadSession,
        product: CheckoutProduct?,
        e: Exception?
    ) {
        // Drops late callbacks from a session whose order id no longer matches the current one,
        // for example after that session was closed or replaced.
        if (getCurrentOrderId() != session.orderId) {
            return
        }
        super.onStateChanged(session, product, e)
    }

    override fun createSession(cart: CheckoutCart): KioskUploadSession {
        val bunches = UploadHelper.createKioskUploadBunches(cart.products)
        val folder = File(AppService.getFolder(AppService.FOLDER_UPLOAD), cart.orderId)
        return KioskUploadSession(cart, bunches, folder)
    }

    override fun closeSession(clearCart: Boolean) {
        super.closeSession(clearCart)
        if (clearCart) {
            cartLiveData.postValue(null)
        }
    }

    override fun onUploadStart(session: KioskUploadSession) {
        super.onUploadStart(session)

        val fileNames = mutableListOf<String>()

        // Below Android P each name keeps the upload's own image file type; from P on every name
        // ends in .jpg. Names have the form uniqueId.ext, which uploadProductFile later matches by
        // prefix.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            session.bunches.forEach {
                for (upload in it.uploads) {
                    fileNames.add("${upload.product.uniqueId}.${upload.imageFileType}")
                }
            }
        } else {
            session.bunches.forEach {
                for (upload in it.uploads) {
                    fileNames.add("${upload.product.uniqueId}.jpg")
                }
            }
        }

        session.uploadUrls = try {
            ApiHelper.executeProtectedApiCall(
                if (fileNames.size == 1) {
                    protectedKioskApi.generateUploadUrl(
                        session.orderId,
                        KioskGenerateUrl(fileNames)
                    )
                } else {
                    protectedKioskApi.generateUploadUrls(session.orderId, fileNames)
                }
            )
        } catch (e: WebServiceException) {
            // A 400 or 422 response clears the stored kiosk order id, and the exception is still
            // rethrown so the upload fails.
            if (e.code == API_STATUS_CODE_BAD_REQUEST || e.code == API_STATUS_CODE_UNPROCESSABLE_ENTITY) {
                propertiesService.kioskOrderId = null
            }
            throw e
        }
    }

    /**
     * Only jpg counts as supported here.
     */
    override fun isImageFormatSupported(format: String): Boolean {
        return format == "jpg"
    }

    override suspend fun uploadProductFile(
        session: KioskUploadSession,
        product: KioskUploadProduct,
        file: File
    ) {
        val uniqueId = product.product.uniqueId

        // Matches by path prefix against the unique id; if no URL matches, the product fails with
        // FileNotFoundException.
        val url: UploadUrl =
            session.uploadUrls.find { it.path.startsWith(uniqueId) }
                ?: throw FileNotFoundException(App.instance.getString(R.string.webservice_unknown_result))

        val uploadMimeType = ImageUtil.getUploadImageFileMimeType(file)

        // The same request body is reused if the upload is retried.
        val asset: RequestBody = file.asRequestBody(uploadMimeType.toMediaType())

        // Retry once after a short pause
        try {
            uploadAssetToUrl(url.url, asset)
        } catch (e: WebServiceException) {
            // Only a WebServiceException triggers the single retry, and a second failure
            // propagates to the caller.
            delay(S3_UPLOAD_ERROR_RETRY_DELAY)
            uploadAssetToUrl(url.url, asset)
        }

        // Set only after a successful upload, which validateProductUploadedState checks.
        product.uploadUrl = url
    }

    /**
     * A product marked FINISHED is valid only if it recorded its upload URL; a product in any
     * other state passes.
     */
    override fun validateProductUploadedState(product: KioskUploadProduct): Boolean {
        return if (product.state == UploadState.FINISHED) {
            product.uploadUrl != null
        } else {
            true
        }
    }
}

/*
 * Runs file uploads for the order that is currently open, passing state changes on only for that
 * order's session and sending an analytics event when an upload ends. Before uploading, it asks
 * the server for a pre-signed URL for each file. After uploading, it asks the server to verify the
 * files. If the server reports a missing or bad upload, the session is reset and may be retried.
 */
package com.dalsadex.service

import com.dalsadex.API_STATUS_CODE_BAD_REQUEST
import com.dalsadex.API_STATUS_CODE_NOT_FOUND
import com.dalsadex.App
import com.dalsadex.data.domain.CheckoutProduct
import com.dalsadex.data.domain.UploadSession
import com.dalsadex.exception.ValidationWebServiceException
import com.dalsadex.exception.WebServiceException
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ApiHelper
import java.util.concurrent.CancellationException

class StandardUploadService : UploadService() {

    override fun onStateChanged(session: UploadSession, product: CheckoutProduct?, e: Exception?) {

        // Events from a session belonging to another order are dropped, so they never reach the
        // base handling.
        if (getCurrentOrderId() != session.orderId)
            return

        super.onStateChanged(session, product, e)

    }

    override fun onUploadFinish(session: UploadSession, e: CancellationException?) {

        // A cancelled upload clears its session only when there is no current order or the current
        // order is a different one, so the open order keeps its session.
        if (e != null) {

            val order = orderService.get().order

            if (order == null || order.id != session.orderId)
                onClearSession(session)

        } else if (!session.isFinalized) {

            // A normal finish that has not been finalized sends no analytics event.
            return

        }

        // The boolean tells analytics whether the upload was cancelled.
        AnalyticsEventHelper.onUploadComplete(session.orderId, e != null, getUploadedFilesCount(session))

    }

    override fun onVerifySession(session: UploadSession) {

        try {

            val response = protectedApi.verifyUploadedFiles(session.orderId).execute()

            if (!response.isSuccessful)
                // Any non-success HTTP status becomes an exception built from the response.
                throw ApiHelper.getApiResponseError(response)

        } catch (e: WebServiceException) {

            logUploadError(e)

            // Missing or broken uploads reset the session; retry silently when allowed
            if (e.code == API_STATUS_CODE_NOT_FOUND || e.code == API_STATUS_CODE_BAD_REQUEST) {

                // The flag is read before resetSession, so the decision uses the value the session
                // had when verification failed.
                val retry = session.isRetryCorruptedUpload

                resetSession(session)

                if (retry)
                    return

                // When retrying is not allowed, the caller gets a 412 validation error instead of
                // the original 400 or 404.
                throw ValidationWebServiceException(412,
                    "Some of the uploaded files are broken, please retry")

            }

            // Any other status code is passed on unchanged.
            throw e

        }

    }

    @Throws(WebServiceException::class)
    override fun getPreSignedUrl(session: UploadSession, fileName: String): String {

        val response = protectedApi.getUploadUrl(session.orderId, fileName, AWS_PROVIDER).execute()

        if (!response.isSuccessful)
            throw ApiHelper.getApiResponseError(response)

        // Only the first entry's URL is used; a null or empty body becomes a code 0 error with the
        // localized "unavailable" message.
        return response.body()?.firstOrNull()?.url
            ?: throw WebServiceException(0, App.instance.getString(R.string.webservice_unavailable))

    }

    companion object {

        /**
         * Provider name sent with every upload URL request.
         */
        private const val AWS_PROVIDER = "aws"

    }

}

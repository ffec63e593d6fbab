/*
 * Drives the kiosk order summary screen. On creation it requests the user profile, and later
 * finalizeOrder builds a finalize request from the current upload session and sends it. The
 * request's state goes to finalizeOrderLiveData as load, then finish or error. The profile result
 * feeds the member discount in createFinalizeOrder, so a finalize started before the profile
 * arrives is priced without a discount. closeOrder ends the upload session, empties the kiosk cart
 * and switches navigation to the home tab.
 */
package com.dalsadex.lifecycle.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dalsadex.API_STATUS_CODE_BAD_REQUEST
import com.dalsadex.App
import com.dalsadex.Constant
import com.dalsadex.data.api.local.OrderResult
import com.dalsadex.data.api.local.ProfileInfo
import com.dalsadex.data.api.remote.KioskFinalizeOrder
import com.dalsadex.data.api.remote.KioskFinalizeOrderFile
import com.dalsadex.data.domain.KioskUploadSession
import com.dalsadex.exception.WebServiceException
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.CartService
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.KioskUploadService
import com.dalsadex.service.ProductService
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.service.ProtectedKioskAPIProvider
import com.dalsadex.service.ProtectedResponseCallback
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.getFnacMemberDiscountValue
import java.io.FileNotFoundException
import javax.inject.Inject

class KioskSummaryViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var propertiesService: PropertiesService

    @Inject
    lateinit var productService: ProductService

    @Inject
    lateinit var cartService: CartService

    @Inject
    lateinit var protectedApi: ProtectedAPIProvider

    @Inject
    lateinit var protectedKioskApi: ProtectedKioskAPIProvider

    @Inject
    lateinit var uploadService: KioskUploadService

    /**
     * Carries the finalize request state. It stays untouched when no upload session exists.
     */
    val finalizeOrderLiveData = InstantLiveData<LoaderLiveDataResult<Void>>()

    /**
     * Filled once by the profile request started in init and read back through value by
     * createFinalizeOrder, so it holds nothing until that request completes.
     */
    var userProfileLiveData =
        InstantLiveData<LoaderLiveDataResult<ProfileInfo>>()

    init {
        // Injection has to run before the protectedApi call below, because the lateinit fields are
        // unset until then.
        App.inject(this)

        // get user profile info first
        protectedApi.getUserProfile().enqueue(
            ProtectedResponseCallback(object : GenericResponseListener<ProfileInfo> {
                override fun onSuccess(data: ProfileInfo) {
                    userProfileLiveData.postValue(
                        LoaderLiveDataResult.createFinishInstance(data = data)
                    )
                }

                // A profile failure is posted as an error carrying no data, so no member discount
                // applies to a later finalize.
                override fun onFailure(e: Exception) {
                    userProfileLiveData.postValue(
                        LoaderLiveDataResult.createErrorInstance(589, error = e)
                    )
                }
            })
        )
    }

    /**
     * Ends the session, clears the kiosk cart, then selects the home tab. finalizeOrderLiveData is
     * left as it is.
     */
    fun closeOrder() {
        uploadService.closeSession(true)
        // remove the existing placed order from the cart
        val cart = cartService.getCart(Constant.CART_ID_KIOSK)
        productService.clearCart(cart)
        // redirect to the main tab
        propertiesService.setNavigationHomeTab("mainTab")
    }

    /**
     * username is sent as the request's storeId. Without an upload session the call returns
     * silently and posts no state.
     */
    fun finalizeOrder(username: String) {
        val session = uploadService.session ?: return

        // Building the request throws when any upload has no URL yet. That exception is reported
        // as an error state and nothing is sent.
        val finalizeOrderRequest = try {
            createFinalizeOrder(username, session)
        } catch (e: Exception) {
            finalizeOrderLiveData.value = LoaderLiveDataResult.createErrorInstance(error = e)
            return
        }

        finalizeOrderLiveData.value = LoaderLiveDataResult.createLoadInstance()
        // The order is addressed by the session cart's orderId. The callback reuses this same
        // session and request for analytics.
        protectedKioskApi.finalizeOrder(session.cart.orderId, finalizeOrderRequest).enqueue(
            ProtectedResponseCallback(object : GenericResponseListener<OrderResult> {
                override fun onSuccess(data: OrderResult) {

                    // A response whose body is not marked successful is routed to onFailure with a
                    // bad-request WebServiceException, so observers see a single error path.
                    if (data.isSuccess) {
                        // The stored kiosk order id is cleared only on a confirmed success, so it
                        // is still set after any failure.
                        propertiesService.kioskOrderId = null
                        finalizeOrderLiveData.postValue(
                            LoaderLiveDataResult.createFinishInstance()
                        )

                        // Analytics records the discounted price sent in the request, not the raw
                        // cart total.
                        AnalyticsEventHelper.onKioskOrderCompleted(
                            session.cart,
                            finalizeOrderRequest.price,
                            propertiesService.currency.toString()
                        )
                    } else {
                        onFailure(
                            WebServiceException(
                                API_STATUS_CODE_BAD_REQUEST,
                                (getApplication() as App).getString(R.string.webservice_unknown_result)
                            )
                        )
                    }
                }

                override fun onFailure(e: Exception) {
                    finalizeOrderLiveData.postValue(
                        LoaderLiveDataResult.createErrorInstance(error = e)
                    )
                }
            })
        )
    }

    /**
     * Chains two let blocks. The first computes the total price minus any member discount. The
     * second builds one file entry per upload across all bunches, in order, each carrying its
     * product count and URL path.
     */
    private fun createFinalizeOrder(
        username: String,
        session: KioskUploadSession
    ): KioskFinalizeOrder {
        return getTotalPrice(session).let { totalPrice ->
            val profile = userProfileLiveData.value?.data
            // Example: a total of 20.0 with a discount of 2.0 gives a price of 18.0, while a null
            // discount leaves 20.0.
            val fnacDiscount = getFnacMemberDiscountValue(profile, totalPrice)
            // apply member discount
            if (fnacDiscount != null) totalPrice - fnacDiscount else totalPrice
        }.let { totalPrice ->
            val fileList = mutableListOf<KioskFinalizeOrderFile>()
            session.bunches.forEach { bunch ->
                bunch.uploads.forEach { upload ->
                    val uploadUrl = upload.uploadUrl ?: throw FileNotFoundException(getApplication<App>().getString(R.string.webservice_unavailable))
                    fileList += KioskFinalizeOrderFile(
                        upload.product.count,
                        uploadUrl.path
                    )
                }
            }

            KioskFinalizeOrder(
                storeId = username,
                price = totalPrice,
                files = fileList
            )
        }
    }

    /**
     * Products without a price count as 0.0, and an empty cart totals 0.0.
     */
    fun getTotalPrice(session: KioskUploadSession): Double {
        return session.cart.products.sumByDouble {
            it.price ?: 0.0
        }
    }
}

/*
 * Pages through a user's placed orders into one LiveData list and looks up map coordinates for an
 * order's shipping address. getUserOrders posts a loading state that carries the current list and
 * then calls either the kiosk or the standard orders endpoint. The response goes to a success or
 * failure handler. On success, totalCount and the next offset are stored and MyOrderBunch items
 * are built off the main thread. They are then appended to the list, or replace it on refresh. The
 * offset and totalCount fields persist between calls, and the LOAD state blocks a second request
 * while one is pending.
 */
package com.dalsadex.lifecycle.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalsadex.App
import com.dalsadex.data.api.local.OrdersItem
import com.dalsadex.data.api.local.UserOrders
import com.dalsadex.data.api.herev7.HereV7Results
import com.dalsadex.data.domain.MyOrderBunch
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.HereAPIProvider
import com.dalsadex.service.ProductConfigService
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.service.ProtectedKioskAPIProvider
import com.dalsadex.service.ProtectedResponseCallback
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyOrdersViewModel : ViewModel() {

    /**
     * App.inject in init fills these; they must be set before any request runs.
     */
    lateinit var productConfigService: ProductConfigService
    lateinit var protectedApi: ProtectedAPIProvider
    lateinit var protectedKioskApi: ProtectedKioskAPIProvider
    lateinit var hereApi: HereAPIProvider

    /**
     * Each post carries the previous list, so the UI keeps showing it while loading or after an
     * error.
     */
    var ordersLiveData = InstantLiveData<LoaderLiveDataResult<List<MyOrderBunch>>>()

    /**
     * Null until the first success; after that, paging stops once the offset reaches it.
     */
    private var totalCount: Int? = null
    /**
     * Start of the next page to request; only a successful response moves it forward.
     */
    private var offset: Int = 0

    init {
        App.inject(this)
    }

    fun getUserOrders(isRefresh: Boolean = false) {
        // Ignores calls while a request is pending, so two pages are never fetched at once.
        if (ordersLiveData.value?.state == LiveDataState.LOAD) return

        // A refresh starts at 0 here, but the stored offset only changes when the request
        // succeeds.
        val offset = if (isRefresh) 0 else offset
        totalCount?.let {
            // For example, totalCount 40 and offset 40 returns without a request, while a refresh
            // (offset 0) goes ahead unless totalCount is 0.
            if (it <= offset) return
        }

        // Captured now, so the success handler appends to the list as it was when this request
        // started.
        val lastItems = ordersLiveData.value?.data ?: emptyList()

        ordersLiveData.postValue(LoaderLiveDataResult.createLoadInstance(data = lastItems))
        val callback = ProtectedResponseCallback(object : GenericResponseListener<UserOrders> {
            override fun onSuccess(data: UserOrders) =
                onGetOrdersSuccess(data, offset, isRefresh, lastItems)

            override fun onFailure(throwable: Exception) = onGetOrdersFailure(throwable)
        })

        if (App.instance.buildProduct == "Fnac" && RemoteConfigService.isKioskOrderHistoryEnabled()) {
            protectedKioskApi.getKioskPlacedOrders(offset).enqueue(callback)
        } else {
            protectedApi.getPlacedOrders(offset).enqueue(callback)
        }
    }

    private fun onGetOrdersFailure(throwable: Exception) {
        Logger.error("onGetOrdersFailure", throwable.localizedMessage ?: "Unknown error")
        val lastItems = ordersLiveData.value?.data
        ordersLiveData.postValue(
            LoaderLiveDataResult.createErrorInstance(
                data = lastItems,
                error = throwable
            )
        )
    }

    private fun onGetOrdersSuccess(
        data: UserOrders,
        offset: Int,
        isRefresh: Boolean,
        currentItems: List<MyOrderBunch>
    ) {
        totalCount = data.metadata.totalCount
        // For example, offset 20 with pageSize 20 makes the next request start at 40.
        this.offset = offset + data.metadata.pageSize

        // A refresh drops earlier pages, so the first page replaces them.
        val lastItems = if (isRefresh) emptyList() else currentItems

        // The state stays LOAD until the bunches are built and posted, which keeps blocking new
        // requests.
        viewModelScope.launch {
            val ordersBunches = createOrderBunches(data.orders)
            val orders = lastItems + ordersBunches
            ordersLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = orders))
        }
    }

    fun getGeoCoordinatesAndSetMapImage(
        bunch: MyOrderBunch,
        context: Context?,
        setImageCallback: () -> Unit
    ) {
        val address = bunch.productInfo.order.shippingAddress
        // Joins the address parts with spaces into one free-text search query.
        val addressQuery = address.street + " " +
                address.postalCode + " " +
                address.town + " " +
                address.country

        val apiKey = context?.getString(R.string.here_api_key) ?: ""

        hereApi.getGeoCoordinatesForAddress(addressQuery, apiKey)
            .enqueue(object : Callback<HereV7Results> {
                override fun onFailure(call: Call<HereV7Results>, t: Throwable) {
                    Logger.error("getGeoCoordinatesForAddress", t.localizedMessage)
                }

                override fun onResponse(
                    call: Call<HereV7Results>,
                    response: Response<HereV7Results>
                ) {
                    // Failed HTTP responses are dropped and the image callback is not called.
                    if (!response.isSuccessful) return

                    val items = response.body()?.items

                    if (!items.isNullOrEmpty()) {
                        // Only the first match is used; it is written onto the bunch before the
                        // caller is asked to draw the image.
                        bunch.position = items.first().position
                        setImageCallback()
                    }
                }
            })
    }

    private suspend fun createOrderBunches(orders: List<OrdersItem>): List<MyOrderBunch> {
        // Product config lookups run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            // Orders with no products are skipped, and each bunch is built from its order's first
            // product.
            orders.mapNotNull {
                it.products.firstOrNull()?.let { product ->
                    val productConfig = productConfigService.getProductConfig(product.apiSku)
                    MyOrderBunch(it).apply {
                        productConfig?.let { productConfigData ->
                            val pairConfig = productConfigData.toPairConfig(product.variantSku)
                                ?: productConfigData.toPairConfig(product.apiSku)
                                ?: productConfigData.toPairConfig()
                            config = pairConfig
                        }
                    }
                }
            }
        }
    }
}

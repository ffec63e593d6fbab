/*
 * Keeps a locally stored list of shipping addresses in step with a remote user-address API.
 * Storage work runs inside storageService.launch blocks, and network calls are enqueued through
 * protectedApi. The cached list is published through addressesLiveData, and write paths refresh it
 * by calling loadAddressesFromStorage with the same database context. updateAddress and
 * deleteAddress each return a fresh live data that reports load, then finish or error, for that
 * one call, while synchronise reports progress for the whole sync on addressesSyncLiveData. The
 * selected address is whichever has the largest selectedAt timestamp.
 */
package com.dalsadex.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalsadex.data.api.local.APIShippingAddress
import com.dalsadex.data.api.remote.ShippingAddressData
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.exception.WebServiceException
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.StorageService.DatabaseContext

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.ResponseBody

@Singleton
class AddressService @Inject constructor(
        private val storageService: StorageService
) {
    @Inject
    lateinit var propertiesService: PropertiesService

    @Inject
    lateinit var protectedApi: ProtectedAPIProvider

    /**
     * Set during a sync to the address whose API entry has isSelected true; if several are
     * flagged, the last one in the response wins.
     */
    var selectedAddressAtSync: ShippingAddress? = null

    /**
     * Reading this property can start a network call. If the best candidate has selectedAt 0, no
     * address was ever selected, so it is pushed to the API as selected. Example: with values [0,
     * 0], maxByOrNull returns the first address, and updateAddress(it, true) is enqueued. The
     * returned object still shows 0 until that call succeeds. Returns null while the list is empty
     * or not yet loaded.
     */
    val selectedAddress: ShippingAddress?
        get() {
            val selectedAddress = addressesLiveData.value?.maxByOrNull { address: ShippingAddress -> address.selectedAt }
            if (selectedAddress != null && selectedAddress.selectedAt == 0L) {
                updateAddress(selectedAddress, true)
            }
            return selectedAddress
        }

    /**
     * Holds null until the first storage load posts a list.
     */
    private val addressesLiveData: InstantLiveData<List<ShippingAddress>?> = InstantLiveData()

    val addressesData: LiveData<List<ShippingAddress>?> = addressesLiveData

    /**
     * During a sync this receives a load result first, then either finish or error.
     */
    val addressesSyncLiveData: InstantLiveData<LiveDataResult> = InstantLiveData()

    fun load() {
        // The list arrives through postValue from the storage block, so observers see it after
        // this returns, not right away.
        storageService.launch { databaseContext: DatabaseContext -> this.loadAddressesFromStorage(databaseContext) }
    }

    /**
     * Always called with the context of an enclosing launch block, so each reload sees the writes
     * made just before it in that block.
     */
    internal fun loadAddressesFromStorage(context: DatabaseContext) {
        val shippingAddresses = context.listShippingAddresses()
        addressesLiveData.postValue(shippingAddresses)
    }

    /**
     * Kotlin runs property initialisers and init blocks in source order, so this must stay below
     * addressesLiveData's declaration, which load writes to.
     */
    init {
        load()
    }

    fun synchronise() {
        val email = propertiesService.email
        // With a null or empty email nothing is requested and addressesSyncLiveData keeps its
        // previous value.
        if (!email.isNullOrEmpty()) {
            syncAddressesWithApi()
        }
    }

    private fun syncAddressesWithApi() {
        addressesSyncLiveData.postValue(LiveDataResult.createLoadInstance())
        protectedApi.getUserAddresses().enqueue(ProtectedResponseCallback(object : GenericResponseListener<List<APIShippingAddress>> {

            override fun onSuccess(data: List<APIShippingAddress>) {
                storageService.launch { ctx: DatabaseContext ->
                    val addresses = ctx.listShippingAddresses()
                    for (apiData in data) {
                        // API entries are matched to stored ones by apiId. An entry with no match
                        // becomes a new ShippingAddress that is saved locally.
                        val address = addresses.firstOrNull { addr: ShippingAddress -> addr.apiId == apiData.id }
                                ?: ShippingAddress()

                        address.apiId = apiData.id
                        address.firstName = apiData.firstName
                        address.lastName = apiData.lastName
                        address.address1 = apiData.streetName
                        address.address2 = apiData.details
                        address.city = apiData.city
                        address.postalCode = apiData.zipCode
                        address.state = apiData.state
                        address.country = apiData.country
                        address.phone = apiData.phone
                        // isSelected is nullable, so null counts as not selected. Entries that are
                        // not selected keep their stored selectedAt.
                        if (apiData.isSelected == true) {
                            address.selectedAt = System.currentTimeMillis()
                            selectedAddressAtSync = address
                        }

                        ctx.saveOrUpdate(address)
                    }
                    // The list is reposted once, after every API entry has been saved.
                    loadAddressesFromStorage(ctx)

                    // save new addresses in api
                    for (addr in addresses) {
                        // The loop uses the snapshot taken before the merge, so only addresses
                        // already in storage with apiId 0 are uploaded. They are sent as not
                        // selected, and their progress is not reported.
                        if (addr.apiId == 0L) {
                            addAddressToApi(addr, false, addr.phone)
                        }
                    }

                    // Finish is posted as soon as the uploads are enqueued, not when they
                    // complete.
                    addressesSyncLiveData.postValue(LiveDataResult.createFinishInstance())
                }
            }

            override fun onFailure(exception: Exception) {
                // On failure storage is left untouched.
                addressesSyncLiveData.postValue(LiveDataResult.createErrorInstance(error = exception))
            }
        }))
    }

    /**
     * The phone default is read from shippingAddress at call time. apiId 0 means the address has
     * no server copy yet, so it is created; any other value updates it by id. All results are
     * posted after this returns.
     */
    fun updateAddress(shippingAddress: ShippingAddress,
                      selected: Boolean = false,
                      phone: String? = shippingAddress.phone)
            : LiveData<LoaderLiveDataResult<ShippingAddress>> {
        val liveData = MutableLiveData<LoaderLiveDataResult<ShippingAddress>>()
        storageService.launch { ctx: DatabaseContext ->
            if (shippingAddress.apiId == 0L) {
                addAddressToApi(shippingAddress, selected, phone, liveData)
            } else {
                updateAddressInApi(shippingAddress, selected, phone, liveData)
            }
        }
        return liveData
    }

    private fun addAddressToApi(shippingAddress: ShippingAddress,
                                selected: Boolean,
                                phone: String?,
                                liveData: MutableLiveData<LoaderLiveDataResult<ShippingAddress>>? = null) {
        liveData?.postValue(LoaderLiveDataResult.createLoadInstance(data = shippingAddress))
        val data = ShippingAddressData(
                shippingAddress.firstName,
                shippingAddress.lastName,
                shippingAddress.address1,
                shippingAddress.address2 ?: "",
                shippingAddress.postalCode,
                shippingAddress.city,
                shippingAddress.state,
                shippingAddress.country,
                phone ?: "",
                selected)
        protectedApi.addUserAddress(data)
                .enqueue(ProtectedResponseCallback(object : GenericResponseListener<APIShippingAddress> {

                    override fun onSuccess(addressData: APIShippingAddress) {
                        // selectedAt and phone change on the in-memory object only after the
                        // server accepts, and updateLocalAddress then persists them.
                        if (selected) {
                            shippingAddress.selectedAt = System.currentTimeMillis()
                        }
                        shippingAddress.phone = phone
                        updateLocalAddress(shippingAddress, addressData)
                        // Finish can be posted before the storage write queued by
                        // updateLocalAddress has run.
                        liveData?.postValue(LoaderLiveDataResult.createFinishInstance(data = shippingAddress))
                    }

                    override fun onFailure(exception: Exception) {
                        liveData?.postValue(LoaderLiveDataResult.createErrorInstance(data = shippingAddress, error = exception))
                    }
                }))
    }

    internal fun updateLocalAddress(shippingAddress: ShippingAddress, apiAddress: APIShippingAddress) {
        // The list reloads only when the server id differs from the local one. For example, a new
        // address with apiId 0 that comes back with id 42 gets reload true. With equal ids the
        // address is saved, but the list is not reposted.
        val reload = shippingAddress.apiId != apiAddress.id
        shippingAddress.apiId = apiAddress.id

        storageService.launch { ctx: DatabaseContext ->
            ctx.saveOrUpdate(shippingAddress)
            if (reload) {
                loadAddressesFromStorage(ctx)
            }
        }
    }

    private fun updateAddressInApi(shippingAddress: ShippingAddress,
                                   selected: Boolean, phone: String?,
                                   liveData: MutableLiveData<LoaderLiveDataResult<ShippingAddress>>? = null) {
        // The payload is built the same way as in addAddressToApi.
        val data = ShippingAddressData(
                shippingAddress.firstName,
                shippingAddress.lastName,
                shippingAddress.address1,
                shippingAddress.address2 ?: "",
                shippingAddress.postalCode,
                shippingAddress.city,
                shippingAddress.state,
                shippingAddress.country,
                phone ?: "",
                selected)

        liveData?.postValue(LoaderLiveDataResult.createLoadInstance(data = shippingAddress))
        protectedApi.updateUserAddress(shippingAddress.apiId, data)
                .enqueue(ProtectedResponseCallback(object : GenericResponseListener<ResponseBody> {
                    override fun onSuccess(data: ResponseBody) {
                        if (selected) {
                            shippingAddress.selectedAt = System.currentTimeMillis()
                        }
                        shippingAddress.phone = phone
                        // Finish is posted before the save and reload run in storage.
                        liveData?.postValue(LoaderLiveDataResult.createFinishInstance(data = shippingAddress))
                        storageService.launch { ctx: DatabaseContext ->
                            ctx.saveOrUpdate(shippingAddress)
                            loadAddressesFromStorage(ctx)
                        }
                    }

                    override fun onFailure(exception: Exception) {
                        liveData?.postValue(LoaderLiveDataResult.createErrorInstance(data = shippingAddress, error = exception))
                        // The error is always posted. When the server message contains this token,
                        // the local copy is also removed and the list is reposted. Other failures
                        // leave local data as it is.
                        if (exception.message?.contains("err_address_not_belongs_to_user") == true) { // not belongs to current user, delete it locally
                            storageService.launch { ctx: DatabaseContext ->
                                ctx.delete(shippingAddress)
                                loadAddressesFromStorage(ctx)
                            }
                        }
                    }
                }))
    }

    /**
     * Goes straight to the API with the address's apiId. The local row is removed only after the
     * server confirms the delete or reports it missing.
     */
    fun deleteAddress(shippingAddress: ShippingAddress): LiveData<LoaderLiveDataResult<ShippingAddress>> {
        val liveData = MutableLiveData<LoaderLiveDataResult<ShippingAddress>>()
        deleteAddressInApi(shippingAddress, liveData)
        return liveData
    }

    private fun deleteAddressInApi(shippingAddress: ShippingAddress,
                                   liveData: MutableLiveData<LoaderLiveDataResult<ShippingAddress>>? = null) {
        liveData?.postValue(LoaderLiveDataResult.createLoadInstance(data = shippingAddress))
        protectedApi.deleteUserAddress(shippingAddress.apiId)
                .enqueue(ProtectedResponseCallback(object : GenericResponseListener<ResponseBody> {
                    override fun onSuccess(data: ResponseBody) {
                        onSuccess()
                    }

                    override fun onFailure(exception: Exception) {
                        // already gone on the server, treat it as deleted
                        if (exception is WebServiceException && 404 == exception.code) {
                            onSuccess()
                        } else {
                            liveData?.postValue(LoaderLiveDataResult.createErrorInstance(data = shippingAddress, error = exception))
                        }
                    }

                    // Unlike the update path, finish is posted inside the storage block, after the
                    // delete and the list reload.
                    private fun onSuccess() {
                        storageService.launch { ctx: DatabaseContext ->
                            ctx.delete(shippingAddress)
                            loadAddressesFromStorage(ctx)
                            liveData?.postValue(LoaderLiveDataResult.createFinishInstance(data = shippingAddress))
                        }
                    }
                }))
    }

    companion object {
        private const val LOG_TAG = "AddressService"
    }
}

/*
 * Drives an address-picking screen: it turns HERE lookup results into address choices and turns a
 * chosen address into a ShippingAddress, reporting each outcome through LiveData fields the UI
 * observes. Typed queries go to the autocomplete endpoint and report to
 * suggestionAddressesLiveData. Device location, either the last known fix or one obtained after
 * enabling location access, goes to the reverse lookup and reports to
 * addressesByLastLocationLiveData. Both public load methods post a loading state first, then a
 * finish or error result from Retrofit's asynchronous callbacks, which is why every update uses
 * postValue.
 */
package com.dalsadex.lifecycle.viewmodel

import android.content.Context
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalsadex.App
import com.dalsadex.data.api.herev7.HereV7Address
import com.dalsadex.data.api.herev7.HereV7Item
import com.dalsadex.data.api.herev7.HereV7Results
import com.dalsadex.data.api.local.CountryConfig
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.joinNotEmptyToString
import com.dalsadex.lifecycle.livedata.SingleEventLiveData
import com.dalsadex.lifecycle.result.LiveDataExecuteResult
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.CountryConfigService
import com.dalsadex.service.HereAPIProvider
import com.dalsadex.ui.R
import com.dalsadex.util.LocationHelper
import com.dalsadex.util.Logger
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class AutocompleteSearchAddressViewModel : ViewModel() {

    /**
     * Posted when the location helper succeeds but returns no location, so observers can tell a
     * missing fix apart from a failed request.
     */
    class LocationUnavailableException : Exception()

    @Inject
    lateinit var hereApi: HereAPIProvider
    @Inject
    lateinit var locationHelper: LocationHelper
    @Inject
    lateinit var countryConfigService: CountryConfigService

    /**
     * Receives reverse-lookup results from both loadAddressByLastLocation and the location
     * callback passed in activateLocationAccess.
     */
    val addressesByLastLocationLiveData: SingleEventLiveData<LoaderLiveDataResult<List<HereV7Item>>> = SingleEventLiveData()
    val locationAccessLiveData: SingleEventLiveData<LiveDataExecuteResult<Void>> = SingleEventLiveData()
    val suggestionAddressesLiveData: SingleEventLiveData<LoaderLiveDataResult<List<HereV7Item>>> = SingleEventLiveData()
    /**
     * Holds either the built address or the undeliverable-country error.
     */
    val addressSelectedLiveData: MutableLiveData<LiveDataExecuteResult<ShippingAddress>> = MutableLiveData()

    private val hereApiKey: String

    init {
        // The key is read before injection, and the lateinit collaborators below stay unset until
        // App.inject runs, so touching them earlier throws UninitializedPropertyAccessException.
        hereApiKey = App.instance.getString(R.string.here_api_key)
        App.inject(this)
    }

    /**
     * The deliverability check runs only for a non-empty country code, so an empty code builds an
     * address with an empty country. The default coordinates of 0.0 are stored unchanged.
     */
    fun onAddressSelected(context: Context, firstName: String?, lastName: String?, selectedAddress: HereV7Address, countryCode: String, title: String? = null, latitude: Double = 0.0, longitude: Double = 0.0) {
        if (countryCode.isNotEmpty()) {
            val config: CountryConfig? = countryConfigService.getConfig(countryCode)
            // A missing config and a disabled config are rejected the same way, and no address is
            // built.
            if (config == null || !config.isEnabled) {
                val error = IllegalStateException(context.getString(R.string.country_not_deliverable))
                addressSelectedLiveData.postValue(LiveDataExecuteResult.createErrorInstance(error))
                return
            }
        }

        selectAddress(title, selectedAddress, firstName, lastName, countryCode, latitude, longitude)
    }

    private fun selectAddress(title: String?, selectedAddress: HereV7Address, firstName: String?, lastName: String?, countryCode: String?, latitude: Double, longitude: Double) {
        // A non-null title always wins, even if it is empty. Otherwise house number and street are
        // joined with a space, for example "12" and "Main St". If the chosen text is empty,
        // whether from an empty title or an empty join, district is used instead.
        var line1: String = title ?: arrayOf<String?>(selectedAddress.houseNumber, selectedAddress.street).joinNotEmptyToString(" ")
        if (line1.isEmpty()) {
            line1 = selectedAddress.district
        }

        val address = ShippingAddress()
        address.firstName = firstName
        address.lastName = lastName
        address.address1 = line1
        address.city = selectedAddress.city
        address.postalCode = selectedAddress.postalCode
        address.country = countryCode
        address.state = selectedAddress.state
        address.latitude = latitude
        address.longitude = longitude
        addressSelectedLiveData.postValue(LiveDataExecuteResult.createFinishInstance(address))
    }

    fun activateLocationAccess(context: Context) {
        // A null location from the helper is ignored, and a non-null one starts the reverse lookup
        // without a loading state first. The settings check reports separately to
        // locationAccessLiveData.
        locationHelper.activateLocationAccess(context, { it?.let(this::loadAddressesByLocation) }, this::onValidateLocationSettingSuccess, this::onValidateLocationSettingFailure)
    }

    fun loadAddressByLastLocation(context: Context) {
        addressesByLastLocationLiveData.postValue(LoaderLiveDataResult.createLoadInstance())
        locationHelper.loadAddressByLastLocation(this::onDefineLocationSuccess, this::onDefineLocationFailure)
    }

    fun loadSuggestionAddresses(query: String) {
        suggestionAddressesLiveData.postValue(LoaderLiveDataResult.createLoadInstance())
        hereApi.getAutocompleteSuggestions(query, hereApiKey)
            .enqueue(object : Callback<HereV7Results> {
                override fun onResponse(call: Call<HereV7Results>, response: Response<HereV7Results>) {
                    if (response.isSuccessful) {
                        onSuggestionAddressesLoaded(response, query)
                    } else {
                        // Non-2xx responses are wrapped in HttpException so observers can read the
                        // status code.
                        suggestionAddressesLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = HttpException(response)))
                    }
                }

                override fun onFailure(call: Call<HereV7Results>, t: Throwable) {
                    Logger.error(LOG_TAG, "Failed to load suggestion addresses by query: $query", t)
                    // The result type carries an Exception, so other Throwables such as Errors are
                    // wrapped.
                    suggestionAddressesLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = if (t is Exception) t else Exception(t)))
                }
            })
    }

    internal fun onDefineLocationSuccess(lastLocation: Location?) {
        if (lastLocation == null) {
            addressesByLastLocationLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = LocationUnavailableException()))
        } else {
            loadAddressesByLocation(lastLocation)
        }
    }

    internal fun onDefineLocationFailure(exception: Exception) {
        Logger.error(LOG_TAG, "Error trying to get last GPS location", exception)
        addressesByLastLocationLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = exception))
    }

    internal fun loadAddressesByLocation(location: Location) {
        // The location is sent as a "lat,lon" string, for example 52.5 and 13.4 give "52.5,13.4".
        hereApi.getAddressesAtLocation("${location.latitude},${location.longitude}", hereApiKey)
            .enqueue(object : Callback<HereV7Results> {
                override fun onResponse(call: Call<HereV7Results>, response: Response<HereV7Results>) {
                    if (response.isSuccessful) {
                        onLoadAddressesSuccess(response)
                    } else {
                        addressesByLastLocationLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = HttpException(response)))
                    }
                }

                override fun onFailure(call: Call<HereV7Results>, t: Throwable) {
                    Logger.error(LOG_TAG, "Failed to load addresses by location", t)
                    addressesByLastLocationLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = if (t is Exception) t else Exception(t)))
                }
            })
    }

    private fun onLoadAddressesSuccess(response: Response<HereV7Results>) {
        val body: HereV7Results? = response.body()
        val data = body?.items
        // A null body, null items or an empty list all give an error.
        if (data.isNullOrEmpty()) {
            addressesByLastLocationLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = Exception("No data available")))
        } else {
            // Filtering happens after the empty check, so a response that contains only
            // non-houseNumber items finishes with an empty list rather than an error.
            addressesByLastLocationLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = data.filter { it.resultType == "houseNumber" }))
        }
    }

    internal fun onValidateLocationSettingFailure(exception: Exception) {
        locationAccessLiveData.postValue(LiveDataExecuteResult.createErrorInstance(exception))
    }

    internal fun onValidateLocationSettingSuccess() {
        locationAccessLiveData.postValue(LiveDataExecuteResult.createFinishInstance())
    }

    internal fun onSuggestionAddressesLoaded(response: Response<HereV7Results>, query: String) {
        val body: HereV7Results? = response.body()

        val data: List<HereV7Item>? = body?.items
        val autocompleteItems: MutableList<HereV7Item> = mutableListOf()
        // The typed query itself is always offered as the first entry
        autocompleteItems.add(0, HereV7Item(true, query))
        // When the body or its items are missing, the result still finishes with only the query
        // entry, so this list always holds at least one item.
        if (!data.isNullOrEmpty()) {
            autocompleteItems.addAll(data)
        }
        suggestionAddressesLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = autocompleteItems))
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the location updates the helper may still be delivering once this ViewModel is
        // discarded.
        locationHelper.removeLocationUpdates()
    }

    companion object {
        private const val LOG_TAG = "AutocompleteSearchAddress"
    }
}

/*
 * Backs an address-search screen in three ways: it turns typed queries into HERE autocomplete
 * suggestions, turns device location into geocoded addresses at house-number level, and turns a
 * chosen address into a ShippingAddress. Each result goes to its own LiveData stream. Every
 * request first posts a loading state, then a finish or error result from a Retrofit or Play
 * Services callback via postValue. activateLocationAccess checks location settings and, on
 * success, registers a continuous update callback kept in locationCallback; each fix feeds
 * loadAddressesByLocation until onCleared unregisters it. loadAddressByLastLocation is the
 * one-shot path using the cached last fix.
 */
package com.altetec.polagram.mvvm.viewmodels

import android.content.Context
import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.joinNotEmptyToString
import com.altetec.polagram.domain.ShippingAddress
import com.altetec.polagram.domain.here.Address
import com.altetec.polagram.domain.here.HereAutocompleteSuggestions
import com.altetec.polagram.domain.here.HereGeocode
import com.altetec.polagram.domain.here.ResultItem
import com.altetec.polagram.domain.here.SuggestionItem
import com.altetec.polagram.lifecycle.LiveDataExecuteResult
import com.altetec.polagram.lifecycle.LoaderLiveDataResult
import com.altetec.polagram.mvvm.utils.SingleLiveEvent
import com.altetec.polagram.service.CountryConfigService
import com.altetec.polagram.service.HereApiService
import com.altetec.polagram.util.Logger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AutocompleteSearchAddressViewModel : ViewModel() {
    companion object {
        private const val LOG_TAG = "AutocompleteSearchAddress"
        /**
         * Updates are requested every 10 s, and the fastest interval lets them arrive as often as
         * every 5 s when other clients request faster fixes.
         */
        private const val LOCATION_UPDATE_INTERVAL_MILLISECONDS = 10000L
        private const val LOCATION_UPDATE_MINIMAL_INTERVAL_MILLISECONDS = 5000L
    }

    /**
     * Holds the suggestion list, whose element 0 is always a synthetic item carrying the raw query
     * (see onSuggestionAddressesLoaded).
     */
    val suggestionAddressesLiveData =
        SingleLiveEvent<LoaderLiveDataResult<List<SuggestionItem>>>()
    val addressSelectedLiveData =
        SingleLiveEvent<LiveDataExecuteResult<ShippingAddress>>()
    /**
     * This is a plain MutableLiveData, unlike the SingleLiveEvent streams, so it keeps the latest
     * accepted address for later observers; only the success path of onAddressSelected posts to
     * it.
     */
    val confirmAddressSelectedLiveData = MutableLiveData<ShippingAddress>()
    val addressesByLastLocationLiveData =
        SingleLiveEvent<LoaderLiveDataResult<List<ResultItem>>>()
    val locationAccessLiveData =
        SingleLiveEvent<LiveDataExecuteResult<Void>>()

    /**
     * Read once at construction through the App singleton and sent with both HERE requests.
     */
    private val hereApiKey = App.getInstance().getString(R.string.here_api_key)

    /**
     * The currently registered continuous-update callback, kept so it can be removed before a
     * replacement is registered and in onCleared; null while none is registered.
     */
    private var locationCallback: LocationCallback? = null

    fun onAddressSelected(
        context: Context,
        firstName: String?,
        lastName: String?,
        address: Address,
        countryCode: String,
        hereAddress: String? = null,
        latitude: Double = 0.0,
        longitude: Double = 0.0
    ) {
        // An empty countryCode skips the lookup and the check below, so the address passes with
        // country set to "". A non-empty code passes only when a config exists with isEnabled
        // true; a missing config makes isEnabled?.. evaluate to null, which counts as not
        // deliverable.
        val country = if (countryCode.isNotEmpty()) CountryConfigService
            .getConfig(countryCode) else null
        if (country?.isEnabled != true && countryCode.isNotEmpty()) {
            val ex = IllegalStateException(
                context.getString(
                    R.string.country_not_deliverable
                )
            )
            addressSelectedLiveData.postValue(
                LiveDataExecuteResult
                    .createErrorInstance(ex)
            )
            // Returns early, so on this path confirmAddressSelectedLiveData receives nothing.
            return
        }
        val shippingAddress = ShippingAddress().apply {
            this.firstName = firstName
            this.lastName = lastName
            // A supplied hereAddress replaces the street line as is; otherwise house number and
            // street are combined by joinNotEmptyToString.
            this.address1 = hereAddress ?: joinNotEmptyToString(
                arrayOf(
                    address.houseNumber, address.street
                )
            )
            this.city = address.city
            this.postalCode = address.postalCode
            this.country = countryCode
            this.state = address.state
            // Callers that give no coordinates get 0.0, 0.0 stored, not null.
            this.latitude = latitude
            this.longitude = longitude
        }
        // Both streams receive the same ShippingAddress instance.
        addressSelectedLiveData.postValue(
            LiveDataExecuteResult
                .createFinishInstance(shippingAddress)
        )
        confirmAddressSelectedLiveData.postValue(shippingAddress)
    }

    fun loadSuggestionAddresses(query: String) {
        suggestionAddressesLiveData.postValue(
            LoaderLiveDataResult
                .createLoadInstance<List<SuggestionItem>>()
        )
        // Each call builds a new service and enqueues independently; earlier queries are not
        // cancelled.
        HereApiService().getApi().getAutocompleteSuggestions(query, hereApiKey)
            .enqueue(object : Callback<HereAutocompleteSuggestions?> {
                override fun onFailure(
                    call: Call<HereAutocompleteSuggestions?>,
                    t: Throwable
                ) {
                    Logger.error(
                        LOG_TAG,
                        "Failed to load suggestion addresses by query: $query", t
                    )
                    suggestionAddressesLiveData.postValue(
                        LoaderLiveDataResult
                            .createErrorInstance<List<SuggestionItem>>(exception = t as? java.lang.Exception
                                ?: Exception(t))
                    )
                }

                override fun onResponse(
                    call: Call<HereAutocompleteSuggestions?>,
                    response: Response<HereAutocompleteSuggestions?>,
                ) {
                    // Any non-2xx status becomes an error whose message is the code, e.g. "HTTP
                    // 403"; the body is not read.
                    if (response.isSuccessful) {
                        onSuggestionAddressesLoaded(response, query)
                    } else {
                        suggestionAddressesLiveData.postValue(
                            LoaderLiveDataResult
                                .createErrorInstance<List<SuggestionItem>>(exception = Exception("HTTP ${response.code()}"))
                        )
                    }
                }
            })
    }

    fun activateLocationAccess(context: Context) {
        // The same request object is used for the settings check and later, in
        // onValidateLocationSettingSuccess, for the actual updates.
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = LOCATION_UPDATE_INTERVAL_MILLISECONDS
        locationRequest.fastestInterval =
            LOCATION_UPDATE_MINIMAL_INTERVAL_MILLISECONDS

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        builder.setAlwaysShow(true)

        val settingsClient = LocationServices.getSettingsClient(context)

        // Success posts finish and starts updates. A failure, for example a resolvable settings
        // exception, is passed unchanged to locationAccessLiveData so the screen can act on it.
        val result = settingsClient.checkLocationSettings(builder.build())
            .addOnSuccessListener { onValidateLocationSettingSuccess(locationRequest) }

        result.addOnFailureListener { exception ->
            onValidateLocationSettingFailure(exception)
        }
    }

    fun loadAddressByLastLocation(context: Context) {
        addressesByLastLocationLiveData.postValue(
            LoaderLiveDataResult
                .createLoadInstance<List<ResultItem>>()
        )
        val fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(context)
        // Unlike activateLocationAccess, no settings check is made here; the cached fix may be
        // null, and that case is handled in onDefineLocationSuccess.
        val result = fusedLocationProviderClient.lastLocation.addOnSuccessListener {
            onDefineLocationSuccess(it)
        }
        result.addOnFailureListener { exception ->
            onDefineLocationFailure(exception)
        }
    }

    private fun onDefineLocationSuccess(location: Location?) {
        // No cached fix is reported with the dedicated LocationUnavailableException, so observers
        // can tell it apart from network or provider errors.
        if (location == null) {
            addressesByLastLocationLiveData.postValue(
                LoaderLiveDataResult
                    .createErrorInstance<List<ResultItem>>(
                        exception = LocationUnavailableException()
                    )
            )
            return
        }
        loadAddressesByLocation(location)
    }

    private fun onDefineLocationFailure(exception: Exception) {
        Logger.error(LOG_TAG, "Error trying to get last GPS location", exception)
        addressesByLastLocationLiveData.postValue(
            LoaderLiveDataResult
                .createErrorInstance<List<ResultItem>>(exception = exception)
        )
    }

    private fun loadAddressesByLocation(location: Location) {
        // Coordinates are sent as one "lat,lon" string built from the Double values, e.g. 52.23
        // and 21.01 become "52.23,21.01".
        HereApiService().getApi().getAddressesAtLocation(
            "${location.latitude},${location.longitude}",
            hereApiKey
        ).enqueue(object : Callback<HereGeocode?> {
            override fun onFailure(
                call: Call<HereGeocode?>,
                t: Throwable
            ) {
                Logger.error(
                    LOG_TAG, "Failed to load addresses by location", t
                )
                addressesByLastLocationLiveData.postValue(
                    LoaderLiveDataResult
                        .createErrorInstance<List<ResultItem>>(exception = t as? Exception
                            ?: Exception(t))
                )
            }

            override fun onResponse(
                call: Call<HereGeocode?>,
                response: Response<HereGeocode?>,
            ) {
                if (response.isSuccessful) {
                    onLoadAddressesSuccess(response)
                } else {
                    addressesByLastLocationLiveData.postValue(
                        LoaderLiveDataResult
                            .createErrorInstance<List<ResultItem>>(exception = Exception("HTTP ${response.code()}"))
                    )
                }
            }
        })
    }

    /**
     * Only the first view is used. A null body or an empty view is an error, but a view whose
     * results all fail the filter is posted as a finished empty list.
     */
    private fun onLoadAddressesSuccess(response: Response<HereGeocode?>) {
        val view = response.body()?.response?.view
        if (view.isNullOrEmpty()) {
            addressesByLastLocationLiveData.postValue(
                LoaderLiveDataResult
                    .createErrorInstance<List<ResultItem>>(exception = Exception("No data available"))
            )
            return
        }
        addressesByLastLocationLiveData.postValue(
            LoaderLiveDataResult
                .createFinishInstance<List<ResultItem>>(data = view.first().result.filter {
                    // Results matched at a coarser level, such as a street, are dropped.
                    it.matchLevel == "houseNumber"
                })
        )
    }

    private fun onValidateLocationSettingFailure(exception: Exception) {
        locationAccessLiveData.postValue(LiveDataExecuteResult
            .createErrorInstance(exception))
    }

    /**
     * Posts finish before registering, then swaps callbacks: the previous one is removed first, so
     * repeated successful checks do not leave several callbacks each triggering geocode requests.
     */
    private fun onValidateLocationSettingSuccess(locationRequest: LocationRequest) {
        locationAccessLiveData.postValue(LiveDataExecuteResult
            .createFinishInstance())
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Use the most recent non-null location
                val location = locationResult.locations.lastOrNull {
                    it != null
                }
                if (location != null) {
                    loadAddressesByLocation(location)
                }
            }
        }
        // Uses the application context, the same one onCleared uses to unregister.
        val client = LocationServices.getFusedLocationProviderClient(App.getInstance())
        this.locationCallback?.let { client.removeLocationUpdates(it) }
        this.locationCallback = locationCallback
        client
            .requestLocationUpdates(
                locationRequest,
                locationCallback,
                null
            )
    }

    /**
     * Unregisters the callback, which holds a reference to this ViewModel, so fixes stop starting
     * requests after the ViewModel is cleared.
     */
    override fun onCleared() {
        locationCallback?.let {
            LocationServices.getFusedLocationProviderClient(App.getInstance())
                .removeLocationUpdates(it)
        }
        locationCallback = null
        super.onCleared()
    }

    class LocationUnavailableException : Exception()

    private fun onSuggestionAddressesLoaded(
        response: Response<HereAutocompleteSuggestions?>,
        query: String
    ) {
        val suggestions = response.body()?.suggestions
        val suggestionsWithQuery = ArrayList<SuggestionItem>()
        /**
         * The first constructor argument is true and the query sits in the last field; this item
         * is added even when the body is null or has no suggestions. For example, 3 suggestions
         * give a 4-item list with the query item first.
         */
        suggestionsWithQuery.add(
            0, SuggestionItem(true, null, null,
                null, null, null, query)
        )
        if (!suggestions.isNullOrEmpty()) {
            suggestionsWithQuery.addAll(suggestions)
        }
        suggestionAddressesLiveData.postValue(
            LoaderLiveDataResult
                .createFinishInstance<List<SuggestionItem>>(data = suggestionsWithQuery)
        )
    }

}

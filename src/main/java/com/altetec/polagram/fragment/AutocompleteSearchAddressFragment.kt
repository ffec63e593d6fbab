/*
 * Lets the user pick a shipping address in one of two ways: by typing, with a pause-triggered
 * autocomplete query to the HERE API, or by device location, which is reverse-geocoded into a list
 * of house-level results. Typing is handled by the nested AddressTextWatcher. The location path
 * reads the last known fix; when there is none, it connects a GoogleApiClient, checks location
 * settings and subscribes to live updates. Whichever result is tapped becomes a ShippingAddress
 * with the names from the fragment arguments, is checked against CountryConfigService, and is
 * posted as a SearchAddressEvent. The fields mGoogleApiClient and locationCallback hold the live
 * location machinery between calls, and onDestroyView releases both.
 */
package com.altetec.polagram.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.altetec.polagram.R
import com.altetec.polagram.adapter.AutocompletePlacesSuggestionsRecyclerViewAdapter
import com.altetec.polagram.adapter.ItemClickListener
import com.altetec.polagram.adapter.ReverseGeocodeSuggestionsRecyclerViewAdapter
import com.altetec.polagram.domain.CountryConfig
import com.altetec.polagram.domain.ShippingAddress
import com.altetec.polagram.domain.here.HereAutocompleteSuggestions
import com.altetec.polagram.domain.here.HereGeocode
import com.altetec.polagram.domain.here.ResultItem
import com.altetec.polagram.domain.here.SuggestionsItem
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.event.SearchAddressEvent
import com.altetec.polagram.extension.setDivider
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.extension.toggleVisibilityWithFade
import com.altetec.polagram.service.CountryConfigService
import com.altetec.polagram.service.HereApiService
import com.altetec.polagram.util.DeviceUtils
import com.altetec.polagram.util.Logger
import com.altetec.polagram.util.ViewHelper
import com.altetec.polagram.widget.BlockEventsTouchListener

import java.util.Timer
import java.util.TimerTask

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Views are looked up by id on each use rather than held in fields, so every method sees the
 * current view or null after the view is destroyed.
 */
class AutocompleteSearchAddressFragment : BaseFragment(), EasyPermissions.PermissionCallbacks,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    companion object {
        const val AUTOCOMPLETE_SEARCH_ADDRESS_TAG = "AutocompleteSearchAddress";
        /**
         * Request code passed to EasyPermissions and matched again in onPermissionsDenied and
         * onPermissionsGranted.
         */
        const val ID_REQUEST_LOCATION_PERMISSION = 1050;
        /**
         * Request code handed to startResolutionForResult when the location settings check can be
         * resolved by the user.
         */
        const val REQUEST_LOCATION_CODE = 1051;

        private const val UNDELIVERABLE_COUNTRY_FRAGMENT_TAG: String = "UndeliverableCountry";
    }

    /**
     * Built in activateLocation; any earlier client is disconnected before it is replaced, and the
     * current one is disconnected in onDestroyView.
     */
    private var mGoogleApiClient: GoogleApiClient? = null;

    /**
     * The single location-updates listener currently registered; onLocationSettingSuccess replaces
     * it and onDestroyView unregisters it.
     */
    private var locationCallback: LocationCallback? = null;

    /**
     * Read from resources on every access and is an empty string while the fragment has no
     * context; the text watcher receives a copy at view creation.
     */
    val locale: String
        get() {
            return context?.getString(R.string.locale_language) ?: "";
        }

    private val locationPermission = "android.permission.ACCESS_FINE_LOCATION"

    /**
     * The keys written here are the ones getInputFirstName and getInputLastName read back from the
     * fragment arguments.
     */
    fun getAddressArguments(
        firstName: String?,
        lastName: String?,
        address: String?
    ): Bundle {
        val bundle = Bundle();

        bundle.putString("firstName", firstName);
        bundle.putString("lastName", lastName);
        bundle.putString("address", address);

        return bundle;
    }

    /**
     * Falls back to an empty string when there are no arguments or the key is absent, so the built
     * ShippingAddress never gets a null name from here.
     */
    fun getInputFirstName(): String {
        return this.arguments?.getString("firstName") ?: "";
    }

    fun getInputLastName(): String {
        return this.arguments?.getString("lastName") ?: "";
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.autocomplete_search_address, container, false)

        // This overlay is the preloader that setAddressInForm makes visible once an address has
        // been handed off.
        view.findViewById<FrameLayout>(R.id.search_address_preloader)
            .setOnTouchListener(BlockEventsTouchListener());

        val addressLine: EditText = view.findViewById(R.id.search_address_line);
        val addressList: RecyclerView = view.findViewById(R.id.search_address_list);
        val emptyView: TextView = view.findViewById(R.id.search_address_empty_view);
        val addressProgressBar: ProgressBar = view.findViewById(R.id.search_address_progress_bar);
        val clear: ImageView = view.findViewById(R.id.search_address_clear);

        addressList.setDivider(R.drawable.recycler_view_divider)

        // The watcher gets the views directly so its network callbacks can update them; the
        // activity is needed to bring timer callbacks back to the UI thread, and a missing
        // activity fails here with a NullPointerException.
        addressLine.addTextChangedListener(
            AddressTextWatcher(
                activity = (activity
                    ?: throw java.lang.NullPointerException("null cannot be cast to non-null type android.app.Activity")),
                recyclerView = addressList,
                emptyView = emptyView,
                fieldProgressBar = addressProgressBar,
                listProgressBar = view.findViewById(R.id.search_address_list_progress_bar),
                clear = clear,
                locale = this.locale,
                onAddressSelected = {
                    setSelectedSuggestionAddress(it, view)
                }
            )
        )

        // setText("") also fires the watcher; 600 ms later searchPlaces("") hides the clear icon
        // and returns early because the length is below 2.
        clear.setOnClickListener {
            addressLine.setText("")
            addressList.toggleVisibility(false);
            emptyView.toggleVisibility(true);
        }

        return view
    }

    override fun onResume() {
        super.onResume();

        // Focus and keyboard are restored on every resume so the user can type straight away.
        val addressLine: EditText? = view?.findViewById(R.id.search_address_line);

        if (addressLine != null) {
            addressLine.requestFocusFromTouch();
        }

        if (addressLine != null) {
            ViewHelper.showKeyboard(addressLine)
        };
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState);

        val geolocationImageView: TextView? = view?.findViewById(R.id.search_address_location);

        // Without Play services the location button is hidden, but the click listener below is
        // still attached.
        if (!DeviceUtils.isGoogleServicesAvailable() && geolocationImageView != null) {
            geolocationImageView.toggleVisibility(false);
        }

        if (geolocationImageView != null) {
            geolocationImageView.setOnClickListener(object :View.OnClickListener {
                override fun onClick(v: View) {
                    // With the permission already granted the lookup runs at once; otherwise it
                    // runs from onPermissionsGranted after the system prompt.
                    if (EasyPermissions.hasPermissions(context!!, locationPermission)) {
                        retrieveAddressByLastLocation()
                    } else {
                        EasyPermissions.requestPermissions(
                            this@AutocompleteSearchAddressFragment,
                            getString(R.string.location_permission_request),
                            ID_REQUEST_LOCATION_PERMISSION, locationPermission
                        )
                    }
                }
            })
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (requestCode == ID_REQUEST_LOCATION_PERMISSION
            && EasyPermissions.permissionPermanentlyDenied(this, locationPermission)
        ) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Same entry point as the button when the permission was already held.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            ID_REQUEST_LOCATION_PERMISSION -> retrieveAddressByLastLocation()
        }
    }

    /**
     * Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
     * fire.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * The lint suppression relies on both callers checking or receiving the fine-location
     * permission first. Hides the keyboard and empty view, shows the list spinner and hides the
     * list while the fix and geocode are pending.
     */
    @SuppressLint("MissingPermission")
    private fun retrieveAddressByLastLocation() {
        val progressBar: ProgressBar? = view?.findViewById(R.id.search_address_list_progress_bar);
        val recyclerView: RecyclerView? = view?.findViewById(R.id.search_address_list);
        val emptyView: TextView? = view?.findViewById(R.id.search_address_empty_view);

        view?.let { ViewHelper.hideKeyboard(it) }
        if (emptyView != null) {
            emptyView.toggleVisibility(false);
        }

        progressBar?.toggleVisibility(true);
        recyclerView?.toggleVisibility(false);

        LocationServices
            .getFusedLocationProviderClient(this@AutocompleteSearchAddressFragment.activity!!)
            .lastLocation
            .addOnSuccessListener(object : OnSuccessListener<Location> {
                override fun onSuccess(location: Location?) {
                    // A null location means no cached fix, so activateLocation starts the
                    // GoogleApiClient path; onLocationSettingSuccess shows the spinner again if
                    // settings pass.
                    if (location !== null) {
                        callGetAddressesAtLocation(location, recyclerView, progressBar)
                    } else {
                        activateLocation()
                        progressBar?.toggleVisibility(false);
                    }
                }
            })
            .addOnFailureListener(object : OnFailureListener {
                // On failure the spinner goes and the previous list comes back unchanged.
                override fun onFailure(e: Exception) {
                    e.printStackTrace()
                    progressBar?.toggleVisibility(false);
                    recyclerView?.toggleVisibility(true);
                }
            })
    }

    /**
     * The coordinates are sent as one "lat,lon" string, e.g. latitude 52.52 and longitude 13.405
     * give "52.52,13.405". With no context the call is skipped and the views are left as they are.
     */
    private fun callGetAddressesAtLocation(
        location: Location,
        recyclerView: RecyclerView?,
        progressBar: ProgressBar?
    ) {
        val hereApiKey: String? = context?.getString(R.string.here_api_key);

        if (hereApiKey == null) {
            return;
        }

        HereApiService()
            .getApi()
            .getAddressesAtLocation(
                "${location.latitude},${location.longitude}",
                hereApiKey
            )
            .enqueue(object : Callback<HereGeocode> {
                override fun onFailure(call: Call<HereGeocode>, t: Throwable) {
                    Logger.error("AutocompleteSearchAddress", "getAddressesAtLocation: $t");
                    progressBar?.toggleVisibility(false);
                    recyclerView?.toggleVisibility(true);
                }

                // A non-2xx response restores the old list just like a transport failure.
                override fun onResponse(call: Call<HereGeocode>, response: Response<HereGeocode>) {
                    if (response.isSuccessful) {
                        setReverseGeocodeResults(response, recyclerView, progressBar)
                    } else {
                        progressBar?.toggleVisibility(false);
                        recyclerView?.toggleVisibility(true);
                    }
                }
            })
    }

    /**
     * connect() leads to onConnected or onConnectionFailed on this fragment, which is registered
     * as both listeners.
     */
    private fun activateLocation() {
        val builder = context?.let { GoogleApiClient.Builder(it) }?.addApi(LocationServices.API)?.addConnectionCallbacks(this)?.
        addOnConnectionFailedListener(this)

        mGoogleApiClient?.disconnect()
        mGoogleApiClient = builder!!.build()
        mGoogleApiClient!!.connect()
    }

    private fun setReverseGeocodeResults(response: Response<HereGeocode>, recyclerView: RecyclerView?, progressBar: ProgressBar?) {
        // When the response has no views, the progress bar is hidden and the list is not updated.
        if (response.body()?.response?.view.isNullOrEmpty()) {
            progressBar?.toggleVisibility(false);
            recyclerView?.toggleVisibility(true);
            return
        }

        // Only the first view's results are used, and of those only ones whose matchLevel is
        // exactly "houseNumber"; e.g. street, houseNumber and city matches keep just the one
        // houseNumber item.
        val results: ArrayList<ResultItem>? = response.body()?.response?.view?.first()?.result
            ?.filterTo(ArrayList()) { it.matchLevel == "houseNumber" }

        // An empty filter result shows a toast, yet an adapter is still installed below, so the
        // earlier list is replaced by an empty one.
        if (results!!.isEmpty()) {
            Toast.makeText(context, getString(R.string.no_results), Toast.LENGTH_SHORT).show()
        }

        val geoSuggestionsAdapter: ReverseGeocodeSuggestionsRecyclerViewAdapter =
            ReverseGeocodeSuggestionsRecyclerViewAdapter(results, object :
                ItemClickListener<ResultItem> {
                // Passes the fragment's view as it is at tap time, used to reveal the preloader.
                override fun onItemClick(item: ResultItem) {
                    setSelectedAddress(item, view)
                }
            })

        recyclerView?.adapter = geoSuggestionsAdapter
        progressBar?.toggleVisibility(false);
        recyclerView?.toggleVisibility(true);
    }

    /**
     * address1 joins house number and street with a space, dropping null or empty parts: "12" and
     * "Main St" give "12 Main St", a missing number gives "Main St", and both missing give "".
     */
    private fun setSelectedAddress(
        result: ResultItem,
        view: View?
    ) {
        val address = ShippingAddress().apply {
            firstName = getInputFirstName()
            lastName = getInputLastName()
            address1 = listOf(result.location.address.houseNumber, result.location.address.street)
                .filter { a -> a != null && a.isNotEmpty() }.joinToString(" ")
            city = result.location.address.city
            postalCode = result.location.address.postalCode
            country = result.location.address.country
            state = result.location.address.state
            latitude = result.location.displayPosition.latitude
            longitude = result.location.displayPosition.longitude
        }

        setAddressInForm(address, view)
    }

    /**
     * Suggestions carry no position here, so latitude and longitude are set to 0.0; country comes
     * from countryCode rather than the address block.
     */
    private fun setSelectedSuggestionAddress(
        result: SuggestionsItem,
        view: View?
    ) {
        val address = ShippingAddress().apply {
            firstName = getInputFirstName()
            lastName = getInputLastName()
            address1 = listOf(result.address.houseNumber, result.address.street)
                .filter { a -> a != null && a.isNotEmpty() }.joinToString(" ")

            // The custom row is the typed-query entry that setNewSuggestions puts first; its label
            // replaces the joined street text. Comparing with true also covers a null flag.
            if (result.isCustom == true) {
                address1 = result.label
            }

            city = result.address.city
            postalCode = result.address.postalCode
            country = result.countryCode
            state = result.address.state
            latitude = 0.0;
            longitude = 0.0;
        }

        setAddressInForm(address, view)
    }

    /**
     * With an empty country the delivery check is skipped. An unknown or disabled country shows a
     * dialog and returns before the event is posted, so the form receives nothing.
     */
    private fun setAddressInForm(
        address: ShippingAddress,
        view: View?
    ) {
        if (!address.country.isNullOrEmpty()) {
            val countryConfigService: CountryConfig? = CountryConfigService.getConfig(address.country!!)

            if (countryConfigService === null || !countryConfigService.isEnabled) {
                MessageDialogFragment.Builder()
                    .setMessage(getString(R.string.country_not_deliverable))
                    .build()
                    .show(parentFragmentManager, UNDELIVERABLE_COUNTRY_FRAGMENT_TAG)
                return
            }
        }

        // The event carries the activity reference, which may be null if the fragment is detached.
        EventBus.getInstance().post(SearchAddressEvent(activity, address))

        if (activity !== null) {
            activity?.let { ViewHelper.hideKeyboard(it) };
        }

        // The preloader is shown only after the event is posted, and only when the view still
        // exists.
        val addressPreloader: FrameLayout? = view?.findViewById(R.id.search_address_preloader);
        if (addressPreloader != null) {
            addressPreloader.visibility = View.VISIBLE;
        };
    }

    /**
     * Requests high-accuracy fixes about every 2000 ms, accepting them as often as every 200 ms,
     * and first checks that the device settings can satisfy that request.
     */
    override fun onConnected(bundle: Bundle?) {
        val mLocationRequest = LocationRequest.create()
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        mLocationRequest.interval = 2000
        mLocationRequest.fastestInterval = 200

        val builder = LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest)
        builder.setAlwaysShow(true)

        // The settings task is null when the fragment has no context, and then neither listener
        // below is attached.
        val result: Task<LocationSettingsResponse>? = context?.let {
            LocationServices.getSettingsClient(it)
                .checkLocationSettings(builder.build())
        }

        if (result !== null) {
            result?.addOnSuccessListener(object : OnSuccessListener<LocationSettingsResponse> {
                override fun onSuccess(locationSettingsResponse: LocationSettingsResponse) {
                    onLocationSettingSuccess(mLocationRequest);
                }
            })
        }
        if (result !== null) {
            result?.addOnFailureListener(object : OnFailureListener {
                override fun onFailure(e: Exception) {
                    // The settings client reports failures as ApiException, which this cast
                    // assumes.
                    onLocationSettingFail(e as ApiException)
                }

            })
        }
    }

    /**
     * Only RESOLUTION_REQUIRED is acted on, by showing the system dialog through the activity;
     * other status codes and exceptions from starting the resolution are ignored.
     */
    private fun onLocationSettingFail(e: ApiException) {
        when (e.statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                val rae = e as ResolvableApiException
                rae.startResolutionForResult(this.activity, REQUEST_LOCATION_CODE)
            } catch (sie: IntentSender.SendIntentException) {
            } catch (cce: ClassCastException) {
            }
        }
    }

    /**
     * Every delivered fix starts its own reverse-geocode request, and updates continue until the
     * callback is replaced or the view is destroyed, so the list can refresh repeatedly as the
     * device moves.
     */
    @SuppressLint("MissingPermission")
    private fun onLocationSettingSuccess(request: LocationRequest) {
        val emptyView: TextView? = view?.findViewById(R.id.search_address_empty_view);
        if (emptyView != null) {
            emptyView.toggleVisibility(false);
        }

        val progressBar: ProgressBar? = view?.findViewById(R.id.search_address_list_progress_bar);
        progressBar?.toggleVisibility(true);

        val callback: LocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // A batch with several locations sends several requests; whichever response
                // arrives last sets the adapter.
                for (location in locationResult.locations) {
                    if (location !== null) {
                        callGetAddressesAtLocation(location, view?.findViewById(R.id.search_address_list), progressBar)
                    }
                }
            }
        }

        activity?.let {
            val client = LocationServices.getFusedLocationProviderClient(it)
            // Removing the previous callback first keeps a repeated onConnected from stacking
            // listeners on the same client.
            locationCallback?.let { old -> client.removeLocationUpdates(old) }
            locationCallback = callback
            // A null looper makes the fused client deliver results on the calling thread, here the
            // main thread.
            client.requestLocationUpdates(request, callback, null)
        }
    }

    override fun onConnectionSuspended(p0: Int) {

    }

    override fun onConnectionFailed(p0: ConnectionResult) {

    }

    /**
     * Location updates are removed and the client disconnected before the view goes away, so no
     * callback tries to reach views that no longer exist.
     */
    override fun onDestroyView() {
        locationCallback?.let { cb ->
            activity?.let { LocationServices.getFusedLocationProviderClient(it).removeLocationUpdates(cb) }
        }
        locationCallback = null
        mGoogleApiClient?.disconnect()
        super.onDestroyView()
    }

    /**
     * Debounces typing, queries HERE autocomplete and fills the list with the typed query as a
     * custom first row followed by the API suggestions.
     */
    internal class AddressTextWatcher(
        val activity: Activity,
        val recyclerView: RecyclerView,
        val emptyView: TextView,
        val fieldProgressBar: ProgressBar,
        val listProgressBar: ProgressBar,
        val clear: ImageView,
        val locale: String,
        val onAddressSelected: ((SuggestionsItem) -> Unit)
    ): TextWatcher {
        /**
         * Holds the pending search; onTextChanged cancels it and afterTextChanged schedules a new
         * one.
         */
        var timer: Timer? = null
        val throttleDelayInMilliseconds: Long = 600L

        /**
         * onTextChanged runs before afterTextChanged on each edit. Typing "a" then "b" quickly:
         * "b" cancels the timer scheduled for "a" and schedules its own, which fires 600 ms later
         * with "ab".
         */
        override fun afterTextChanged(editable: Editable?) {
            // Search only once typing has paused; onTextChanged cancels the pending search
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    // The TimerTask runs on a background thread, so the search and its view
                    // changes are posted to the UI thread.
                    activity.runOnUiThread(Runnable {
                        // The editable is read when the timer fires, so the search uses the text
                        // at that moment.
                        searchPlaces(editable.toString())
                    })
                }
            }, throttleDelayInMilliseconds)
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            timer?.cancel();
        }

        /**
         * The clear icon follows whether there is any text; queries shorter than 2 characters send
         * nothing and leave the list as it was.
         */
        private fun searchPlaces(enteredQuery: String) {
            clear.toggleVisibilityWithFade(enteredQuery.length > 0)

            if (enteredQuery.length < 2) {
                return;
            }

            // Switches from the list spinner used by the location path to the spinner in the
            // field.
            this.listProgressBar.toggleVisibility(false);
            this.fieldProgressBar.toggleVisibility(true)

            val hereApiKey: String = activity.getString(R.string.here_api_key)

            HereApiService()
                .getApi()
                .getAutocompleteSuggestions(enteredQuery, hereApiKey)
                .enqueue(object : Callback<HereAutocompleteSuggestions> {
                    // A failed or non-2xx call only hides the field spinner and keeps the current
                    // suggestions.
                    override fun onFailure(call: Call<HereAutocompleteSuggestions>, t: Throwable) {
                        Logger.error("AutocompleteSearchAddress", "getAutocompleteSuggestions: $t");
                        fieldProgressBar.toggleVisibility(false);
                    }

                    override fun onResponse(
                        call: Call<HereAutocompleteSuggestions>,
                        response: Response<HereAutocompleteSuggestions>
                    ) {
                        if (response.isSuccessful) {
                            setNewSuggestions(response, enteredQuery)
                        } else {
                            fieldProgressBar.toggleVisibility(false);
                        }
                    }
                })
        }

        /**
         * The custom row always sits at index 0 with the typed text; e.g. query "Main" with 4 API
         * suggestions gives 5 rows, and a null body gives just the custom row.
         */
        private fun setNewSuggestions(response: Response<HereAutocompleteSuggestions>, query: String) {
            val items: ArrayList<SuggestionsItem> = ArrayList();
            items.add(0, SuggestionsItem(
                isCustom = true,
                query = query
            ))
            response.body()?.suggestions?.let { items.addAll(it) }
            val adapter: AutocompletePlacesSuggestionsRecyclerViewAdapter = AutocompletePlacesSuggestionsRecyclerViewAdapter(items, object :
                ItemClickListener<SuggestionsItem> {
                override fun onItemClick(item: SuggestionsItem) {
                    onAddressSelected(item)
                }
            })

            // A fresh adapter per response replaces the whole list instead of merging it with
            // earlier results.
            this.recyclerView.adapter = adapter;
            this.fieldProgressBar.toggleVisibility(false);
            this.recyclerView.toggleVisibility(true);
            this.emptyView.toggleVisibility(false);
        }
    }
}

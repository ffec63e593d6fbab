/*
 * Lets the user search for a relay pickup point near an address, pick one, and pass it on to the
 * recipient step. onCreate builds a GeoQuery from saved state or from the shipping address.
 * onViewCreated then either searches relay points straight from stored coordinates or geocodes the
 * query text first. Typing fetches HERE autocomplete suggestions; tapping one geocodes it, and the
 * coordinates feed the relay search, whose results replace the suggestions in the same
 * RecyclerView. currentGeoQuery and selectedRelayPointNum are the shared state, saved across
 * recreation so the last search and selection come back.
 */
package com.altetec.polagram.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.altetec.polagram.Extensions
import com.altetec.polagram.R
import com.altetec.polagram.adapter.AutocompletePlacesSuggestionsRecyclerViewAdapter
import com.altetec.polagram.adapter.ItemClickListener
import com.altetec.polagram.adapter.RelayAdapter
import com.altetec.polagram.domain.RelayPoint
import com.altetec.polagram.domain.ShippingAddress
import com.altetec.polagram.domain.here.HereAutocompleteSuggestions
import com.altetec.polagram.domain.here.HereGeocode
import com.altetec.polagram.domain.here.SuggestionItem
import com.altetec.polagram.domain.here.ViewItem
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.extension.toggleVisibilityWithFade
import com.altetec.polagram.service.APIService
import com.altetec.polagram.service.HereApiService
import com.altetec.polagram.util.Logger
import com.altetec.polagram.util.ViewHelper

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Needs its arguments from createInstance; onCreate fails with a NullPointerException when the
 * shipping address argument is absent.
 */
class ConfigureMondialRelayAddressFragment : BaseFragment() {

    companion object {
        private const val LOG_TAG = "ConfigureMondialRelay"
        private const val ARGUMENT_SHIPPING_ADDRESS = "ShippingAddress"
        private const val ARGUMENT_PHONE_REQUIRED = "PhoneRequired"
        private const val STATE_SELECTED_RELAY_POINT_NUM = "SelectedRelayPointNum"
        private const val STATE_CURRENT_GEO_QUERY = "CurrentGeoQuery"

        /**
         * Pattern with exactly seven decimal places, so 2.35 is sent as "2.3500000".
         */
        private const val RELAY_API_POSITION_FORMAT = "0.0000000"

        /**
         * Both values are read back later: the address in onCreate, and the phone flag only when
         * Next is pressed.
         */
        fun createInstance(
            phoneRequired: Boolean,
            shippingAddress: ShippingAddress
        ): ConfigureMondialRelayAddressFragment {
            val fragment = ConfigureMondialRelayAddressFragment()
            val arguments = Bundle()
            arguments.run {
                putBoolean(ARGUMENT_PHONE_REQUIRED, phoneRequired)
                putParcelable(ARGUMENT_SHIPPING_ADDRESS, shippingAddress)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    private lateinit var shippingAddress: ShippingAddress
    /**
     * Survives recreation, unlike selectedRelayPoint, which is rebuilt only when reloaded results
     * contain a point with this num.
     */
    private var selectedRelayPointNum: String? = null
    private var selectedRelayPoint: RelayPoint? = null
    /**
     * Set in onCreate before any view callback runs. Every successful geocode or relay search
     * overwrites it, so saved state holds the last search that got that far.
     */
    private lateinit var currentGeoQuery: GeoQuery
    /**
     * Keeps the latest autocomplete request so that a newer query can cancel it.
     */
    private var suggestionCall: Call<HereAutocompleteSuggestions>? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putParcelable(STATE_CURRENT_GEO_QUERY, currentGeoQuery)
            putString(STATE_SELECTED_RELAY_POINT_NUM, selectedRelayPointNum)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shippingAddress = requireArguments().getParcelable(ARGUMENT_SHIPPING_ADDRESS)!!
        var geoQuery: GeoQuery? = null
        savedInstanceState?.run {
            // The !! relies on onSaveInstanceState always writing this key.
            geoQuery = getParcelable(STATE_CURRENT_GEO_QUERY)!!
            selectedRelayPointNum = getString(STATE_SELECTED_RELAY_POINT_NUM)
        }
        // With no saved state, the geocode text defaults to the joined address fields, and the
        // coordinates come from the shipping address, possibly null.
        if (geoQuery == null) {
            val query = "${shippingAddress.address1} ${shippingAddress.postalCode} ${shippingAddress.city} ${shippingAddress.country}"
            geoQuery = GeoQuery(query = query, latitude = shippingAddress.latitude, longitude = shippingAddress.longitude)
        }
        currentGeoQuery = geoQuery!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.configure_mondial_relay_address, container, false)

        // The watcher fires on every edit, including the programmatic setText below.
        layout.findViewById<EditText>(R.id.search_relay_edit_text).apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    searchRelayPoints(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }

        layout.findViewById<View>(R.id.search_relay_clear).apply {
            setOnClickListener { view -> onClearClick(view) }
            toggleVisibility(this, true)
        }

        layout.findViewById<View>(R.id.search_relay_progress_bar).apply {
            toggleVisibility(this)
        }

        layout.findViewById<Button>(R.id.select_relay_point_next).apply {
            setOnClickListener { view -> onNextClick(view) }
        }

        // Only on first creation. The view is still null while onCreateView runs, so the watcher's
        // call to searchRelayPoints does nothing here.
        if (savedInstanceState == null) {
            layout.findViewById<EditText>(R.id.search_relay_edit_text).setText(currentGeoQuery.query)
        }

        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentGeoQuery.run {
            // A coordinate of exactly 0.0 counts as missing. For example, latitude 0.0 with
            // longitude 2.3 falls back to geocoding the text.
            if (latitude != null && longitude != null && latitude != 0.0 && longitude != 0.0) {
                loadRelayPointsByLocation(query, geocode, latitude, longitude)
            } else {
                loadAddressGeocode(query, geocode)
            }
        }
    }

    private fun onClearClick(view: View) {
        // Uses the fragment's root view, not the clicked view passed in.
        this.view?.run {
            findViewById<EditText>(R.id.search_relay_edit_text).setText("")
            findViewById<View>(R.id.search_relay_list).apply {
                toggleVisibility(this, false)
            }
            findViewById<View>(R.id.search_relay_empty_view).apply {
                toggleVisibility(this, true)
            }
        }
    }

    private fun onNextClick(view: View) {
        val arguments = this.arguments
        selectedRelayPoint?.run {
            // Falls back to false when no arguments are set.
            val phoneRequired = arguments?.getBoolean(ARGUMENT_PHONE_REQUIRED) ?: false
            val address1 = lgAdr1?.let { Extensions.lowerCapitalize(it) }
            val address2 = lgAdr3?.let { Extensions.lowerCapitalize(it) }
            val postalCode = cp
            // Town is lowercased then capitalized and followed by the country code, so ville
            // "PARIS" and pays "FR" give "Paris FR".
            val city = "${ville?.toLowerCase()?.capitalize()} $pays"
            // Relay coordinates are strings that may use a comma decimal separator; "48,85"
            // becomes "48.85".
            val latitude = latitude?.replace(",", ".")
            val longitude = longitude?.replace(",", ".")
            // Id joins country and point number, e.g. pays "FR" and num "012345" give "FR-012345".
            val id = "$pays-$num"
            // Added to the back stack, so Back returns here with currentGeoQuery and the selected
            // num still held.
            parentFragmentManager.beginTransaction()
                .replace(
                    R.id.base, ConfigureMondialRelayRecipientFragment.createInstance(
                        shippingAddress,
                        phoneRequired,
                        address1,
                        address2,
                        postalCode,
                        city,
                        latitude,
                        longitude,
                        id
                    )
                )
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * The Next button appears only after a point is chosen, so onNextClick normally has a
     * selectedRelayPoint.
     */
    private fun onSelectRelayPoint(relayPoint: RelayPoint) {
        selectedRelayPoint = relayPoint
        selectedRelayPointNum = relayPoint.num
        view?.run {
            ViewHelper.hideKeyboard(requireActivity())
            findViewById<Button>(R.id.select_relay_point_next).apply {
                this.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The clear button fades in only while text is present.
     */
    private fun searchRelayPoints(query: String) {
        view?.run {
            findViewById<View>(R.id.search_relay_clear).apply {
                toggleVisibilityWithFade(this, query.isNotEmpty())
            }
            // Queries of 0 or 1 characters fetch nothing.
            if (query.length < 2) {
                return
            }
            // Text equal to the last geocoded query, such as restored or just-selected text, does
            // not trigger another suggestion request.
            if (currentGeoQuery.query != query) {
                findViewById<View>(R.id.search_relay_progress_bar).apply {
                    toggleVisibility(this, true)
                }
                loadSuggestionAddresses(query)
            }
        }
    }

    /**
     * Results that arrive after the view is destroyed are dropped.
     */
    private fun onLoadSuggestionAddressesSuccess(query: String, suggestions: List<SuggestionItem?>) {
        val rootView = view ?: return
        AutocompletePlacesSuggestionsRecyclerViewAdapter(suggestions, object : ItemClickListener<SuggestionItem> {
            override fun onItemClick(item: SuggestionItem) {
                // The typed query stays as the display query, while the built address string is
                // what gets geocoded.
                val address = buildAddressQuery(item)
                loadAddressGeocode(query, address)
                rootView.findViewById<View>(R.id.search_relay_progress_bar).apply {
                    toggleVisibility(this)
                }
                ViewHelper.hideKeyboard(requireActivity())
            }
        }).run {
            rootView.findViewById<RecyclerView>(R.id.search_relay_list).apply {
                adapter = this@run
                toggleVisibility(this, true)
            }
            rootView.findViewById<View>(R.id.search_relay_progress_bar).apply {
                toggleVisibility(this, false)
            }
            rootView.findViewById<View>(R.id.search_relay_empty_view).apply {
                toggleVisibility(this, false)
            }
        }
    }

    /**
     * Empty parts are dropped so no double spaces appear. With houseNumber "" and street "Main
     * St", the result starts "Main St", followed by the remaining non-empty fields.
     */
    private fun buildAddressQuery(item: SuggestionItem): String {
        val items = arrayOf(
            item.address.houseNumber,
            item.address.street,
            item.address.postalCode,
            item.address.city,
            item.address.state,
            item.address.country
        )
        return items.filter { s -> s.isNotEmpty() }.joinToString(" ")
    }

    private fun loadSuggestionAddresses(query: String) {
        // Cancelling makes the old call end in onFailure with isCanceled set, which returns before
        // any logging or UI change.
        suggestionCall?.cancel()
        HereApiService().api.getAutocompleteSuggestions(query, getString(R.string.here_api_key))
            .also { suggestionCall = it }
            .enqueue(object : Callback<HereAutocompleteSuggestions> {
                override fun onFailure(call: Call<HereAutocompleteSuggestions>, t: Throwable) {
                    if (call.isCanceled) {
                        return
                    }
                    Logger.error(LOG_TAG, "Failed to obtain suggested addresses for query: $query", t)
                    view?.findViewById<View>(R.id.search_relay_progress_bar)?.apply {
                        toggleVisibility(this, false)
                    }
                }

                override fun onResponse(
                    call: Call<HereAutocompleteSuggestions>,
                    response: Response<HereAutocompleteSuggestions>
                ) {
                    response.run {
                        if (isSuccessful) {
                            // An unsuccessful response or a missing suggestions list changes
                            // nothing on screen.
                            body()?.suggestions?.run {
                                onLoadSuggestionAddressesSuccess(query, this)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Builds a new HereApiService for each request. query and geocode are carried through so the
     * later GeoQuery keeps both.
     */
    private fun loadAddressGeocode(query: String, geocode: String) {
        HereApiService().api.getGeoCoordinatesForAddress(geocode, getString(R.string.here_api_key))
            .enqueue(object : Callback<HereGeocode> {
                override fun onFailure(call: Call<HereGeocode>, t: Throwable) {
                    Logger.error(LOG_TAG, "Failed to load geocode for selected address: $geocode", t)
                    view?.findViewById<View>(R.id.search_relay_progress_bar)?.apply {
                        toggleVisibility(this, false)
                    }
                }

                override fun onResponse(call: Call<HereGeocode>, response: Response<HereGeocode>) {
                    if (!response.isSuccessful) {
                        return
                    }
                    // A successful response is assumed to have a body.
                    val body = response.body()!!
                    onLoadAddressGeocodeSuccess(query, geocode, body.response.view)
                }
            })
    }

    /**
     * Both the view list and its first result list must be non-empty; otherwise the geocode text
     * is reported through logWrongQuery and the search stops.
     */
    private fun onLoadAddressGeocodeSuccess(query: String, geocode: String, viewItems: List<ViewItem>) {
        if (viewItems.isEmpty()) {
            logWrongQuery(geocode)
            return
        }
        val resultItems = viewItems[0].result
        if (resultItems.isEmpty()) {
            logWrongQuery(geocode)
            return
        }

        // Stored without coordinates, so if the relay search fails, a recreated fragment geocodes
        // this text again.
        currentGeoQuery = GeoQuery(query = query, geocode = geocode)
        // Destructuring takes the first component of location, its position.
        val (position) = resultItems[0].location
        loadRelayPointsByLocation(query, geocode, position.latitude, position.longitude)
    }

    private fun loadRelayPointsByLocation(
        query: String,
        geocode: String,
        latitude: Double,
        longitude: Double
    ) {
        // Locale.ENGLISH forces '.' as the decimal separator whatever the device locale.
        val format = DecimalFormat(RELAY_API_POSITION_FORMAT).apply {
            decimalFormatSymbols = DecimalFormatSymbols(Locale.ENGLISH)
        }
        val relayLatitude = format.format(latitude)
        val relayLongitude = format.format(longitude)
        APIService.getInstance().publicAPI.searchRelayPointsWithPosition(relayLatitude, relayLongitude)
            .enqueue(object : Callback<List<RelayPoint>> {
                override fun onFailure(call: Call<List<RelayPoint>>, t: Throwable) {
                    Logger.error(LOG_TAG, t.toString())
                    view?.findViewById<View>(R.id.search_relay_progress_bar)?.apply {
                        toggleVisibility(this, false)
                    }
                }

                override fun onResponse(call: Call<List<RelayPoint>>, response: Response<List<RelayPoint>>) {
                    if (response.isSuccessful) {
                        // A successful response is assumed to have a body.
                        onLoadRelayPointsByLocationSuccess(query, geocode, latitude, longitude, response.body()!!)
                    } else {
                        onLoadRelayPointsByLocationError(geocode)
                    }
                }
            })
    }

    private fun onLoadRelayPointsByLocationSuccess(query: String, geocode: String, latitude: Double,
                                                   longitude: Double, relayPoints: List<RelayPoint>) {
        // Saving the coordinates lets onViewCreated skip geocoding after recreation. This runs
        // before the view check, so state updates even without a view.
        currentGeoQuery = GeoQuery(query = query, geocode = geocode, latitude = latitude, longitude = longitude)
        val rootView = view ?: return
        rootView.findViewById<RecyclerView>(R.id.search_relay_list).apply {
            adapter = RelayAdapter(relayPoints, object : ItemClickListener<RelayPoint> {
                override fun onItemClick(item: RelayPoint) {
                    onSelectRelayPoint(item)
                }
            }, selectedRelayPointNum ?: "")
            toggleVisibility(this, true)
        }
        rootView.findViewById<View>(R.id.search_relay_empty_view).apply {
            toggleVisibility(this, relayPoints.isEmpty())
        }
        rootView.findViewById<View>(R.id.search_relay_progress_bar).apply {
            toggleVisibility(this, false)
        }
        // Re-selects the first point whose num matches the stored one, so selectedRelayPoint and
        // the Next button come back after recreation or a new search. The return is non-local and
        // ends the whole method.
        if (selectedRelayPointNum != null) {
            relayPoints.forEach { relayPoint ->
                if (relayPoint.num == selectedRelayPointNum) {
                    onSelectRelayPoint(relayPoint)
                    return
                }
            }
        }
    }

    /**
     * The toast includes the geocode text that produced no relay points.
     */
    private fun onLoadRelayPointsByLocationError(geocode: String) {
        view?.run {
            Toast.makeText(context, getString(R.string.error_no_relay_found_description, geocode), Toast.LENGTH_SHORT).show()
            findViewById<View>(R.id.search_relay_progress_bar).apply {
                toggleVisibility(this, false)
            }
        }
    }

    /**
     * Logged locally every time. The analytics event, with the text under "query", is sent only
     * while a context is attached.
     */
    private fun logWrongQuery(query: String) {
        Logger.error(LOG_TAG, "here_geocode_wrong_query: $query")
        context?.let {
            val bundle = Bundle()
            bundle.putString("query", query)
            FirebaseAnalytics.getInstance(it).logEvent("here_geocode_wrong_query", bundle)
        }
    }

    /**
     * geocode defaults to query, so a GeoQuery built from typed text geocodes that same text.
     */
    private class GeoQuery(
        val query: String,
        val geocode: String = query,
        val latitude: Double? = null,
        val longitude: Double? = null
    ) : Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them: two strings, then a
         * presence int and optional double for each coordinate.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(query)
            parcel.writeString(geocode)
            // Parcel has no nullable double, so an int flag of 1 or 0 marks whether a value
            // follows.
            if (latitude != null) {
                parcel.writeInt(1)
                parcel.writeDouble(latitude)
            } else {
                parcel.writeInt(0)
            }
            if (longitude != null) {
                parcel.writeInt(1)
                parcel.writeDouble(longitude)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A companion named CREATOR becomes the static CREATOR field that Parcelable unmarshalling
         * looks up.
         */
        companion object CREATOR : Parcelable.Creator<GeoQuery> {
            override fun createFromParcel(parcel: Parcel): GeoQuery {
                return GeoQuery(parcel)
            }

            override fun newArray(size: Int): Array<GeoQuery?> {
                return arrayOfNulls(size)
            }
        }
    }
}

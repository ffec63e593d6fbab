/*
 * Lets the user pick a relay point near an address during checkout, starting from the shipping
 * address passed in the arguments. If that address has no usable coordinates, it first resolves
 * them through the HERE geocoder, then asks the public API for relay points near the coordinates.
 * Typing in the search field fetches autocomplete suggestions, and picking one geocodes it, checks
 * its country against the shipping address country and reloads the relay list. The current
 * GeoQuery and the selected relay point id are the shared state and are saved across recreation.
 * The next button appears once a point is selected and replaces this fragment with the recipient
 * step.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.adapter.AutocompletePlacesSuggestionsRecyclerViewAdapter
import com.dalsadex.adapter.RelayAdapter
import com.dalsadex.data.api.herev7.HereV7Item
import com.dalsadex.data.api.herev7.HereV7Results
import com.dalsadex.data.api.local.RelayPoint
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.lowerCaseCapitalizeAll
import com.dalsadex.lowerCaseCapitalizeFirst
import com.dalsadex.service.CountryConfigService
import com.dalsadex.service.HereAPIProvider
import com.dalsadex.service.PublicAPIProvider
import com.dalsadex.toggleVisibilityWithFade
import com.dalsadex.ui.R
import com.dalsadex.util.Logger
import com.dalsadex.util.ViewHelper
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.parcelize.Parcelize
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConfigureRelayPointAddressFragment : BaseFragment(isHasInjection = true), RelayAdapter.RelayPointsListener {

    /**
     * Assigned from outside before use; being lateinit, reading one before assignment throws.
     */
    lateinit var publicApi: PublicAPIProvider
    lateinit var hereApi: HereAPIProvider
    lateinit var countryConfigService: CountryConfigService

    /**
     * The address and coordinates that the shown relay list belongs to. It is replaced after each
     * successful geocode and each successful relay load, and searchRelayPoints compares typed text
     * with its query to skip repeat searches.
     */
    private lateinit var currentGeoQuery: GeoQuery

    private lateinit var shippingAddress: ShippingAddress
    /**
     * When cartId is 0 there is no cart, and relay points are searched by this shipping method id
     * instead.
     */
    private var shippingMethodId: Int = 0
    private var cartId: Long = 0L
    /**
     * Country of the shipping address, or empty when it has none; each geocoded query's country
     * must equal it before relay points are loaded.
     */
    private var userCountry: String = ""

    /**
     * Only the id is saved across recreation; the RelayPoint object is found again by matching
     * this id against each fresh result list.
     */
    private var selectedRelayPointId: String? = null
    private var selectedRelayPoint: RelayPoint? = null
    /**
     * The latest autocomplete request, cancelled before a new one starts so that only the newest
     * typing is handled.
     */
    private var suggestionCall: Call<HereV7Results>? = null

    /**
     * The shipping address is not saved because it stays in the arguments. Method and cart ids are
     * stored under the argument keys so that onCreate reads them back over the arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable(STATE_CURRENT_GEO_QUERY, currentGeoQuery)
        outState.putString(STATE_SELECTED_RELAY_POINT_ID, selectedRelayPointId)
        outState.putInt(ARGUMENT_SHIPPING_METHOD_ID, shippingMethodId)
        outState.putLong(ARGUMENT_CART_ID, cartId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments must hold a shipping address, otherwise the non-null assertion throws.
        shippingAddress = requireArguments().getParcelable(ARGUMENT_SHIPPING_ADDRESS)!!
        shippingMethodId = requireArguments().getInt(ARGUMENT_SHIPPING_METHOD_ID)
        cartId = requireArguments().getLong(ARGUMENT_CART_ID)

        var initialGeoQuery: GeoQuery? = null

        // On recreation the saved values override those just read from the arguments.
        if (savedInstanceState != null) {
            // onSaveInstanceState always writes this key, so it is present whenever a saved bundle
            // exists.
            initialGeoQuery = savedInstanceState.getParcelable(STATE_CURRENT_GEO_QUERY)!!

            selectedRelayPointId = savedInstanceState.getString(STATE_SELECTED_RELAY_POINT_ID)
            shippingMethodId = savedInstanceState.getInt(ARGUMENT_SHIPPING_METHOD_ID)
            cartId = savedInstanceState.getLong(ARGUMENT_CART_ID)
        }

        // Only on a fresh start is the query built from the address fields joined by spaces; for
        // example "1 Main St", "75001", "Paris" and "FR" give "1 Main St 75001 Paris FR", and
        // geocode defaults to the same text.
        if (initialGeoQuery == null) {
            val geocode =
                "${shippingAddress.address1} ${shippingAddress.postalCode} ${shippingAddress.city} ${shippingAddress.country}"
            initialGeoQuery = GeoQuery(
                query = geocode,
                latitude = shippingAddress.latitude,
                longitude = shippingAddress.longitude,
                country = shippingAddress.country,
                postalCode = shippingAddress.postalCode,
                city = shippingAddress.city,
            )
        }
        currentGeoQuery = initialGeoQuery
        userCountry = shippingAddress.country ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root =
            inflater.inflate(R.layout.configure_mondial_relay_address, container, false)

        val editText = root.findViewById<EditText>(R.id.search_relay_edit_text)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // NoOp
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // NoOp
            }

            // Every edit, including programmatic setText calls, goes through searchRelayPoints.
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                searchRelayPoints(text)
            }
        })

        val clear = root.findViewById<View>(R.id.search_relay_clear)
        clear.setOnClickListener(::onClearClick)
        clear.isVisible = true

        val progressBar = root.findViewById<View>(R.id.search_relay_progress_bar)
        // Shown from the start because onViewCreated always begins either a geocode or a relay
        // request.
        progressBar.isVisible = true

        val nextButton = root.findViewById<Button>(R.id.select_relay_point_next)
        nextButton.setOnClickListener(::onNextClick)

        if (savedInstanceState == null) {
            // this.view is still null while onCreateView runs, so the afterTextChanged this
            // triggers returns at the first line of searchRelayPoints and no suggestion search is
            // made.
            editText.setText(currentGeoQuery.query)
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing coordinates are resolved through the geocoder first
        if ((currentGeoQuery.latitude ?: 0.0) == 0.0 || (currentGeoQuery.longitude ?: 0.0) == 0.0) {
            loadAddressGeocode(currentGeoQuery)
        } else {
            loadRelayPointsByLocation(currentGeoQuery)
        }
    }

    /**
     * Emptying the field triggers searchRelayPoints, which fades the clear button out and stops
     * because the text is shorter than two characters. The current selection and the next button
     * are left unchanged.
     */
    private fun onClearClick(v: View) {
        val root = this.view ?: return

        val editText = root.findViewById<EditText>(R.id.search_relay_edit_text)
        editText.setText("")

        root.findViewById<View>(R.id.search_relay_list).isVisible = false
        root.findViewById<View>(R.id.search_relay_empty_view).isVisible = true
    }

    /**
     * Does nothing until a relay point has been selected.
     */
    private fun onNextClick(v: View) {
        val relay = selectedRelayPoint ?: return

        // Defaults to false when the arguments or the key are absent.
        val phoneRequired = arguments?.getBoolean(ARGUMENT_PHONE_REQUIRED) ?: false
        val relayName = relay.name?.lowerCaseCapitalizeAll()
        val relayAddress = relay.addressLines?.joinToString(" ")
        val relayZipCode = relay.zipCode
        // A missing city becomes a single space rather than null.
        val relayCity = relay.city?.lowerCaseCapitalizeFirst() ?: " "
        // Any comma in the coordinate text is turned into a dot before it is passed on.
        val relayLatitude = relay.latitude?.toString()?.replace(",", ".")
        val relayLongitude = relay.longitude?.toString()?.replace(",", ".")
        val relayId = relay.id.orEmpty()
        val pinLogo = relay.pinLogo
        val country = relay.country

        // Added to the back stack so that going back returns to this relay search.
        parentFragmentManager.beginTransaction().replace(
            R.id.base, ConfigureRelayPointRecipientFragment.createInstance(
                shippingAddress,
                phoneRequired,
                relayName,
                relayAddress,
                relayZipCode,
                relayCity,
                relayLatitude,
                relayLongitude,
                relayId,
                shippingMethodId,
                pinLogo,
                country
            )
        ).addToBackStack(null).commit()
    }

    /**
     * The selection is stored before the view check, so it is kept even when the view is gone.
     */
    override fun onRelayPointClick(relayPoint: RelayPoint) {
        selectedRelayPoint = relayPoint
        selectedRelayPointId = relayPoint.id
        val root = view ?: return

        ViewHelper.hideKeyboard(requireActivity())

        val relayList = root.findViewById<RecyclerView>(R.id.search_relay_list)
        val relayAdapter = relayList.adapter as? RelayAdapter
        relayAdapter?.setSelectedItem(relayPoint)

        // Shown here because a relay point is now chosen; onLoadRelayPointsByLocationSuccess hides
        // it again when a reload drops the selection.
        root.findViewById<Button>(R.id.select_relay_point_next).isVisible = true
    }

    /**
     * For example "a" only updates the clear button, while "ab" starts a suggestion request unless
     * it equals the current query text.
     */
    private fun searchRelayPoints(text: String) {
        val root = view ?: return

        val clear = root.findViewById<View>(R.id.search_relay_clear)
        clear.toggleVisibilityWithFade(text.isNotEmpty())

        if (text.length < 2) {
            return
        }

        if (currentGeoQuery.query == text) {
            // Do not search for the same address again
            return
        }

        val progressBar = root.findViewById<View>(R.id.search_relay_progress_bar)
        progressBar.isVisible = true

        loadSuggestionAddresses(text)
    }

    /**
     * The suggestion list replaces the relay adapter in the same RecyclerView. Picking a
     * suggestion builds a query without coordinates, so it must be geocoded before relay points
     * can be searched.
     */
    private fun onLoadSuggestionAddressesSuccess(query: String, items: List<HereV7Item>) {
        val root = view ?: return
        val adapter = AutocompletePlacesSuggestionsRecyclerViewAdapter(items) { result ->
            val geocode = buildAddressQuery(result)
            // The result is the value that checkCountryAndLoadRelayPoints compares with
            // userCountry.
            val country = countryConfigService.getCountryCode(result.address.countryCode)
            // Positional arguments: query keeps the typed text, which searchRelayPoints later
            // compares against, while geocode is the full address string sent to the geocoder.
            val geoQuery = GeoQuery(
                query,
                geocode,
                country = country,
                postalCode = result.address.postalCode,
                city = result.address.city,
            )

            loadAddressGeocode(geoQuery)

            val progressBar = root.findViewById<View>(R.id.search_relay_progress_bar)
            progressBar.isVisible = true

            ViewHelper.hideKeyboard(requireActivity())
        }

        val relayList = root.findViewById<RecyclerView>(R.id.search_relay_list)
        relayList.adapter = adapter
        relayList.isVisible = true
        root.findViewById<View>(R.id.search_relay_progress_bar).isVisible = false
        root.findViewById<View>(R.id.search_relay_empty_view).isVisible = false
    }

    /**
     * currentGeoQuery has already been replaced at this point, so a rejected address still becomes
     * the current query. For example, with userCountry "FR" and query country "BE" a dialog is
     * shown and no relay search is made.
     */
    private fun checkCountryAndLoadRelayPoints() {
        if (userCountry != currentGeoQuery.country) {
            // The dialog needs getString and parentFragmentManager, both of which require the
            // fragment to be attached.
            if (!isAdded) return
            view?.findViewById<View?>(R.id.search_relay_progress_bar)?.isVisible = false

            MessageDialogFragment.Builder()
                .setEventId(3201)
                .setMessage(getString(R.string.shipping_method_not_available))
                .build()
                .show(handler, parentFragmentManager, "not_available")
        } else {
            loadRelayPointsByLocation(currentGeoQuery)
        }
    }

    /**
     * The toast names the geocode string of the failed query; the list already on screen stays as
     * it is.
     */
    private fun onLoadRelayPointsByLocationError(query: String) {
        val root = view ?: return

        val errorMessage =
            getString(R.string.error_no_relay_found_description, query)
        Toast.makeText(root.context, errorMessage, Toast.LENGTH_SHORT).show()
        root.findViewById<View>(R.id.search_relay_progress_bar).isVisible = false
    }

    /**
     * The query is stored before the view check, so state follows the last successful load even
     * without a view.
     */
    private fun onLoadRelayPointsByLocationSuccess(relayPoints: List<RelayPoint>, geoQuery: GeoQuery) {
        this.currentGeoQuery = geoQuery

        val root = view ?: return
        val relayList = root.findViewById<RecyclerView>(R.id.search_relay_list)

        // A previous selection survives only if its id is in the new results; otherwise both
        // fields become null and the next button is hidden.
        selectedRelayPoint = relayPoints.firstOrNull { it.id == selectedRelayPointId }
        selectedRelayPointId = selectedRelayPoint?.id

        val relayAdapter = RelayAdapter()
        relayAdapter.setListener(this)
        relayAdapter.setItems(relayPoints)
        relayAdapter.setSelectedItem(selectedRelayPoint)
        relayList.adapter = relayAdapter
        relayList.isVisible = true
        // An empty result still shows the list, with the empty view visible as well.
        root.findViewById<View>(R.id.search_relay_empty_view).isVisible = relayPoints.isEmpty()
        root.findViewById<View>(R.id.search_relay_progress_bar).isVisible = false

        root.findViewById<View>(R.id.select_relay_point_next).isVisible =
            selectedRelayPoint != null
    }

    /**
     * Null or empty parts are dropped. For example houseNumber "10", street "Rue X", postalCode
     * "75001", city "Paris", state null and countryName "France" give "10 Rue X 75001 Paris
     * France".
     */
    private fun buildAddressQuery(result: HereV7Item): String {
        return listOf(
            result.address.houseNumber,
            result.address.street,
            result.address.postalCode,
            result.address.city,
            result.address.state,
            result.address.countryName,
        ).filterNot { it.isNullOrEmpty() }.joinToString(" ")
    }

    /**
     * The API key comes from string resources, so this must run while the fragment is attached.
     */
    private fun loadSuggestionAddresses(text: String) {
        val apiKey = getString(R.string.here_api_key)
        suggestionCall?.cancel()
        hereApi.getAutocompleteSuggestions(text, apiKey).also { suggestionCall = it }.enqueue(object : Callback<HereV7Results> {
            override fun onFailure(call: Call<HereV7Results>, t: Throwable) {
                // A cancellation caused by a newer search is not logged and leaves the spinner to
                // the newer request.
                if (call.isCanceled) return
                Logger.error(
                    LOG_TAG,
                    "Failed to obtain suggested addresses for query: $text",
                    t
                )
                view?.findViewById<View?>(R.id.search_relay_progress_bar)?.isVisible = false
            }

            override fun onResponse(call: Call<HereV7Results>, response: Response<HereV7Results>) {
                // Failed or empty suggestion responses leave the current list as it is and only
                // hide the spinner.
                val items = response.body()?.items
                if (!response.isSuccessful || items == null) {
                    view?.findViewById<View?>(R.id.search_relay_progress_bar)?.isVisible = false
                    return
                }

                onLoadSuggestionAddressesSuccess(text, items)
            }
        })
    }

    /**
     * Unlike suggestions, geocode requests are not cancelled, so every one that succeeds reaches
     * onLoadAddressGeocodeSuccess.
     */
    private fun loadAddressGeocode(geoQuery: GeoQuery) {
        val geocode = geoQuery.geocode
        val apiKey = getString(R.string.here_api_key)
        hereApi.getGeoCoordinatesForAddress(geocode, apiKey).enqueue(object : Callback<HereV7Results> {
            override fun onFailure(call: Call<HereV7Results>, t: Throwable) {
                Logger.error(
                    LOG_TAG,
                    "Failed to load geocode for selected address: ${geoQuery.geocode}",
                    t
                )
                view?.findViewById<View?>(R.id.search_relay_progress_bar)?.isVisible = false
            }

            override fun onResponse(call: Call<HereV7Results>, response: Response<HereV7Results>) {
                // With no geocode match the spinner is hidden, and no relay search is made.
                val address = response.body()?.items?.firstOrNull()
                if (!response.isSuccessful || address == null) {
                    view?.findViewById<View?>(R.id.search_relay_progress_bar)?.isVisible = false
                    return
                }

                onLoadAddressGeocodeSuccess(address, geoQuery)
            }
        })
    }

    /**
     * Keeps the query, geocode and address parts of the chosen query and adds the geocoded
     * coordinates, then hands the country check to checkCountryAndLoadRelayPoints.
     */
    private fun onLoadAddressGeocodeSuccess(address: HereV7Item, geoQuery: GeoQuery) {
        val latitude = address.position.lat
        val longitude = address.position.lng

        currentGeoQuery = GeoQuery(
            query = geoQuery.query,
            geocode = geoQuery.geocode,
            latitude,
            longitude,
            country = geoQuery.country,
            postalCode = geoQuery.postalCode,
            city = geoQuery.city,
        )

        checkCountryAndLoadRelayPoints()
    }

    private fun loadRelayPointsByLocation(geoQuery: GeoQuery) {
        val decimalFormat = DecimalFormat(RELAY_API_POSITION_FORMAT)
        // English symbols keep the decimal separator a dot whatever the device locale; with the
        // seven-decimal pattern 48.85661 becomes "48.8566100".
        decimalFormat.decimalFormatSymbols = DecimalFormatSymbols(Locale.ENGLISH)
        val latitudeFormatted = decimalFormat.format(geoQuery.latitude)
        val longitudeFormatted = decimalFormat.format(geoQuery.longitude)
        // A nonzero cart id searches delivery points for that cart, while 0 searches by shipping
        // method. Both require a non-null country on the query, or the assertion throws.
        val request = if (cartId != 0L) {
            publicApi.searchCartDeliveryPoints(
                cartId,
                latitude = latitudeFormatted,
                longitude = longitudeFormatted,
                country = geoQuery.country!!,
                zipCode = geoQuery.postalCode,
                city = geoQuery.city,
            )
        } else {
            publicApi.searchRelayPoints(
                shippingMethodId,
                latitude = latitudeFormatted,
                longitude = longitudeFormatted,
                country = geoQuery.country!!,
                zipCode = geoQuery.postalCode,
                city = geoQuery.city,
            )
        }
        request.enqueue(object : Callback<List<RelayPoint>> {
            override fun onFailure(call: Call<List<RelayPoint>>, t: Throwable) {
                // A network failure only logs and hides the spinner; unlike an unsuccessful
                // response, it shows no toast.
                Logger.error(LOG_TAG, t.toString())
                view?.findViewById<View?>(R.id.search_relay_progress_bar)?.isVisible = false
            }

            override fun onResponse(
                call: Call<List<RelayPoint>>,
                response: Response<List<RelayPoint>>,
            ) {
                if (response.isSuccessful) {
                    // A successful response is expected to carry a body, since the assertion
                    // throws on null.
                    onLoadRelayPointsByLocationSuccess(response.body()!!, geoQuery)
                } else {
                    onLoadRelayPointsByLocationError(geoQuery.geocode)
                }
            }
        })
    }

    /**
     * Parcelable so that it can be written to the saved state. query is the text shown or typed,
     * while geocode is what the geocoder receives and defaults to query.
     */
    @Parcelize
    class GeoQuery(
        val query: String,
        val geocode: String = query,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val country: String? = null,
        val postalCode: String? = null,
        val city: String? = null,
    ) :
        Parcelable

    companion object {
        private const val LOG_TAG = "ConfigureMondialRelay"

        private const val STATE_CURRENT_GEO_QUERY = "CurrentGeoQuery"
        private const val STATE_SELECTED_RELAY_POINT_ID = "SelectedRelayPointId"

        private const val ARGUMENT_PHONE_REQUIRED = "PhoneRequired"
        private const val ARGUMENT_SHIPPING_ADDRESS = "ShippingAddress"
        private const val ARGUMENT_SHIPPING_METHOD_ID = "ShippingMethodId"
        private const val ARGUMENT_CART_ID = "CartId"

        /**
         * Pattern giving exactly seven fraction digits for the coordinates sent to the relay API.
         */
        private const val RELAY_API_POSITION_FORMAT = "0.0000000"

        /**
         * The phone flag comes first here, whereas
         * ConfigureRelayPointRecipientFragment.createInstance takes the shipping address first.
         */
        fun createInstance(
            phoneRequired: Boolean,
            shippingAddress: ShippingAddress,
            shippingMethodId: Int,
            cartId: Long,
        ): ConfigureRelayPointAddressFragment {
            val fragment = ConfigureRelayPointAddressFragment()
            val arguments = Bundle().apply {
                putBoolean(ARGUMENT_PHONE_REQUIRED, phoneRequired)
                putParcelable(ARGUMENT_SHIPPING_ADDRESS, shippingAddress)
                putInt(ARGUMENT_SHIPPING_METHOD_ID, shippingMethodId)
                putLong(ARGUMENT_CART_ID, cartId)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}

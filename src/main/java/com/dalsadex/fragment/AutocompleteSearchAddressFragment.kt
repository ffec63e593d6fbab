/*
 * Lets the user pick a shipping address either by typing, which runs debounced suggestion lookups,
 * or by using the device location, which goes through the permission request, app settings and
 * location-settings resolution, and hands the chosen item to the activity-scoped view model.
 * Typing posts a delayed message to the inherited handler, and handleMessage turns it into a
 * suggestion request. The view model's LiveData results are routed by state to started, success
 * and error handlers. Those handlers switch between the progress bars, the result list and the
 * empty view through the shared nullable viewBinding. A tap on a list item calls onAddressSelected
 * with the names taken from the fragment arguments.
 */
package com.dalsadex.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalsadex.adapter.AutocompletePlacesSuggestionsRecyclerViewAdapter
import com.dalsadex.adapter.ReverseGeocodeSuggestionsRecyclerViewAdapter
import com.dalsadex.data.api.herev7.HereV7Item
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.lifecycle.LiveDataExecuteState
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LiveDataExecuteResult
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.AutocompleteSearchAddressViewModel
import com.dalsadex.text.ExcludeEmojiFilter
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.AutocompleteSearchAddressBinding
import com.dalsadex.util.Logger
import com.dalsadex.util.ViewHelper
import com.dalsadex.view.BlockEventsTouchListener
import com.dalsadex.setDivider
import com.dalsadex.toggleVisibilityWithFade

/**
 * Shows two kinds of results in the same RecyclerView: reverse-geocoded items from the location
 * path and autocomplete items from the typed path, each with its own adapter and click handler.
 */
class AutocompleteSearchAddressFragment : BaseFragment() {

    companion object {

        private const val ARGUMENT_FIRST_NAME = "FirstName"
        private const val ARGUMENT_LAST_NAME = "LastName"
        private const val ARGUMENT_ADDRESS = "Address"

        private const val FRAGMENT_TAG_ADDRESS_ERROR = "AddressError"

        private const val MESSAGE_SEARCH_ADDRESS = 100
        private const val SEARCH_ADDRESS_DELAY_MILLISECONDS = 600L

        private const val REQUEST_LOCATION_ACCESS = 1051

        private const val LOG_TAG = "AutocompleteSearchAddress"

        /**
         * The names are stored only so that inputFirstName and inputLastName can pass them on when
         * an address is selected. The address only prefills the search line, and a null argument
         * leaves the line empty.
         */
        fun createInstance(
            firstName: String?,
            lastName: String?,
            address: String?
        ): AutocompleteSearchAddressFragment {
            val fragment = AutocompleteSearchAddressFragment()
            val args = Bundle()
            args.putString(ARGUMENT_FIRST_NAME, firstName)
            args.putString(ARGUMENT_LAST_NAME, lastName)
            args.putString(ARGUMENT_ADDRESS, address)
            fragment.arguments = args
            return fragment
        }
    }

    // Debounces address input before requesting suggestions
    inner class AddressTextWatcher : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Cancelling the pending search on every keystroke restarts the 600 ms wait, so typing
            // "ab" and then "abc" within 600 ms sends only "abc" to handleMessage.
            handler.removeMessages(MESSAGE_SEARCH_ADDRESS)
        }

        override fun afterTextChanged(s: Editable) {
            // The text is copied to a String here because the Editable keeps changing after this
            // call.
            val messageObject = handler.obtainMessage(
                MESSAGE_SEARCH_ADDRESS,
                s.toString()
            )
            handler.sendMessageDelayed(
                messageObject,
                SEARCH_ADDRESS_DELAY_MILLISECONDS
            )
        }
    }

    /**
     * Null until onCreateView runs, so the LiveData and click handlers use ?. or return early
     * instead of assuming a view.
     */
    private var viewBinding: AutocompleteSearchAddressBinding? = null

    /**
     * Scoped to the host activity, so load results outlive this fragment's view, and LiveData
     * hands the last value to the observers again when the view is recreated.
     */
    private val viewModel: AutocompleteSearchAddressViewModel by activityViewModels()

    /**
     * If the user denies and the rationale may still be shown, nothing happens. Only a denial
     * without a rationale, as after "don't ask again", leads to the settings dialog.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                viewModel.loadAddressByLastLocation(requireContext())
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                showGoToSettingsDialog()
            }
        }

    /**
     * The settings screen returns no useful result code, so the permission is checked again
     * directly before loading.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                viewModel.loadAddressByLastLocation(requireContext())
            }
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = AutocompleteSearchAddressBinding.inflate(inflater, container, false)
        this.viewBinding = viewBinding

        // The preloader is shown after an address is selected, and this listener keeps taps from
        // reaching the views beneath it.
        viewBinding.searchAddressPreloader.setOnTouchListener(BlockEventsTouchListener())

        viewBinding.searchAddressList.setDivider(R.drawable.recycler_view_divider)

        // The watcher is attached before the prefill below, so a prefilled address also starts a
        // debounced suggestion search.
        viewBinding.searchAddressLine.addTextChangedListener(AddressTextWatcher())

        // This runs only on first creation, because on recreation the EditText restores its own
        // text.
        if (savedInstanceState == null) {
            viewBinding.searchAddressLine.setText(arguments?.getString(ARGUMENT_ADDRESS))
        }

        viewBinding.searchAddressClear.setOnClickListener(::onClearAddressClick)

        viewBinding.searchAddressLocation.setOnClickListener(::onSearchAddressByLocationClick)

        // All four observers are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed while the view model keeps its state.
        viewModel.addressesByLastLocationLiveData.observe(
            viewLifecycleOwner,
            ::onLoadAddressesByLastLocationResult
        )

        viewModel.locationAccessLiveData.observe(
            viewLifecycleOwner,
            ::onActivateLocationAccessResult
        )

        viewModel.addressSelectedLiveData.observe(
            viewLifecycleOwner,
            ::onAddressSelectedResult
        )

        viewModel.suggestionAddressesLiveData.observe(
            viewLifecycleOwner,
            ::onLoadSuggestionAddressesResult
        )

        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so focus and the keyboard come back after returning from
        // settings or a dialog. Assigning filters replaces any filters the layout set.
        viewBinding?.searchAddressLine?.apply {
            requestFocusFromTouch()
            ViewHelper.showKeyboard(this)
            filters = arrayOf(ExcludeEmojiFilter())
        }
    }

    override fun handleMessage(message: Message): Boolean {
        return when (message.what) {
            MESSAGE_SEARCH_ADDRESS -> {
                // The cast relies on afterTextChanged always putting a String into obj for this
                // what code.
                val address = message.obj as String
                onLoadSuggestionAddresses(address)

                true
            }
            else -> super.handleMessage(message)
        }
    }

    private fun onLoadSuggestionAddresses(address: String) {
        // The clear button tracks any non-empty text, but a lookup needs at least two characters:
        // "" hides the button, "a" shows it without searching, and "ab" shows it and searches.
        viewBinding?.searchAddressClear?.toggleVisibilityWithFade(address.isNotEmpty())

        if (address.length < 2) {
            return
        }

        viewModel.loadSuggestionAddresses(address)
    }

    private fun onClearAddressClick(view: View) {
        viewBinding?.apply {
            // Setting null text fires the watcher, which later posts "" and so hides the clear
            // button without a search.
            searchAddressLine.text = null
            searchAddressList.isVisible = false
            searchAddressEmptyView.isVisible = true
        }
    }

    @SuppressLint("MissingPermission")
    private fun onSearchAddressByLocationClick(view: View) {
        val permissionResult =
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        // If the permission is already granted, the load starts right away and the permission
        // dialog is skipped.
        if (permissionResult == PackageManager.PERMISSION_GRANTED) {
            viewModel.loadAddressByLastLocation(requireContext())
            return
        }

        locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun showGoToSettingsDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.location_permission_request)
            .setPositiveButton(R.string.dialog_button_yes) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package URI opens this app's own details page, where location permission can
                // be turned on.
                val uri = Uri.fromParts("package", requireContext().packageName, null)
                intent.data = uri
                settingsLauncher.launch(intent)
            }
            .setNegativeButton(R.string.dialog_button_cancel, null)
            .show()
    }

    private fun onLoadAddressesStarted() {
        val viewBinding = this.viewBinding ?: return

        val activity = requireActivity()
        // The keyboard is hidden so it does not cover the location results that are about to
        // appear.
        ViewHelper.hideKeyboard(activity)

        viewBinding.searchAddressEmptyView.isVisible = false
        viewBinding.searchAddressListProgressBar.isVisible = true
        viewBinding.searchAddressList.isVisible = false
    }

    private fun onLoadAddressesSuccess(addresses: List<HereV7Item>) {
        // An empty result still installs an adapter, so earlier results are replaced by an empty
        // list and a toast.
        if (addresses.isEmpty()) {
            Toast.makeText(context, getString(R.string.no_results), Toast.LENGTH_SHORT).show()
        }
        viewBinding?.apply {
            searchAddressList.adapter = ReverseGeocodeSuggestionsRecyclerViewAdapter(
                addresses,
                ::onAddressItemClick
            )
            searchAddressList.isVisible = true
            searchAddressListProgressBar.isVisible = false
        }
    }

    @SuppressLint("MissingPermission")
    private fun onLoadAddressesError(error: Exception) {
        viewBinding?.apply {
            // The list is shown again for every error, but only LocationUnavailableException leads
            // on to the location-settings request. Other errors only stop the progress bar.
            searchAddressListProgressBar.isVisible = false
            searchAddressList.isVisible = true
        }

        when (error) {
            is AutocompleteSearchAddressViewModel.LocationUnavailableException -> {
                Toast.makeText(context, R.string.unable_to_get_position, Toast.LENGTH_SHORT).show()

                context?.let { viewModel.activateLocationAccess(it) }
            }
        }
    }

    private fun onActivateLocationAccessSuccess() {
        // The list progress bar stays visible because turning on location is expected to be
        // followed by a load.
        viewBinding?.apply {
            searchAddressEmptyView.isVisible = false
            searchAddressListProgressBar.isVisible = true
        }
    }

    private fun onActivateLocationAccessError(error: Exception) {
        val activity = this.activity ?: return

        try {
            when (error) {
                is ResolvableApiException -> {
                    // Only the RESOLUTION_REQUIRED status opens the system dialog.
                    // startResolutionForResult sends the outcome to the activity with
                    // REQUEST_LOCATION_ACCESS, not to this fragment. Any exception thrown while
                    // starting it is caught and not reported.
                    if (error.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        val exception = error as ResolvableApiException
                        exception.startResolutionForResult(activity, REQUEST_LOCATION_ACCESS)
                    }
                }
            }
        } catch (ignore: Exception) {
        }
    }

    private fun onAddressSelectedSuccess(value: ShippingAddress) {
        val activity = this.activity ?: return

        // The touch-blocking preloader stays visible after this point, so the screen takes no more
        // input.
        viewBinding?.searchAddressPreloader?.isVisible = true

        ViewHelper.hideKeyboard(activity)
    }

    private fun onAddressSelectedError(error: Exception) {
        // The view model's exception message is shown as is in a dialog on the parent fragment
        // manager.
        MessageDialogFragment.Builder()
            .setMessage(error.message)
            .build()
            .show(parentFragmentManager, FRAGMENT_TAG_ADDRESS_ERROR)
    }

    private fun onLoadSuggestionAddressesStarted() {
        viewBinding?.apply {
            // Suggestion loading uses the small searchAddressProgressBar and hides the list-wide
            // one, so a location load can be replaced by typing.
            searchAddressListProgressBar.isVisible = false
            searchAddressProgressBar.isVisible = true
        }
    }

    private fun onLoadSuggestionAddressesError(error: Exception) {
        Logger.error(LOG_TAG, "Failed to load suggestion addresses", error)
        viewBinding?.apply {
            searchAddressProgressBar?.isVisible = false
        }
    }

    private fun onLoadSuggestionAddressesSuccess(addresses: List<HereV7Item>) {
        viewBinding?.apply {
            searchAddressList.adapter = AutocompletePlacesSuggestionsRecyclerViewAdapter(
                addresses,
                ::onSuggestionAddressItemClick
            )
            searchAddressList.isVisible = true

            searchAddressProgressBar.isVisible = false
            searchAddressEmptyView.isVisible = false
        }
    }

    private fun onAddressItemClick(item: HereV7Item) {
        // Reverse-geocoded items carry a position, so coordinates are passed on. Suggestion items
        // below pass no coordinates.
        val latitude = item.position.lat
        val longitude = item.position.lng

        val context = requireContext()
        viewModel.onAddressSelected(
            context,
            inputFirstName,
            inputLastName,
            item.address,
            item.address.countryCode,
            latitude = latitude, longitude = longitude
        )
    }

    private fun onSuggestionAddressItemClick(item: HereV7Item) {
        val context = requireContext()
        viewModel.onAddressSelected(
            context,
            inputFirstName,
            inputLastName,
            item.address,
            item.address.countryCode,
            title = if (item.isCustom) item.title else null
        )
    }

    internal fun onLoadAddressesByLastLocationResult(result: LoaderLiveDataResult<List<HereV7Item>>?) {
        // A null result is ignored. FINISH is expected to carry data and ERROR an error, or the !!
        // throws.
        if (result == null) {
            return
        }

        when (result.state) {
            LiveDataState.LOAD -> onLoadAddressesStarted()
            LiveDataState.FINISH -> onLoadAddressesSuccess(result.data!!)
            LiveDataState.ERROR -> onLoadAddressesError(result.error!!)
        }
    }

    internal fun onActivateLocationAccessResult(result: LiveDataExecuteResult<Void?>?) {
        if (result == null) {
            return
        }

        // No LOAD branch exists here, so the view changes only when the execution finishes or
        // fails.
        when (result.state) {
            LiveDataExecuteState.FINISH -> onActivateLocationAccessSuccess()
            LiveDataExecuteState.ERROR -> onActivateLocationAccessError(result.error!!)
        }
    }

    internal fun onAddressSelectedResult(result: LiveDataExecuteResult<ShippingAddress>?) {
        if (result == null) {
            return
        }

        when (result.state) {
            LiveDataExecuteState.FINISH -> onAddressSelectedSuccess(result.data!!)
            LiveDataExecuteState.ERROR -> onAddressSelectedError(result.error!!)
        }
    }

    internal fun onLoadSuggestionAddressesResult(result: LoaderLiveDataResult<List<HereV7Item>>?) {
        if (result == null) {
            return
        }

        when (result.state) {
            LiveDataState.LOAD -> onLoadSuggestionAddressesStarted()
            LiveDataState.FINISH -> onLoadSuggestionAddressesSuccess(result.data!!)
            LiveDataState.ERROR -> onLoadSuggestionAddressesError(result.error!!)
        }
    }

    /**
     * Read from the arguments on every access, so it is null when the fragment was created without
     * createInstance.
     */
    val inputFirstName: String?
        get() = arguments?.getString(ARGUMENT_FIRST_NAME)

    val inputLastName: String?
        get() = arguments?.getString(ARGUMENT_LAST_NAME)
}

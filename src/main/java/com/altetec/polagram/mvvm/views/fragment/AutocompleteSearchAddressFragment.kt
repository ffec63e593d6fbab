/*
 * Lets the user pick a shipping address either by typing, which shows autocomplete suggestions, or
 * by device location, which shows reverse-geocoded results. Typed text goes through
 * AddressTextWatcher, which posts a delayed message to the fragment's handler; handleMessage
 * passes the text to onLoadSuggestionAddresses, which asks the activity-scoped view model for
 * suggestions. The location path checks the permission through EasyPermissions and then calls
 * loadAddressByLastLocation; if location is unavailable, it asks the view model to activate
 * location access. Four LiveData streams are observed, and their handlers switch the list, the two
 * progress bars and the empty view. Tapping either kind of item calls viewModel.onAddressSelected,
 * and its success posts a SearchAddressEvent.
 */
package com.altetec.polagram.mvvm.views.fragment

import android.Manifest
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.altetec.polagram.R
import com.altetec.polagram.adapter.AutocompletePlacesSuggestionsRecyclerViewAdapter
import com.altetec.polagram.adapter.ItemClickListener
import com.altetec.polagram.adapter.ReverseGeocodeSuggestionsRecyclerViewAdapter
import com.altetec.polagram.databinding.AutocompleteSearchAddressBinding
import com.altetec.polagram.domain.ShippingAddress
import com.altetec.polagram.domain.here.ResultItem
import com.altetec.polagram.domain.here.SuggestionItem
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.event.SearchAddressEvent
import com.altetec.polagram.extension.setDivider
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.extension.toggleVisibilityWithFade
import com.altetec.polagram.fragment.BaseFragment
import com.altetec.polagram.fragment.MessageDialogFragment
import com.altetec.polagram.lifecycle.LiveDataExecuteResult
import com.altetec.polagram.lifecycle.LiveDataExecuteState
import com.altetec.polagram.lifecycle.LiveDataState
import com.altetec.polagram.lifecycle.LoaderLiveDataResult
import com.altetec.polagram.mvvm.viewmodels.AutocompleteSearchAddressViewModel
import com.altetec.polagram.util.DeviceUtils
import com.altetec.polagram.util.Logger
import com.altetec.polagram.util.ViewHelper
import com.altetec.polagram.widget.BlockEventsTouchListener
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implementing PermissionCallbacks lets EasyPermissions report the location request outcome
 * through onPermissionsGranted and onPermissionsDenied, once onRequestPermissionsResult forwards
 * the result.
 */
class AutocompleteSearchAddressFragment : BaseFragment(), EasyPermissions.PermissionCallbacks {
    companion object {
        private const val LOG_TAG = "AutocompleteSearchAddress"
        private const val ARGUMENT_FIRST_NAME = "FirstName"
        private const val ARGUMENT_LAST_NAME = "LastName"
        private const val ARGUMENT_ADDRESS = "Address"

        private const val FRAGMENT_TAG_ADDRESS_ERROR = "AddressError"

        /**
         * REQUEST_LOCATION_PERMISSION is matched in both permission callbacks.
         * REQUEST_LOCATION_ACCESS tags the location-settings resolution, whose result goes to the
         * activity.
         */
        private const val REQUEST_LOCATION_PERMISSION = 1050
        private const val REQUEST_LOCATION_ACCESS = 1051

        /**
         * Debounce window. For example, typing "ab" and then "c" within 600 ms cancels the first
         * search, so only "abc" is searched, 600 ms after the last keystroke.
         */
        private const val SEARCH_ADDRESS_DELAY_MILLISECONDS = 600L
        /**
         * The what code of the debounced search message. beforeTextChanged removes pending
         * messages by this code, and handleMessage routes it.
         */
        private const val MESSAGE_SEARCH_ADDRESS = 100

        /**
         * Stores the names and address in the arguments bundle so they survive fragment
         * recreation. Null values are stored as null.
         */
        fun createInstance(
            firstName: String?,
            lastName: String?,
            address: String?
        ): AutocompleteSearchAddressFragment {
            val fragment = AutocompleteSearchAddressFragment()
            val arguments = Bundle()
            arguments.putString(ARGUMENT_FIRST_NAME, firstName)
            arguments.putString(ARGUMENT_LAST_NAME, lastName)
            arguments.putString(ARGUMENT_ADDRESS, address)

            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Read from the arguments on every access. The value is null when there are no arguments or
     * the key is absent, and it is passed unchanged to onAddressSelected.
     */
    val inputFirstName: String? get() = arguments?.getString(ARGUMENT_FIRST_NAME)
    val inputLastName: String? get() = arguments?.getString(ARGUMENT_LAST_NAME)

    /**
     * Scoped to the host activity, so the view model and its LiveData outlive this fragment's
     * view. A new view's observers receive the last value already held.
     */
    private val viewModel: AutocompleteSearchAddressViewModel by activityViewModels()
    /**
     * Set in onCreateView. Handlers read it through ?. or ?.let, so a call made while it is null
     * leaves the views untouched.
     */
    private var viewBinding: AutocompleteSearchAddressBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewBinding = AutocompleteSearchAddressBinding.inflate(inflater, container, false)
        this.viewBinding = viewBinding

        viewBinding.searchAddressPreloader.setOnTouchListener(BlockEventsTouchListener())
        viewBinding.searchAddressList.setDivider(R.drawable.recycler_view_divider)

        viewBinding.searchAddressLine.addTextChangedListener(AddressTextWatcher())
        viewBinding.searchAddressClear.setOnClickListener(this::onClearAddressClick)
        viewBinding.searchAddressLocation.setOnClickListener(this::onSearchAddressByLocationClick)

        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again on the next onCreateView.
        viewModel.addressesByLastLocationLiveData.observe(
            viewLifecycleOwner,
            this::onLoadAddressesByLastLocationResult
        )
        viewModel.locationAccessLiveData.observe(
            viewLifecycleOwner,
            this::onActivateLocationAccessResult
        )
        viewModel.addressSelectedLiveData.observe(
            viewLifecycleOwner,
            this::onAddressSelectedResult
        )
        viewModel.suggestionAddressesLiveData.observe(
            viewLifecycleOwner,
            this::onLoadSuggestionAddressesResult
        )

        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()

        // Every resume focuses the address field and opens the keyboard, so typing can start at
        // once.
        viewBinding?.searchAddressLine?.let { editText ->
            editText.requestFocusFromTouch()
            ViewHelper.showKeyboard(editText)
        }

        // The location path uses Google Play services types (ResolvableApiException,
        // LocationSettingsStatusCodes), so the location button is hidden when those services are
        // unavailable.
        if (!DeviceUtils.isGoogleServicesAvailable()) {
            viewBinding?.searchAddressLocation?.toggleVisibility(false)
        }
    }

    /**
     * Only a permanent denial opens the app settings dialog, since the system will no longer ask.
     * After a plain denial nothing happens, and the user can tap the location button again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            if (EasyPermissions.permissionPermanentlyDenied(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                AppSettingsDialog.Builder(this).build().show()
            }
        }
    }

    /**
     * Continues with the same load the location button starts when the permission is already held.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            val context = requireContext()
            viewModel.loadAddressByLastLocation(context)
        }
    }

    /**
     * EasyPermissions reads the grant results and calls this fragment's onPermissionsGranted or
     * onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * msg.obj is the text captured in afterTextChanged. Returning true marks the message as
     * handled, and other codes go to the base class.
     */
    override fun handleMessage(msg: Message): Boolean {
        return when (msg.what) {
            MESSAGE_SEARCH_ADDRESS -> {
                onLoadSuggestionAddresses(msg.obj as String)
                return true
            }
            else -> super.handleMessage(msg)
        }
    }

    /**
     * LOAD, FINISH and ERROR each switch the UI. FINISH must carry data and ERROR must carry an
     * error, because the !! operators throw on null.
     */
    private fun onLoadAddressesByLastLocationResult(result: LoaderLiveDataResult<List<ResultItem>>?) {
        if (result == null) {
            return
        }

        when (result.state) {
            LiveDataState.LOAD -> {
                onLoadAddressesStarted()
            }

            LiveDataState.FINISH -> {
                onLoadAddressesSuccess(result.data!!)
            }

            LiveDataState.ERROR -> {
                onLoadAddressesError(result.error!!)
            }
        }
    }

    /**
     * Hides the keyboard, the empty view and the list while the list progress bar is shown for the
     * location lookup.
     */
    private fun onLoadAddressesStarted() {
        viewBinding?.let { viewBinding ->
            ViewHelper.hideKeyboard(requireActivity())
            viewBinding.searchAddressEmptyView.toggleVisibility(false)
            viewBinding.searchAddressListProgressBar.toggleVisibility(true)
            viewBinding.searchAddressList.toggleVisibility(false)
        }
    }

    /**
     * An empty result still installs an adapter and shows the (empty) list, with a toast for "no
     * results".
     */
    private fun onLoadAddressesSuccess(data: List<ResultItem>) {
        if (data.isEmpty()) {
            Toast.makeText(context, getString(R.string.no_results), Toast.LENGTH_SHORT).show()
        }

        viewBinding?.let { viewBinding ->
            viewBinding.searchAddressList.adapter =
                ReverseGeocodeSuggestionsRecyclerViewAdapter(
                    data,
                    ItemClickListener(this::onAddressItemClick)
                )

            viewBinding.searchAddressList.toggleVisibility(true)
            viewBinding.searchAddressListProgressBar.toggleVisibility(false)
        }
    }

    /**
     * Restores the list first. Only LocationUnavailableException leads to activateLocationAccess,
     * whose outcome arrives through locationAccessLiveData.
     */
    private fun onLoadAddressesError(e: Exception) {
        viewBinding?.let { viewBinding ->
            viewBinding.searchAddressListProgressBar.toggleVisibility(false)
            viewBinding.searchAddressList.toggleVisibility(true)
        }

        if (e is AutocompleteSearchAddressViewModel.LocationUnavailableException) {
            context?.let { context ->
                viewModel.activateLocationAccess(context)
            }
        }
    }

    /**
     * Only FINISH and ERROR are acted on. ERROR must carry an error because of the !! operator.
     */
    private fun onActivateLocationAccessResult(result: LiveDataExecuteResult<Void>?) {
        if (result == null) {
            return
        }

        when (result.state) {
            LiveDataExecuteState.FINISH -> {
                onActivateLocationAccessSuccess()
            }

            LiveDataExecuteState.ERROR -> {
                onActivateLocationAccessError(result.error!!)
            }
        }
    }

    /**
     * Shows the list progress bar after location access is granted. No load is started from this
     * method.
     */
    private fun onActivateLocationAccessSuccess() {
        viewBinding?.let { viewBinding ->
            viewBinding.searchAddressEmptyView.toggleVisibility(false)
            viewBinding.searchAddressListProgressBar.toggleVisibility(true)
        }
    }

    /**
     * Only a ResolvableApiException with RESOLUTION_REQUIRED starts the system dialog, and its
     * result is delivered to the activity under REQUEST_LOCATION_ACCESS. Any exception thrown
     * while starting it is caught and dropped, and other errors leave the UI as it is.
     */
    private fun onActivateLocationAccessError(e: Exception) {
        val activity = this.activity ?: return

        try {
            if (e is ResolvableApiException) {
                if (e.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    e.startResolutionForResult(activity, REQUEST_LOCATION_ACCESS)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * FINISH must carry the built ShippingAddress and ERROR its exception. The !! operators throw
     * on null.
     */
    private fun onAddressSelectedResult(result: LiveDataExecuteResult<ShippingAddress>?) {
        if (result == null) {
            return
        }

        when (result.state) {
            LiveDataExecuteState.FINISH -> {
                onAddressSelectedSuccess(result.data!!)
            }

            LiveDataExecuteState.ERROR -> {
                onAddressSelectedError(result.error!!)
            }
        }
    }

    /**
     * Shows the preloader over the screen, hides the keyboard and posts the chosen address with
     * the activity on the event bus. What follows is up to the event's subscribers.
     */
    private fun onAddressSelectedSuccess(address: ShippingAddress) {
        val activity = this.activity ?: return
        viewBinding?.searchAddressPreloader?.let { preloader ->
            preloader.visibility = View.VISIBLE
        }
        ViewHelper.hideKeyboard(activity)
        EventBus.getInstance().post(SearchAddressEvent(activity, address))
    }

    /**
     * Shows the exception message in a dialog on the parent fragment manager, under
     * FRAGMENT_TAG_ADDRESS_ERROR.
     */
    private fun onAddressSelectedError(e: Exception) {
        MessageDialogFragment.Builder()
            .setMessage(e.message)
            .build()
            .show(parentFragmentManager, FRAGMENT_TAG_ADDRESS_ERROR)
    }

    /**
     * Same three-state handling as the location results. FINISH must carry data and ERROR an
     * error.
     */
    private fun onLoadSuggestionAddressesResult(result: LoaderLiveDataResult<List<SuggestionItem>>?) {
        if (result == null) {
            return
        }

        when (result.state) {
            LiveDataState.LOAD -> {
                onLoadSuggestionAddressesStarted()
            }

            LiveDataState.FINISH -> {
                onLoadSuggestionAddressesSuccess(result.data!!)
            }

            LiveDataState.ERROR -> {
                onLoadSuggestionAddressesError(result.error!!)
            }
        }
    }

    /**
     * Suggestions use the small search progress bar, not the list one. The list bar is hidden in
     * case a location lookup left it showing.
     */
    private fun onLoadSuggestionAddressesStarted() {
        viewBinding?.let { viewBinding ->
            viewBinding.searchAddressListProgressBar.toggleVisibility(false)
            viewBinding.searchAddressProgressBar.toggleVisibility(true)
        }
    }

    /**
     * Replaces whichever adapter was showing, reverse-geocode or suggestions, and hides the empty
     * view.
     */
    private fun onLoadSuggestionAddressesSuccess(data: List<SuggestionItem>) {
        viewBinding?.let { viewBinding ->
            viewBinding.searchAddressList.adapter =
                AutocompletePlacesSuggestionsRecyclerViewAdapter(
                    data,
                    ItemClickListener(this::onSuggestionAddressItemClick)
                )

            viewBinding.searchAddressList.toggleVisibility(true)
            viewBinding.searchAddressProgressBar.toggleVisibility(false)
            viewBinding.searchAddressEmptyView.toggleVisibility(false)
        }
    }

    /**
     * Only logs the failure and stops the spinner. The list keeps its previous content.
     */
    private fun onLoadSuggestionAddressesError(e: Exception) {
        Logger.error(LOG_TAG, "Failed to load suggestion addresses", e)
        viewBinding?.let { viewBinding ->
            viewBinding.searchAddressProgressBar?.toggleVisibility(false)
        }
    }

    /**
     * Clearing the field also fires the text watcher, so a debounced message with an empty string
     * follows. That message hides the clear button and starts no search, because the length is
     * below 2.
     */
    private fun onClearAddressClick(v: View) {
        viewBinding?.let { viewBinding ->
            viewBinding.searchAddressLine.setText(null)
            viewBinding.searchAddressList.toggleVisibility(false)
            viewBinding.searchAddressEmptyView.toggleVisibility(true)
        }
    }

    /**
     * If the permission is held, the load starts at once. Otherwise the request shows the
     * rationale string, and its outcome comes back through the permission callbacks.
     */
    private fun onSearchAddressByLocationClick(v: View) {
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            val context = requireContext()
            viewModel.loadAddressByLastLocation(context)
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.location_permission_request),
                REQUEST_LOCATION_PERMISSION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    /**
     * A reverse-geocode result passes its address object, its country, no custom label and the
     * display position coordinates.
     */
    private fun onAddressItemClick(item: ResultItem) {
        val latitude = item.location.displayPosition.latitude
        val longitude = item.location.displayPosition.longitude
        val context = requireContext()
        viewModel.onAddressSelected(
            context,
            inputFirstName, inputLastName, item.location.address,
            item.location.address.country, null,
            latitude,
            longitude
        )
    }

    /**
     * A suggestion is passed without coordinates. Its label is sent only when isCustom is true.
     */
    private fun onSuggestionAddressItemClick(item: SuggestionItem) {
        val context = requireContext()
        viewModel.onAddressSelected(
            context,
            inputFirstName, inputLastName, item.address,
            item.countryCode, if (item.isCustom) item.label else null
        )
    }

    /**
     * The clear button shows for any non-empty text, but a search needs at least 2 characters. For
     * example, "a" shows the button without searching, while "ab" triggers a search.
     */
    private fun onLoadSuggestionAddresses(address: String) {
        viewBinding?.let { viewBinding ->
            viewBinding.searchAddressClear?.toggleVisibilityWithFade(address.isNotEmpty())
        }

        if (address.length < 2) {
            return
        }

        viewModel.loadSuggestionAddresses(address)
    }

    // Debounces typing: the search runs only after the input has been idle for the delay
    private inner class AddressTextWatcher : TextWatcher {
        /**
         * Removing pending messages before each change leaves only the message posted after the
         * last change.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            handler.removeMessages(MESSAGE_SEARCH_ADDRESS)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Posts a snapshot of the current text, not the live Editable, to be delivered after
         * SEARCH_ADDRESS_DELAY_MILLISECONDS.
         */
        override fun afterTextChanged(s: Editable?) {
            handler.sendMessageDelayed(
                handler.obtainMessage(
                    MESSAGE_SEARCH_ADDRESS,
                    s.toString()
                ), SEARCH_ADDRESS_DELAY_MILLISECONDS
            )
        }
    }
}

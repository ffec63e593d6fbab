/*
 * The fragment lets the user pick a pickup store. Typed text is debounced through the inherited
 * handler into suggestion searches, a tapped suggestion starts a store search by address, and a
 * tapped store becomes the selection that enables Next. Three LiveData streams from the
 * screen-scoped view model drive one shared list, whose adapter is swapped between suggestions and
 * stores. The activity-scoped checkout view model seeds the search from an earlier store and
 * receives the final choice. viewBinding is non-null only between onCreateView and onDestroyView,
 * so each callback checks it first.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dalsadex.adapter.AutocompletePlacesSuggestionsRecyclerViewAdapter
import com.dalsadex.adapter.RelayAdapter
import com.dalsadex.data.api.herev7.HereV7Item
import com.dalsadex.data.api.local.RelayPoint
import com.dalsadex.joinNotEmptyToString
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutSelectStoreViewModel
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutViewModel
import com.dalsadex.lowerCaseCapitalizeAll
import com.dalsadex.lowerCaseCapitalizeFirst
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.ConfigureMondialRelayAddressBinding
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getDisplayedErrorMessage
import java.io.FileNotFoundException

class KioskCheckoutSelectStoreFragment : BaseFragment(), RelayAdapter.RelayPointsListener {
    private var viewBinding: ConfigureMondialRelayAddressBinding? = null
    private val checkoutViewModel: KioskCheckoutViewModel by activityViewModels()
    private val viewModel: KioskCheckoutSelectStoreViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ConfigureMondialRelayAddressBinding.inflate(inflater, container, false)
        viewBinding = binding

        // Seeding runs only on first creation, so the query and store search are not issued again
        // after recreation.
        if (savedInstanceState == null) {
            val selectedStore = checkoutViewModel.storeLiveData.value?.data
            if (selectedStore != null) {
                // The query joins the zip code, the city and the first address line with spaces;
                // null parts come through the safe calls.
                val queryText = selectedStore.run {
                    arrayOf(
                        zipCode,
                        city?.lowerCaseCapitalizeFirst(),
                        addressLines?.firstOrNull()?.lowerCaseCapitalizeAll()
                    ).joinNotEmptyToString(" ")
                }
                // The TextWatcher is added further down, so this setText does not schedule a
                // suggestion search on top of the store search below.
                binding.searchRelayEditText.setText(queryText)
                viewModel.searchStoresBySelectedStore(selectedStore)
            }
        }

        binding.searchRelayNotFound.setText(R.string.fnac_kiosk_no_store_selector)
        binding.searchRelayProgressBar.isVisible = false
        // The clear button starts visible only when text was seeded above.
        binding.searchRelayClear.isVisible = binding.searchRelayEditText.text.isNotEmpty()

        binding.searchRelayClear.setOnClickListener(::onClearClick)
        binding.searchRelayEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = onSearchQueryChanged(s)
        })
        binding.selectRelayPointNext.setOnClickListener(::onNextClick)

        viewModel.searchSuggestionsLiveData.observe(viewLifecycleOwner, ::onSearchSuggestionsChange)
        viewModel.searchStoresLiveData.observe(viewLifecycleOwner, ::onSearchStoresChange)
        viewModel.selectStoreLiveData.observe(viewLifecycleOwner, ::onSelectStoreChange)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewBinding = null
        // A pending debounced query would otherwise reach searchSuggestions after the view is
        // gone.
        handler.removeMessages(SEARCH_TERMINALS)
    }

    /**
     * Returns true only for the search message it handles; other messages are passed to the base
     * class.
     */
    override fun handleMessage(message: Message): Boolean {
        when (message.what) {
            SEARCH_TERMINALS -> viewModel.searchSuggestions(message.obj as String)
            else -> return super.handleMessage(message)
        }
        return true
    }

    private fun onClearClick(view: View) {
        // The message is cancelled before the empty check, so a query typed just before clearing
        // is not searched. setText(null) also fires afterTextChanged, which hides the clear button
        // and schedules nothing, since the text length is 0.
        handler.removeMessages(SEARCH_TERMINALS)
        val binding = viewBinding ?: return
        if (binding.searchRelayEditText.text.isEmpty()) return
        binding.searchRelayEditText.setText(null)

        viewModel.clearSearch()
    }

    private fun onNextClick(view: View) {
        val store = viewModel.selectStoreLiveData.value ?: return
        // Disabling the button blocks a second tap from submitting the store twice. The back stack
        // is popped only when it has entries.
        view.isEnabled = false
        checkoutViewModel.onSelectStore(store)
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Each change cancels the pending search and, for 3 or more characters, schedules a new one.
     * For example, typing "abc" searches one second later unless another change comes first, and
     * "ab" never searches.
     */
    private fun onSearchQueryChanged(text: Editable?) {
        handler.removeMessages(SEARCH_TERMINALS)
        viewBinding?.searchRelayClear?.isVisible = !text.isNullOrEmpty()

        if (text != null && text.length > 2) {
            val msg = handler.obtainMessage(SEARCH_TERMINALS, text.toString())
            handler.sendMessageDelayed(msg, SEARCH_TERMINALS_DELAY)
        }
    }

    private fun onSuggestionItemClick(item: HereV7Item) {
        ViewHelper.hideKeyboard(requireActivity())
        viewModel.searchStoresByAddress(item)
    }

    override fun onRelayPointClick(relayPoint: RelayPoint) {
        ViewHelper.hideKeyboard(requireActivity())
        // Setting the value triggers onSelectStoreChange, which shows Next and highlights the row.
        viewModel.selectStoreLiveData.value = relayPoint
    }

    private fun onSearchSuggestionsChange(result: LoaderLiveDataResult<List<HereV7Item>?>?) {
        result ?: return
        val binding = viewBinding ?: return

        val isLoading = result.state == LiveDataState.LOAD
        binding.searchRelayProgressBar.isVisible = isLoading

        // On FINISH the list gets a new suggestions adapter, and null data counts as empty. The
        // not-found text appears only when there is a query, so an empty field shows just the
        // empty view.
        if (result.state == LiveDataState.FINISH) {
            val items = result.data ?: emptyList()
            binding.searchRelayList.adapter = AutocompletePlacesSuggestionsRecyclerViewAdapter(
                items,
                ::onSuggestionItemClick
            )
            binding.searchRelayEmptyView.isVisible = items.isEmpty()
            binding.searchRelayNotFound.isVisible =
                items.isEmpty() && binding.searchRelayEditText.text.isNotEmpty()
        } else if (result.state == LiveDataState.ERROR) {
            // The code expects every ERROR result to carry a non-null error.
            val message = getDisplayedErrorMessage(requireContext(), result.error!!)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onSearchStoresChange(result: LoaderLiveDataResult<List<RelayPoint>?>?) {
        result ?: return
        val binding = viewBinding ?: return

        binding.selectRelayPointPreloader.root.isVisible = result.state == LiveDataState.LOAD

        // The store results replace the list adapter the same way, with this fragment as the row
        // click listener.
        if (result.state == LiveDataState.FINISH) {
            val relayPoints = result.data ?: emptyList()
            binding.searchRelayList.adapter = RelayAdapter().apply {
                listener = this@KioskCheckoutSelectStoreFragment
                setItems(relayPoints)
            }
            binding.searchRelayEmptyView.isVisible = relayPoints.isEmpty()
            binding.searchRelayNotFound.isVisible =
                relayPoints.isEmpty() && binding.searchRelayEditText.text.isNotEmpty()
        } else if (result.state == LiveDataState.ERROR) {
            // A FileNotFoundException is shown as the same no-store text used for
            // searchRelayNotFound.
            val message = if (result.error is FileNotFoundException) {
                getString(R.string.fnac_kiosk_no_store_selector)
            } else {
                getDisplayedErrorMessage(requireContext(), result.error!!)
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The as? cast skips the highlight while the list still holds the suggestions adapter.
     */
    private fun onSelectStoreChange(relayPoint: RelayPoint?) {
        val binding = viewBinding ?: return
        binding.selectRelayPointNext.isVisible = relayPoint != null
        (binding.searchRelayList.adapter as? RelayAdapter)?.setSelectedItem(relayPoint)
    }

    companion object {
        /**
         * The message code used for debounced searches, and the debounce delay in milliseconds.
         */
        private const val SEARCH_TERMINALS = 1000
        private const val SEARCH_TERMINALS_DELAY = 1000L

        fun createInstance() = KioskCheckoutSelectStoreFragment()
    }
}

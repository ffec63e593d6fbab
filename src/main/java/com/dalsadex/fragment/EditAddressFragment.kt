/*
 * Shows and validates a form for adding or editing a shipping address, and reports the outcome
 * through a view model shared with the host activity. The fragment reads its starting address from
 * arguments or saved state, builds the country and state spinners, applies length filters from
 * remote config, and registers field validators. The host calls validateShippingAddress, which
 * posts ERROR or FINISH to the view model or first shows a confirmation dialog whose answer comes
 * back as a bus event. saveShippingAddress then copies the inputs into an address object and
 * passes it to the view model.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.os.Message
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.fragment.app.activityViewModels
import com.google.common.eventbus.Subscribe
import com.dalsadex.App
import com.dalsadex.adapter.CountryAdapter
import com.dalsadex.adapter.CountryStateAdapter
import com.dalsadex.adapter.NothingSelectedSpinnerAdapter
import com.dalsadex.adapter.NothingSelectedViewProvider
import com.dalsadex.data.domain.Country
import com.dalsadex.data.domain.CountryState
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.event.DialogChooseEvent
import com.dalsadex.event.EventBus
import com.dalsadex.joinNotEmptyToString
import com.dalsadex.lifecycle.LiveDataExecuteState
import com.dalsadex.lifecycle.viewmodel.EditAddressViewModel
import com.dalsadex.service.CountryConfigService
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.text.ExcludeEmojiFilter
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditAddressBinding
import com.dalsadex.ui.databinding.EditAddressSelectionBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ViewHelper
import com.dalsadex.validation.FocusViewValidateListener
import com.dalsadex.validation.ValidateManager
import com.dalsadex.validation.holder.PhoneNumberValidateViewHolder
import com.dalsadex.validation.holder.SpinnerValidateViewHolder
import com.dalsadex.validation.holder.TextInputValidateViewHolder
import com.dalsadex.validation.validator.EmptyTextValidator
import com.dalsadex.validation.validator.LimitLenTextValidator
import com.dalsadex.validation.validator.NotEmptyValidatorList
import com.dalsadex.validation.validator.PatternValidator
import com.dalsadex.validation.validator.PhoneNumberValidator
import com.dalsadex.validation.validator.PostalCodeValidator
import com.dalsadex.validation.validator.SpinnerNotSelectionValidator
import java.util.Objects
import java.util.regex.Pattern

/**
 * Also supplies the placeholder row views for both spinners, which wrap their real adapters in
 * NothingSelectedSpinnerAdapter and pass this fragment as the provider.
 */
class EditAddressFragment : BaseFragment(true), NothingSelectedViewProvider {

    companion object {
        /**
         * Argument keys read in onCreate; ARGUMENT_ADDRESS and STATE_ADDRESS share a string but
         * are used in different bundles.
         */
        private const val ARGUMENT_ADDRESS = "Address"
        private const val ARGUMENT_IS_PREFILL = "IsPrefill"
        private const val ARGUMENT_ORDER_NUMBER = "OrderNumber"
        /**
         * Saved-state keys; the two index keys hold spinner positions in the wrapping adapter, not
         * in the inner country or state adapters.
         */
        private const val STATE_ADDRESS = "Address"
        private const val STATE_COUNTRY_INDEX = "CountryIndex"
        private const val STATE_STATE_INDEX = "StateIndex"
        /**
         * Ids that tell getNothingSelectedView which spinner is asking for a placeholder.
         */
        private const val ID_ADAPTER_COUNTRY = 1
        private const val ID_ADAPTER_STATE = 2
        /**
         * Handler message codes; handleMessage turns them into clicks that open the matching
         * spinner.
         */
        private const val MESSAGE_SHOW_COUNTRIES = 100
        private const val MESSAGE_SHOW_STATES = 101
        private const val FRAGMENT_TAG_CONFIRM_ADDRESS = "ConfirmAddress"
        /**
         * Button ids for the confirmation dialog, matched against DialogChooseEvent.buttonId in
         * eventListener.
         */
        private const val BUTTON_ID_ACCEPT = 1
        private const val BUTTON_ID_DECLINE = 2

        /**
         * An orderNumber of 0 leaves the country spinner editable; any other value disables it in
         * initCountryView.
         */
        @JvmStatic
        fun createInstance(address: ShippingAddress?, prefill: Boolean, orderNumber: Int = 0): EditAddressFragment {
            val fragment = EditAddressFragment()
            val args = Bundle()
            args.putParcelable(ARGUMENT_ADDRESS, address)
            args.putBoolean(ARGUMENT_IS_PREFILL, prefill)
            args.putInt(ARGUMENT_ORDER_NUMBER, orderNumber)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Address being edited; null means a new address. After createShippingAddressFromInput it
     * points to the object holding the current input.
     */
    private var address: ShippingAddress? = null
    /**
     * When true, opening the screen is reported as an add even though an address was passed.
     */
    private var prefill = false
    private var orderNumber = 0

    /**
     * Both services must be assigned before onCreateView, which reads them through the country
     * adapter and the default names.
     */
    lateinit var propertiesService: PropertiesService

    lateinit var countryConfigService: CountryConfigService

    private var viewBinding: EditAddressBinding? = null
    /**
     * Scoped to the activity, so the host sees the validateAddressLiveData states posted here.
     */
    private val viewModel: EditAddressViewModel by activityViewModels()
    private var countryAdapter: CountryAdapter? = null
    private var countryStateAdapter: CountryStateAdapter? = null

    /**
     * Keeps the edited address and the two spinner positions so initCountryView and initStateView
     * can restore them after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        address?.let { outState.putParcelable(STATE_ADDRESS, it) }
        // The binding is null once the view is destroyed, and then only the address is saved.
        viewBinding?.let { binding ->
            if (binding.editAddressCountry.selectedItemPosition != Spinner.INVALID_POSITION) {
                outState.putInt(STATE_COUNTRY_INDEX, binding.editAddressCountry.selectedItemPosition)
            }
            if (binding.editAddressState.selectedItemPosition != Spinner.INVALID_POSITION) {
                outState.putInt(STATE_STATE_INDEX, binding.editAddressState.selectedItemPosition)
            }
        }
    }

    /**
     * Arguments are read first, then a saved address replaces the one from arguments, since the
     * saved one reflects input copied by createShippingAddressFromInput.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(requireArguments()) {
            address = getParcelable(ARGUMENT_ADDRESS)
            prefill = getBoolean(ARGUMENT_IS_PREFILL)
            orderNumber = getInt(ARGUMENT_ORDER_NUMBER)
        }
        if (savedInstanceState?.containsKey(STATE_ADDRESS) == true) {
            address = savedInstanceState.getParcelable(STATE_ADDRESS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Length filters stop typing past the remote-config limits, and ExcludeEmojiFilter is
        // added to each field.
        viewBinding = EditAddressBinding.inflate(inflater, container, false).apply {
            //Init max size of view according with RemoteConfig values
            editAddressAddress1.filters = arrayOf(InputFilter.LengthFilter(RemoteConfigService.addressLineMaxCharacters.toInt()), ExcludeEmojiFilter())
            editAddressAddress2.filters = arrayOf(InputFilter.LengthFilter(RemoteConfigService.addressLineMaxCharacters.toInt()), ExcludeEmojiFilter())
            editAddressCity.filters = arrayOf(InputFilter.LengthFilter(RemoteConfigService.addressLineMaxCharacters.toInt()), ExcludeEmojiFilter())
            editAddressFirstName.filters = arrayOf(InputFilter.LengthFilter(RemoteConfigService.addressFirstnameMaxCharacters.toInt()), ExcludeEmojiFilter())
            editAddressLastName.filters = arrayOf(InputFilter.LengthFilter(RemoteConfigService.addressLastnameMaxCharacters.toInt()), ExcludeEmojiFilter())
            editAddressPostalCode.filters = arrayOf(InputFilter.LengthFilter(RemoteConfigService.addressPostcodeMaxCharacters.toInt()), ExcludeEmojiFilter())
        }

        // The adapters have to exist before the init calls below, which dereference them with !!.
        countryStateAdapter = CountryStateAdapter(inflater)
        countryAdapter = CountryAdapter(inflater, countryConfigService.getConfigs(true))

        // Order matters: initCountryView sets the state adapter's countryCode, and initStateView
        // uses the resulting count to decide whether the state spinner is visible.
        initCountryView(viewBinding!!, savedInstanceState)
        initStateView(viewBinding!!, savedInstanceState)
        initPhoneView(viewBinding!!)
        initInputValidators(viewBinding!!)

        // Prefilling and analytics run only on a fresh start; after recreation the views restore
        // their own state and the screen is not reported a second time.
        if (savedInstanceState == null) {
            address?.let {
                initInputsWithExistingAddress(viewBinding!!, it)
            } ?: run {
                initInputsWithDefaultValues(viewBinding!!)
            }

            // A prefilled address counts as an add; only an existing address without prefill
            // counts as an edit.
            if (address == null || prefill) {
                AnalyticsEventHelper.onAddAddressScreenOpened()
            } else {
                AnalyticsEventHelper.onEditAddressScreenOpened()
            }

        }

        return viewBinding!!.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so dialog answers arrive only while
        // the view exists.
        EventBus.register(eventListener)
    }

    /**
     * Drops the binding and adapters so nothing holds the destroyed view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
        countryAdapter = null
        countryStateAdapter = null
        EventBus.unregister(eventListener)
    }

    /**
     * Sets up the country spinner and, after recreation, restores its position and gives the state
     * adapter the selected country.
     */
    private fun initCountryView(binding: EditAddressBinding, savedInstanceState: Bundle?) {
        binding.editAddressCountry.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            adapter = NothingSelectedSpinnerAdapter(ID_ADAPTER_COUNTRY, this@EditAddressFragment, countryAdapter!!)
            onFocusChangeListener = View.OnFocusChangeListener(::onCountryFocusChange)
            onItemSelectedListener = CountryItemSelectListener(
                    countryStateAdapter!!,
                    Objects.requireNonNull(binding.editAddressState))
        }
        // For an existing order the country is locked, so the spinner can't be focused or changed.
        if (orderNumber != 0) {
            binding.editAddressCountry.apply {
                isEnabled = false
                isFocusable = false
                isFocusableInTouchMode = false
                isActivated = false
            }
        }

        // The rest runs only when restoring from saved state.
        savedInstanceState ?: return
        // If the restored position isn't a Country, for example the placeholder row, it falls back
        // to position 0 and takes whatever Country sits there, which may be null.
        val selectedCountry = with(binding.editAddressCountry) {
            setSelection(savedInstanceState.getInt(STATE_COUNTRY_INDEX, 0), false)
            (selectedItem as? Country) ?: let {
                setSelection(0, false)
                getItemAtPosition(0) as? Country
            }
        }
        // The state adapter is keyed by the alpha-3 code; a null country leaves it with no
        // country.
        countryStateAdapter!!.countryCode = selectedCountry?.alpha3Code

    }

    /**
     * Used for a new address: names come from stored properties, and the country is preset from
     * the app's user country if the adapter knows it.
     */
    private fun initInputsWithDefaultValues(binding: EditAddressBinding) {
        binding.editAddressFirstName.setText(propertiesService.firstName)
        binding.editAddressLastName.setText(propertiesService.lastName)
        // Hidden until a country with states is chosen.
        binding.editAddressState.visibility = View.GONE

        val userCountry = App.getInstance().userCountry
        if (!userCountry.isNullOrEmpty()) {
            val countryPosition = countryAdapter!!.findItemPosition(userCountry)
            if (countryPosition != -1) {
                // findItemPosition gives a position in the inner adapter, and
                // getSpinnerItemPosition maps it to the wrapping spinner adapter that includes the
                // placeholder.
                binding.editAddressCountry.setSelection(NothingSelectedSpinnerAdapter.getSpinnerItemPosition(countryPosition))
                countryStateAdapter!!.countryCode = countryAdapter!!.getItem(countryPosition).alpha3Code
                binding.editAddressState.visibility = if (countryStateAdapter!!.count > 0) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Fills every field from an existing address; the state is looked up only after its country
     * has been set on the state adapter.
     */
    private fun initInputsWithExistingAddress(binding: EditAddressBinding, address: ShippingAddress) {
        binding.editAddressFirstName.setText(address.firstName)
        binding.editAddressLastName.setText(address.lastName)

        //get correct address lines according with RemoteConfig values, cut off blank space
        val lines = getValidAddressLines(address)
        // getValidAddressLines always returns two entries, so first and last are the two address
        // lines.
        binding.editAddressAddress1.setText(lines.first())
        binding.editAddressAddress2.setText(lines.last())

        binding.editAddressPostalCode.setText(address.postalCode)
        binding.editAddressCity.setText(address.city)
        // The phone view is filled only when a number exists, and it is given the full number.
        if (!address.phone.isNullOrEmpty()) {
            binding.editAddressPhoneCode.setFullNumber(address.phone)
        }
        // A missing or unknown country leaves both spinners untouched, so no state is preselected
        // either.
        val countryPosition = if (!address.country.isNullOrEmpty()) {
            countryAdapter!!.findItemPosition(address.country!!)
        } else {
            -1
        }
        if (countryPosition != -1) {
            binding.editAddressCountry.setSelection(NothingSelectedSpinnerAdapter.getSpinnerItemPosition(countryPosition))
            countryStateAdapter!!.countryCode = countryAdapter!!.getItem(countryPosition).alpha3Code
            binding.editAddressState.visibility = if (countryStateAdapter!!.count > 0) View.VISIBLE else View.GONE
            if (!address.state.isNullOrEmpty()) {
                // The stored state is searched within the newly selected country's states; a value
                // that isn't found leaves the state unselected.
                val statePosition = countryStateAdapter!!.findItemPosition(address.state!!)
                if (statePosition != -1) {
                    binding.editAddressState.setSelection(NothingSelectedSpinnerAdapter.getSpinnerItemPosition(statePosition))
                }
            }
        }
    }

    /**
     * Sets up the state spinner; after recreation it restores visibility from the adapter count
     * and then the saved position.
     */
    private fun initStateView(binding: EditAddressBinding, savedInstanceState: Bundle?) {
        binding.editAddressState.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            adapter = NothingSelectedSpinnerAdapter(ID_ADAPTER_STATE, this@EditAddressFragment, countryStateAdapter!!)
            onFocusChangeListener = View.OnFocusChangeListener(::onStateFocusChange)
        }

        savedInstanceState ?: return
        binding.editAddressState.visibility = if (countryStateAdapter!!.count > 0) View.VISIBLE else View.GONE
        // Falls back to position 0 when no state index was saved.
        binding.editAddressState.setSelection(savedInstanceState.getInt(STATE_STATE_INDEX, 0), false)
    }

    private fun initPhoneView(binding: EditAddressBinding) {
        // Phone validity changes are passed to onValidatePhoneNumberChange.
        binding.editAddressPhoneCode.setPhoneNumberValidityChangeListener(::onValidatePhoneNumberChange)
    }

    /**
     * Registers the field validators, checked together by validator.validate in
     * isShippingInputValid.
     */
    private fun initInputValidators(binding: EditAddressBinding) {
        validator.apply {
            add(TextInputValidateViewHolder(Objects.requireNonNull(binding.editAddressFirstNameLayout)))
                    .addValidator(EmptyTextValidator()
                            .withMessage(R.string.edit_address_first_name_empty)
                    )
            add(TextInputValidateViewHolder(Objects.requireNonNull(binding.editAddressLastNameLayout)))
                    .addValidator(EmptyTextValidator()
                            .withMessage(R.string.edit_address_last_name_empty)
                    )
            add(TextInputValidateViewHolder(Objects.requireNonNull(binding.editAddressAddress1Layout)))
                    .addValidator(EmptyTextValidator()
                            .withMessage(R.string.edit_address_address1_empty))
                    .addValidator(PatternValidator(Objects.requireNonNull(Pattern.compile(".+?@.+?\\..+")), true)
                            .withMessage(R.string.edit_address_address_email_validation))
            // The postal code check is tied to the country selected at validation time.
            add(TextInputValidateViewHolder(Objects.requireNonNull(binding.editAddressPostalCodeLayout)))
                    .addValidator(EmptyTextValidator()
                            .withMessage(R.string.edit_address_postal_code_empty))
                    .addValidator(PostalCodeValidator {
                        // Read lazily on each validation, so a change of country changes the rule;
                        // the placeholder row yields null.
                        with(binding.editAddressCountry.selectedItem as Country?) {
                            this?.alpha2Code
                        }
                    }.withMessage(R.string.edit_address_postal_code_invalid))
            add(TextInputValidateViewHolder(Objects.requireNonNull(binding.editAddressCityLayout)))
                    .addValidator(EmptyTextValidator()
                            .withMessage(R.string.edit_address_city_empty))
            // Position 0 is treated as no selection for both spinners.
            add(SpinnerValidateViewHolder(Objects.requireNonNull(binding.editAddressCountry)))
                    .addValidator(SpinnerNotSelectionValidator(0))
            add(SpinnerValidateViewHolder(Objects.requireNonNull(binding.editAddressState)))
                    .addValidator(SpinnerNotSelectionValidator(0))
            // The phone must be non-empty and then pass the phone-number check and a minimum
            // length of 6, each reporting the invalid-number message.
            add(PhoneNumberValidateViewHolder(Objects.requireNonNull(binding.editAddressPhoneCode),
                    Objects.requireNonNull(binding.editAddressPhoneLayout))
                    .addValidator(EmptyTextValidator()
                            .withMessage(R.string.askphonenumber_empty))
                    .addValidator(NotEmptyValidatorList()
                            .withValidators(PhoneNumberValidator(Objects.requireNonNull(binding.editAddressPhoneCode))
                                    .withMessage(R.string.askphonenumber_invalid),
                                    LimitLenTextValidator()
                                            .withMinLen(6, R.string.askphonenumber_invalid)
                            )
                    ))
        }
    }

    /**
     *  Checks whether the address lines exceed the maximum length from RemoteConfig.
     *  If they do, the address is joined and split into two lines.
     * @param address object
     * @return array of String that contains 2 lines of address.
     */
    private fun getValidAddressLines(address: ShippingAddress): Array<String?> {
        // A line counts as too long when its length is equal to or greater than maxLen, because
        // the check below uses <.
        val maxLen = RemoteConfigService.addressLineMaxCharacters.toInt()
        // A null line counts as fitting.
        val firstLineIsValid = address.address1 == null || address.address1!!.length < maxLen
        val secondLineIsValid = address.address2 == null || address.address2!!.length < maxLen
        if (firstLineIsValid && secondLineIsValid) {
            return arrayOf(address.address1, address.address2)
        }

        // Both lines are joined with a space and then split again, breaking on a space where
        // possible.
        val addressLine = arrayOf(address.address1, address.address2).joinNotEmptyToString(" ")
        // Example with maxLen 12 and the text "12 Long Street Name": the spaces are at 2, 7 and
        // 14, so the loop ends with secondIdx 7, giving "12 Long" and "Street Name".
        var firstIdx = addressLine.indexOf(' ')
        var secondIdx = -1
        // secondIdx ends on the last space found before maxLen
        while (firstIdx != -1 && firstIdx < maxLen) {
            secondIdx = firstIdx
            firstIdx = addressLine.indexOf(' ', firstIdx + 1)
        }

        // secondIdx stays -1 when there is no space or the first space is at or beyond maxLen.
        return if (secondIdx != -1) {
            // If the text after the break would still be longer than maxLen, the break moves to
            // the maxLen character, which can split a word.
            if (addressLine.length - secondIdx - 1 > maxLen) {
                secondIdx = maxLen
            }
            // The second line is trimmed and then cut to maxLen, so any text beyond that is
            // dropped.
            var shortLine = addressLine.substring(secondIdx).trim()
            //Additional check that secondAddress does not exceed the allowed length
            if (shortLine.length > maxLen) {
                shortLine = shortLine.substring(0, maxLen)
            }
            arrayOf(addressLine.substring(0, secondIdx).trim(), shortLine)
        } else {
            // With no usable space, the text is cut at exactly maxLen characters, and the second
            // piece is the whole remainder.
            if (addressLine.length > maxLen) {
                arrayOf(addressLine.substring(0, maxLen), addressLine.substring(maxLen))
            } else {
                arrayOf(addressLine, null)
            }
        }
    }

    /**
     * Runs the delayed open requests posted by the focus handlers; other codes go to the base
     * class.
     */
    override fun handleMessage(message: Message): Boolean {
        when (message.what) {
            MESSAGE_SHOW_COUNTRIES -> viewBinding?.editAddressCountry?.performClick()
            MESSAGE_SHOW_STATES -> viewBinding?.editAddressState?.performClick()
            else -> return super.handleMessage(message)
        }
        return true
    }

    /**
     * Placeholder row shown while a spinner's position is the nothing-selected one; the label
     * depends on which adapter id is asking.
     */
    override fun getNothingSelectedView(adapter: NothingSelectedSpinnerAdapter, parent: ViewGroup?): View {
        val view = EditAddressSelectionBinding.inflate(LayoutInflater.from(requireContext()), parent, false)
        when (adapter.id) {
            ID_ADAPTER_COUNTRY -> view.root.setText(R.string.edit_address_country)
            ID_ADAPTER_STATE -> view.root.setText(R.string.edit_address_state)
        }
        return view.root
    }

    /**
     * Returns no custom dropdown placeholder view for either spinner.
     */
    override fun getNothingSelectedDropdownView(adapter: NothingSelectedSpinnerAdapter, parent: ViewGroup?): View? {
        return null
    }

    /**
     * Built when the fragment is constructed, then filled once per view in initInputValidators.
     */
    private val validator = ValidateManager(FocusViewValidateListener(3))

    /**
     * Guava-style subscriber registered on the app EventBus; it handles answers from the dialog
     * shown by showConfirmAddressDialog.
     */
    private val eventListener = object {
        @Subscribe
        fun onConfirmDialogEvent(event: DialogChooseEvent) {
            // Only events for this fragment with the dialog's event id 1600, the same id set in
            // showConfirmAddressDialog, are handled.
            if (!event.match(this@EditAddressFragment) ||
                    event.id != 1600) {
                return
            }
            // Only the decline button is acted on here, and it posts FINISH, the same state as an
            // address line that passes the check.
            when (event.buttonId) {
                BUTTON_ID_DECLINE -> viewModel.validateAddressLiveData.value = LiveDataExecuteState.FINISH
            }
        }
    }

    /**
     * Opens the country dropdown once the spinner gains focus, after hiding the keyboard.
     */
    private fun onCountryFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            return
        }
        ViewHelper.hideKeyboard(requireActivity())
        // Removing pending messages first means repeated focus changes open the dropdown only
        // once.
        handler.removeMessages(MESSAGE_SHOW_COUNTRIES)
        // The delay equals the platform's medium animation time, which gives the keyboard time to
        // close before the dropdown opens.
        handler.sendEmptyMessageDelayed(MESSAGE_SHOW_COUNTRIES, resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
    }

    private fun onStateFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            return
        }
        ViewHelper.hideKeyboard(requireActivity())
        handler.removeMessages(MESSAGE_SHOW_STATES)
        handler.sendEmptyMessageDelayed(MESSAGE_SHOW_STATES, resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
    }

    /**
     * Shows the invalid-number error only when the phone field has text; an empty field is left to
     * the empty-text validator.
     */
    private fun onValidatePhoneNumberChange(isValid: Boolean) {
        viewBinding?.editAddressPhone?.let {
            if (it.text.toString().isNotEmpty() && !isValid) {
                it.error = getString(R.string.askphonenumber_invalid)
            }
        }
    }

    fun validateShippingAddress() {
        if (!isShippingInputValid()) {
            viewModel.validateAddressLiveData.value = LiveDataExecuteState.ERROR
            return
        }
        // Input validation must pass first, because the dialog casts the selected country.
        if (isShippingAddressLineValid()) {
            viewModel.validateAddressLiveData.value = LiveDataExecuteState.FINISH
        } else {
            showConfirmAddressDialog()
        }
    }

    private fun isShippingAddressLineValid(): Boolean {
        val binding = viewBinding ?: return false
        val address1 = binding.editAddressAddress1.text.toString().trim()
        return address1.length > 3 && address1.matches(".*\\d.*".toRegex())
    }

    /**
     * Runs every registered validator and also requires the country spinner to have a position.
     */
    private fun isShippingInputValid(): Boolean {
        val binding = viewBinding ?: return false
        return (validator.validate(requireContext())
                && binding.editAddressCountry.selectedItemPosition != Spinner.INVALID_POSITION)
    }

    /**
     * Lists the entered address below the prefix so the user can confirm it although no street
     * number was found.
     */
    private fun showConfirmAddressDialog() {
        val binding = viewBinding ?: return
        val prefix = getString(R.string.confirm_address)
        val firstName = binding.editAddressFirstName.text.toString().trim()
        val lastName = binding.editAddressLastName.text.toString().trim()
        val address1 = binding.editAddressAddress1.text.toString().trim()
        val address2 = binding.editAddressAddress2.text.toString().trim()
        val city = binding.editAddressCity.text.toString().trim()
        val postalCode = binding.editAddressPostalCode.text.toString().trim()
        // Safe to cast only after isShippingInputValid has passed the country check.
        val countryName = (binding.editAddressCountry.selectedItem as Country).name
        val mes = """$prefix

$firstName $lastName
$address1 $address2
$city
$postalCode
$countryName"""
        ChooseDialogFragment.Builder()
                .setEventId(1600)
                .setTitle(getString(R.string.street_number_missing))
                .setMessage(mes)
                .addActiveButton(BUTTON_ID_ACCEPT, getString(R.string.street_number_missing_accept_button))
                .addButton(BUTTON_ID_DECLINE, getString(R.string.street_number_missing_decline_button))
                .build()
                .show(parentFragmentManager, FRAGMENT_TAG_CONFIRM_ADDRESS)
    }

    /**
     * Copies the current input into the address and hands it to the view model together with the
     * caller's flag.
     */
    fun saveShippingAddress(isInputSaved: Boolean) {
        viewModel.saveShippingAddress(createShippingAddressFromInput(), isInputSaved)
    }

    /**
     * Requires a live view and a selected Country, since both are dereferenced without null
     * checks.
     */
    fun createShippingAddressFromInput(): ShippingAddress {
        val binding = viewBinding!!
        // Updates the address that was passed in, or creates a new one, so saved state and later
        // calls see the same object.
        val shippingAddress = address ?: ShippingAddress()
        val country = binding.editAddressCountry.selectedItem as Country
        // Takes a state code only when the state spinner has items; otherwise state is stored as
        // null.
        val state = if (binding.editAddressState.count > 0)
            (binding.editAddressState.selectedItem as CountryState).code
        else null

        shippingAddress.apply {
            firstName = binding.editAddressFirstName.text.toString().trim()
            lastName = binding.editAddressLastName.text.toString().trim()
            address1 = binding.editAddressAddress1.text.toString().trim()
            address2 = binding.editAddressAddress2.text.toString().trim()
            postalCode = binding.editAddressPostalCode.text.toString().trim()
            city = binding.editAddressCity.text.toString().trim()
            this.country = country.alpha2Code
            this.state = state
            // Uses the full number with its country prefix from the phone code view, but only when
            // the plain phone field is not empty; otherwise phone is null.
            phone = if (binding.editAddressPhone.text.toString().isNotEmpty())
                binding.editAddressPhoneCode.fullNumberWithPlus
            else null
        }
        address = shippingAddress // set shipping address to avoid creation of new object.
        return shippingAddress
    }

    /**
     * Keeps the state list in step with the chosen country and shows the state spinner only when
     * that country has states.
     */
    class CountryItemSelectListener(private val countryStateAdapter: CountryStateAdapter, private val stateView: View)
        : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            // The placeholder row isn't a Country, so choosing it clears the state adapter's
            // country.
            val country = parent.getItemAtPosition(position) as? Country
            countryStateAdapter.countryCode = country?.alpha3Code
            stateView.visibility = if (countryStateAdapter.count > 0) View.VISIBLE else View.GONE
        }

        override fun onNothingSelected(parent: AdapterView<*>) {
            // Nothing to do
        }
    }

}

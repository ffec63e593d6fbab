/*
 * Shows a form for creating or editing a shipping address and turns its inputs into a saved
 * ShippingAddress. createInstance puts the address and a prefill flag in the arguments, which
 * onCreate reads. onCreateView builds the country and state adapters, wires both spinners, the
 * phone views and the validators, and fills the inputs only on first creation. The host then calls
 * isShippingInputValid, showConfirmAddressDialog and saveShippingAddress in that order. Focusing a
 * spinner posts a delayed handler message that opens its dropdown. viewBinding and the adapters
 * exist only between onCreateView and onDestroyView.
 */
package com.altetec.polagram.mvvm.views.fragment

import android.os.Bundle
import android.os.Message
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputType
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.adapter.CountryAdapter
import com.altetec.polagram.adapter.CountryStateAdapter
import com.altetec.polagram.adapter.NothingSelectedSpinnerAdapter
import com.altetec.polagram.adapter.NothingSelectedViewProvider
import com.altetec.polagram.databinding.EditAddressBinding
import com.altetec.polagram.databinding.EditAddressSelectionBinding
import com.altetec.polagram.domain.Country
import com.altetec.polagram.domain.CountryState
import com.altetec.polagram.domain.ShippingAddress
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.fragment.BaseFragment
import com.altetec.polagram.fragment.ConfirmDialogFragment
import com.altetec.polagram.joinNotEmptyToString
import com.altetec.polagram.service.CountryConfigService
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.service.StorageService
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.ViewHelper
import com.altetec.polagram.validation.AppTextValidateViewHolder
import com.altetec.polagram.validation.FocusViewValidateListener
import com.altetec.polagram.validation.PostalCodeValidator
import com.altetec.polagram.validation.ValidateManager
import com.altetec.polagram.validation.holder.SpinnerValidateViewHolder
import com.altetec.polagram.validation.validator.EmptyTextValidator
import com.altetec.polagram.validation.validator.LimitLenTextValidator
import com.altetec.polagram.validation.validator.NotEmptyValidatorList
import com.altetec.polagram.validation.validator.PatternValidator
import com.altetec.polagram.validation.validator.SpinnerNotSelectionValidator
import java.util.regex.Pattern

/**
 * Ids given to each NothingSelectedSpinnerAdapter so getNothingSelectedView can pick the
 * placeholder text for the country or the state spinner.
 */
private const val ID_ADAPTER_COUNTRY = 1
private const val ID_ADAPTER_STATE = 2

/**
 * Message codes posted by the focus listeners and consumed in handleMessage.
 */
private const val MESSAGE_SHOW_COUNTRIES: Int = 100
private const val MESSAGE_SHOW_STATES: Int = 101

private const val ARGUMENT_IS_PREFILL: String = "IsPrefill"
private const val ARGUMENT_ADDRESS: String = "Address"
/**
 * Same key as the argument, but it is written to the saved-state bundle, not the arguments bundle.
 */
private const val STATE_ADDRESS: String = ARGUMENT_ADDRESS
private const val STATE_COUNTRY_INDEX: String = "CountryIndex"
private const val STATE_STATE_INDEX: String = "StateIndex"

private const val FRAGMENT_TAG_CONFIRM_ADDRESS: String = "ConfirmAddress"

class EditAddressFragment : BaseFragment(), NothingSelectedViewProvider {

    /**
     * Keeps the state adapter in step with the country spinner. The placeholder row is not a
     * Country, so choosing it passes a null code. The state spinner's visibility then follows
     * whether the adapter has any entries.
     */
    private class CountryItemSelectListener(
        private val countryStateAdapter: CountryStateAdapter,
        private val stateView: View
    ) : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(
            parent: AdapterView<*>,
            view: View?,
            position: Int,
            id: Long
        ) {
            parent.getItemAtPosition(position).also {
                countryStateAdapter.setCountryCode((it as? Country)?.alpha3Code)
            }
            stateView.toggleVisibility(countryStateAdapter.count > 0)
        }

        /**
         * Left empty, so the state list keeps whatever country code was last set.
         */
        override fun onNothingSelected(parent: AdapterView<*>) {

        }

    }

    companion object {

        /**
         * A null address opens the form for a new address. isPrefill only changes which analytics
         * event is sent on first open.
         */
        @JvmStatic fun createInstance(
            address: ShippingAddress?,
            isPrefill: Boolean
        ): EditAddressFragment {
            return EditAddressFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGUMENT_ADDRESS, address)
                    putBoolean(ARGUMENT_IS_PREFILL, isPrefill)
                }
            }
        }

    }

    /**
     * Holders are registered in initInputValidators, and all of them are checked together by
     * isShippingInputValid.
     */
    private val validator = ValidateManager(FocusViewValidateListener(3))

    /**
     * Non-null only while the view exists. Public methods check it, while the `!!` uses assume the
     * view is alive.
     */
    private var viewBinding: EditAddressBinding? = null

    private var countryAdapter: CountryAdapter? = null
    private var countryStateAdapter: CountryStateAdapter? = null

    private var prefill: Boolean = false
    /**
     * Starts from the arguments, is replaced by saved state, and is reassigned by
     * createShippingAddressFromInput, so a recreated fragment keeps the last saved object.
     */
    private var address: ShippingAddress? = null


    /**
     * Positions are stored as spinner positions within the NothingSelectedSpinnerAdapter, which
     * includes the placeholder row. initCountryView and initStateView pass them straight back to
     * setSelection, so no conversion is needed.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        address?.let {
            outState.putParcelable(STATE_ADDRESS, it)
        }
        viewBinding?.let { binding ->
            if (binding.editAddressCountry.selectedItemPosition != Spinner.INVALID_POSITION) {
                outState.putInt(STATE_COUNTRY_INDEX, binding.editAddressCountry.selectedItemPosition)
            }
            if (binding.editAddressState.selectedItemPosition != Spinner.INVALID_POSITION) {
                outState.putInt(STATE_STATE_INDEX, binding.editAddressState.selectedItemPosition)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read first so a saved address, if present, overrides the one passed in.
        // prefill always comes from the arguments.
        requireArguments().let {
            address = it.getParcelable(ARGUMENT_ADDRESS)
            prefill = it.getBoolean(ARGUMENT_IS_PREFILL)
        }
        savedInstanceState?.let {
            if (it.containsKey(STATE_ADDRESS)) {
                address = it.getParcelable(STATE_ADDRESS)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding = EditAddressBinding.inflate(inflater, container, false).also {
            viewBinding = it
        }
        // Both adapters must exist before the init calls, which wrap them in
        // NothingSelectedSpinnerAdapter and dereference them with `!!`.
        countryStateAdapter = CountryStateAdapter(inflater)
        countryAdapter = CountryAdapter(inflater, CountryConfigService.getConfigs(true))

        // Country before state: restoring the country sets the state adapter's country code, and
        // initStateView relies on that for the visibility check and the restored index.
        initCountryView(binding, savedInstanceState)
        initStateView(binding, savedInstanceState)
        initPhoneView(binding)
        initInputValidators(binding)

        // Only on first creation are the inputs filled and the open event logged. On recreation,
        // only the spinner positions are restored here from the bundle.
        if (savedInstanceState == null) {
            address?.let {
                initInputsWithExistingAddress(binding, it)
            } ?: run {
                initInputsWithDefaultValues(binding)
            }
            // A prefilled address counts as adding, not editing.
            if (address == null || prefill) {
                AnalyticsEventHelper.onAddAddressScreenOpened(requireContext())
            } else {
                AnalyticsEventHelper.onEditAddressScreenOpened(requireContext())
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
        countryAdapter = null
        countryStateAdapter = null
    }

    private fun initCountryView(binding: EditAddressBinding, savedInstanceState: Bundle?) {
        // Made focusable so focus changes reach onCountryFocusChange, which opens the dropdown.
        binding.editAddressCountry.also { view ->
            view.isFocusable = true
            view.isFocusableInTouchMode = true

            view.adapter = NothingSelectedSpinnerAdapter(ID_ADAPTER_COUNTRY, this, countryAdapter)
            view.setOnFocusChangeListener { v, hasFocus -> onCountryFocusChange(v, hasFocus) }

            view.onItemSelectedListener =
                CountryItemSelectListener(countryStateAdapter!!, binding.editAddressState)

            // Restoration below runs only when recreating.
            savedInstanceState ?: return@also

            // The default 0 selects the placeholder row. If the stored index does not land on a
            // Country, the selection is reset to 0 and the state list is cleared with a null code.
            view.setSelection(savedInstanceState.getInt(STATE_COUNTRY_INDEX, 0), false)
            val country: Country? = view.selectedItem as? Country ?: run {
                view.setSelection(0, false)
                null
            }
            countryStateAdapter!!.setCountryCode(country?.alpha3Code)
        }
    }

    private fun initStateView(binding: EditAddressBinding, savedInstanceState: Bundle?) {
        // Visibility is only decided here when restoring. On first creation, the input-filling
        // methods decide it.
        binding.editAddressState.also { view ->
            view.isFocusable = true
            view.isFocusableInTouchMode = true

            view.adapter = NothingSelectedSpinnerAdapter(ID_ADAPTER_STATE, this, countryStateAdapter)
            view.setOnFocusChangeListener { v, hasFocus -> onStateFocusChange(v, hasFocus) }

            savedInstanceState ?: return@also

            // The count reflects the country code set moments earlier in initCountryView.
            view.toggleVisibility(countryStateAdapter!!.count > 0)
            view.setSelection(savedInstanceState.getInt(STATE_STATE_INDEX, 0), false)
        }
    }

    private fun initPhoneView(binding: EditAddressBinding) {
        // The plain edit text holds the local number, and editAddressPhoneCode is registered to
        // read it and report validity changes to onValidatePhoneNumberChange.
        binding.editAddressPhone.also { view ->
            view.inputType = InputType.TYPE_CLASS_PHONE
            view.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        }
        binding.editAddressPhoneCode.also { view ->
            view.registerCarrierNumberEditText(binding.editAddressPhone)
            view.setPhoneNumberValidityChangeListener{ isValid ->
                onValidatePhoneNumberChange(isValid)
            }
        }
    }

    private fun initInputValidators(binding: EditAddressBinding) {
        validator.add(AppTextValidateViewHolder(binding.editAddressFirstName)).apply {
            addValidator(EmptyTextValidator()
                .withMessage(R.string.edit_address_first_name_empty)
            )
        }
        validator.add(AppTextValidateViewHolder(binding.editAddressLastName)).apply {
            addValidator(EmptyTextValidator()
                .withMessage(R.string.edit_address_last_name_empty)
            )
        }
        validator.add(AppTextValidateViewHolder(binding.editAddressAddress1)).apply {
            addValidator(EmptyTextValidator()
                .withMessage(R.string.edit_address_address1_empty)
            )
            addValidator(object : PatternValidator(Pattern.compile(".+?@.+?\\..+")) {
                override fun validate(s: String): Boolean = !super.validate(s)
            }.withMessage(R.string.edit_address_address_email_validation))
        }
        validator.add(AppTextValidateViewHolder(binding.editAddressPostalCode)).apply {
            addValidator(EmptyTextValidator()
                .withMessage(R.string.edit_address_postal_code_empty)
            )
            // The country is read when validation runs, so the postal code rule follows the
            // spinner's current selection.
            addValidator(object : PostalCodeValidator(R.string.edit_address_postal_code_invalid) {
                override fun getCountry(): String? =
                    (binding.editAddressCountry.selectedItem as Country?)?.alpha2Code
            }
            )
        }
        validator.add(AppTextValidateViewHolder(binding.editAddressCity)).apply {
            addValidator(EmptyTextValidator()
                .withMessage(R.string.edit_address_city_empty)
            )
        }
        // Position 0 is the placeholder row, so both spinners require a real choice.
        validator.add(SpinnerValidateViewHolder(binding.editAddressCountry)).apply {
            addValidator(SpinnerNotSelectionValidator(0))
        }
        validator.add(SpinnerValidateViewHolder(binding.editAddressState)).apply {
            addValidator(SpinnerNotSelectionValidator(0))
        }
        validator.add(AppTextValidateViewHolder(binding.editAddressPhone).apply {
            addValidator(NotEmptyValidatorList().withValidators(
                PatternValidator(Patterns.PHONE).withMessage(R.string.askphonenumber_invalid),
                LimitLenTextValidator().withMinLen(6, R.string.askphonenumber_invalid)
            ))
        })
    }

    /**
     * Fills the inputs from an existing address. The country is looked up by its stored code, and
     * the adapter position is converted to a spinner position to account for the placeholder row.
     */
    private fun initInputsWithExistingAddress(
        binding: EditAddressBinding,
        address: ShippingAddress
    ) {
        binding.editAddressFirstName.setText(address.firstName)
        binding.editAddressLastName.setText(address.lastName)

        getValidAddressLines(address).let {
            binding.editAddressAddress1.setText(it.first())
            binding.editAddressAddress2.setText(it.last())
        }

        binding.editAddressPostalCode.setText(address.postalCode)
        binding.editAddressCity.setText(address.city)

        // An empty or null phone leaves the phone views untouched.
        if (address.phone?.isNotEmpty() == true) {
            binding.editAddressPhoneCode.fullNumber = address.phone
        }

        val countryItemPosition: Int = address.country?.takeIf { it.isNotEmpty() }?.let {
            countryAdapter!!.findItemPosition(it)
        } ?: -1

        if (countryItemPosition != -1) {
            binding.editAddressCountry.setSelection(
                NothingSelectedSpinnerAdapter.getSpinnerItemPosition(countryItemPosition)
            )
            // The state adapter is set directly so its count and the state lookup below are
            // available at once, rather than waiting for the selection listener.
            countryStateAdapter!!.apply {
                setCountryCode(countryAdapter!!.getItem(countryItemPosition).alpha3Code)
            }.run {
                binding.editAddressState.toggleVisibility(this.count > 0)
            }

            // The state is matched by the code saved from CountryState.code. An unknown code
            // leaves the placeholder selected.
            address.state?.takeIf { it.isNotEmpty() }?.let {
                val stateItemPosition = countryStateAdapter!!.findItemPosition(it)
                if (stateItemPosition != -1) {
                    binding.editAddressState.setSelection(
                        NothingSelectedSpinnerAdapter.getSpinnerItemPosition(stateItemPosition)
                    )
                }
            }
        }
    }

    /**
     * Used for a new address: names come from PropertiesService, and the state spinner stays
     * hidden until a country with states is chosen.
     */
    private fun initInputsWithDefaultValues(binding: EditAddressBinding) {
        val properties = PropertiesService.getInstance(this)
        binding.editAddressFirstName.setText(properties.firstName)
        binding.editAddressLastName.setText(properties.lastName)

        binding.editAddressState.visibility = View.GONE

        // Preselects the user's country only when it is non-empty and present in the adapter.
        // Otherwise, the country placeholder stays.
        App.getUserCountry()?.takeIf {
            it.isNotEmpty()
        }?.let {
            countryAdapter!!.findItemPosition(it)
        }?.takeIf {
            it != -1
        }?.let { itemPosition ->
            binding.editAddressCountry.setSelection(
                NothingSelectedSpinnerAdapter.getSpinnerItemPosition(itemPosition)
            )
            countryStateAdapter!!.apply {
                setCountryCode(countryAdapter!!.getItem(itemPosition).alpha3Code)
            }.run {
                binding.editAddressState.toggleVisibility(this.count > 0)
            }
        }
    }

    // Redistributes the address lines so that each one fits the maximum length,
    // preferring to break at the last space before the limit.
    private fun getValidAddressLines(address: ShippingAddress): Array<String?> {
        // Example with maxLength 10, "12 Oak Street" and null: the loop keeps the last space
        // before 10 (index 6), and the lines become "12 Oak" and "Street".
        val maxLength = resources.getInteger(R.integer.address_max_characters)
        val address1: String? = address.address1
        val address2: String? = address.address2
        // A line exactly maxLength long also triggers redistribution, because the test is strictly
        // less than.
        if ((address1 == null || address1.length < maxLength)
            && (address2 == null || address2.length < maxLength)) {
            return arrayOf<String?>(address1, address2)
        }

        // Both lines are joined with a single space before the split point is searched.
        val joined = arrayOf<String?>(address1, address2).joinNotEmptyToString(" ")

        var space = joined.indexOf(' ')
        var splitAt = space
        // Ends with splitAt at the last space below maxLength. If the first space is already at or
        // past maxLength, splitAt stays at that first space.
        while (space != -1 && space < maxLength) {
            splitAt = space
            space = joined.indexOf(' ', space + 1)
        }

        return if (splitAt != -1) {
            // If the first line or the text after the space would still be longer than maxLength,
            // the split moves to a hard cut at maxLength, which can fall inside a word.
            if (splitAt > maxLength || joined.length - (splitAt + 1) > maxLength) {
                splitAt = maxLength
            }
            // The second line is cut to maxLength, so any text beyond the two lines is dropped.
            var second = joined.substring(splitAt).trim()
            if (second.length > maxLength) {
                second = second.substring(0, maxLength)
            }
            arrayOf<String?>(joined.substring(0, splitAt).trim(), second)
        } else if (joined.length > maxLength) {
            arrayOf<String?>(joined.substring(0, maxLength), joined.substring(maxLength))
        } else {
            arrayOf<String?>(joined, null)
        }
    }

    /**
     * Opening the dropdown via performClick happens after the delay set in the focus listeners.
     * Returning true marks these two codes as consumed.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MESSAGE_SHOW_COUNTRIES -> {
                viewBinding?.editAddressCountry?.performClick()
                return true
            }
            MESSAGE_SHOW_STATES -> {
                viewBinding?.editAddressState?.performClick()
                return true
            }
        }

        return super.handleMessage(msg)
    }

    /**
     * Supplies the closed-spinner placeholder, labelled by adapter id as either country or state.
     */
    override fun getNothingSelectedView(
        adapter: NothingSelectedSpinnerAdapter,
        group: ViewGroup?
    ): View? {
        return EditAddressSelectionBinding
            .inflate(LayoutInflater.from(requireContext()), group, false).also {
                when (adapter.id) {
                    ID_ADAPTER_COUNTRY -> it.root.setText(R.string.edit_address_country)
                    ID_ADAPTER_STATE -> it.root.setText(R.string.edit_address_state)
                }
            }.root
    }

    /**
     * Returning null for the dropdown placeholder row.
     */
    override fun getNothingSelectedDropdownView(
        adapter: NothingSelectedSpinnerAdapter,
        group: ViewGroup?
    ): View? {
        return null
    }

    /**
     * Hides the keyboard and replaces any pending open request with one delayed by the medium
     * animation time, so repeated focus changes open the list once.
     */
    private fun onCountryFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) return
        ViewHelper.hideKeyboard(requireActivity())

        handler.also {
            it.removeMessages(MESSAGE_SHOW_COUNTRIES)
            it.sendEmptyMessageDelayed(
                MESSAGE_SHOW_COUNTRIES,
                resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            )
        }
    }

    private fun onStateFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) return
        ViewHelper.hideKeyboard(requireActivity())

        handler.also {
            it.removeMessages(MESSAGE_SHOW_STATES)
            it.sendEmptyMessageDelayed(
                MESSAGE_SHOW_STATES,
                resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            )
        }
    }

    /**
     * Only sets an error for non-empty invalid numbers. A valid number does not clear a previously
     * set error here.
     */
    private fun onValidatePhoneNumberChange(isValid: Boolean) {
        viewBinding?.let {
            it.editAddressPhone?.let { editText ->
                if (editText.text.toString().length > 0 && !isValid) {
                    editText.error = getString(R.string.askphonenumber_invalid)
                }
            }
        }
    }

    /**
     * The first address line must be longer than 3 characters after trimming and contain a digit:
     * "12 Oak" passes, "Main" fails. Returns false with no view.
     */
    fun isShippingAddressLineValid(): Boolean {
        viewBinding?.let {
            val address = it.editAddressAddress1.text.toString().trim()
            return address.length > 3 && address.matches(".*\\d.*".toRegex())
        }
        return false
    }

    /**
     * Short-circuits, so the validators only run with a live view, and the country position is
     * checked only after they pass.
     */
    fun isShippingInputValid(): Boolean{
        return viewBinding != null
                && validator.validate(requireContext())
                && viewBinding!!.editAddressCountry.selectedItemPosition != Spinner.INVALID_POSITION
    }

    /**
     * Casts the selected country without a check, so it expects a real country to be selected, as
     * after isShippingInputValid. eventId is passed through to the dialog to identify its result.
     */
    fun showConfirmAddressDialog(eventId: Int) {
        viewBinding?.let {
            val header = getString(R.string.confirm_address)
            val firstName = it.editAddressFirstName.text.toString().trim()
            val lastName = it.editAddressLastName.text.toString().trim()
            val address1 = it.editAddressAddress1.text.toString().trim()
            val address2 = it.editAddressAddress2.text.toString().trim()
            val city = it.editAddressCity.text.toString().trim()
            val postalCode = it.editAddressPostalCode.text.toString().trim()
            val country = (it.editAddressCountry.selectedItem as Country).name
            val message = buildString {
                append(header)
                append("\n\n")
                append(firstName).append(" ").append(lastName).append("\n")
                // An empty second line still leaves a trailing space before the newline.
                append(address1).append(" ").append(address2).append("\n")
                append(city).append("\n")
                append(postalCode).append("\n")
                append(country)
            }

            ConfirmDialogFragment.Builder()
                .setEventId(eventId)
                .setMessage(message)
                .setAcceptButton(getString(R.string.dialog_button_yes))
                .setDeclineButton(getString(R.string.dialog_button_cancel))
                .build()
                .show(parentFragmentManager, FRAGMENT_TAG_CONFIRM_ADDRESS)
        }
    }

    /**
     * Builds the address from the inputs, optionally stamps selectedAt with the current time,
     * stores it, and logs the country code.
     */
    fun saveShippingAddress(updateSelectedAt: Boolean): ShippingAddress {
        val saveAddress = createShippingAddressFromInput()
        if (updateSelectedAt) {
            saveAddress.selectedAt = System.currentTimeMillis()
        }
        StorageService.getInstance().save(saveAddress)

        AnalyticsEventHelper.onDeliveryAddressSaved(saveAddress.country)
        return saveAddress
    }

    private fun createShippingAddressFromInput(): ShippingAddress {
        val binding = this.viewBinding!!

        // Reuses the existing object, so fields not assigned below keep their values.
        val saveAddress = address ?: ShippingAddress()
        val country = binding.editAddressCountry.selectedItem as Country

        saveAddress.firstName = binding.editAddressFirstName.text.toString().trim()
        saveAddress.lastName = binding.editAddressLastName.text.toString().trim()
        saveAddress.address1 = binding.editAddressAddress1.text.toString().trim()
        saveAddress.address2 = binding.editAddressAddress2.text.toString().trim()
        saveAddress.postalCode = binding.editAddressPostalCode.text.toString().trim()
        saveAddress.city = binding.editAddressCity.text.toString().trim()
        // The two-letter code is stored, which is what initInputsWithExistingAddress later looks
        // up.
        saveAddress.country = country.alpha2Code
        // The state code is taken only when the state spinner reports items, and the selected item
        // is cast to CountryState.
        saveAddress.state = when (binding.editAddressState.count > 0) {
            true -> (binding.editAddressState.selectedItem as CountryState).code
            else -> null
        }

        // An empty local number saves no phone. Otherwise, the full number with a plus sign comes
        // from the code picker view.
        saveAddress.phone = when (binding.editAddressPhone.text.toString().isEmpty()) {
            false -> binding.editAddressPhoneCode.fullNumberWithPlus
            true -> null
        }

        // Kept as the current address so later saves update the same object and
        // onSaveInstanceState stores it.
        return saveAddress.also {
            address = it
        }
    }

}

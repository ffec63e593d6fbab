/*
 * Collects the recipient's first name, last name and phone number for a chosen relay delivery
 * point, then passes them with the point's details to the hosting activity. createInstance packs
 * the relay point and the user's saved address into the arguments bundle. onCreateView reads them
 * back to show the point's summary, builds the form, registers each field's validators on the
 * shared ValidateManager and, on a fresh start, prefills the fields from the saved address.
 * onNextClick runs the validators, rereads the fields and arguments, builds a
 * MondialRelayShippingAddress and hands it to ConfigureMondialRelayActivity.onSelectRelayAddress.
 */
package com.altetec.polagram.fragment

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputType
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hbb20.CountryCodePicker
import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.activity.ConfigureMondialRelayActivity
import com.altetec.polagram.domain.MondialRelayShippingAddress
import com.altetec.polagram.domain.ShippingAddress
import com.altetec.polagram.extension.displayAddressMap
import com.altetec.polagram.validation.AppTextValidateViewHolder
import com.altetec.polagram.validation.FocusViewValidateListener
import com.altetec.polagram.validation.ValidateManager
import com.altetec.polagram.validation.validator.EmptyTextValidator
import com.altetec.polagram.validation.validator.LimitLenTextValidator
import com.altetec.polagram.validation.validator.NotEmptyValidatorList
import com.altetec.polagram.validation.validator.PatternValidator

class ConfigureMondialRelayRecipientFragment : BaseFragment() {

    /**
     * Lives as long as the fragment, not its view, so onDestroyView clears it; otherwise each
     * rebuilt view would add another set of holders.
     */
    private val validator = ValidateManager(FocusViewValidateListener(3))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.configure_mondial_relay_recipient, container, false)

        // createInstance always stores a non-null address here, so this is null only if the
        // fragment was built some other way.
        val userAddress: ShippingAddress? = requireArguments().getParcelable(ARGUMENT_USER_ADDRESS)

        val addressViewRoot =
            root.findViewById<View>(R.id.configure_mondial_relay_address_view).findViewById<View>(R.id.checkout_payment_shipping_address_view)
        addressViewRoot.findViewById<TextView>(R.id.address_recipient_text_view).text =
            requireArguments().getString(ARGUMENT_NAME)
        addressViewRoot.findViewById<TextView>(R.id.address_street_text_view).text =
            requireArguments().getString(ARGUMENT_ADDRESS)
        // For example, postal code "75001" and city "Paris" are shown as "75001 Paris".
        addressViewRoot.findViewById<TextView>(R.id.address_postalcode_and_city_text_view).text =
            arrayOf(
                requireArguments().getString(ARGUMENT_POSTAL_CODE),
                requireArguments().getString(ARGUMENT_CITY)
            ).joinToString(" ")

        val latitude = requireArguments().getString(ARGUMENT_LATITUDE)
        val longitude = requireArguments().getString(ARGUMENT_LONGITUDE)
        // The map is drawn only when both coordinates are present; otherwise the image view keeps
        // its layout content.
        if (!latitude.isNullOrEmpty() && !longitude.isNullOrEmpty()) {
            addressViewRoot.findViewById<ImageView>(R.id.address_map_image_view).displayAddressMap(
                latitude,
                longitude
            )
        }

        // Tapping the relay point summary leaves this form by popping the back stack.
        addressViewRoot.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        val firstNameEditText =
            root.findViewById<EditText>(R.id.configure_mondial_relay_first_name)
        validator.add(AppTextValidateViewHolder(firstNameEditText))
            .addValidator(
                EmptyTextValidator().withMessage(R.string.edit_address_first_name_empty)
            )
        val lastNameEditText =
            root.findViewById<EditText>(R.id.configure_mondial_relay_last_name)
        validator.add(AppTextValidateViewHolder(lastNameEditText))
            .addValidator(
                EmptyTextValidator().withMessage(R.string.edit_address_last_name_empty)
            )
        val phoneEditText =
            root.findViewById<EditText>(R.id.configure_mondial_relay_phone).apply {
                inputType = InputType.TYPE_CLASS_PHONE
                // Formats the digits as the user types, using the device's locale conventions.
                addTextChangedListener(PhoneNumberFormattingTextWatcher())
            }
        val countryCodePicker =
            root.findViewById<CountryCodePicker>(R.id.configure_mondial_relay_phone_code)
                .apply {
                    // Links the picker to the field, so the picker's full number joins the
                    // selected country code with the typed digits, and its validity listener
                    // follows this field.
                    registerCarrierNumberEditText(phoneEditText)
                }

        validator
            .add(AppTextValidateViewHolder(phoneEditText))
            .apply {
                // Both checks reject the field when it fails, with the same invalid-number
                // message: it must match the platform phone pattern and be at least 6 characters
                // long.
                val validators = arrayOf(
                    PatternValidator(Patterns.PHONE).withMessage(R.string.askphonenumber_invalid),
                    LimitLenTextValidator().withMinLen(6, R.string.askphonenumber_invalid)
                )
                // When a phone is required, the checks are added on their own, so an empty field
                // fails validation.
                if (requireArguments().getBoolean(ARGUMENT_PHONE_REQUIRED)) {
                    validators.forEach { addValidator(it) }
                } else {
                    // An optional phone number is only checked when filled in
                    addValidator(NotEmptyValidatorList().withValidators(*validators))
                }
            }

        // This only sets an error on the field when the picker reports the number invalid and the
        // field is not empty. It is not part of the validator, so it does not stop onNextClick.
        countryCodePicker.setPhoneNumberValidityChangeListener {
            if (!it && phoneEditText.text.toString().isNotEmpty()) {
                phoneEditText.error = getString(R.string.askphonenumber_invalid)
            }
        }

        root.findViewById<View>(R.id.configure_mondial_relay_next).setOnClickListener {
            onNextClick(it)
        }

        // Prefill only on first creation; after recreation the EditTexts restore their own state,
        // and setting text here would overwrite the user's edits.
        if (savedInstanceState == null) {
            firstNameEditText.setText(userAddress?.firstName)
            lastNameEditText.setText(userAddress?.lastName)
            if (!userAddress?.phone.isNullOrEmpty()) {
                // Setting the full number lets the picker split the saved phone into country code
                // and local digits.
                countryCodePicker.fullNumber = userAddress?.phone
            } else {
                // Without a saved phone, the picker defaults to the user's country when one is
                // known and not empty.
                App.getUserCountry()?.let {
                    if (it.isNotEmpty()) {
                        countryCodePicker.setCountryForNameCode(it)
                    }
                }
            }
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        validator.clear()
    }

    private fun onNextClick(it: View) {
        val activity = activity ?: return
        // Stops here if any registered field fails its validators.
        if (!validator.validate(activity)) {
            return
        }

        // The click can arrive while the view is gone, so this returns quietly instead of
        // throwing.
        val root = view ?: return

        val firstNameEditText =
            root.findViewById<EditText>(R.id.configure_mondial_relay_first_name)
        val lastNameEditText =
            root.findViewById<EditText>(R.id.configure_mondial_relay_last_name)
        val phoneEditText = root.findViewById<EditText>(R.id.configure_mondial_relay_phone)
        val countryCodePicker =
            root.findViewById<CountryCodePicker>(R.id.configure_mondial_relay_phone_code)

        val name = requireArguments().getString(ARGUMENT_NAME)
        val address = requireArguments().getString(ARGUMENT_ADDRESS)
        val postalCode = requireArguments().getString(ARGUMENT_POSTAL_CODE)
        val city = requireArguments().getString(ARGUMENT_CITY)
        val latitude = requireArguments().getString(ARGUMENT_LATITUDE)
        val longitude = requireArguments().getString(ARGUMENT_LONGITUDE)
        // createInstance takes this as a non-null String, so the assertion only throws if the
        // argument is absent.
        val deliveryPointNumber = requireArguments().getString(ARGUMENT_DELIVERY_POINT_NUMBER)!!

        val firstName = firstNameEditText.text.toString()
        val lastName = lastNameEditText.text.toString()
        // An empty field gives null, so no phone is sent instead of a bare country code. With code
        // 33 and digits "612345678" the value is "+33612345678".
        val phone = if (phoneEditText.text.isNotEmpty()) {
            countryCodePicker.fullNumberWithPlus
        } else {
            null
        }

        val data = MondialRelayShippingAddress(
            name,
            address,
            postalCode,
            city,
            latitude,
            longitude,
            deliveryPointNumber,
            firstName,
            lastName,
            phone
        )

        (activity as ConfigureMondialRelayActivity).onSelectRelayAddress(data)
    }

    companion object {

        private const val ARGUMENT_USER_ADDRESS = "UserAddress"
        private const val ARGUMENT_PHONE_REQUIRED = "PhoneRequired"
        private const val ARGUMENT_NAME = "Name"
        private const val ARGUMENT_ADDRESS = "Address"
        private const val ARGUMENT_POSTAL_CODE = "PostalCode"
        private const val ARGUMENT_CITY = "City"
        private const val ARGUMENT_LATITUDE = "Latitude"
        private const val ARGUMENT_LONGITUDE = "Longitude"
        private const val ARGUMENT_DELIVERY_POINT_NUMBER = "DeliveryPointNumber"

        /**
         * City and delivery point number must be non-null. The other relay fields may be null and
         * are stored as given.
         */
        fun createInstance(
            userAddress: ShippingAddress,
            phoneRequired: Boolean,
            name: String?,
            address: String?,
            postalCode: String?,
            city: String,
            latitude: String?,
            longitude: String?,
            deliveryPointNumber: String
        ): ConfigureMondialRelayRecipientFragment {
            return ConfigureMondialRelayRecipientFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGUMENT_USER_ADDRESS, userAddress)
                    putBoolean(ARGUMENT_PHONE_REQUIRED, phoneRequired)
                    putString(ARGUMENT_NAME, name)
                    putString(ARGUMENT_ADDRESS, address)
                    putString(ARGUMENT_POSTAL_CODE, postalCode)
                    putString(ARGUMENT_CITY, city)
                    putString(ARGUMENT_LATITUDE, latitude)
                    putString(ARGUMENT_LONGITUDE, longitude)
                    putString(ARGUMENT_DELIVERY_POINT_NUMBER, deliveryPointNumber)
                }
            }
        }
    }
}

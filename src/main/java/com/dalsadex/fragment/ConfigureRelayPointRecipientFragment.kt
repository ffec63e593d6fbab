/*
 * Collects the recipient's first name, last name and phone for a chosen relay pickup point, then
 * hands a combined address to the hosting activity. createInstance packs the relay point's fields
 * and the user's saved address into the argument bundle. onCreateView reads them back to fill the
 * read-only address card, registers field validators on the shared ValidateManager, and pre-fills
 * the inputs on first creation only. onNextClick runs those validators, rebuilds a
 * RelayShippingAddress from the same arguments plus the typed values, and passes it to
 * ConfigureRelayPointActivity. The validator and viewBinding follow the view lifecycle and are
 * reset in onDestroyView.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import com.google.android.material.imageview.ShapeableImageView
import com.hbb20.CountryCodePicker
import com.dalsadex.App
import com.dalsadex.activity.ConfigureRelayPointActivity
import com.dalsadex.data.domain.RelayShippingAddress
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.displayAddressMap
import com.dalsadex.service.ImageService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.ConfigureMondialRelayRecipientBinding
import com.dalsadex.validation.FocusViewValidateListener
import com.dalsadex.validation.ValidateManager
import com.dalsadex.validation.holder.PhoneNumberValidateViewHolder
import com.dalsadex.validation.holder.TextInputValidateViewHolder
import com.dalsadex.validation.validator.BaseValidator
import com.dalsadex.validation.validator.EmptyTextValidator
import com.dalsadex.validation.validator.LimitLenTextValidator
import com.dalsadex.validation.validator.NotEmptyValidatorList
import com.dalsadex.validation.validator.PhoneNumberValidator
import java.util.Objects

class ConfigureRelayPointRecipientFragment : BaseFragment() {
    /**
     * Lives as long as the fragment, while its view holders belong to one view; onDestroyView
     * clears them so a recreated view does not add a second set on top of the old ones.
     */
    private val validator = ValidateManager(FocusViewValidateListener(3))
    /**
     * Nullable so onNextClick can stop when no view exists; set in onCreateView and nulled in
     * onDestroyView.
     */
    private var viewBinding: ConfigureMondialRelayRecipientBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            ConfigureMondialRelayRecipientBinding.inflate(inflater, container, false)
        viewBinding = binding
        val userAddress = requireArguments().getParcelable<ShippingAddress>(ARGUMENT_USER_ADDRESS)
        val addressView = binding.configureMondialRelayAddressView
        val addressViewBinding = addressView.checkoutPaymentShippingAddressView
        val addressEditLayout = addressViewBinding.addressEditLayout
        val verticalPadding = resources.getDimensionPixelOffset(R.dimen.normal_padding)
        // Only the top padding is replaced, with normal_padding; left, right and bottom keep the
        // layout's values.
        addressEditLayout.setPadding(
            addressEditLayout.paddingLeft,
            verticalPadding,
            addressEditLayout.paddingRight,
            addressEditLayout.paddingBottom
        )
        // Tapping the address card pops this fragment off the parent's back stack instead of
        // opening an editor.
        addressViewBinding.addressEditLayout.setOnClickListener { v -> parentFragmentManager.popBackStack() }
        addressViewBinding.addressRecipientTextView.text = requireArguments().getString(ARGUMENT_NAME)
        addressViewBinding.addressStreetTextView.text = requireArguments().getString(ARGUMENT_ADDRESS)
        // Postal code and city share one line, separated by a space, e.g. "75001" and "Paris" give
        // "75001 Paris".
        addressViewBinding.addressPostalcodeAndCityTextView.text = arrayOf(
            requireArguments().getString(ARGUMENT_POSTAL_CODE),
            requireArguments().getString(ARGUMENT_CITY)
        ).joinToString(" ")
        val userLatitude = requireArguments().getString(ARGUMENT_LATITUDE)
        val userLongitude = requireArguments().getString(ARGUMENT_LONGITUDE)
        // The static map is drawn only when both coordinates are present and non-empty; otherwise
        // the image view keeps its layout default.
        if (!userLatitude.isNullOrEmpty() && !userLongitude.isNullOrEmpty()) {
            val img: ShapeableImageView = addressViewBinding.addressMapImageView
            img.displayAddressMap(
                userLatitude,
                userLongitude
            )
        }
        val pinLogo = requireArguments().getString(ARGUMENT_PIN_LOGO)
        if (!pinLogo.isNullOrEmpty()) {
            ImageService.displayImage(pinLogo, addressViewBinding.addressMapPin)
        }
        // These holders are checked together by validator.validate in onNextClick, each showing
        // its own empty-field message.
        validator.add(TextInputValidateViewHolder(Objects.requireNonNull(binding.configureMondialRelayFirstNameLayout)))
            .addValidator(EmptyTextValidator().withMessage(R.string.edit_address_first_name_empty))
        validator.add(TextInputValidateViewHolder(Objects.requireNonNull(binding.configureMondialRelayLastNameLayout)))
            .addValidator(EmptyTextValidator().withMessage(R.string.edit_address_last_name_empty))
        val countryCode = binding.configureMondialRelayPhoneCode
        val phoneViewHolder: PhoneNumberValidateViewHolder = validator.add(
            PhoneNumberValidateViewHolder(
                Objects.requireNonNull(binding.configureMondialRelayPhoneCode),
                Objects.requireNonNull(binding.configureMondialRelayPhoneLayout)
            )
        )
        val phoneError = R.string.askphonenumber_invalid
        // Both checks report the same message: the number must pass the country picker's check and
        // be at least 6 characters long.
        val validateList = arrayOf<BaseValidator<String>>(
            PhoneNumberValidator(Objects.requireNonNull(binding.configureMondialRelayPhoneCode))
                .withMessage(phoneError), LimitLenTextValidator().withMinLen(6, phoneError)
        )
        // When a phone is required, each validator is attached to the holder on its own; otherwise
        // both go into a single NotEmptyValidatorList. In either case onNextClick sends a null
        // phone when the field is empty.
        if (requireArguments().getBoolean(ARGUMENT_PHONE_REQUIRED, false)) {
            for (phoneValidator in validateList) {
                phoneViewHolder.addValidator(phoneValidator)
            }
        } else {
            phoneViewHolder.addValidator(NotEmptyValidatorList().withValidators(*validateList))
        }
        // When the picker reports an invalid number, the error is set only if the field has text,
        // so an untouched empty field is not flagged. A valid report does not clear the error
        // here.
        countryCode.setPhoneNumberValidityChangeListener(CountryCodePicker.PhoneNumberValidityChangeListener { isValidNumber ->
            if (!isValidNumber) {
                val text = binding.configureMondialRelayPhoneLayout.editText
                if (text?.text.toString().isNotEmpty()) binding.configureMondialRelayPhoneLayout.error =
                    getString(R.string.askphonenumber_invalid)
            }
        })
        binding.configureMondialRelayNext.setOnClickListener(this::onNextClick)
        // Fields are pre-filled only on first creation; after recreation the restored view state
        // keeps what the user typed.
        if (savedInstanceState == null) {
            binding.configureMondialRelayFirstName.setText(userAddress?.firstName)
            binding.configureMondialRelayLastName.setText(userAddress?.lastName)
            // With no saved phone, the picker defaults to the app's user country if one is known.
            // Otherwise the saved full number is handed to the picker, which splits it into
            // country and number.
            if (userAddress?.phone.isNullOrEmpty()) {
                val userCountry = App.getInstance().userCountry
                if (!userCountry.isNullOrEmpty()) countryCode.setCountryForNameCode(
                    userCountry
                )
            } else countryCode.fullNumber = userAddress?.phone
        }
        return binding.root
    }

    /**
     * Validator holders reference views from this binding, so they are cleared before the binding
     * is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        validator.clear()
        viewBinding = null
    }

    /**
     * Next step button click
     */
    private fun onNextClick(v: View) {
        val activity: FragmentActivity? = activity
        // Nothing is sent if the fragment is detached or any registered validator fails.
        if (activity == null || !validator.validate(activity)) return
        val binding = viewBinding ?: return
        val phoneNumber: AppCompatEditText = binding.configureMondialRelayPhone
        val countryCode = binding.configureMondialRelayPhoneCode
        val arguments = requireArguments()
        var phone: String? = null
        // An empty field yields a null phone; otherwise the picker's full number with a plus is
        // used, e.g. code 33 and number 612345678 give "+33612345678".
        if (phoneNumber.text != null && phoneNumber.text!!.isNotEmpty()) {
            phone = countryCode.fullNumberWithPlus
        }
        // The relay point fields come back from the arguments unchanged. A missing delivery point
        // number throws NullPointerException, although createInstance always stores one. The host
        // activity must be a ConfigureRelayPointActivity, or the cast below throws
        // ClassCastException.
        val address = RelayShippingAddress(
            arguments.getString(ARGUMENT_NAME),
            arguments.getString(ARGUMENT_ADDRESS),
            arguments.getString(ARGUMENT_POSTAL_CODE),
            arguments.getString(ARGUMENT_CITY),
            arguments.getString(ARGUMENT_LATITUDE),
            arguments.getString(ARGUMENT_LONGITUDE),
            Objects.requireNonNull(arguments.getString(ARGUMENT_DELIVERY_POINT_NUMBER)),
            binding.configureMondialRelayFirstName.text.toString(),
            binding.configureMondialRelayLastName.text.toString(),
            phone,
            arguments.getInt(ARGUMENT_SHIPPING_METHOD_ID),
            arguments.getString(ARGUMENT_PIN_LOGO),
            arguments.getString(ARGUMENT_COUNTRY)
        )
        (activity as ConfigureRelayPointActivity).onSelectRelayAddress(address)
    }

    companion object {
        /**
         * Bundle keys private to this fragment: createInstance writes them, while onCreateView and
         * onNextClick read them.
         */
        private const val ARGUMENT_USER_ADDRESS = "UserAddress"
        private const val ARGUMENT_PHONE_REQUIRED = "PhoneRequired"
        private const val ARGUMENT_NAME = "Name"
        private const val ARGUMENT_ADDRESS = "Address"
        private const val ARGUMENT_POSTAL_CODE = "PostalCode"
        private const val ARGUMENT_CITY = "City"
        private const val ARGUMENT_LATITUDE = "Latitude"
        private const val ARGUMENT_LONGITUDE = "Longitude"
        private const val ARGUMENT_DELIVERY_POINT_NUMBER = "DeliveryPointNumber"
        private const val ARGUMENT_PIN_LOGO = "PinLogo"
        private const val ARGUMENT_COUNTRY = "Country"
        private const val ARGUMENT_SHIPPING_METHOD_ID = "shippingMethodId"

        /**
         * city and deliveryPointNumber are non-null parameters; the other strings may be null and
         * then read back as null.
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
            deliveryPointNumber: String,
            shippingMethodId: Int,
            pinLogo: String?,
            country: String?
        ): ConfigureRelayPointRecipientFragment {
            val fragment = ConfigureRelayPointRecipientFragment()
            val args = Bundle()
            // The saved address is used only to pre-fill the name and phone fields in
            // onCreateView.
            args.putParcelable(ARGUMENT_USER_ADDRESS, userAddress)
            args.putBoolean(ARGUMENT_PHONE_REQUIRED, phoneRequired)
            args.putString(ARGUMENT_NAME, name)
            args.putString(ARGUMENT_ADDRESS, address)
            args.putString(ARGUMENT_POSTAL_CODE, postalCode)
            args.putString(ARGUMENT_CITY, city)
            args.putString(ARGUMENT_LATITUDE, latitude)
            args.putString(ARGUMENT_LONGITUDE, longitude)
            args.putString(ARGUMENT_DELIVERY_POINT_NUMBER, deliveryPointNumber)
            // Always written here, so getInt in onNextClick never falls back to its default of 0.
            args.putInt(ARGUMENT_SHIPPING_METHOD_ID, shippingMethodId)
            args.putString(ARGUMENT_PIN_LOGO, pinLogo)
            args.putString(ARGUMENT_COUNTRY, country)
            fragment.arguments = args
            return fragment
        }
    }
}

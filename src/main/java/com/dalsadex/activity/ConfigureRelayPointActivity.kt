/*
 * Lets the user pick a relay point, either returning the choice to the caller or saving it against
 * an already placed order. The companion's createIntent overloads decide which: only the
 * placed-order one sets an order number, and a nonzero number routes a selection through a
 * confirmation dialog and then the view model instead of straight back as a result. The two
 * dialogs answer through the shared EventBus, so the listener is registered in onCreate and
 * unregistered in onDestroy. View-model results either close the screen with RESULT_OK or show the
 * contact-support error dialog.
 */
package com.dalsadex.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import com.dalsadex.Constant
import com.google.common.eventbus.Subscribe
import com.dalsadex.data.api.local.PlacedOrderInformation
import com.dalsadex.data.api.local.ShippingMethod
import com.dalsadex.data.api.local.ShippingMethodType
import com.dalsadex.data.domain.RelayShippingAddress
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.event.DialogChooseEvent
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.fragment.ChooseDialogFragment
import com.dalsadex.fragment.ConfigureRelayPointAddressFragment
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.lifecycle.viewmodel.ChangeAddressViewModel
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.contactSupportByEmail

class ConfigureRelayPointActivity : BaseActivity() {

    private val viewModel: ChangeAddressViewModel by viewModels()
    private lateinit var shippingAddress: ShippingAddress
    /**
     * Zero, the default when the extra is absent, means there is no placed order to update.
     */
    private var orderNumber: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Without the address extra, setup stops here: no fragment is added, no observers are
        // attached and the listener is not registered.
        val address = IntentCompat.getParcelableExtra(intent, EXTRA_USER_ADDRESS, ShippingAddress::class.java) ?: return
        shippingAddress = address

        orderNumber = intent.getIntExtra(PARAM_ORDER_NUMBER, 0)

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val isPhoneRequired = intent.getBooleanExtra(EXTRA_PHONE_REQUIRED, false)
            // Defaults to 0 here, unlike the -1 default used when building the result in
            // onSelectRelayAddress.
            val selectedMethodId = intent.getIntExtra(EXTRA_METHOD_ID, 0)
            val cartId = intent.getLongExtra(EXTRA_CART_ID, 0L)
            val fragment = ConfigureRelayPointAddressFragment.createInstance(isPhoneRequired, shippingAddress, selectedMethodId, cartId)
            supportFragmentManager.beginTransaction().add(R.id.base, fragment).commit()
        }

        // Any emitted error message opens the same dialog; its text is not used.
        viewModel.errorMessage.observe(this) {
            showErrorEditShippingInfoDialog()
        }
        viewModel.isAddressChangeValidated().observe(this) {
            if (it) {
                // The validated-change result carries no extras.
                setResult(Activity.RESULT_OK, Intent())
                finish()
            } else {
                showErrorEditShippingInfoDialog()
            }
        }

        EventBus.register(eventListener)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.unregister(eventListener)
    }

    private val eventListener = object : Any() {
        @Subscribe
        fun onDialogRetryClick(event: DialogRetryEvent) {
            if (event.match(this@ConfigureRelayPointActivity, Constant.DIALOG_ID_EDIT_SHIPPING_INFO)) {
                // Arguments are the bundle built in showSaveShippingInfoDialog; a missing bundle
                // or address ends the handler without saving.
                val newAddressArguments = event.arguments ?: return
                // From API 33 the typed getParcelable is used; older releases fall back to the
                // deprecated untyped form.
                val address = if (SDK_INT >= TIRAMISU) {
                    newAddressArguments.getParcelable(PARAM_NEW_ADDRESS_ARGUMENTS, RelayShippingAddress::class.java) ?: return
                } else {
                    @Suppress("DEPRECATION")
                    newAddressArguments.getParcelable<RelayShippingAddress>(PARAM_NEW_ADDRESS_ARGUMENTS) ?: return
                }
                saveShippingInfo(address)
            }
        }

        @Subscribe
        fun onConfirmDialogEvent(event: DialogChooseEvent) {
            // Fired from the dialog built in showErrorEditShippingInfoDialog, whose only button is
            // contact us.
            if (event.match(this@ConfigureRelayPointActivity, Constant.DIALOG_ID_UNABLE_TO_UPDATE_SHIPPING_INFO)) {
                this@ConfigureRelayPointActivity.contactSupportByEmail()
            }
        }
    }

    private fun showSaveShippingInfoDialog(address: RelayShippingAddress) {
        val arguments = Bundle()
        // Stored under the key the retry handler reads back, so the address travels with the
        // dialog until it answers.
        arguments.putParcelable(PARAM_NEW_ADDRESS_ARGUMENTS, address)
        MessageDialogFragment.Builder().setEventId(Constant.DIALOG_ID_EDIT_SHIPPING_INFO)
                .setTitle(getString(R.string.edit_shipping_infos_confirm_popup_title))
                .setAcceptButton(getString(R.string.edit_shipping_infos_confirm_popup_save))
                .setDeclineButton(getString(R.string.edit_shipping_infos_confirm_popup_discard))
                .setEventArguments(arguments)
                .build().show(supportFragmentManager, "editShippingInfo")
    }

    private fun showErrorEditShippingInfoDialog() {
        ChooseDialogFragment.Builder()
                .setEventId(Constant.DIALOG_ID_UNABLE_TO_UPDATE_SHIPPING_INFO)
                .setMessage(getString(R.string.error_edit_shipping_infos_text))
                .addButton(getString(R.string.contact_us_title))
                .build().show(supportFragmentManager, "contactUs")

        // Logged each time the error dialog is shown, whether the trigger was an error message or
        // a rejected change.
        AnalyticsEventHelper.onEditShippingInfoError()
    }

    /**
     * With an order number the address is saved only after confirmation; otherwise it is returned
     * at once. For example, an intent from the cart overload carries no method id, so the result
     * holds -1 and the method type string.
     */
    fun onSelectRelayAddress(address: RelayShippingAddress) {
        if (orderNumber != 0) {
            showSaveShippingInfoDialog(address)
            return
        }

        val result = Intent()
        result.putExtra(EXTRA_METHOD_ID, intent.getIntExtra(EXTRA_METHOD_ID, -1))
        result.putExtra(EXTRA_METHOD_TYPE, intent.getStringExtra(EXTRA_METHOD_TYPE))
        result.putExtra(EXTRA_RELAY_ADDRESS, address)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    private fun saveShippingInfo(address: RelayShippingAddress) {
        // The original shippingAddress is passed along with the new relay address for the order.
        viewModel.changeRelayAddress(orderNumber, address, shippingAddress)
    }

    companion object {
        const val EXTRA_RELAY_ADDRESS = "ExtraRelayAddress"
        const val EXTRA_PHONE_REQUIRED = "ExtraPhoneRequired"
        const val EXTRA_USER_ADDRESS = "ExtraUserAddress"
        const val EXTRA_METHOD_ID = "ExtraMethodId"
        const val EXTRA_CART_ID = "ExtraCartId"
        const val EXTRA_METHOD_TYPE = "ExtraMethodType"
        const val PARAM_NEW_ADDRESS_ARGUMENTS = "newAddressArguments"
        const val PARAM_ORDER_NUMBER = "ParamOrderNumber"

        /**
         * Sets a method id but no method type or cart id, so a result built from it carries a null
         * type.
         */
        fun createIntent(context: Context, method: ShippingMethod, address: ShippingAddress): Intent {
            val intent = Intent(context, ConfigureRelayPointActivity::class.java)
            intent.putExtra(EXTRA_METHOD_ID, method.id)
            intent.putExtra(EXTRA_PHONE_REQUIRED, method.isPhoneRequired)
            intent.putExtra(EXTRA_USER_ADDRESS, address)
            return intent
        }

        fun createIntent(context: Context, type: ShippingMethodType, address: ShippingAddress, cartId: Long): Intent {
            val intent = Intent(context, ConfigureRelayPointActivity::class.java)
            intent.putExtra(EXTRA_METHOD_TYPE, type.type.value)
            intent.putExtra(EXTRA_PHONE_REQUIRED, type.isPhoneRequired)
            intent.putExtra(EXTRA_USER_ADDRESS, address)
            intent.putExtra(EXTRA_CART_ID, cartId)
            return intent
        }

        /**
         * Rebuilds a ShippingAddress from the order's name and postal fields, and adds the order
         * number that switches selection into save mode.
         */
        fun createIntent(context: Context, information: PlacedOrderInformation): Intent {
            val intent = Intent(context, ConfigureRelayPointActivity::class.java)
            intent.putExtra(EXTRA_METHOD_ID, information.shippingMethodChose)
            intent.putExtra(EXTRA_CART_ID, information.cartId)
            intent.putExtra(EXTRA_PHONE_REQUIRED, information.isPhoneRequired)

            val address = ShippingAddress()
            address.firstName = information.userInfo.userFirstName
            address.lastName = information.userInfo.userLastName
            address.address1 = information.shippingAddress.street
            address.postalCode = information.shippingAddress.postalCode
            address.city = information.shippingAddress.town
            address.state = information.shippingAddress.state
            address.country = information.shippingAddress.country

            intent.putExtra(EXTRA_USER_ADDRESS, address)
            intent.putExtra(PARAM_ORDER_NUMBER, information.orderNumber)
            return intent
        }
    }

}

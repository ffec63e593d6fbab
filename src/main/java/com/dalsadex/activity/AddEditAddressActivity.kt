/*
 * Hosts a screen that either edits an address passed in the intent or adds a new one, swapping in
 * an edit form once an autocomplete result is picked or back is pressed on the search fragment.
 * The Save button asks the edit fragment to validate. When validation finishes, a nonzero order
 * number leads to a confirmation dialog and a direct API update for that order; otherwise the
 * fragment saves through the edit view model. Results come back through LiveData observers and
 * event-bus dialog events, and a successful save ends the activity with RESULT_OK. The event
 * listener is registered in onCreate and unregistered in onDestroy.
 */
package com.dalsadex.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.Observer
import com.dalsadex.Constant
import com.google.common.eventbus.Subscribe
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.event.DialogChooseEvent
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.fragment.AddAddressFragment
import com.dalsadex.fragment.AutocompleteSearchAddressFragment
import com.dalsadex.fragment.ChooseDialogFragment
import com.dalsadex.fragment.EditAddressFragment
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.joinNotEmptyToString
import com.dalsadex.lifecycle.LiveDataExecuteState
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LiveDataExecuteResult
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.AutocompleteSearchAddressViewModel
import com.dalsadex.lifecycle.viewmodel.EditAddressViewModel
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.service.ProtectedResponseCallback
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.AddEditAddressBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.contactSupportByEmail
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.view.BlockEventsTouchListener

class AddEditAddressActivity : BaseActivity(true) {
  lateinit var protectedApi: ProtectedAPIProvider
  /**
   * Becomes true once startEditAddress opens an edit form. It is kept in the saved state so the
   * save toolbar stays visible after the activity is recreated.
   */
  private var prefilled = false
  private var address: ShippingAddress? = null
  /**
   * Zero means no order is involved. Any other value sends the save through the order's
   * shipping-info update instead of the view model.
   */
  private var orderNumber = 0
  private lateinit var binding: AddEditAddressBinding

  companion object {
    const val PARAM_ADDRESS: String = "ParamAddress"
    const val PARAM_SET_PRIMARY: String = "ParamSetPrimary"
    private const val FRAGMENT_TAG_SAVE_ERROR: String = "SaveAddressError"
    const val PREFILLED: String = "prefilled"
    const val EDIT_ADDRESS: String = "editAddress"
    const val ADD_ADDRESS: String = "addAddress"
    const val PARAM_ORDER_NUMBER: String = "ParamOrderNumber"
  }

  public override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean(PREFILLED, prefilled)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = AddEditAddressBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // Null here selects add mode for the fragments and the title.
    address = IntentCompat.getParcelableExtra(intent, PARAM_ADDRESS, ShippingAddress::class.java)
    orderNumber = intent.getIntExtra(PARAM_ORDER_NUMBER, 0)
    // Read only from the saved state; the intent never supplies it, so a fresh start is always
    // false.
    prefilled = savedInstanceState?.getBoolean(PREFILLED, false) ?: false
    val address = this.address

    if (address != null) {
      // The fragment manager restores fragments on recreation, so the form is added only when none
      // is tagged yet.
      if (supportFragmentManager.findFragmentByTag(EDIT_ADDRESS) == null) {
        supportFragmentManager.beginTransaction()
          .add(
            R.id.add_edit_address_content,
            EditAddressFragment.createInstance(address, false, orderNumber),
            EDIT_ADDRESS
          )
          .commit()
      }
    } else {
      // Both tags are checked because startEditAddress may have replaced the add fragment with an
      // edit fragment. A recreated activity must not lay a new add form over that edit form.
      if (supportFragmentManager.findFragmentByTag(ADD_ADDRESS) == null &&
        supportFragmentManager.findFragmentByTag(EDIT_ADDRESS) == null
      ) {
        supportFragmentManager.beginTransaction()
          .add(
            R.id.add_edit_address_content,
            AddAddressFragment.createInstance(R.id.add_edit_address_content, null, null),
            ADD_ADDRESS
          )
          .commit()
      }
    }

    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setTitle(if (address == null) R.string.edit_address_title_new else R.string.edit_address_title_edit)

    // While visible, the preloader swallows touches so the form can't be changed during a save.
    binding.addEditAddressPreloader.setOnTouchListener(BlockEventsTouchListener())
    binding.addEditAddressPreloader.visibility = View.GONE
    // The save toolbar appears only when an edit form is present: either an address was passed in,
    // or one was opened before recreation.
    binding.addEditAddressToolbar.visibility =
      if (address != null || prefilled) View.VISIBLE else View.GONE
    binding.addEditAddressSave.setOnClickListener { onSaveClick() }

    EventBus.register(eventListener)

    editViewModel.saveAddressLiveData.observe(this) { onAddressSaveStateChange(it) }
    editViewModel.validateAddressLiveData.observe(this) { onAddressValidationChange(state = it) }
    // A result whose data is null is ignored; otherwise the chosen address opens the edit form.
    autocompleteViewModel.addressSelectedLiveData.observe(this, Observer<LiveDataExecuteResult<*>?> {
      (it?.data as ShippingAddress?)?.let { address ->
        startEditAddress(address)
      }
    })
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.unregister(eventListener)
  }

  /**
   * On the search fragment, back does not close the screen. It opens an empty edit form that
   * carries the first and last names already typed.
   */
  override fun onNavigateBack() {
    val fragment = supportFragmentManager.findFragmentByTag(ADD_ADDRESS)
    if (fragment is AutocompleteSearchAddressFragment) {
      startEditAddress(ShippingAddress().apply {
        firstName =
          fragment.inputFirstName
        lastName =
          fragment.inputLastName
      })
    } else {
      finish()
    }
  }

  private fun startEditAddress(address: ShippingAddress) {
    // The back stack is popped before the replace so that the new edit form sits directly in the
    // content container.
    supportFragmentManager.popBackStack()
    ViewHelper.hideKeyboard(this)
    prefilled = true
    binding.addEditAddressToolbar.visibility = View.VISIBLE
    // Allowing state loss lets this commit run without throwing even if the activity state was
    // already saved.
    supportFragmentManager.beginTransaction()
      .replace(
        R.id.add_edit_address_content,
        EditAddressFragment.createInstance(address, true),
        EDIT_ADDRESS
      )
      .commitAllowingStateLoss()
    // Rebuilds the options menu for the new fragment.
    supportInvalidateOptionsMenu()
  }

  private fun onSaveClick() {
    val fragment = supportFragmentManager.findFragmentByTag(EDIT_ADDRESS) as EditAddressFragment
    // The outcome arrives later through validateAddressLiveData and is handled in
    // onAddressValidationChange.
    fragment.validateShippingAddress()
  }

  private fun showSaveShippingInfoDialog() {
    MessageDialogFragment.Builder()
      .setEventId(Constant.DIALOG_ID_EDIT_SHIPPING_INFO)
      .setTitle(getString(R.string.edit_shipping_infos_confirm_popup_title))
      .setAcceptButton(getString(R.string.edit_shipping_infos_confirm_popup_save))
      .setDeclineButton(getString(R.string.edit_shipping_infos_confirm_popup_discard))
      .build()
      .show(supportFragmentManager, "editShippingInfo")
  }

  /**
   * Reads the form's current input and sends it as an update for the order in orderNumber. The two
   * address lines are joined with a newline separator.
   */
  private fun saveShippingInfo() {
    val fragment = supportFragmentManager.findFragmentByTag(EDIT_ADDRESS) as EditAddressFragment
    val address = fragment.createShippingAddressFromInput()
    protectedApi.editShippingAddress(
      orderNumber, address.firstName!!, address.lastName!!,
      arrayOf(address.address1, address.address2).joinNotEmptyToString("\n"),
      address.postalCode!!, address.city!!, address.country!!, address.state, address.phone
    ).enqueue(
      ProtectedResponseCallback(object : GenericResponseListener<Boolean> {
        override fun onSuccess(value: Boolean) {
          // A false reply from the server is handled like a network failure: the error dialog is
          // shown.
          if (value) {
            AnalyticsEventHelper.onEditShippingInfoSuccess()
            setResult(Activity.RESULT_OK, Intent())
            finish()
          } else {
            showErrorEditShippingInfoDialog()
          }
        }

        override fun onFailure(e: Exception) {
          showErrorEditShippingInfoDialog()
        }
      })
    )
  }

  /**
   * Offers a single contact button; its event is caught by onUnableToSaveShippingInfo, and the
   * error is also logged to analytics.
   */
  private fun showErrorEditShippingInfoDialog() {
    ChooseDialogFragment.Builder()
      .setEventId(Constant.DIALOG_ID_UNABLE_TO_UPDATE_SHIPPING_INFO)
      .setMessage(getString(R.string.error_edit_shipping_infos_text))
      .addButton(getString(R.string.contact_us_title))
      .build()
      .show(supportFragmentManager, "contactUs")
    AnalyticsEventHelper.onEditShippingInfoError()
  }

  // Receives the results of the save confirmation and error dialogs
  private val eventListener: Any = object : Any() {
    @Subscribe
    fun onDialogRetryClick(event: DialogRetryEvent) {
      // match filters events down to this activity and the confirmation dialog's id. This keeps
      // dialogs from other screens from triggering the order update.
      if (event.match(this@AddEditAddressActivity, Constant.DIALOG_ID_EDIT_SHIPPING_INFO)) {
        saveShippingInfo()
      }
    }

    @Subscribe
    fun onUnableToSaveShippingInfo(event: DialogChooseEvent) {
      if (event.match(this@AddEditAddressActivity, Constant.DIALOG_ID_UNABLE_TO_UPDATE_SHIPPING_INFO)) {
        // Opens an email to support after the shipping-info update has failed.
        contactSupportByEmail()
      }
    }
  }

  private val editViewModel: EditAddressViewModel by viewModels()
  private val autocompleteViewModel: AutocompleteSearchAddressViewModel by viewModels()

  private fun onAddressSaveStateChange(result: LoaderLiveDataResult<ShippingAddress>?) {
    if (result != null) {
      // The preloader is shown only in the LOAD state and is hidden on both FINISH and ERROR.
      binding.addEditAddressPreloader.visibility = if (result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE
      when (result.state) {
        LiveDataState.FINISH -> {
          val intent = Intent()
          // The returned extra is the address received through the intent, which is null in add
          // mode, not the result's data.
          intent.putExtra(PARAM_ADDRESS, address)
          setResult(Activity.RESULT_OK, intent)
          finish()
        }

        LiveDataState.ERROR -> {
          // Tagging the dialog lets it be found again by the fragment manager.
          MessageDialogFragment.Builder()
            .setMessage(getDisplayedErrorMessage(result.error!!))
            .build()
            .show(
              supportFragmentManager, FRAGMENT_TAG_SAVE_ERROR
            )
        }

        LiveDataState.LOAD -> {}
      }
    }
  }

  /**
   * Acts only on FINISH. For example, orderNumber 0 saves through the fragment with false. A value
   * such as 1234 first shows the save or discard confirmation dialog.
   */
  private fun onAddressValidationChange(state: LiveDataExecuteState?) {
    if (state == LiveDataExecuteState.FINISH) {
      if (orderNumber != 0) {
        showSaveShippingInfoDialog()
      } else {
        (supportFragmentManager.findFragmentByTag(EDIT_ADDRESS) as? EditAddressFragment)?.saveShippingAddress(
          false
        )
      }
    }
  }
}

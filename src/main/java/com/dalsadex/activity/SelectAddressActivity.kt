/*
 * Lets the user pick a shipping address from a synced list, add, edit or delete addresses, and
 * return the chosen one to the caller. onCreate attaches the adapter and observes three LiveData
 * sources: the service's sync state, the view model's item list and its update result. The
 * selected id lives in the view model and is saved in instance state. Deletion goes through a
 * confirm dialog whose accept event comes back on the EventBus. Next calls selectAddress(address,
 * true), and the activity finishes with RESULT_OK once that update reaches FINISH.
 */
package com.dalsadex.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.google.common.eventbus.Subscribe
import com.dalsadex.adapter.SelectAddressAdapter
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.fragment.ConfirmDialogFragment
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.getOptionalLong
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.SelectAddressViewModel
import com.dalsadex.putOptionalLong
import com.dalsadex.service.AddressService
import com.dalsadex.setDivider
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.SelectAddressBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.getDisplayedErrorMessage

class SelectAddressActivity : BaseActivity(true), SelectAddressAdapter.SelectAddressListener {

    private lateinit var binding: SelectAddressBinding
    /**
     * adapter and addressService are lateinit and must be assigned before onCreate uses them, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SelectAddressAdapter
    lateinit var addressService: AddressService

    private val viewModel: SelectAddressViewModel by viewModels()

    /**
     * Set only by onNextClick and cleared on update error, so an update FINISH not started by Next
     * leaves the screen open.
     */
    private var isFinishAfterValidated = false

    // Deletes the address once the user accepts the delete confirmation dialog
    private val eventListener = object {
        @Subscribe
        fun onDialogRetry(event: DialogRetryEvent) {
            // match is given this activity and the delete event id, so other retry events on the
            // shared bus are ignored.
            if (event.match(this@SelectAddressActivity, EVENT_RETRY_DELETE_ADDRESS)) {
                // The id is looked up in the loaded list. Null arguments, an unloaded list or a
                // missing address all return without deleting.
                val addressId = event.arguments?.getLong(ARGUMENT_ADDRESS_ID)
                val addresses = viewModel.itemsLiveData.value ?: return
                val address = addresses.firstOrNull { it.id == addressId } ?: return
                viewModel.deleteAddress(address)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SelectAddressBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // getOptionalLong yields null when nothing was saved, so a fresh start keeps the view
        // model's own selection.
        savedInstanceState?.getOptionalLong(STATE_SELECTED_ADDRESS)?.let {
            viewModel.selectedAddressId = it
        }

        // The listener is set before the adapter is attached, so item clicks reach this activity's
        // callbacks.
        adapter.listener = this
        binding.selectAddressList.adapter = adapter
        binding.selectAddressList.setDivider(R.drawable.special_divider)
        binding.selectAddressAdd.setOnClickListener(this::onAddAddressClick)
        binding.selectAddressEmptyView.emptySelectAddressAdd.setOnClickListener(this::onAddAddressClick)
        binding.selectAddressNext.setOnClickListener(this::onNextClick)

        addressService.addressesSyncLiveData.observe(this, this::onAddressesSyncStateChange)
        viewModel.itemsLiveData.observe(this, this::onLoadAddresses)
        viewModel.updateLiveData.observe(this, this::onUpdateAddress)

        if (savedInstanceState == null) {
            // Checked against savedInstanceState so recreation, such as rotation, does not log the
            // screen open again.
            AnalyticsEventHelper.onAddressesScreenOpened()
        }

        // Paired with unregister in onDestroy so the bus stops delivering to this activity once it
        // is gone.
        EventBus.register(eventListener)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate has attached the observers, so sync states go to
        // onAddressesSyncStateChange.
        addressService.synchronise()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(eventListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putOptionalLong(STATE_SELECTED_ADDRESS, viewModel.selectedAddressId)
    }

    override fun onSelectAddressClick(item: ShippingAddress) {
        viewModel.selectAddress(item)
        adapter.setSelectedItem(item)
    }

    override fun onEditAddressClick(item: ShippingAddress) {
        val intent = Intent(this, AddEditAddressActivity::class.java)
            .putExtra("ParamAddress", item)
        startActivity(intent)
    }

    override fun onDeleteAddressClick(item: ShippingAddress) {
        val bundle = Bundle().apply {
            putLong(ARGUMENT_ADDRESS_ID, item.id)
        }

        ConfirmDialogFragment.Builder().setEventId(EVENT_RETRY_DELETE_ADDRESS)
            .setEventArguments(bundle)
            .setTitle(getString(R.string.select_address_remove_title))
            .setMessage(getString(R.string.select_address_remove_message))
            .setDeclineButton(getString(R.string.dialog_button_cancel))
            .setAcceptButton(getString(R.string.dialog_button_yes)).build()
            .show(supportFragmentManager, FRAGMENT_TAG_CONFIRM_DELETE)
    }

    override fun onSupportNavigateUp(): Boolean {
        onNavigateBack()
        return true
    }

    private fun onAddAddressClick(view: View) {
        val intent = Intent(this, AddEditAddressActivity::class.java)
            .putExtra("ParamSetPrimary", !adapter.isHasItems)
        addAddressResultLauncher.launch(intent)
    }

    private fun onEditAddressResult(result: ActivityResult) {
        if (Activity.RESULT_OK == result.resultCode && result.data != null) {
            result.data?.getParcelableExtra<ShippingAddress>("ParamAddress")?.let {
                // The view model is given the new address's createDate rather than its id.
                viewModel.selectNewAddress(it.createDate)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun onNextClick(view: View) {
        val addresses = viewModel.itemsLiveData.getValue()
        // With no addresses, Next just closes without setResult, so the caller gets Android's
        // default RESULT_CANCELED.
        if (!addresses.isNullOrEmpty()) {
            val address =
                addresses.firstOrNull { it.id == viewModel.selectedAddressId } ?: return
            isFinishAfterValidated = true
            viewModel.selectAddress(address, true)
        } else {
            finish()
        }
    }

    private fun onAddressesSyncStateChange(result: LiveDataResult?) {
        if (result == null) return

        binding.addressPreloader.preloader.visibility =
            if (result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE

        if (result.state == LiveDataState.ERROR) {
            // Clearing the value makes re-delivery after recreation hit the null return above, so
            // the error dialog is not shown twice.
            addressService.addressesSyncLiveData.value = null

            // The !! relies on every ERROR result carrying an error.
            val message = getDisplayedErrorMessage(this, result.error!!)
            MessageDialogFragment.Builder().setMessage(message).build()
                .show(supportFragmentManager, FRAGMENT_TAG_SELECT_ERROR)
        }
    }

    private fun onLoadAddresses(items: List<ShippingAddress>?) {
        if (items == null) return

        // Computed against the new list. For ids [4, 7, 9] with 7 selected this gives 1, and -1
        // when nothing matches.
        val selectedItem = items.indexOfFirst { it.id == viewModel.selectedAddressId }
        adapter.setItems(items)
        adapter.setSelectedItem(selectedItem)
        // The empty view and the validate block toggle opposite ways, so Next is hidden when the
        // list is empty.
        binding.selectAddressEmptyView.selectAddressListEmpty.visibility =
            if (items.isEmpty()) View.VISIBLE else View.GONE
        binding.validateAddressBlock.visibility =
            if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun onUpdateAddress(result: LoaderLiveDataResult<ShippingAddress>?) {
        if (result == null) return

        binding.addressPreloader.preloader.visibility =
            if (result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE

        when (result.state) {
            LiveDataState.FINISH -> onUpdateAddressSuccess(result.data)
            LiveDataState.ERROR -> {
                onUpdateAddressError(result.error!!)
            }
            // LOAD only drives the preloader set above.
            LiveDataState.LOAD -> {
            }
        }
    }

    private fun onUpdateAddressError(e: Exception) {
        // Reset so a failed Next does not make a later update success close the screen.
        isFinishAfterValidated = false
        val message = getDisplayedErrorMessage(this, e)
        MessageDialogFragment.Builder().setMessage(message).build()
            .show(supportFragmentManager, FRAGMENT_TAG_SELECT_ERROR)
    }

    private fun onUpdateAddressSuccess(item: ShippingAddress?) {
        if (isFinishAfterValidated) {
            // item may be null if the FINISH result carried no data.
            val resultIntent = Intent().putExtra(EXTRA_ADDRESS, item)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Registered as a property initializer, since activity result launchers must be registered
     * before the activity is started.
     */
    private val addAddressResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onEditAddressResult(it)
    }

    companion object {
        const val EXTRA_ADDRESS = "Address"

        private const val ARGUMENT_ADDRESS_ID = "AddressId"

        private const val STATE_SELECTED_ADDRESS = "SelectedAddress"

        private const val FRAGMENT_TAG_SELECT_ERROR = "SelectError"

        private const val FRAGMENT_TAG_CONFIRM_DELETE = "ConfirmDelete"

        private const val EVENT_RETRY_DELETE_ADDRESS = 1550

        @JvmStatic
        fun createIntent(context: Context, item: ShippingAddress?) =
            Intent(context, SelectAddressActivity::class.java).putExtra(EXTRA_ADDRESS, item)
    }
}

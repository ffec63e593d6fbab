/*
 * Lets the user pick one shipping address from a list and hands the chosen address back to the
 * calling screen. The starting selection comes from saved state or the EXTRA_ADDRESS extra. Every
 * list reload from the view model refills the adapter and reapplies that selection. Next looks the
 * selected id up among the adapter's items and asks the view model to select it; a FINISH result
 * returns the address with RESULT_OK, while an ERROR result shows a message dialog. Delete
 * confirmations come back through the event bus, and add or edit results trigger a reload.
 */
package com.altetec.polagram.mvvm.views.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.RecyclerView
import com.google.common.eventbus.Subscribe
import com.altetec.polagram.R
import com.altetec.polagram.activity.AddEditAddressActivity
import com.altetec.polagram.activity.BaseActivity
import com.altetec.polagram.adapter.SelectAddressAdapter
import com.altetec.polagram.databinding.SelectAddressBinding
import com.altetec.polagram.domain.ShippingAddress
import com.altetec.polagram.event.DialogRetryEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.fragment.ConfirmDialogFragment
import com.altetec.polagram.fragment.MessageDialogFragment
import com.altetec.polagram.lifecycle.LiveDataExecuteResult
import com.altetec.polagram.lifecycle.LiveDataExecuteState
import com.altetec.polagram.mvvm.viewmodels.SelectAddressViewModel
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.LoaderUtils

/**
 * Receives the adapter's select, edit and delete callbacks for individual rows.
 */
class SelectAddressActivity : BaseActivity(), SelectAddressAdapter.ItemEventsListener {
    /**
     * Holds selectedAddressId, where -1L stands for no selection, as the checks in the retry
     * handler and in onEditAddressResult show.
     */
    private val viewModel: SelectAddressViewModel by viewModels()

    private lateinit var adapter: SelectAddressAdapter

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that a recreated activity keeps the user's current choice instead of falling
        // back to the intent extra.
        outState.putLong(STATE_SELECTED_ADDRESS_Id, viewModel.selectedAddressId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: SelectAddressBinding = SelectAddressBinding.inflate(layoutInflater)
        val root: View = binding.root
        setContentView(root)
        val actionBar: ActionBar? = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Restored state takes priority over the extra; with neither, selectedAddressId keeps
        // whatever value the view model already has.
        if (savedInstanceState != null) {
            viewModel.selectedAddressId = savedInstanceState.getLong(STATE_SELECTED_ADDRESS_Id)
        } else {
            val address: ShippingAddress? = intent.getParcelableExtra(EXTRA_ADDRESS)
            if (address != null) {
                viewModel.selectedAddressId = address.id
            }
        }

        // Created before the observers are attached, because onLoadAddresses writes into it.
        adapter = SelectAddressAdapter(layoutInflater, this)

        val list: RecyclerView = binding.selectAddressList
        list.adapter = adapter

        var view: View = binding.selectAddressAdd
        view.setOnClickListener { view1: View -> onAddAddressClick(view1) }

        view = binding.selectAddressNext
        view.setOnClickListener { view1: View -> onNextClick(view1) }

        viewModel.itemsLiveData.observe(this,
            {
                onLoadAddresses(it)
            })
        viewModel.selectLiveData.observe(this,
            {
                onSelectAddress(it)
            })

        // Counted once per screen opening, not again on rotation.
        if (savedInstanceState == null) {
            AnalyticsEventHelper.onAddressesScreenOpened(this)
        }

        // Paired with the unregister call in onDestroy, so the listener is active only while the
        // activity exists.
        EventBus.register(eventListener)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.unregister(eventListener)
    }

    private val eventListener: Any = object : Any() {
        @Subscribe
        fun onDialogRetry(event: DialogRetryEvent) {
            // 1550 is the same event id given to the confirm dialog in onItemDeleteClick.
            if (event.match(this@SelectAddressActivity, 1550)) {
                val addressId: Long = event.arguments.getLong(ARGUMENT_ADDRESS_ID)
                // Nothing is deleted if the id is no longer among the loaded items.
                val address: ShippingAddress? = adapter.items.firstOrNull {
                    it.id == addressId
                }
                if (address != null) {
                    // Clears the selection first so the deleted id is not kept as the choice.
                    if (address.id == viewModel.selectedAddressId) {
                        viewModel.selectedAddressId = -1L
                    }

                    viewModel.deleteAddress(address)
                }
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Add and edit both use request code 1010, so both results arrive here.
        if (requestCode == REQUEST_EDIT_ADDRESS) {
            onEditAddressResult(resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onEditAddressResult(
        resultCode: Int,
        data: Intent?
    ) {
        if (Activity.RESULT_OK == resultCode && data != null) {
            viewModel.loadAddresses()

            // If the edited address is the one passed in and still selected, confirm it right away
            val address: ShippingAddress? = intent.getParcelableExtra(EXTRA_ADDRESS)
            if (address != null) {
                // Falls back to -1L when the result has no id. For example, if address 7 was
                // passed in, is still selected and was just edited, the selection is confirmed.
                val addressId: Long = data.getLongExtra("ParamAddressId", -1L)
                if (viewModel.selectedAddressId == addressId && -1L != addressId) {
                    if (address.id == addressId) {
                        onNextClick(null)
                    }
                }
            }
        }
    }

    override fun onItemSelectClick(item: ShippingAddress) {
        // Updates both the view model, which feeds Next and saved state, and the adapter's
        // highlight.
        viewModel.selectedAddressId = item.id
        adapter.setSelectedItemId(item.id)
    }

    override fun onItemEditClick(item: ShippingAddress) {
        val intent: Intent = Intent(this, AddEditAddressActivity::class.java)
        intent.putExtra("ParamAddress", item)
        startActivityForResult(intent, REQUEST_EDIT_ADDRESS)
    }

    override fun onItemDeleteClick(item: ShippingAddress) {
        val arguments: Bundle = Bundle()
        arguments.putLong(ARGUMENT_ADDRESS_ID, item.id)

        // The arguments carry the address id back to the retry handler once the user accepts.
        val dialogFragment = ConfirmDialogFragment.Builder()
            .setEventId(1550)
            .setEventArguments(arguments)
            .setTitle(getString(R.string.select_address_remove_title))
            .setMessage(getString(R.string.select_address_remove_message))
            .setDeclineButton(getString(R.string.dialog_button_cancel))
            .setAcceptButton(getString(R.string.dialog_button_yes))
            .build()

        dialogFragment.show(supportFragmentManager, FRAGMENT_TAG_CONFIRM_DELETE)
    }

    private fun onAddAddressClick(view: View?) {
        val intent: Intent = Intent(this, AddEditAddressActivity::class.java)
        // Tells the editor whether the list is currently empty.
        intent.putExtra("ParamSetPrimary", adapter.items.isEmpty())
        startActivityForResult(intent, REQUEST_EDIT_ADDRESS)
    }

    /**
     * The view argument is ignored; onEditAddressResult passes null. Does nothing when no loaded
     * item has the selected id, such as -1L.
     */
    private fun onNextClick(view: View?) {
        val address: ShippingAddress? = adapter.items.firstOrNull {
            it.id == viewModel.selectedAddressId
        }
        if (address != null) {
            viewModel.selectAddress(this, address)
        }
    }

    private fun onLoadAddresses(addresses: List<ShippingAddress>) {
        adapter.setItems(addresses)
        // Reapplied after each reload, since setItems replaces the list.
        adapter.setSelectedItemId(viewModel.selectedAddressId)
    }

    private fun onSelectAddress(result: LiveDataExecuteResult<ShippingAddress>?) {
        // Null results and states other than ERROR and FINISH are ignored.
        if (result == null) return

        when (result.state) {
            LiveDataExecuteState.ERROR -> {
                // Relies on error being set for ERROR and data being set for FINISH; otherwise the
                // !! throws.
                onSelectAddressError(result.error!!)
            }
            LiveDataExecuteState.FINISH -> {
                onSelectAddressSuccess(result.data!!)
            }
            else -> {
                //Nothing
            }
        }
    }

    private fun onSelectAddressError(e: Exception) {
        val dialogFragment = MessageDialogFragment.Builder()
            .setMessage(LoaderUtils.getErrorMessage(e))
            .build()
        dialogFragment.show(supportFragmentManager, FRAGMENT_TAG_SELECT_ERROR)
    }

    private fun onSelectAddressSuccess(address: ShippingAddress) {
        val data: Intent = Intent()
        // Uses the same key the caller used for the starting address.
        data.putExtra(EXTRA_ADDRESS, address)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    companion object {
        const val EXTRA_ADDRESS: String = "Address"

        private const val ARGUMENT_ADDRESS_ID: String = "AddressId"

        private const val STATE_SELECTED_ADDRESS_Id: String = "SelectedAddressId"

        private const val REQUEST_EDIT_ADDRESS: Int = 1010

        private const val FRAGMENT_TAG_CONFIRM_DELETE: String = "ConfirmDelete"
        private const val FRAGMENT_TAG_SELECT_ERROR: String = "SelectError"

        @JvmStatic
        fun createIntent(context: Context, address: ShippingAddress?): Intent {
            val intent: Intent = Intent(context, SelectAddressActivity::class.java)
            intent.putExtra(EXTRA_ADDRESS, address)
            return intent
        }
    }
}

/*
 * Shows the payment methods that the view model publishes and lets the user pick one, delete a
 * saved card after confirming, or add a new card in AddPaymentCardActivity. The view model's live
 * data feeds the adapter, while taps on list items only write viewModel.selectedMethodId, which is
 * saved and restored across recreation. Pressing Next sends the chosen item to the view model, and
 * its answer arrives in onSelectPaymentInterfaceChange, which stores it in PaymentService and
 * finishes. Dialog results come back as DialogRetryEvent through EventBus, and the listener is
 * registered only from onResume to onPause.
 */
package com.altetec.polagram.mvvm.views.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.google.common.eventbus.Subscribe
import com.altetec.polagram.R
import com.altetec.polagram.activity.BaseLoaderActivity
import com.altetec.polagram.adapter.SelectPaymentMethodAdapter
import com.altetec.polagram.databinding.SelectPaymentMethodBinding
import com.altetec.polagram.domain.PaymentInterface
import com.altetec.polagram.domain.SavedCard
import com.altetec.polagram.domain.ShippingAddress
import com.altetec.polagram.event.DialogRetryEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.fragment.ConfirmDialogFragment
import com.altetec.polagram.lifecycle.LiveDataResult
import com.altetec.polagram.lifecycle.LiveDataState
import com.altetec.polagram.mvvm.viewmodels.SelectPaymentMethodViewModel
import com.altetec.polagram.service.PaymentService
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.widget.BlockEventsTouchListener

class SelectPaymentMethodActivity : BaseLoaderActivity(), SelectPaymentMethodAdapter.ItemEventsListener {
    companion object {
        /**
         * Request code for AddPaymentCardActivity; onActivityResult handles only this code and
         * passes every other code to the superclass.
         */
        private const val REQUEST_CODE_CREATE_CARD = 100

        private const val EXTRA_SHIPPING_ADDRESS = "ShippingAddress"

        private const val STATE_SELECTED_METHOD_ID = "SelectedMethodId"

        /**
         * Bundle key that carries the uid of the item to delete into the confirm dialog and back
         * through DialogRetryEvent.arguments.
         */
        private const val DELETE_METHOD_ITEM_ID = "MethodItemId"

        @JvmStatic
        fun createIntent(context: Context, shippingAddress: ShippingAddress?): Intent {
            val intent = Intent(context, SelectPaymentMethodActivity::class.java)
            intent.putExtra(EXTRA_SHIPPING_ADDRESS, shippingAddress)
            return intent
        }
    }

    private val eventListener = object : Any() {
        @Subscribe
        fun onDialogRetry(event: DialogRetryEvent) {
            if (event.match(this@SelectPaymentMethodActivity)) {
                when (event.id) {
                    // retry of a failed card deletion
                    525 -> viewModel.retryDeleteCard(event.arguments!!)
                    // deletion confirmed in the dialog shown by onItemDeleteClick
                    535 -> removePaymentMethod(event.arguments!!.getString(DELETE_METHOD_ITEM_ID))
                }
            }
        }
    }

    private val viewModel: SelectPaymentMethodViewModel by viewModels()

    private lateinit var adapter: SelectPaymentMethodAdapter

    private lateinit var viewBinding: SelectPaymentMethodBinding

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the current selection across recreation; onCreate restores it before the list
        // observers are attached.
        outState.putString(STATE_SELECTED_METHOD_ID, viewModel.selectedMethodId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = SelectPaymentMethodBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The preloader blocks touches while it is visible and starts hidden; the saved-card and
        // delete state observers show and hide it.
        viewBinding.selectPaymentMethodPreloader.run {
            setOnTouchListener(BlockEventsTouchListener())
            toggleVisibility(false)
        }

        adapter = SelectPaymentMethodAdapter(layoutInflater, this)
        viewBinding.selectPaymentMethodList.adapter = adapter

        viewBinding.selectPaymentMethodNext.setOnClickListener(::onNextClick)

        // Restoring the id before observing means the first onPaymentMethodsChange already applies
        // the restored selection.
        if (savedInstanceState != null) {
            viewModel.onRestoreSelectedMethodId(savedInstanceState.getString(STATE_SELECTED_METHOD_ID))
        }
        viewModel.setShippingAddress(intent.getParcelableExtra(EXTRA_SHIPPING_ADDRESS))

        viewModel.savedCardsLiveData.state.observe(this, ::onSavedCardsStateChange)
        viewModel.savedCardsLiveData.observe(this, ::onSavedCardsChange)
        viewModel.deleteCardLiveData.state.observe(this, ::onDeleteSavedCardStateChange)
        viewModel.paymentMethodsLiveData.observe(this, ::onPaymentMethodsChange)
        viewModel.selectedPaymentInterfaceLiveData.observe(this, ::onSelectPaymentInterfaceChange)

        // Logged only on first creation, so a rotation does not count as a second opening.
        if (savedInstanceState == null) {
            AnalyticsEventHelper.onSelectPaymentScreenOpened()
        }
    }

    override fun onResume() {
        super.onResume()
        EventBus.register(eventListener)
        // Runs on every resume, so the list is rebuilt when the user comes back from another
        // screen.
        viewModel.refreshPaymentMethods(this)
        viewModel.loadCards(false)
    }

    override fun onPause() {
        super.onPause()
        EventBus.unregister(eventListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(eventListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A cancelled result or missing data is ignored; the view model handles a created
            // card.
            REQUEST_CODE_CREATE_CARD -> if (resultCode == RESULT_OK && data != null) {
                viewModel.onNewCardCreateResult(data)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onItemSelectionChange(item: SelectPaymentMethodAdapter.Item, position: Int) {
        // Only records the id; nothing else happens until Next is pressed.
        viewModel.selectedMethodId = item.uid
    }

    override fun onItemDeleteClick(item: SelectPaymentMethodAdapter.SavedPaymentItem, position: Int) {
        val arguments = Bundle()
        arguments.putString(DELETE_METHOD_ITEM_ID, item.uid)

        // Event id 535 comes back to eventListener, which passes the stored uid to
        // removePaymentMethod.
        ConfirmDialogFragment.Builder()
                .setEventId(535)
                .setEventArguments(arguments)
                .setTitle(getString(R.string.select_payment_method_remove_title))
                .setMessage(getString(R.string.select_payment_method_remove_message))
                .setDeclineButton(getString(R.string.dialog_button_cancel))
                .setAcceptButton(getString(R.string.dialog_button_yes))
                .build()
                .show(supportFragmentManager, "confirmDelete")
    }

    private fun onDeleteSavedCardStateChange(result: LiveDataResult?) {
        // A null state leaves the preloader as it is; LOAD shows it, and any other state hides it.
        if (result == null) {
            return
        }
        val isLoading = (result.state == LiveDataState.LOAD)
        viewBinding.selectPaymentMethodPreloader.toggleVisibility(isLoading)
        if (result.state == LiveDataState.ERROR) {
            processLoaderError(result.id, result.arguments, result.error)
        }
    }

    private fun onSavedCardsStateChange(result: LiveDataResult?) {
        // Unlike the delete handler, a null state hides the preloader here.
        viewBinding.selectPaymentMethodPreloader
                .toggleVisibility(result != null && result.state == LiveDataState.LOAD)
    }

    private fun onSavedCardsChange(cards: List<SavedCard>?) {
        // New card data triggers a rebuild of the method list, which then arrives in
        // onPaymentMethodsChange.
        if (cards != null) {
            viewModel.refreshPaymentMethods(this)
        }
    }

    private fun onPaymentMethodsChange(items: List<SelectPaymentMethodAdapter.Item>?) {
        if (items == null) {
            return
        }
        // The selection is set again after the items are replaced; a position of -1 means the
        // adapter found no selected item, so there is no scroll.
        adapter.clearAndAddAll(items)
        adapter.selectedItemId = viewModel.selectedMethodId

        val selectedItemPosition = adapter.selectedItemPosition
        if (selectedItemPosition != -1) {
            viewBinding.selectPaymentMethodList.smoothScrollToPosition(selectedItemPosition)
        }
    }

    private fun onSelectPaymentInterfaceChange(paymentInterface: PaymentInterface) {
        // Choosing the method that is already active returns RESULT_CANCELED so the caller sees no
        // change; in both branches the screen finishes.
        if (PaymentService.paymentInterface == paymentInterface) {
            setResult(RESULT_CANCELED)
            finish()
        } else {
            PaymentService.paymentInterface = paymentInterface
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun onNextClick(view: View) {
        // With no selection, or an id that matches no item, the button does nothing.
        val item = adapter.items.firstOrNull { item -> item.uid == viewModel.selectedMethodId } ?: return

        // The "NewCard" item opens card creation instead of being selected.
        if (item is SelectPaymentMethodAdapter.PaymentItem && item.type == "NewCard") {
            startActivityForResult(AddPaymentCardActivity.createIntent(this), REQUEST_CODE_CREATE_CARD)
        } else {
            viewModel.selectPaymentMethod(item)
        }
    }

    private fun removePaymentMethod(itemId: String?) {
        // The item is looked up at confirmation time; if it is gone or is not a saved card,
        // nothing is deleted.
        val item = adapter.items.firstOrNull { item -> item.uid == itemId }
        if (item is SelectPaymentMethodAdapter.SavedPaymentItem) {
            viewModel.deleteCard(item.savedCard.cardId)
        }
    }
}

/*
 * Shows the available payment methods, lets the user pick one, and reports back whether the active
 * payment interface changed. onCreate sets up the adapter and observes four view model streams.
 * onResume registers an event listener and starts loading methods and saved cards. Tapping an item
 * stores its uid in the view model. Next either opens the new card form or asks the view model to
 * resolve the choice, and that answer comes back through selectedPaymentInterfaceLiveData and
 * finishes the screen. Card deletion goes through a confirmation dialog whose accept event returns
 * through the event bus listener.
 */
package com.dalsadex.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalsadex.Constant
import com.google.common.eventbus.Subscribe
import com.dalsadex.adapter.SelectPaymentMethodAdapter
import com.dalsadex.data.api.local.SavedCard
import com.dalsadex.data.domain.PaymentInterface
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.fragment.ConfirmDialogFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.SelectPaymentMethodViewModel
import com.dalsadex.service.PaymentService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.SelectPaymentMethodBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.view.BlockEventsTouchListener
import java.util.Objects

class SelectPaymentMethodActivity : BaseLoaderActivity(),
    SelectPaymentMethodAdapter.ItemEventsListener {
    private lateinit var viewBinding: SelectPaymentMethodBinding
    private val viewModel: SelectPaymentMethodViewModel by viewModels()
    private lateinit var adapter: SelectPaymentMethodAdapter
    /**
     * Declared lateinit and never assigned here, so it must be set before
     * onSelectPaymentInterfaceChange reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentService: PaymentService

    override val isHasInjection: Boolean
        get() = true

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the selected id is saved. The list itself is rebuilt on resume, and
        // onPaymentMethodsChange reapplies this id to it.
        outState.putString(STATE_SELECTED_METHOD_ID, viewModel.selectedPaymentMethodId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SelectPaymentMethodBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The !! throws if the activity's theme provides no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val preloader = viewBinding.selectPaymentMethodPreloader
        // While the preloader is visible it swallows touches, so the list and buttons can't be
        // used mid-request. It starts hidden.
        preloader.setOnTouchListener(BlockEventsTouchListener())
        preloader.visibility = View.GONE
        adapter = SelectPaymentMethodAdapter(Objects.requireNonNull(layoutInflater), this)
        viewBinding.selectPaymentMethodList.also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        viewBinding.selectPaymentMethodNext.setOnClickListener { view -> onNextClick(view) }
        // The id is restored before the observers are attached, so the first list emission already
        // selects the restored item.
        if (savedInstanceState != null) {
            viewModel.onRestoreSelectedMethodId(
                savedInstanceState.getString(
                    STATE_SELECTED_METHOD_ID
                )
            )
        }
        // May be null, because createIntent accepts a null address.
        viewModel.shippingAddress =
            IntentCompat.getParcelableExtra(
                intent,
                EXTRA_SHIPPING_ADDRESS,
                ShippingAddress::class.java
            )
        viewModel.savedCardsLiveData.observe(this) { v ->
            onSavedCardsChange(
                v
            )
        }
        viewModel.deleteCardLiveData.observe(this) { v ->
            onDeleteSavedCardChange(
                v
            )
        }
        viewModel.paymentMethodsLiveData.observe(this) { v ->
            onPaymentMethodsChange(
                v
            )
        }
        viewModel.selectedPaymentInterfaceLiveData.observe(this) { v ->
            onSelectPaymentInterfaceChange(
                v
            )
        }
        // Logged only on first creation, so rotation does not count as a new screen opening.
        if (savedInstanceState == null) {
            AnalyticsEventHelper.onSelectPaymentScreenOpened()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with the unregister in onPause, so dialog events are handled only
        // while the screen is in front.
        EventBus.register(eventListener)
        viewModel.refreshPaymentMethods(this, preferSavedCards = RemoteConfigService.isNewSummaryPaymentUI)
        // When this load finishes, onSavedCardsChange calls refreshPaymentMethods a second time,
        // so the list is rebuilt with the loaded cards.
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

    override fun onItemSelectionChange(item: SelectPaymentMethodAdapter.Item, position: Int) {
        viewModel.selectedPaymentMethodId = item.uid
    }

    override fun onItemModifyClick(item: SelectPaymentMethodAdapter.SavedPaymentItem, position: Int) {}
    override fun onItemDeleteClick(item: SelectPaymentMethodAdapter.SavedPaymentItem, position: Int) {
        val args = Bundle()
        // The uid rides in the dialog's event arguments, and removePaymentMethod reads it back
        // when the user accepts.
        args.putString(DELETE_METHOD_ITEM_ID, item.uid)
        ConfirmDialogFragment.Builder()
            // event id of the delete confirmation, handled in eventListener
            .setEventId(Constant.DIALOG_ID_SELECT_PAYMENT_CONFIRM_DELETE_CARD)
            .setEventArguments(args)
            .setTitle(getString(R.string.select_payment_method_remove_title))
            .setMessage(getString(R.string.select_payment_method_remove_message))
            .setDeclineButton(getString(R.string.dialog_button_cancel))
            .setAcceptButton(getString(R.string.dialog_button_yes))
            .build().show(supportFragmentManager, "confirmDelete")
    }

    internal fun onDeleteSavedCardChange(result: LoaderLiveDataResult<Void>?) {
        // Visibility follows viewModel.isLoading on every emission, not just on the first or last
        // state.
        viewBinding.selectPaymentMethodPreloader.visibility =
            if (viewModel.isLoading) View.VISIBLE else View.GONE
        if (result != null && result.state == LiveDataState.ERROR) {
            // Passes the loader id and arguments along, so a retry arrives as
            // LOADER_ID_PAYMENT_DELETE_SAVED_CARD in eventListener with the same arguments.
            processLoaderError(result.id, result.arguments, result.error!!)
        }
    }

    internal fun onSavedCardsChange(result: LoaderLiveDataResult<List<SavedCard>>?) {
        viewBinding.selectPaymentMethodPreloader.visibility =
            if (viewModel.isLoading) View.VISIBLE else View.GONE
        if (result?.state == LiveDataState.FINISH) {
            viewModel.refreshPaymentMethods(this, preferSavedCards = RemoteConfigService.isNewSummaryPaymentUI)
        }
    }

    internal fun onPaymentMethodsChange(items: List<SelectPaymentMethodAdapter.Item>?) {
        if (items != null) {
            adapter.clearAndAddAll(items)
            // Selection is kept by id, not position, so it must be reapplied after each replace.
            // If the id matches nothing, selectedItemPosition is -1 and no scroll happens.
            adapter.setSelectedItemId(viewModel.selectedPaymentMethodId)

            val position = adapter.selectedItemPosition
            if (position != -1) {
                viewBinding.selectPaymentMethodList.smoothScrollToPosition(position)
            }
        }
    }

    internal fun onSelectPaymentInterfaceChange(pi: PaymentInterface?) {
        // A null emission carries no choice and is ignored.
        if (pi == null) {
            return
        }
        // Picking the interface that is already active returns RESULT_CANCELED, so the caller can
        // tell nothing changed. Both branches finish the activity.
        if (paymentService.paymentInterface == pi) {
            setResult(RESULT_CANCELED)
        } else {
            paymentService.paymentInterface = pi
            setResult(RESULT_OK)
        }
        finish()
    }

    private fun onNextClick(view: View) {
        var selectedItem: SelectPaymentMethodAdapter.Item? = null
        val items: List<SelectPaymentMethodAdapter.Item> = adapter.items
        // Linear search by uid. With no selection, or with a stale id, selectedItem stays null and
        // Next does nothing.
        for (it in items) {
            if (it.uid == viewModel.selectedPaymentMethodId) {
                selectedItem = it
                break
            }
        }
        if (selectedItem == null) {
            return
        }
        // The "NewCard" entry opens the card form instead of being selected. The created card
        // comes back through createCardRequest.
        if (selectedItem is SelectPaymentMethodAdapter.PaymentItem && selectedItem.type == "NewCard") {
            createCardRequest.launch(PaymentCardFormActivity.createIntent(this))
            return
        }
        viewModel.selectPaymentMethod(selectedItem)
    }

    private val eventListener: Any = object : Any() {
        @Subscribe
        fun onDialogRetry(event: DialogRetryEvent) {
            if (!event.match(this@SelectPaymentMethodActivity)) {
                return
            }
            when (event.id) {
                // retry of a failed card deletion
                Constant.LOADER_ID_PAYMENT_DELETE_SAVED_CARD -> event.arguments?.let { viewModel.deleteCard(it) }
                // delete confirmation accepted
                Constant.DIALOG_ID_SELECT_PAYMENT_CONFIRM_DELETE_CARD -> removePaymentMethod(event.arguments?.getString(DELETE_METHOD_ITEM_ID))
            }
        }
    }

    /**
     * A null or unknown id finds no item, and only saved cards can be deleted, so other item kinds
     * are ignored.
     */
    private fun removePaymentMethod(methodId: String?) {
        var selectedItem: SelectPaymentMethodAdapter.Item? = null
        val items: List<SelectPaymentMethodAdapter.Item> = adapter.items
        for (it in items) {
            if (it.uid == methodId) {
                selectedItem = it
                break
            }
        }
        if (selectedItem is SelectPaymentMethodAdapter.SavedPaymentItem) {
            viewModel.deleteCard(selectedItem.savedCard.cardId)
        }
    }

    /**
     * Registered as a property initializer, before the activity starts, which the Activity Result
     * API requires.
     */
    private val createCardRequest =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCreateCardResult(
                result
            )
        }

    private fun onCreateCardResult(result: ActivityResult) {
        // Cancelled results and results without data are dropped.
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (data != null) {
                viewModel.onNewCardCreateResult(data)
            }
        }
    }

    companion object {
        private const val EXTRA_SHIPPING_ADDRESS = "ShippingAddress"
        private const val STATE_SELECTED_METHOD_ID = "SelectedMethodId"
        private const val DELETE_METHOD_ITEM_ID = "MethodItemId"

        @JvmStatic
        fun createIntent(context: Context, address: ShippingAddress?): Intent {
            val result = Intent(context, SelectPaymentMethodActivity::class.java)
            result.putExtra(EXTRA_SHIPPING_ADDRESS, address)
            return result
        }
    }
}

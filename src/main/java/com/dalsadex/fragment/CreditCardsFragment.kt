/*
 * Shows the user's saved payment cards through SavedCardsViewModel, with swipe-to-refresh, an add
 * button and per-card removal. The card list and the delete operation are observed as LiveData
 * results, and each update goes through onUpdateCardsList, which matches the spinner, add button
 * and adapter to the view model's loading flag. Errors from either go to processLoaderError.
 * DialogRetryEvent posts on the event bus are handled by a listener that re-runs the matching
 * operation.
 */
package com.dalsadex.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.google.common.eventbus.Subscribe
import com.dalsadex.activity.PaymentCardFormActivity
import com.dalsadex.adapter.CreditCardsAdapter
import com.dalsadex.data.api.local.SavedCard
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.SavedCardsViewModel
import com.dalsadex.ui.databinding.CreditCardsBinding

class CreditCardsFragment : BaseLoaderFragment(), CreditCardsAdapter.CreditCardsListener {

    /**
     * Subscriber kept as its own object; it is registered in onViewCreated and unregistered in
     * onDestroyView, so it acts only while a view exists.
     */
    private val eventListener: Any = object : Any() {
        @Subscribe
        fun onDialogRetry(event: DialogRetryEvent) {
            // Events that do not match this fragment are ignored.
            if (event.match(this@CreditCardsFragment)) {
                when (event.id) {
                    // Id 525 re-runs a delete, using the event's arguments as the card id; with
                    // null arguments nothing happens.
                    525 -> event.arguments?.run {
                        viewModel.deleteCard(this)
                    }
                    // Id 520 reloads the card list, passing true as swipe-to-refresh does.
                    520 -> viewModel.loadCards(true)
                }
            }
        }
    }

    /**
     * Valid only from onCreateView until onDestroyView; onUpdateCardsList does nothing while it is
     * null.
     */
    private var viewBinding: CreditCardsBinding? = null

    private val viewModel: SavedCardsViewModel by viewModels()

    /**
     * Registered at construction, before the fragment starts; the list reloads only when the form
     * returns RESULT_OK, so a cancelled form leaves it as it is.
     */
    private val createCard = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.loadCards(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return CreditCardsBinding.inflate(inflater, container, false).also {
            viewBinding = it
            // Each new view gets a new adapter, which reports removal clicks back through
            // onRemoveCardClick.
            val adapter = CreditCardsAdapter().apply {
                setListener(this@CreditCardsFragment)
            }
            it.creditCardsList.adapter = adapter
            it.creditCardsSwipeRefresh.setOnRefreshListener {
                viewModel.loadCards(true)
            }
            it.creditCardsAddButton.setOnClickListener {
                createCard.launch(PaymentCardFormActivity.createIntent(requireContext()))
            }
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.register(eventListener)
        viewModel.savedCardsLiveData.observe(viewLifecycleOwner, ::onSavedCardsStateChange)
        viewModel.deleteCardLiveData.observe(viewLifecycleOwner, ::onDeleteCardStateChange)

        // Passes true only on a fresh start and false after recreation from saved state.
        viewModel.loadCards(savedInstanceState == null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
        // Pairs with the register in onViewCreated, so each view lifetime registers the listener
        // once.
        EventBus.unregister(eventListener)
    }

    override fun onPause() {
        super.onPause()
        EventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.register(this)
    }

    override fun onRemoveCardClick(card: SavedCard) {
        viewModel.deleteCard(card.cardId)
    }

    fun onSavedCardsStateChange(result: LoaderLiveDataResult<List<SavedCard>>?) {
        onUpdateCardsList(result?.data)
        if (result?.state == LiveDataState.ERROR) {
            // Result is non-null here because its state equals ERROR; error is asserted non-null,
            // so an ERROR result without an error throws.
            processLoaderError(result.id, result.arguments, result.error!!)
        }
    }

    fun onDeleteCardStateChange(result: LoaderLiveDataResult<Void>?) {
        // A null list leaves the adapter items and empty view as they are but still updates the
        // spinner and button from the loading flag.
        onUpdateCardsList(null)
        if (result?.state == LiveDataState.ERROR) {
            processLoaderError(result.id, result.arguments, result.error!!)
        }
    }

    private fun onUpdateCardsList(list: List<SavedCard>?) {
        viewBinding?.apply {
            // Read from the view model, not from the result.
            val isReloading = viewModel.isLoading
            creditCardsSwipeRefresh.isRefreshing = isReloading
            creditCardsAddButton.isEnabled = !isReloading
            val adapter = creditCardsList.adapter as CreditCardsAdapter
            adapter.isReloading = isReloading
            if (list != null) {
                adapter.setItems(list)
                // The empty view shows only for an empty list: 0 cards gives VISIBLE, 3 cards
                // gives GONE.
                creditCardsEmptyView.creditCardsEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}

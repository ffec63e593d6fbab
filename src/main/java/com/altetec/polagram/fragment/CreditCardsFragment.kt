/*
 * Shows the user's saved payment cards in a list backed by SavedCardsViewModel, and reloads them
 * on swipe, after a card is added and on a matching DialogRetryEvent. Loading states from both the
 * card list and the delete request drive the swipe spinner, while a delete tap goes straight to
 * the view model. Each load first checks network availability and shows a confirm dialog instead
 * when offline. The fragment is on the event bus only between onResume and onPause.
 */
package com.altetec.polagram.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.common.eventbus.Subscribe
import com.altetec.polagram.R
import com.altetec.polagram.adapter.CreditCardsAdapter
import com.altetec.polagram.adapter.ItemRemoveClickListener
import com.altetec.polagram.databinding.CreditCardsBinding
import com.altetec.polagram.domain.SavedCard
import com.altetec.polagram.event.DialogRetryEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.lifecycle.LiveDataResult
import com.altetec.polagram.lifecycle.LiveDataState
import com.altetec.polagram.lifecycle.SavedCardsViewModel
import com.altetec.polagram.mvvm.views.activity.AddPaymentCardActivity
import com.altetec.polagram.util.DeviceUtils

class CreditCardsFragment : BaseLoaderFragment(), ItemRemoveClickListener<SavedCard> {

    /**
     * Set only between onCreateView and onDestroyView, so every use goes through safe calls.
     */
    private var viewBinding: CreditCardsBinding? = null

    private val viewModel : SavedCardsViewModel by viewModels()

    private val REQUEST_CODE_CREATE_CARD = 100

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        viewBinding = CreditCardsBinding.inflate(inflater, container, false)

        viewBinding?.creditCardsList?.layoutManager = LinearLayoutManager(context)
        viewBinding?.creditCardsList?.adapter = CreditCardsAdapter(inflater, this)

        viewBinding?.creditCardsSwipeRefresh?.setOnRefreshListener { loadPaymentMethods(true) }

        viewBinding?.creditCardsAddButton?.setOnClickListener {
            startActivityForResult(AddPaymentCardActivity.createIntent(requireActivity()),
                    REQUEST_CODE_CREATE_CARD)
        }
        // The binding was assigned at the top of this method, so the non-null assertion holds
        // here.
        return viewBinding?.root!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Any result other than RESULT_OK, such as a cancel, causes no reload; other request
            // codes go to super.
            REQUEST_CODE_CREATE_CARD -> if (resultCode == Activity.RESULT_OK) loadPaymentMethods(true)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onPause() {
        super.onPause()
        // While paused the fragment is off the bus, so retry events posted then never reach
        // onDialogRetry.
        EventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.register(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // List-load and delete states share one handler, so whichever state changed last decides
        // whether the spinner shows.
        viewModel.getSavedCardsLiveData().state.observe(viewLifecycleOwner, Observer {
            onCardsStateChange(it)
        })
        viewModel.getSavedCardsLiveData().observe(viewLifecycleOwner, Observer {
            onSavedCardsChange(it)
        })
        viewModel.getDeleteCardLiveData().state.observe(viewLifecycleOwner, Observer {
            onCardsStateChange(it)
        })

        // Passes true only on a fresh creation and false when restoring from saved state.
        loadPaymentMethods(savedInstanceState == null)
    }

    override fun onItemRemoveClick(card: SavedCard?) {
        // A null card, or a card with a null id, throws here.
        viewModel.deleteCard(card?.getCardId()!!)
    }

    @Subscribe
    fun onDialogRetry(event: DialogRetryEvent) {
        // Only events that match this fragment reload, and with false, whereas swipe and add-card
        // reloads pass true.
        if (event.match(this)) loadPaymentMethods(false);
    }

    private fun loadPaymentMethods(networkSafe: Boolean) {
        if (DeviceUtils.isInternetAvailable()) {
            viewModel?.loadCards(networkSafe)
        } else { // show retry dialog
            // The dialog carries this event id, and no load is requested while offline.
            ConfirmDialogFragment.Builder().setEventId(1800)
                    .setMessage(getString(R.string.webservice_internet_unavailable))
                    .build().show(childFragmentManager, "internet");
        }
    }

    private fun onCardsStateChange(result: LiveDataResult?) {
        // Any state other than LOAD, including a null result, stops the spinner.
        val isLoading = result?.state == LiveDataState.LOAD
        viewBinding?.creditCardsSwipeRefresh?.isRefreshing = isLoading
    }

    private fun onSavedCardsChange(savedCards: List<SavedCard>?) {
        // A null list is ignored and the current items stay on screen.
        if (savedCards == null) return
        (viewBinding?.creditCardsList?.adapter as CreditCardsAdapter?)?.setItems(savedCards)
        // Zero cards shows the empty view; one or more hides it.
        viewBinding?.creditCardsEmpty?.toggleVisibility(savedCards.isEmpty())
    }
}

/*
 * Shows the user's saved projects as a list of cart items, with an empty state whose button
 * switches the host activity to its main tab. The view model's cart-items LiveData fills the
 * adapter and decides whether the empty view, the list and the toolbar are visible. Its edit
 * LiveData either opens the product editor or shows an error dialog. Removing an item opens a
 * confirmation dialog whose answer comes back over the event bus, matched by event id 195, with
 * the product ids in its argument bundle. View references and the bus registration exist only
 * between view creation and onDestroyView.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.common.eventbus.Subscribe
import com.dalsadex.activity.HomeActivity
import com.dalsadex.adapter.CartEditListener
import com.dalsadex.adapter.ProjectsRecyclerViewAdapter
import com.dalsadex.data.domain.CartProductBunch
import com.dalsadex.data.domain.CartProductItem
import com.dalsadex.data.model.Product
import com.dalsadex.event.DialogChooseEvent
import com.dalsadex.event.EventBus
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.BaseCartEditViewModel
import com.dalsadex.lifecycle.viewmodel.HomeProjectsTabViewModel
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.HomeProjectsBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.createEditProductIntent
import com.dalsadex.util.getDisplayedErrorMessage
import javax.inject.Inject

/**
 * Passes itself to its own adapter as the listener, so edit and remove taps on list rows come back
 * to the two override methods below.
 */
class HomeProjectsTabFragment : BaseFragment(true), CartEditListener {

    private val viewModel by viewModels<HomeProjectsTabViewModel>()

    @Inject
    lateinit var errorTracker: ErrorTracker

    /**
     * Set in onCreateView and cleared in onDestroyView so no views are held after the view is
     * gone; every use therefore goes through a null check.
     */
    private var binding: HomeProjectsBinding? = null

    private var adapter: ProjectsRecyclerViewAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = HomeProjectsBinding.inflate(inflater, container, false).apply {
            // The cast assumes the host activity is a HomeActivity.
            homeProjectsEmptyAddProductsButton.setOnClickListener {
                (activity as HomeActivity).selectTab("mainTab")
            }
            adapter = ProjectsRecyclerViewAdapter().apply {
                setListener(this@HomeProjectsTabFragment)
            }
            adapter?.let {
                homeProjectsRecyclerView.adapter = it
            }
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner detaches both observers when the view is destroyed,
        // matching the point where binding is cleared.
        viewModel.cartItemsLiveData.observe(viewLifecycleOwner, this::onCartItemsChange)
        viewModel.editProductLiveData.observe(viewLifecycleOwner, this::onEditProductStateChange)
        // Unregistered in onDestroyView, so dialog answers are handled only while the view exists.
        EventBus.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
        EventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Analytics fire only if the list has already loaded; a resume before the first value logs
        // nothing.
        viewModel.cartItemsLiveData.value?.let {
            AnalyticsEventHelper.onProjectsScreenOpened(it.size)
        }
    }

    private fun setActionBarVisibility() {
        binding?.let {
            // homeToolbar is nullable in the binding, so nothing happens when the layout lacks it;
            // with 0 items the toolbar is GONE.
            it.homeToolbar?.visibility = if ((adapter?.itemCount ?: 0) > 0) {
                View.VISIBLE
            } else View.GONE
        }
    }

    @Subscribe
    fun onConfirmDialogEvent(event: DialogChooseEvent) {
        // 195 is the event id of the remove confirmation dialog
        if (event.match(this, 195)) {
            // Only the delete button acts; the cancel button was added without this id.
            if (event.buttonId == BUTTON_ID_DELETE) {
                // The same key that onItemRemoveClick wrote to; a missing bundle or array skips
                // removal.
                val productsIds = event.arguments?.getLongArray(DELETE_PRODUCT_IDS)
                productsIds?.let {
                    viewModel.removeProduct(productsIds)
                }
            }
        }
    }

    private fun onCartItemsChange(data: List<CartProductItem>?) {
        // A null value leaves the last shown list in place, while an empty list hides the recycler
        // and shows the empty view and illustration.
        if (data == null) {
            return
        }
        adapter?.setItems(data)
        binding?.let {
            it.homeProjectsEmptyView.isVisible = data.isNullOrEmpty()
            it.homeProjectsEmptyIllustration.isVisible = data.isNullOrEmpty()
            it.homeProjectsRecyclerView.isVisible = !data.isNullOrEmpty()
        }
        // Runs after setItems so adapter.itemCount already reflects the new data.
        setActionBarVisibility()
    }

    private fun onEditProductStateChange(data: LoaderLiveDataResult<BaseCartEditViewModel.ProductEditRequest?>?) {
        context?.let {
            // Needs a non-null request even in the ERROR state, so an error that has no request
            // shows no dialog.
            if (data?.data != null && data.state != LiveDataState.LOAD) {
                if (data.state == LiveDataState.ERROR) {
                    showDialogFragmentIfNotExist("EditError") {
                        MessageDialogFragment.Builder()
                            .setMessage(it.getDisplayedErrorMessage(data.error!!))
                            .build()
                    }
                    return
                }
                data.data.let {
                    try {
                        // Clearing the value first means a redelivered value on return has no
                        // request, so the editor is not opened again.
                        viewModel.editProductLiveData.value = null
                        startActivity(
                            createEditProductIntent(
                                context = requireContext(),
                                configs = it.layoutsConfigs!!,
                                builtInConfig = it.backgroundConfig,
                                originalConfig = it.originalProductConfig,
                                config = it.productConfig!!,
                                product = it.bunch
                            )
                        )
                    } catch (e: Exception) {
                        // Uses the same "EditError" tag as the error-state dialog above.
                        errorTracker.logError("Product", e, e.toString())
                        showDialogFragmentIfNotExist("EditError") {
                            MessageDialogFragment.Builder()
                                .setMessage(getString(R.string.generic_error_update))
                                .build()
                        }
                    }
                }
            }
        }
    }

    override fun onItemEditClick(item: CartProductBunch) {
        // Tracking is skipped when either config is null, but the edit request is sent anyway.
        item.bunch.config?.trackingConfig?.let {
            AnalyticsEventHelper.onProjectEdited(it)
        }
        viewModel.requestEditItem(item.bunch)
    }

    override fun onItemRemoveClick(item: CartProductBunch) {
        val args = Bundle()
        // Copies ids in bunch order, so a bunch of 3 products gives a 3-element array of their
        // ids.
        args.putLongArray(
            DELETE_PRODUCT_IDS,
            LongArray(item.bunch.products.size) { item.bunch.products[it].id }
        )
        // Event id 195 must match the id checked in onConfirmDialogEvent, or the answer is
        // ignored.
        ChooseDialogFragment.Builder()
            .setEventId(195)
            .setEventArguments(args)
            .setTitle(getString(R.string.cart_delete_alert_title))
            .setMessage(getString(R.string.cart_delete_alert_message))
            .addActiveButton(BUTTON_ID_DELETE, getString(R.string.delete))
            .addButton(getString(R.string.dialog_button_cancel))
            .build()
            .show(parentFragmentManager, "remove")

    }

    companion object {
        private const val DELETE_PRODUCT_IDS = "ProductsIds"
        private const val BUTTON_ID_DELETE = 1
    }
}

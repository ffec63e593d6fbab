/*
 * Shows the user's orders in a list whose contents come from the view model's orders LiveData: the
 * LOAD state drives the swipe-refresh spinner, FINISH hands the list to the adapter, and ERROR
 * shows a message dialog. More orders are requested on swipe-to-refresh, when scrolling nears the
 * end of the list, and after an address or relay-point edit returns RESULT_OK. Adapter callbacks
 * arrive through the MyOrdersListener methods and open tracking links, product thumbs, a reorder
 * sheet, or the address and relay editors. The binding lives from onCreateView until
 * onDestroyView.
 */
package com.dalsadex.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.dalsadex.activity.AddEditAddressActivity
import com.dalsadex.activity.ConfigureRelayPointActivity
import com.dalsadex.activity.ProductThumbsActivity
import com.dalsadex.adapter.MyOrdersAdapter
import com.dalsadex.data.api.local.OrdersItem
import com.dalsadex.data.api.local.PlacedOrderInformation
import com.dalsadex.data.api.local.PlacedOrderProductItem
import com.dalsadex.data.domain.MyOrderBunch
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.viewmodel.MyOrdersViewModel
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.MyOrdersBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.util.isInternetAvailable
import com.dalsadex.util.openExternalUrl
import kotlin.math.abs

class MyOrdersFragment : BaseFragment(true), MyOrdersAdapter.MyOrdersListener {

    private var viewBinding: MyOrdersBinding? = null
    private val viewModel: MyOrdersViewModel by viewModels()

    /**
     * Must be assigned before onCreateView runs, because that method registers this fragment as
     * its listener straight away; an unset lateinit throws UninitializedPropertyAccessException
     * there.
     */
    lateinit var adapter: MyOrdersAdapter

    /**
     * Both counters are rewritten on every scroll event and feed only the near-end check in
     * setScrollListener.
     */
    private var totalItemCount = 0
    private var lastVisibleItem = 0
    /**
     * Example: with 20 items and position 18 as the last visible one, 20 <= 18 + 2 holds, so
     * another page is requested.
     */
    private val visibleThreshold = 2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MyOrdersBinding.inflate(inflater, container, false).also { viewBinding = it }
        adapter.setListener(this)

        with(binding.myOrdersList) {
            setHasFixedSize(false)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // The label is needed because inside with() a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@MyOrdersFragment.adapter
        }

        binding.swipeRefresh.setOnRefreshListener {
            // Passes true, unlike the other getUserOrders calls in this fragment.
            viewModel.getUserOrders(true)
        }

        setScrollListener()
        addObservers()

        return binding.root
    }

    private fun addObservers() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.ordersLiveData.observe(viewLifecycleOwner) { orders ->
            orders ?: return@observe
            viewBinding?.swipeRefresh?.isRefreshing = orders.state == LiveDataState.LOAD

            when (orders.state) {
                // A FINISH state is expected to carry non-null data; the !! throws otherwise.
                LiveDataState.FINISH -> onOrdersLoaded(orders.data!!)
                LiveDataState.ERROR -> MessageDialogFragment.Builder()
                    .setMessage(getDisplayedErrorMessage(requireContext(), orders.error!!))
                    .build()
                    .show(handler, parentFragmentManager, "error")
                LiveDataState.LOAD -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(viewBinding?.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The observer is already registered in onCreateView, so this first load's result reaches
        // it.
        viewModel.getUserOrders()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    private fun setScrollListener() {
        viewBinding?.myOrdersList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll step, so each step that meets the condition below sends
                // another getUserOrders call to the view model.
                totalItemCount = viewBinding!!.myOrdersList.layoutManager?.itemCount ?: 0
                // This cast requires the list's layout manager to be a GridLayoutManager and
                // throws ClassCastException otherwise.
                lastVisibleItem = (viewBinding!!.myOrdersList.layoutManager as GridLayoutManager)
                    .findLastVisibleItemPosition()
                // Load more orders once the list is scrolled close to its end
                if (totalItemCount <= lastVisibleItem + visibleThreshold && isInternetAvailable()) {
                    viewModel.getUserOrders()
                }
            }
        })

        viewBinding?.appBar?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, i: Int) {
                if (appBarLayout != null) {
                    // i is 0 when expanded and -totalScrollRange when collapsed. Example with a
                    // range of 200 and i = -100: scale is 1 - 0.5 * 0.5 = 0.75, the image scales
                    // to 0.2 + 0.6 = 0.8 and moves down 0.75 * 0.5 * 100 = 37.5 px; fully
                    // collapsed it is 0.6 and 50 px.
                    val scale = 1 - abs(i).toFloat() / appBarLayout.totalScrollRange * .5f
                    viewBinding!!.image.scaleX = .2f + scale * .8f
                    viewBinding!!.image.scaleY = .2f + scale * .8f

                    viewBinding!!.image.translationY = scale * .5f * abs(i)
                }
            }
        })
    }

    private fun onOrdersLoaded(items: List<MyOrderBunch>) {
        if (viewBinding != null) {
            // The adapter receives the list even when it is empty, before the empty-state fragment
            // takes over.
            adapter.setItems(items)
            if (items.isEmpty()) {
                // commitAllowingStateLoss does not throw after state is saved, but the swap can be
                // lost if the activity is restored.
                parentFragmentManager
                    .beginTransaction()
                    .replace(R.id.base, MyOrdersEmptyFragment(), "emptyOrders")
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onTrackOrderClick(info: PlacedOrderInformation) {
        // Orders without a tracking link ignore the tap.
        val link = info.tracking ?: return
        requireContext().openExternalUrl(link)
    }

    override fun onGeoCoordinatesCallback(bunch: MyOrderBunch) {
        viewModel.getGeoCoordinatesAndSetMapImage(bunch, context) {
            (viewBinding?.myOrdersList?.adapter as? MyOrdersAdapter)?.notifyItemChanged(bunch)
        }
    }

    override fun onEditShippingAddressClick(bunch: MyOrderBunch) {
        val item = bunch.productInfo

        // Relay orders go to the relay-point screen and others to the address editor; both share
        // one launcher, so a RESULT_OK from either triggers the same snackbar and reload.
        val useRelay = item.order.isRelay
        AnalyticsEventHelper.onEditShippingInfo()
        if (!useRelay)
            changeAddress(item)
        else {
            editAddressResultLauncher.launch(
                ConfigureRelayPointActivity.createIntent(requireContext(), item.order)
            )
        }
    }

    override fun onDetailsClick(bunch: MyOrderBunch, position: Int) {
        // position indexes this bunch's products; the cast throws if that entry is not a
        // PlacedOrderProductItem.
        val item = bunch.productInfo.products[position] as PlacedOrderProductItem
        ProductThumbsActivity.openProductThumbs(requireContext(), item)
    }

    override fun onReorderClick(bunch: MyOrderBunch, position: Int) {
        ReorderCartFragment.createInstance(position, bunch.productInfo)
            .show(parentFragmentManager, "Reorder")
    }

    private fun changeAddress(item: OrdersItem) {
        // Only the name, street, town, postal code and country are copied from the order into the
        // prefilled address.
        val address = ShippingAddress().apply {
            firstName = item.order.userInfo.userFirstName
            lastName = item.order.userInfo.userLastName
            address1 = item.order.shippingAddress.street
            city = item.order.shippingAddress.town
            postalCode = item.order.shippingAddress.postalCode
            country = item.order.shippingAddress.country
        }
        val intent = Intent(context, AddEditAddressActivity::class.java).apply {
            // The extras are read back by these literal keys, so renaming one means changing the
            // receiving activity too.
            putExtra("ParamAddress", address)
            putExtra("ParamOrderNumber", item.order.orderNumber)
        }
        editAddressResultLauncher.launch(intent)
    }

    /**
     * Initialised as a property, so it is registered during construction, as AndroidX requires
     * before the fragment is created.
     */
    private val editAddressResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Cancelled or other result codes leave the list unchanged.
            if (it.resultCode == Activity.RESULT_OK) {
                showShippingInfoUpdatedSuccessSnackbar()
                viewModel.getUserOrders()
            }
        }

    private fun showShippingInfoUpdatedSuccessSnackbar() {
        // LENGTH_INDEFINITE keeps the message on screen until the OK action dismisses it.
        val snackbar = Snackbar.make(
            viewBinding!!.root,
            getString(R.string.success_edit_shipping_infos_text),
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(R.string.ok) {
            snackbar.dismiss()
        }
        snackbar.show()
    }
}

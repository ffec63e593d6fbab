/*
 * Shows the user's orders in a paged list and returns the chosen order number to the calling
 * activity as its result. Orders come from the view model's LiveData, whose observer shows the
 * progress bar during LOAD, fills the adapter on FINISH and shows an error dialog on ERROR.
 * Scrolling near the list's end requests more orders unless a load is already running. Adapter
 * callbacks either fetch map coordinates for a row or select that row's order.
 */
package com.dalsadex.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dalsadex.adapter.SelectMyOrdersAdapter
import com.dalsadex.data.domain.MyOrderBunch
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.viewmodel.MyOrdersViewModel
import com.dalsadex.ui.databinding.SelectConcernedOrderBinding
import com.dalsadex.util.getDisplayedErrorMessage

class SelectConcernedOrderActivity : BaseActivity(true), SelectMyOrdersAdapter.SelectMyOrdersListener {

    /**
     * Rows from the end at which the next page is requested, e.g. with 20 items, reaching position
     * 18 triggers a load because 20 <= 18 + 2.
     */
    private val visibleThreshold = 2

    private val viewModel: MyOrdersViewModel by viewModels()

    private lateinit var binding: SelectConcernedOrderBinding
    /**
     * Must hold an adapter before onCreate reads it, since reading an unassigned lateinit property
     * throws.
     */
    lateinit var adapter: SelectMyOrdersAdapter

    private var totalItemCount = 0
    private var lastVisibleItem = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SelectConcernedOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter.setListener(this)

        binding.ordersList.apply {
            setHasFixedSize(true)

            // Turn off change animations
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            // The qualified this is needed because inside apply a bare adapter means the
            // RecyclerView's own property.
            adapter = this@SelectConcernedOrderActivity.adapter
        }

        viewModel.ordersLiveData.observe(this) {
            it ?: return@observe

            binding.ordersProgressBar.isVisible = it.state == LiveDataState.LOAD

            when (it.state) {
                LiveDataState.FINISH -> {
                    // FINISH is expected to carry data, and the !! throws if it is null.
                    onOrdersLoaded(it.data!!)
                }

                LiveDataState.ERROR -> {
                    MessageDialogFragment.Builder()
                        .setMessage(getDisplayedErrorMessage(this, it.error!!))
                        .build().show(handler, supportFragmentManager, "error")
                }

                LiveDataState.LOAD -> Unit
            }
        }
        loadUserOrders()

        setScrollListener()

        binding.iDontHaveMyOrderNumber.setOnClickListener {
            selectOrder()
        }
    }

    /**
     * The "no order number" button calls this without an argument, so the caller receives a null
     * extra.
     */
    private fun selectOrder(orderNumber: Int? = null) {
        Intent().apply {
            putExtra("orderNumber", orderNumber)
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    private fun loadUserOrders() {
        viewModel.getUserOrders()
    }

    private fun setScrollListener() {
        binding.ordersList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                totalItemCount = binding.ordersList.layoutManager?.itemCount ?: 0
                lastVisibleItem =
                    (binding.ordersList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // The empty branch skips loading while a request is in flight, so repeated scroll
                // events do not start duplicate loads.
                if (viewModel.ordersLiveData.value?.state == LiveDataState.LOAD) {
                } else if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                    // Load more orders
                    loadUserOrders()
                }
            }
        })
    }

    private fun onOrdersLoaded(list: List<MyOrderBunch>) {
        adapter.setItems(list)
        // The empty-state view shows only when the loaded list has no orders.
        binding.ordersEmpty.isGone = list.isNotEmpty()
    }

    override fun onGeoCoordinatesCallback(bunch: MyOrderBunch) {
        // Once coordinates are obtained, only the affected row is redrawn.
        viewModel.getGeoCoordinatesAndSetMapImage(bunch, this) {
            (binding.ordersList.adapter as? SelectMyOrdersAdapter)?.notifyItemChanged(bunch)
        }
    }

    override fun onItemClick(bunch: MyOrderBunch) {
        selectOrder(bunch.productInfo.order.orderNumber)
    }

}

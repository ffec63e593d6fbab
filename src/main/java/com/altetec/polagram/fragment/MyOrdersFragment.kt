/*
 * Lists the orders stored for the email held by PropertiesService, with pull-to-refresh, and
 * geocodes an order's address on request to fill in its map coordinates. loadOrders starts the
 * spinner and asks the view model to load; the orders and errorMessage LiveData observers then
 * build the list or show an error dialog, and both stop the spinner. The adapter's second callback
 * starts a geocoding request for one row, whose answer writes coordinates onto that order item and
 * refreshes the row. The binding exists only between onCreateView and onDestroyView, so later code
 * reads it null-safely.
 */
package com.altetec.polagram.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.altetec.polagram.R
import com.altetec.polagram.databinding.MyOrdersBinding
import com.altetec.polagram.domain.PlacedOrderItem
import com.altetec.polagram.domain.here.HereGeocode
import com.altetec.polagram.mvvm.viewmodels.MyOrdersViewModel
import com.altetec.polagram.mvvm.views.adapter.MyOrdersRecyclerViewAdapter
import com.altetec.polagram.service.HereApiService
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.util.Logger
import com.altetec.polagram.util.NavigationHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class MyOrdersFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; a network answer that arrives after the
     * view is gone finds null and changes nothing.
     */
    private var viewBinding: MyOrdersBinding? = null
    private val viewModel: MyOrdersViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = MyOrdersBinding.inflate(inflater, container, false)
        this.viewBinding = viewBinding
        viewBinding.swipeRefresh.setOnRefreshListener {
            loadOrders()
        }
        // Bound to viewLifecycleOwner, so these observers stop with the view and are registered
        // again for each new view.
        viewModel.orders.observe(viewLifecycleOwner) { orders->
            onOrdersLoaded(orders)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { error->
            MessageDialogFragment.Builder()
                .setMessage(error)
                .build()
                .show(handler, parentFragmentManager, "error")
            // Clears the spinner so that a failed load does not leave the refresh indicator
            // running.
            viewBinding.swipeRefresh.isRefreshing = false
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set the binding, so loadOrders can show the spinner; every
        // recreated view loads again.
        loadOrders()
        val toolbar = viewBinding?.toolbar
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun loadOrders() {
        PropertiesService.getInstance(this).let { propertiesService->
            val email = propertiesService.email
            viewBinding?.swipeRefresh?.isRefreshing = true
            // The result does not come back from this call; it arrives through the orders or
            // errorMessage observers.
            viewModel.getUserOrders(email)
        }
    }

    private fun onOrdersLoaded(orders: List<PlacedOrderItem>) {
        // Each load builds a new adapter. The first callback opens a tracking URL outside the app,
        // and the second geocodes orders[position] for the row that asks.
        viewBinding?.myOrdersList?.adapter = MyOrdersRecyclerViewAdapter(
            orders,
            { trackingUrl-> NavigationHelper.openExternalUrl(context, trackingUrl) },
            {
                    position->
                getGeoCoordinatesAndSetMapImage(orders[position], position, context)
            }
        ).also {
            viewBinding?.myOrdersList?.layoutManager = LinearLayoutManager(context)
            viewBinding?.myOrdersList?.setHasFixedSize(true)
            val animator = viewBinding?.myOrdersList?.itemAnimator as? SimpleItemAnimator
            // With change animations off, the notifyItemChanged that follows a geocode answer
            // redraws the row without a cross-fade.
            animator?.supportsChangeAnimations = false
        }
        viewBinding?.swipeRefresh?.isRefreshing = false
        if (orders.isEmpty()) {
            // An empty result swaps the fragment in R.id.base for the empty-state screen;
            // commitAllowingStateLoss lets this run even after state was saved.
            parentFragmentManager.beginTransaction()
                .replace(R.id.base, MyOrdersEmptyFragment(), "emptyOrders")
                .commitAllowingStateLoss()
        }
    }

    private fun getGeoCoordinatesAndSetMapImage(orderItem: PlacedOrderItem, position: Int, context: Context?) {
        // For example, street "Main St 1", postal code "12345", town "Springfield" and country
        // "US" give "main st 1 12345 springfield us".
        val address = String.format("%s %s %s %s",
            orderItem.street,
            orderItem.postalCode,
            orderItem.town,
            orderItem.country).lowercase(Locale.getDefault())
        val api = HereApiService().api
        // When there is no context the request still goes out, with an empty key.
        val apiKey = context?.getString(R.string.here_api_key) ?: ""
        api.getGeoCoordinatesForAddress(address, apiKey).enqueue(object: Callback<HereGeocode> {
            override fun onResponse(call: Call<HereGeocode>, response: Response<HereGeocode>) {
                // Each guard returns silently (on an unsuccessful response, no view or no result),
                // so the order keeps whatever coordinates it had.
                if (!response.isSuccessful) return
                val view = response.body()!!.response.view
                if (view.isEmpty()) return
                val result = view.first().result
                if (result.isEmpty()) return
                val displayPosition = result[0].location
                // component1() takes the first property of the first match's location, which
                // supplies latitude and longitude.
                val coordinates = displayPosition.component1()
                // Stored as strings on the order item itself, and the row at position is then
                // redrawn.
                orderItem.latitude = coordinates.latitude.toString()
                orderItem.longitude = coordinates.longitude.toString()
                viewBinding?.myOrdersList?.adapter?.notifyItemChanged(position)
            }
            override fun onFailure(call: Call<HereGeocode>, t: Throwable) {
                // Failures are only logged; the row stays without coordinates.
                Logger.error("getGeoCoordinatesForAddress", t.localizedMessage)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}

/*
 * Shows a bottom sheet listing a past order's products so the user can choose which to reorder and
 * in what quantity, then carries the reorder through to checkout. The order and a preselected
 * index arrive as arguments. onCreateView builds a list of items whose selection and quantity the
 * adapter listeners change in place, and the reorder button is enabled only while at least one
 * item is selected. A click may first launch address selection, then hands the list to the view
 * model. Its FINISH result fills the checkout service and opens checkout, and a successful
 * checkout finishes the host activity.
 */
package com.dalsadex.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalsadex.activity.CheckoutActivity
import com.dalsadex.activity.ProductThumbsActivity
import com.dalsadex.activity.SelectAddressActivity
import com.dalsadex.data.api.local.OrdersItem
import com.dalsadex.data.api.remote.ReorderCart
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.ReorderCartViewModel
import com.dalsadex.service.AddressService
import com.dalsadex.service.CheckoutService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.ReorderCartBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.util.getMyOrderShippingAddress
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ReorderCartFragment : BottomSheetDialogFragment() {

    companion object {
        private const val ARGUMENT_ORDER_ITEM = "OrderItem"
        private const val ARGUMENT_SELECTED_PRODUCT_INDEX = "SelectedProductIndex"
        private const val FRAGMENT_TAG_ERROR = "ReorderError"

        /**
         * Packs the order as a parcelable plus the index into arguments; onCreate and onCreateView
         * read them back, so a fragment created without these arguments throws in onCreate.
         */
        fun createInstance(selectedProductIndex: Int, orderItem: OrdersItem): ReorderCartFragment {
            return ReorderCartFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_ORDER_ITEM to orderItem,
                    ARGUMENT_SELECTED_PRODUCT_INDEX to selectedProductIndex
                )
            }
        }
    }

    @Inject
    lateinit var addressService: AddressService

    @Inject
    lateinit var checkoutService: CheckoutService

    private var binding: ReorderCartBinding? = null

    /**
     * Resolved through the binding on each access, so it is null before onCreateView and after
     * onDestroyView.
     */
    private val adapter: ReorderCartProductsAdapter?
        get() = binding?.reorderProductsList?.adapter as? ReorderCartProductsAdapter

    /**
     * False when there is no adapter or no item is selected; it drives the reorder button's
     * enabled state.
     */
    private val isCanReorder: Boolean
        get() = adapter?.products?.any { it.isSelected } == true

    private lateinit var orderItem: OrdersItem

    private val viewModel: ReorderCartViewModel by viewModels()

    /**
     * Both launchers are registered during construction, since the Activity Result API requires
     * registration before the fragment is created.
     */
    private val selectAddressRequest =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onSelectAddressResult)

    private val checkoutRequest =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onCheckoutResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.App_MaterialTheme_BottomSheetDialog)
        orderItem = requireArguments().getParcelable<OrdersItem>(ARGUMENT_ORDER_ITEM)!!
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected services are set before any later
        // lifecycle callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val arguments = requireArguments()
        // An index matching no product, for example -1, leaves every item unselected and the
        // button disabled.
        val selectedProductIndex = arguments.getInt(ARGUMENT_SELECTED_PRODUCT_INDEX)

        val binding = ReorderCartBinding.inflate(inflater, container, false)
        this.binding = binding

        // Each item starts at quantity 1, and only the item at selectedProductIndex starts
        // selected; with three products and index 2, only the third is selected. The listeners
        // below mutate these same objects, so startReorder sees the edits through the adapter.
        val products = ArrayList<ReorderCartProductItem>()
        orderItem.products.forEachIndexed { index, product ->
            products.add(ReorderCartProductItem(product, index == selectedProductIndex, 1))
        }

        binding.reorderProductsList.adapter = ReorderCartProductsAdapter(
            products = products,
            defaultThumb = orderItem.defaultThumb,
            selectProductListener = { position ->
                with(products[position]) {
                    // Toggling and then re-checking isCanReorder means deselecting the last
                    // selected item disables the button.
                    isSelected = !isSelected
                    binding.reorderProductsList.adapter?.notifyItemChanged(position)
                    binding.reorderCartButton.isEnabled = isCanReorder
                }
            },
            addProductListener = { position ->
                products[position].apply {
                    reorderQuantity++
                    binding.reorderProductsList.adapter?.notifyItemChanged(position)
                }
            },
            removeProductListener = { position ->
                if (products[position].reorderQuantity > 1) {
                    // Only reached when the quantity is above 1, so it never drops below 1; a
                    // remove tap at 1 is ignored.
                    products[position].apply {
                        reorderQuantity--
                        binding.reorderProductsList.adapter?.notifyItemChanged(position)
                    }
                }
            },
            detailsProductListener = {
                ProductThumbsActivity.openProductThumbs(requireContext(), it.product)
            },
        )

        binding.reorderCartButton.isEnabled = isCanReorder
        binding.reorderCartButton.setOnClickListener(::onReorderClick)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.reorderLiveData.observe(viewLifecycleOwner, ::onReorderStateChange)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view is not held after destruction; startReorder and onReorderStateChange
        // return early when the binding is null.
        binding = null
    }

    private fun onReorderClick(view: View) {
        AnalyticsEventHelper.onConfirmReorderClick()

        // When the view model requires a new address, the reorder waits until
        // SelectAddressActivity returns RESULT_OK.
        if (viewModel.isNewAddressRequired()) {
            selectAddressRequest.launch(SelectAddressActivity.createIntent(requireContext(), null))
        } else {
            startReorder()
        }
    }

    private fun startReorder() {
        val adapter = adapter ?: return

        // Passes every item, unselected ones included, so the view model receives both the
        // selection flags and the quantities.
        viewModel.confirmReorder(orderItem.order.orderId, orderItem.defaultThumb, adapter.products)
    }

    private fun onSelectAddressResult(result: ActivityResult) {
        // Cancelling address selection drops the reorder, and the button stays available for
        // another attempt.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }

        startReorder()
    }

    private fun onCheckoutResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Finishing the host activity also closes this sheet, and this happens only after a
            // completed checkout.
            activity?.finish()
        }
    }

    @VisibleForTesting
    internal fun onReorderStateChange(result: LoaderLiveDataResult<ReorderCart>?) {
        if (result == null) return
        val binding = binding ?: return

        when (result.state) {
            LiveDataState.LOAD -> {
                // no-op
            }

            LiveDataState.ERROR -> {
                MessageDialogFragment
                    .Builder()
                    .setMessage(requireContext().getDisplayedErrorMessage(result.error!!))
                    .build()
                    .show(parentFragmentManager, FRAGMENT_TAG_ERROR)
            }

            LiveDataState.FINISH -> {
                // Resets the result so a FINISH delivered again, for example to a recreated view,
                // does not relaunch checkout; that null value then reaches this method and is
                // dropped by the early return.
                viewModel.reorderLiveData.postValue(null)

                // The address stays null when the address list has not loaded, and checkout is
                // initialised without one.
                val address = addressService.addressesData.value?.let {
                    getMyOrderShippingAddress(it, orderItem.order)
                }

                checkoutService.initFromMyOrder(
                    cart = result.data!!,
                    address = address
                )

                checkoutRequest.launch(Intent(requireContext(), CheckoutActivity::class.java))
            }
        }

        // The progress bar replaces the button only during LOAD, and ERROR and FINISH restore the
        // button; isInvisible keeps the button's space so the sheet does not resize.
        val isLoadingProgress = result.state == LiveDataState.LOAD
        binding.reorderProgressBar.isVisible = isLoadingProgress
        binding.reorderCartButton.isInvisible = isLoadingProgress
    }
}

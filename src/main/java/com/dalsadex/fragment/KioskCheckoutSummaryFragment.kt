/*
 * Shows the kiosk checkout summary (cart products, a total that a member discount may reduce, and
 * the selected store) and finalizes the order. onCreateView fills the views from the upload
 * session and wires observers on this fragment's summary view model and on the checkout view model
 * shared with the activity. When the session, store or store id is missing, it calls
 * notifyCheckoutPhaseChanged instead of going on. A finished order shows a confirmation dialog
 * with event id 490, and the event bus listener closes the order and the activity when that dialog
 * is dismissed.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.common.eventbus.Subscribe
import com.dalsadex.adapter.CheckoutProductsAdapter
import com.dalsadex.data.api.local.ProfileInfo
import com.dalsadex.data.api.local.RelayPoint
import com.dalsadex.displayAddressMap
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.EventBus
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutViewModel
import com.dalsadex.lifecycle.viewmodel.KioskSummaryViewModel
import com.dalsadex.lowerCaseCapitalizeAll
import com.dalsadex.lowerCaseCapitalizeFirst
import com.dalsadex.service.ImageService
import com.dalsadex.service.KioskUploadService
import com.dalsadex.service.PricesService
import com.dalsadex.setDivider
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.KioskCheckoutSummaryBinding
import com.dalsadex.updateCompoundDrawablesWithIntrinsicBounds
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.util.getFnacMemberDiscountIcon
import com.dalsadex.util.getFnacMemberDiscountValue
import com.dalsadex.view.BlockEventsTouchListener
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class KioskCheckoutSummaryFragment : BaseFragment(true) {

    /**
     * Must be assigned before onCreateView runs, which reads it directly, or the access throws
     * UninitializedPropertyAccessException; the same holds for pricesService and adapter.
     */
    lateinit var uploadService: KioskUploadService

    lateinit var pricesService: PricesService

    lateinit var adapter: CheckoutProductsAdapter
    private val viewModel: KioskSummaryViewModel by viewModels()
    private val checkoutViewModel: KioskCheckoutViewModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView; every later access uses safe calls, so
     * results that arrive after the view is gone change nothing.
     */
    private var viewBinding: KioskCheckoutSummaryBinding? = null

    companion object {
        /**
         * Tag of the transaction that swaps this summary for the store selection screen.
         */
        private const val FRAGMENT_TAG_RESELECT_SHIPPING_STORE = "ReselectShippingStore"

        fun createInstance() = KioskCheckoutSummaryFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = KioskCheckoutSummaryBinding.inflate(inflater, container, false)
        viewBinding = binding
        binding.checkoutSummaryPreloader.preloader.setOnTouchListener(BlockEventsTouchListener())
        binding.checkoutSummaryShippingAddress.addressEditLayout.setOnClickListener(this::onShippingStoreClick)
        binding.checkoutSummaryProducts.checkoutPaymentProducts.setDivider(R.drawable.special_divider)
        binding.checkoutSummaryProducts.checkoutPaymentProducts.adapter = adapter
        binding.checkoutSummaryNext.setOnClickListener(this::onNextClick)
        // The total is computed once from the session and captured by the profile observer;
        // without a session no price is shown and the checkout view model is notified instead.
        uploadService.session?.let {
            adapter.items = it.cart.products
            val totalPrice = viewModel.getTotalPrice(it)
            binding.checkoutSummaryTotalPrice.cartTotalPrice.text = ViewHelper.getDisplayPrice(pricesService.currency, totalPrice)
            // Only FINISH results update prices, so while loading or after an error the
            // undiscounted total stays displayed.
            viewModel.userProfileLiveData.observe(viewLifecycleOwner) { result ->
                if (result != null && result.state == LiveDataState.FINISH) {
                    updatePriceDisplay(result.data, totalPrice)
                }
            }
        } ?: run {
            checkoutViewModel.notifyCheckoutPhaseChanged()
        }
        viewModel.finalizeOrderLiveData.observe(viewLifecycleOwner, this::onFinalizeOrderResult)
        checkoutViewModel.storeLiveData.observe(viewLifecycleOwner, this::onStoreChange)
        EventBus.register(eventListener)
        return binding.root
    }

    /**
     * The products line always shows the full total, and both discount panels appear only when
     * getFnacMemberDiscountValue returns a value. For example, with a total of 50.0 and a discount
     * of 5.0, the discount line reads "- " plus 5.0 formatted, and the summary total is
     * overwritten with 45.0.
     */
    private fun updatePriceDisplay(info: ProfileInfo?, totalPrice: Double) {
        val discountPrice = getFnacMemberDiscountValue(info, totalPrice)
        val hasDiscount = discountPrice != null
        viewBinding?.checkoutPaymentProductsPanel?.visibility = if (hasDiscount) View.VISIBLE else View.GONE
        viewBinding?.checkoutPaymentMemberDiscountPanel?.visibility = if (hasDiscount) View.VISIBLE else View.GONE
        viewBinding?.checkoutPaymentProductsPrice?.text = ViewHelper.getDisplayPrice(pricesService.currency, totalPrice)
        discountPrice?.let {
            totalPrice.minus(it).let { discountedPrice ->
                viewBinding?.checkoutPaymentMemberDiscount?.text = "- " + ViewHelper.getDisplayPrice(pricesService.currency, it)
                viewBinding?.checkoutSummaryTotalPrice?.cartTotalPrice?.text = ViewHelper.getDisplayPrice(pricesService.currency, discountedPrice)
                viewBinding?.checkoutPaymentMemberDiscount?.updateCompoundDrawablesWithIntrinsicBounds(getFnacMemberDiscountIcon(info))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
        // Pairs with the registration in onCreateView, so each view lifetime holds exactly one
        // subscription.
        EventBus.unregister(eventListener)
    }

    /**
     * The preloader is visible only in LOAD. FINISH opens the non-cancelable confirmation dialog
     * whose event id 490 the listener below matches. ERROR requires result.error to be non-null,
     * because of the !! call.
     */
    internal fun onFinalizeOrderResult(result: LoaderLiveDataResult<Void>?) {
        result?.let {
            viewBinding?.checkoutSummaryPreloader?.preloader?.visibility = if (result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE
            if (result.state == LiveDataState.FINISH) {
                MessageDialogFragment.Builder()
                    .setEventId(490)
                    .setImage(R.drawable.fnac_kiosk_order_complete)
                    .setTitle(getString(R.string.fnac_kiosk_order_confirmed_title))
                    .setMessage(getString(R.string.fnac_kiosk_order_confirmed_text))
                    .setTipsMessage(getString(R.string.fnac_kiosk_order_confirmed_tips_text))
                    .setAcceptButton(getString(R.string.fnac_kiosk_order_confirmed_cta))
                    .setCancelable(false)
                    .build().show(parentFragmentManager, "OrderSuccess")
            } else if (result.state == LiveDataState.ERROR) {
                MessageDialogFragment.Builder().setMessage(requireContext().getDisplayedErrorMessage(result.error!!)).build().show(parentFragmentManager, "OrderError")
            }
        }
    }

    /**
     * Null results or results without data are ignored. The pin image is replaced only when
     * relayImage is non-empty, and the map is shown only when both coordinates exist; otherwise it
     * is cleared.
     */
    internal fun onStoreChange(result: LoaderLiveDataResult<RelayPoint?>?) {
        result?.data?.let { store ->
            viewBinding?.checkoutSummaryShippingAddress?.let {
                if (!store.relayImage.isNullOrEmpty()) {
                    ImageService.displayImage(store.relayImage, it.addressMapPin)
                }
                it.addressRecipientTextView.text = store.name
                it.addressStreetTextView.text = store.addressLines?.firstOrNull()?.lowerCaseCapitalizeAll()
                // A null city yields an empty suffix after the zip code.
                it.addressPostalcodeAndCityTextView.text = "${store.zipCode} ${store.city?.lowerCaseCapitalizeFirst() ?: ""}"
                store.latitude?.let { latitude ->
                    store.longitude?.let { longitude ->
                        val decimalFormat = DecimalFormat("0.0000000", DecimalFormatSymbols(Locale.ENGLISH))
                        // The seven-decimal pattern with English symbols always uses a dot
                        // separator whatever the device locale, so 48.8566 becomes "48.8566000".
                        it.addressMapImageView.displayAddressMap(decimalFormat.format(latitude), decimalFormat.format(longitude))
                    } ?: it.addressMapImageView.setImageDrawable(null)
                } ?: it.addressMapImageView.setImageDrawable(null)
            }
        }
    }

    /**
     * OnClick for shipping address select
     */
    private fun onShippingStoreClick(view : View) {
        // Reselection is offered only when a store result with data exists; a missing result or
        // missing data both fall back to notifyCheckoutPhaseChanged.
        checkoutViewModel.storeLiveData.value?.let {
            it.data?.let {
                // Reselect relay point
                val fragment = KioskCheckoutSelectStoreFragment.createInstance()
                // Replacing checkout_content with a back stack entry lets back navigation return
                // to this summary.
                parentFragmentManager.beginTransaction()
                    .replace(R.id.checkout_content, fragment, FRAGMENT_TAG_RESELECT_SHIPPING_STORE)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            } ?: run {
                checkoutViewModel.notifyCheckoutPhaseChanged()
            }
        } ?: run {
            checkoutViewModel.notifyCheckoutPhaseChanged()
        }
    }

    private fun onNextClick(view: View) {
        // Finalizing needs the selected store's id; if the result, data or id is null, the
        // checkout phase is renotified instead.
        checkoutViewModel.storeLiveData.value?.data?.id?.let {
            viewModel.finalizeOrder(it)
        } ?: run {
            checkoutViewModel.notifyCheckoutPhaseChanged()
        }
    }

    private val eventListener = object : Any() {
        // Guava's EventBus calls this for each posted DialogCloseEvent while the listener is
        // registered.
        @Subscribe
        fun onCloseDialog(event: DialogCloseEvent) {
            // Matching on this fragment and id 490 limits the reaction to the order confirmation
            // dialog, not the error dialog.
            if (event.match(this@KioskCheckoutSummaryFragment, 490)) {
                // Order confirmation dialog closed: close the order and leave
                viewModel.closeOrder()
                activity?.finish()
            }
        }
    }
}

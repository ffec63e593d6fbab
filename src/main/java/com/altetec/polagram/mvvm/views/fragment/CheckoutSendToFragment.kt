/*
 * Runs the shipping-address step of checkout by hosting either an add-address or an edit-address
 * child fragment in one container, depending on whether storage already holds a selected shipping
 * address. The Next button validates the edit form, then either asks the view model to save the
 * address or opens a confirm dialog. That dialog's retry event, or a confirmed address from the
 * activity-scoped view model, feeds back into the same flow. When the view model reports a
 * finished order, the address is saved and the parent fragment manager moves on to payment for
 * reorders or to upload otherwise. The prefilled flag survives recreation through saved state and
 * keeps Next visible after a restore.
 */
package com.altetec.polagram.mvvm.views.fragment

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.common.eventbus.Subscribe
import com.altetec.polagram.R
import com.altetec.polagram.activity.BaseActivity
import com.altetec.polagram.activity.CheckoutActivity
import com.altetec.polagram.databinding.CheckoutSendToBinding
import com.altetec.polagram.domain.CurrentOrder
import com.altetec.polagram.domain.ShippingAddress
import com.altetec.polagram.event.DialogRetryEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.fragment.BaseLoaderFragment
import com.altetec.polagram.fragment.CheckoutPaymentFragment
import com.altetec.polagram.lifecycle.LiveDataState
import com.altetec.polagram.lifecycle.LoaderLiveDataResult
import com.altetec.polagram.mvvm.viewmodels.AutocompleteSearchAddressViewModel
import com.altetec.polagram.mvvm.viewmodels.CheckoutSendToViewModel
import com.altetec.polagram.service.OrderPhase
import com.altetec.polagram.service.OrderService
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.service.StorageService
import com.altetec.polagram.util.ViewHelper
import com.altetec.polagram.widget.BlockEventsTouchListener

class CheckoutSendToFragment : BaseLoaderFragment() {
    /**
     * Set in onCreateView; the helper methods read it null-safely and do nothing when it is null.
     */
    private var viewBinding: CheckoutSendToBinding? = null
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance; its
     * confirmed-address data drives onConfirmAddressSelected.
     */
    private val addressViewModel: AutocompleteSearchAddressViewModel by activityViewModels()
    private val viewModel: CheckoutSendToViewModel by viewModels()

    /**
     * Becomes true once the edit view is opened from names typed in the autocomplete search; it is
     * passed to EditAddressFragment and keeps Next visible.
     */
    private var prefilled = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_PREFILLED, prefilled)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored only on recreation; on a first creation it stays false.
        if (savedInstanceState != null) {
            prefilled = savedInstanceState.getBoolean(STATE_PREFILLED)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val viewBinding = CheckoutSendToBinding.inflate(inflater, container, false)
        this.viewBinding = viewBinding
        viewBinding.checkoutSendToPreloader.setOnTouchListener(BlockEventsTouchListener())

        val storageService = StorageService.getInstance()
        val shippingAddress = storageService.selectedShippingAddress
        // The child fragments come back with the fragment manager after recreation, so a child is
        // added and the order phase is set only on first creation; a restore only recomputes
        // Next's visibility.
        if (savedInstanceState == null) {
            if (shippingAddress != null) {
                showEditAddressView(shippingAddress)
            } else {
                showAddAddressView()
            }
            val orderService = OrderService.getInstance()
            orderService.orderPhase = OrderPhase.SHIPPING
        } else {
            viewBinding.checkoutSendToNext
                .toggleVisibility(shippingAddress != null || prefilled)
        }

        val root = viewBinding.root
        // Tracks the largest bottom edge seen so far to detect when the root is laid out shorter
        // than its full height.
        root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            var max: Int = 0

            override fun onLayoutChange(
                view: View, i: Int, i1: Int, i2: Int, i3: Int,
                i4: Int, i5: Int, i6: Int, i7: Int
            ) {
                // i3 is the new bottom. For example, with a full bottom of 1800 and a shrunken
                // layout at 1000, max stays 1800 and Next hides; back at 1800, Next shows again.
                max = max.coerceAtLeast(i3)
                if ((shippingAddress != null || prefilled) && max > 0) {
                    // Show the next button only while the layout has its full height
                    handler.post {
                        viewBinding.checkoutSendToNext
                            .toggleVisibility(max == i3)
                    }
                }
            }
        })

        viewBinding.checkoutSendToNext.setOnClickListener {
            onNextClick(it)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with the unregister in onDestroyView, so retry events are handled only while the
        // view exists.
        EventBus.register(eventListener)

        addressViewModel.getConfirmAddressSelectedLiveData().
            observe(viewLifecycleOwner) { shippingAddress: ShippingAddress? ->
                onConfirmAddressSelected(shippingAddress)
            }
        viewModel.getAddressOrderLiveData().observe(viewLifecycleOwner) { orderLiveDateResult ->
            onAddressOrderUpdate(orderLiveDateResult)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregister(eventListener)
    }

    override fun onResume() {
        super.onResume()
        val supportActionBar = (activity as BaseActivity).supportActionBar
        supportActionBar?.setTitle(R.string.checkout_view_send_to)
    }

    /**
     * MESSAGE_EDIT_ADDRESS carries the confirmed ShippingAddress in obj, queued by
     * onConfirmAddressSelected; any other message goes to the base class.
     */
    override fun handleMessage(message: Message): Boolean {
        return when (message.what) {
            MESSAGE_EDIT_ADDRESS -> {
                showEditAddressView(message.obj as ShippingAddress)
                true
            }
            else -> {
                super.handleMessage(message)
            }
        }
    }

    /**
     * Returns true only when a child back-stack entry was popped and an autocomplete fragment was
     * present; the names typed there reopen the edit view as prefilled.
     */
    fun onBackPressed(): Boolean {
        val backStackEntryCount = childFragmentManager.backStackEntryCount
        return if (backStackEntryCount > 0) {
            // Looked up before the pop so its input fields can still be read afterwards.
            val autocompleteFragment = childFragmentManager.fragments.
                    firstOrNull { it is AutocompleteSearchAddressFragment } as AutocompleteSearchAddressFragment?
            childFragmentManager.popBackStackImmediate()
            if (autocompleteFragment != null) {
                showEditAddressView(autocompleteFragment.getInputFirstName(), autocompleteFragment.getInputLastName())
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Builds a fresh address holding only the names. prefilled is set first so that
     * EditAddressFragment.createInstance receives true.
     */
    private fun showEditAddressView(firstName: String, lastName: String) {
        ViewHelper.hideKeyboard(requireActivity())
        prefilled = true
        val shippingAddress = ShippingAddress()
        shippingAddress.firstName = firstName
        shippingAddress.lastName = lastName
        viewBinding?.checkoutSendToNext?.visibility = View.VISIBLE
        showEditAddressView(shippingAddress)
    }

    /**
     * Replace swaps whatever child is in the container, add or edit, for a new edit fragment under
     * the tag that onNextClick and onAddressOrderUpdateSuccess look up.
     */
    private fun showEditAddressView(shippingAddress: ShippingAddress) {
        val viewBinding = viewBinding ?: return
        viewBinding.checkoutSendToNext.visibility = View.VISIBLE

        val editAddressFragment = EditAddressFragment.createInstance(shippingAddress, prefilled)
        childFragmentManager.beginTransaction()
            .replace(R.id.checkout_send_to_container, editAddressFragment, FRAGMENT_TAG_EDIT_ADDRESS)
            .commit()
    }

    /**
     * Used only on first creation when no address is stored. It adds rather than replaces, and
     * Next stays hidden until an edit view appears; names come from PropertiesService.
     */
    private fun showAddAddressView() {
        viewBinding?.checkoutSendToNext?.visibility = View.GONE

        val propertiesService = PropertiesService
            .getInstance(this)
        val fragment = AddAddressFragment
            .createInstance(R.id.checkout_send_to_container,
                propertiesService.firstName, propertiesService.lastName)
        childFragmentManager.beginTransaction()
            .add(R.id.checkout_send_to_container, fragment, FRAGMENT_TAG_ADD_ADDRESS)
            .commit()
    }

    /**
     * Validates in two steps. Invalid input does nothing; valid input with a valid address line
     * starts the save; otherwise the confirm dialog opens, and its retry returns through
     * eventListener.
     */
    private fun onNextClick(view: View) {
        val editAddressFragment = childFragmentManager.
                findFragmentByTag(FRAGMENT_TAG_EDIT_ADDRESS) as EditAddressFragment
        if (editAddressFragment.isShippingInputValid()) {
            if (editAddressFragment.isShippingAddressLineValid()) {
                viewModel.prepareSaveAddress(requireContext())
            } else {
                editAddressFragment.showConfirmAddressDialog(DIALOG_CONFIRM_ADDRESS)
            }
        }
    }

    /**
     * Nulls are ignored. Removing pending messages means only the latest confirmation applies: two
     * confirmations 200 ms apart open the edit view once, 500 ms after the second.
     */
    private fun onConfirmAddressSelected(shippingAddress: ShippingAddress?) {
        if (shippingAddress != null) {
            handler.removeMessages(MESSAGE_EDIT_ADDRESS)
            handler.sendMessageDelayed(
                handler.obtainMessage(MESSAGE_EDIT_ADDRESS, shippingAddress),
                EDIT_ADDRESS_DELAY_MILLISECONDS
            )
        }
    }

    private fun onAddressOrderUpdate(orderLiveDateResult: LoaderLiveDataResult<CurrentOrder>?) {
        if (orderLiveDateResult == null) {
            return
        }
        // The preloader is visible only in the LOAD state; every other state hides it.
        viewBinding?.checkoutSendToPreloader?.toggleVisibility(
            orderLiveDateResult.state === LiveDataState.LOAD)

        // FINISH saves the address, and ERROR goes to the base loader's error handling with code
        // 0. Any other state only updates the preloader.
        when (orderLiveDateResult.state) {
            LiveDataState.FINISH -> onAddressOrderUpdateSuccess(orderLiveDateResult.data!!)
            LiveDataState.ERROR -> processLoaderError(0, null, orderLiveDateResult.error)
            else -> {}
        }
    }

    private fun onAddressOrderUpdateSuccess(currentOrder: CurrentOrder) {
        val editAddressFragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_EDIT_ADDRESS) as EditAddressFragment
        // Input is checked again because it may have changed while the request was loading.
        if (editAddressFragment.isShippingInputValid()) {
            onAddressSaved(currentOrder, editAddressFragment.saveShippingAddress(true))
        }
    }

    private fun onAddressSaved(currentOrder: CurrentOrder, shippingAddress: ShippingAddress?) {
        // Reorders go to payment with the order id; other orders go to upload. Both replace
        // checkout_content in the parent manager.
        if (currentOrder.isReorder) {
            val paymentFragment = CheckoutPaymentFragment.createInstance(
                currentOrder.id,
                currentOrder.isReorder, null, shippingAddress
            )
            parentFragmentManager.beginTransaction()
                .replace(R.id.checkout_content, paymentFragment, CheckoutActivity.FRAGMENT_TAG_PAYMENT)
                .commit()
        } else {
            val uploadFragment = CheckoutUploadFragment.createInstance(shippingAddress)
            parentFragmentManager.beginTransaction()
                .replace(R.id.checkout_content, uploadFragment, CheckoutActivity.FRAGMENT_TAG_UPLOAD)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Registered with EventBus in onViewCreated; the Subscribe method is found by its annotation
     * and event type.
     */
    private val eventListener: Any = object : Any() {
        @Subscribe
        fun onDialogRetryClick(event: DialogRetryEvent) {
            // Acts only for this activity and the confirm-address dialog id, then retries the save
            // exactly as a valid Next click would.
            if (isFragmentValid && event.match(activity, DIALOG_CONFIRM_ADDRESS)) {
                viewModel.prepareSaveAddress(requireContext())
            }
        }
    }

    companion object {
        /**
         * Passed to showConfirmAddressDialog and matched again in onDialogRetryClick, so both must
         * use this same value.
         */
        private const val DIALOG_CONFIRM_ADDRESS = 488
        private const val MESSAGE_EDIT_ADDRESS = 100
        private const val FRAGMENT_TAG_EDIT_ADDRESS = "EditAddress"
        private const val FRAGMENT_TAG_ADD_ADDRESS = "AddAddress"
        private const val STATE_PREFILLED = "Prefilled"
        /**
         * The delay onConfirmAddressSelected waits before opening the edit view.
         */
        private const val EDIT_ADDRESS_DELAY_MILLISECONDS = 500L

        @JvmStatic
        fun createInstance(): CheckoutSendToFragment {
            val fragment = CheckoutSendToFragment()
            return fragment
        }
    }
}

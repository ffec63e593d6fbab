/*
 * Drives a checkout screen that shows one content fragment per checkout phase, blocks back
 * navigation while a payment is starting and reacts to dialog close and retry events from a shared
 * event bus. The listener is registered in onResume and unregistered in onPause and onDestroy, so
 * dialog events reach it only while the activity is resumed. checkoutService.onStart runs on every
 * resume, but onStop runs only when the activity is really finishing. Activity results go to the
 * Google Pay service for one request code and otherwise to the payment service, then to super.
 */
package com.dalsadex.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.dalsadex.Constant
import com.google.common.eventbus.Subscribe
import com.dalsadex.AppNavigation
import com.dalsadex.data.domain.CheckoutPhase
import com.dalsadex.data.domain.PaymentPhase
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.event.PaymentProcessState
import com.dalsadex.fragment.CheckoutSendToFragment
import com.dalsadex.fragment.CheckoutUploadFragment
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.CheckoutViewModel
import com.dalsadex.service.CheckoutService
import com.dalsadex.service.GooglePayService
import com.dalsadex.service.OrderService
import com.dalsadex.service.PaymentService
import com.dalsadex.ui.R
import javax.inject.Inject

class CheckoutActivity : BaseCheckoutActivity() {

    companion object {
        const val FRAGMENT_TAG_SEND_TO = "SendTo"
        const val FRAGMENT_TAG_UPLOAD = "Upload"
        const val FRAGMENT_TAG_PAYMENT = "Payment"
    }

    @Inject
    lateinit var orderService: OrderService

    @Inject
    lateinit var paymentService: PaymentService

    @Inject
    lateinit var googlePayService: GooglePayService

    @Inject
    lateinit var checkoutService: CheckoutService

    @Inject
    lateinit var navigation: AppNavigation

    private var isPaymentLoading = false

    /**
     * Handlers act only when event.match accepts this activity, so dialog events aimed at other
     * screens are ignored.
     */
    private val eventListener = object {
        @Subscribe
        fun onCloseDialog(event: DialogCloseEvent) {
            if (event.match(this@CheckoutActivity)) {
                when (event.id) {
                    // Dismissing the error dialog of a failed cart refresh or coupon use ends
                    // checkout; other ids do nothing.
                    Constant.LOADER_ID_CHECKOUT_REFRESH_CART, Constant.LOADER_ID_CHECKOUT_USE_COUPON -> finish()
                }
            }
        }

        @Subscribe
        fun onRetryDialog(event: DialogRetryEvent) {
            if (event.match(this@CheckoutActivity)) {
                // 504 retries the cart refresh, 505 retries the promo coupon
                when (event.id) {
                    Constant.LOADER_ID_CHECKOUT_REFRESH_CART -> viewModel.refreshCartInApi()
                    Constant.LOADER_ID_CHECKOUT_USE_COUPON -> viewModel.applyPromoCoupon()
                }
            }
        }
    }

    /**
     * Hands the view model's cart refresh result to the base class through the overridden
     * property.
     */
    override val uploadCartLiveData: InstantLiveData<LoaderLiveDataResult<CheckoutPhase?>>
        get() = viewModel.refreshCartLiveData

    private val viewModel: CheckoutViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh start checks the temporary order lock, so a recreated activity is not
        // closed by it.
        if (savedInstanceState == null && orderService.isTemporaryLocked()) {
            finish()
            return
        }

        if (savedInstanceState == null) {
            // Skipped when state is restored, so a configuration change keeps the uploaded flyer.
            propertiesService.clearUploadFlyer()
        }

        // A null state makes all three comparisons false, so isPaymentLoading becomes false; it is
        // true for state LOAD or phase INIT or PREPARE.
        paymentService.paymentProcessLiveData.observe(this) { it: PaymentProcessState? ->
            isPaymentLoading = it?.state == LiveDataState.LOAD
                    || it?.phase == PaymentPhase.INIT
                    || it?.phase == PaymentPhase.PREPARE
        }
    }

    override fun onResume() {
        super.onResume()
        EventBus.register(eventListener)
        checkoutService.onStart()
    }

    override fun onPause() {
        super.onPause()
        EventBus.unregister(eventListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(eventListener)
        // Destroying for a configuration change keeps the service running, so onStop pairs only
        // with the last onStart.
        if (isFinishing) {
            checkoutService.onStop()
        }
    }

    override fun onNavigateBack() {
        // While a payment loads, back is swallowed; otherwise a popped back-stack entry consumes
        // it.
        if (isPaymentLoading || supportFragmentManager.popBackStackImmediate()) {
            return
        }

        // Next, the send-to fragment may handle back itself; if it is absent or declines, the
        // activity finishes.
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_SEND_TO) as CheckoutSendToFragment?
        if (fragment == null || !fragment.onBackPressed()) {
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Google Pay payment request
        if (requestCode == 2065) {
            // Returning here keeps this result away from paymentService and super.
            googlePayService.processResult(resultCode, data)
            return
        }
        paymentService.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun updateOrderView(phase: CheckoutPhase) {
        when (phase) {
            // Each phase uses a fixed tag; the send-to tag is what onNavigateBack looks up.
            CheckoutPhase.ADDRESS -> replaceFragmentIfNotExist(R.id.checkout_content, FRAGMENT_TAG_SEND_TO) {
                CheckoutSendToFragment.createInstance()
            }
            CheckoutPhase.UPLOAD -> replaceFragmentIfNotExist(R.id.checkout_content, FRAGMENT_TAG_UPLOAD) {
                CheckoutUploadFragment.createInstance()
            }
            CheckoutPhase.SUMMARY -> replaceFragmentIfNotExist(R.id.checkout_content, FRAGMENT_TAG_PAYMENT) {
                navigation.createPaymentFragment()
            }
        }
    }
}

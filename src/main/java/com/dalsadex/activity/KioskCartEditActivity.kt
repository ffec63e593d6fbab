/*
 * Runs the kiosk cart-edit screen: it lists the cart, sums each bunch's promo price into a running
 * total and shows that total, with a member discount line when one applies. When the cart items
 * change, the total is rebuilt and rendered. When the user profile finishes loading, the same
 * total is rendered again. Removing items and leaving the screen both open confirmation dialogs.
 * The replies come back as event bus events, and eventListener passes them on to the view model.
 * That listener is registered in onCreate and unregistered in onDestroy, so it only hears events
 * while the activity exists.
 */
package com.dalsadex.activity

import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.dalsadex.Constant
import com.google.common.eventbus.Subscribe
import com.dalsadex.adapter.KioskCartEditAdapter
import com.dalsadex.data.api.local.ProfileInfo
import com.dalsadex.data.domain.CartProductBunch
import com.dalsadex.data.domain.CartProductItem
import com.dalsadex.event.DialogChooseEvent
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.fragment.ChooseDialogFragment
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.viewmodel.KioskCartEditViewModel
import com.dalsadex.service.PricesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.KioskCartEditBinding
import com.dalsadex.updateCompoundDrawablesWithIntrinsicBounds
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getFnacMemberDiscountIcon
import com.dalsadex.util.getFnacMemberDiscountValue
import com.dalsadex.util.getProductsPriceWithPromo

class KioskCartEditActivity : BaseCartEditActivity() {
    companion object {
        private const val FRAGMENT_TAG_CONFIRM_REMOVE = "ConfirmRemove"
        private const val FRAGMENT_TAG_CONFIRM_FINISH = "ConfirmFinish"

        /**
         * The remove dialog gets only one of these two keys. A real bunch is stored by its bunch
         * id, and anything else is stored as an array of product ids.
         */
        private const val ARGUMENT_PRODUCT_BUNCH_ID = "ProductBunchId"
        private const val ARGUMENT_PRODUCT_IDS = "ProductIds"

        /**
         * Only the delete button is given this id. The cancel button gets no id from here, so
         * choosing it never matches the delete check in onDialogChoose.
         */
        private const val BUTTON_ID_DELETE = 1
    }

    override val viewModel: KioskCartEditViewModel by viewModels()
    override val startCheckoutView: View get() = binding.cartEditNext
    override val loadingCheckoutView: View get() = binding.cartEditProgressBar
    override val adapter get() = cartAdapter

    /**
     * Must be assigned before onCreate runs, because onCreate calls setListener on it right away.
     */
    lateinit var cartAdapter: KioskCartEditAdapter

    /**
     * Must be assigned before updateCartItems or updatePriceDisplay runs, because both read prices
     * and currency from it.
     */
    lateinit var pricesService: PricesService

    private lateinit var binding: KioskCartEditBinding
    /**
     * The sum before any member discount is taken off. It is kept in a field so that a later
     * profile update can redraw the prices without summing the cart again.
     */
    private var totalPrice = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = KioskCartEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        cartAdapter.setListener(this)

        binding.cartEditProducts.adapter = adapter

        EventBus.register(eventListener)

        // Only the FINISH state redraws the prices. Any other state leaves the last values on
        // screen.
        viewModel.userProfileLiveData.observe(this) { result ->
            if (result?.state == LiveDataState.FINISH) {
                updatePriceDisplay(result.data)
            }
        }
    }

    override fun updateCartItems(cartItems: List<CartProductItem>) {
        super.updateCartItems(cartItems)

        // The total is reset first so that calling this again does not add onto the old sum.
        totalPrice = 0.0

        for (cartItem in cartItems) {
            if (cartItem is CartProductBunch) {
               // Only CartProductBunch items add to the total, and a null price counts as zero.
               // For example, bunches priced 10.0 and null give a total of 10.0.
               totalPrice += pricesService.getProductsPriceWithPromo(cartItem.bunch, false) ?: 0.0
            }
        }

        // Redraws with the latest profile value, or with null if the profile is not loaded yet.
        updatePriceDisplay(viewModel.userProfileLiveData.value?.data)
    }

    private fun updatePriceDisplay(profileInfo: ProfileInfo?) {
        val memberDiscount = getFnacMemberDiscountValue(profileInfo, totalPrice)
        // The product subtotal panel and the discount panel are shown or hidden together,
        // depending on whether a discount value came back.
        binding.checkoutPaymentProductsPanel.visibility = if (memberDiscount != null) View.VISIBLE else View.GONE
        binding.checkoutPaymentMemberDiscountPanel.visibility = if (memberDiscount != null) View.VISIBLE else View.GONE

        binding.checkoutPaymentProductsPrice.text = ViewHelper.getDisplayPrice(pricesService.currency, totalPrice)

        if (memberDiscount != null) {
            // For example, a total of 50.0 with a discount of 5.0 shows 45.0 as the cart total,
            // and the discount line shows the 5.0 with a leading "- ".
            val discountedTotalPrice = totalPrice - memberDiscount
            binding.checkoutPaymentMemberDiscount.text = "- " + ViewHelper.getDisplayPrice(pricesService.currency, memberDiscount)
            binding.cartEditTotalPrice.cartTotalPrice.text = ViewHelper.getDisplayPrice(pricesService.currency, discountedTotalPrice)

            binding.checkoutPaymentMemberDiscount.updateCompoundDrawablesWithIntrinsicBounds(getFnacMemberDiscountIcon(profileInfo))
        } else {
            binding.cartEditTotalPrice.cartTotalPrice.text = ViewHelper.getDisplayPrice(pricesService.currency, totalPrice)
        }
    }

    override fun startCheckoutActivity() {
        startActivity(Intent(this, KioskCheckoutActivity::class.java))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(eventListener)
    }

    override fun onSupportNavigateUp(): Boolean {
        confirmDiscard()
        // Returning false stops the up navigation from going ahead here; the discard dialog
        // decides what happens next.
        return false
    }

    override fun onItemRemoveClick(item: CartProductBunch) {
        binding.cartEditProducts.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

        val arguments = if (item.bunch.isBunch) {
            bundleOf(ARGUMENT_PRODUCT_BUNCH_ID to item.bunch.bunchId)
        } else {
            // The product ids are stored as a LongArray so that onDialogChoose can read them back
            // with getLongArray.
            bundleOf(ARGUMENT_PRODUCT_IDS to item.bunch.products.map { it.id }.toLongArray())
        }

        ChooseDialogFragment.Builder()
            .setEventId(Constant.DIALOG_ID_CART_EDIT_REMOVE_PRODUCT)
            .setEventArguments(arguments)
            .setTitle(getString(R.string.cart_delete_alert_title))
            .setMessage(getString(R.string.cart_delete_alert_message))
            .addActiveButton(BUTTON_ID_DELETE, getString(R.string.delete))
            .addButton(getString(R.string.dialog_button_cancel))
            .build().show(supportFragmentManager, FRAGMENT_TAG_CONFIRM_REMOVE)
    }

    override fun onNavigateBack() {
        confirmDiscard()
    }

    private fun confirmDiscard() {
        MessageDialogFragment.Builder()
            .setEventId(Constant.DIALOG_ID_CART_EDIT_CONFIRM_DISCARD)
            .setTitle(getString(R.string.fnac_kiosk_cart_popup_title))
            .setMessage(getString(R.string.fnac_kiosk_cart_popup_text))
            .setAcceptButton(getString(R.string.fnac_kiosk_cart_popup_cta_cancel))
            .setDeclineButton(getString(R.string.fnac_kiosk_cart_popup_cta_stay))
            .build().show(supportFragmentManager, FRAGMENT_TAG_CONFIRM_FINISH)
    }

    private val eventListener = object {
        @Subscribe
        fun onDialogConfirm(event: DialogRetryEvent) {
            // match checks both this activity and the discard dialog id, so events from other
            // screens or other dialogs are ignored.
            if (event.match(this@KioskCartEditActivity, Constant.DIALOG_ID_CART_EDIT_CONFIRM_DISCARD)) {
                viewModel.clearCart()
            }
        }

        @Subscribe
        fun onDialogChoose(event: DialogChooseEvent) {
            if (event.match(this@KioskCartEditActivity, Constant.DIALOG_ID_CART_EDIT_REMOVE_PRODUCT)) {
                if (event.buttonId == BUTTON_ID_DELETE) {
                    val arguments = event.arguments
                    // The bunch id is checked first, and the early return means the product ids
                    // are never read when a bunch id is present. If the arguments are null,
                    // neither removal runs.
                    val bunchId = arguments?.getString(ARGUMENT_PRODUCT_BUNCH_ID)
                    if (bunchId != null) {
                        viewModel.removeProduct(bunchId)
                        return
                    }

                    val productIds = arguments?.getLongArray(ARGUMENT_PRODUCT_IDS)
                    if (productIds != null) {
                        viewModel.removeProduct(productIds)
                    }
                }
            }
        }
    }
}

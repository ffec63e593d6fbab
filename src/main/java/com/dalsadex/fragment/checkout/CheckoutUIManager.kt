/*
 * Binds checkout payment screen views to CheckoutPaymentViewModel state: item, shipping and total
 * prices, the coupon, the referral pot, the chosen payment method and the cart product list. The
 * constructor picks one of two price layouts from a remote config flag and keeps it in priceView,
 * and every price, coupon and pot update writes through that reference. Callers pass a currency
 * string into each update. refreshReferralPotView also rewrites the total and calls
 * updateNextButton, so pot changes reach the pay button label. setupProductsView installs the
 * adapter that updateProductsView later finds through the RecyclerView, and in the new products UI
 * it binds a collapsible header whose toggle animates the list and an arrow.
 */
package com.dalsadex.fragment.checkout

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.dalsadex.adapter.CheckoutProductsAdapter
import com.dalsadex.data.domain.BancontactPaymentInterface
import com.dalsadex.data.domain.CheckoutProduct
import com.dalsadex.data.domain.GiropayPaymentInterface
import com.dalsadex.data.domain.GooglePayPaymentInterface
import com.dalsadex.data.domain.IDealPaymentInterface
import com.dalsadex.data.domain.PayPalPaymentInterface
import com.dalsadex.data.domain.SavedCardPaymentInterface
import com.dalsadex.data.domain.SofortPaymentInterface
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.lifecycle.viewmodel.CheckoutPaymentViewModel
import com.dalsadex.service.PaymentService
import com.dalsadex.service.PricesService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.setDivider
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.CheckoutPaymentBinding
import com.dalsadex.ui.databinding.CheckoutPaymentPriceViewBinding
import com.dalsadex.ui.databinding.CheckoutPaymentProductsHeaderBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.displayProductCartThumb
import com.dalsadex.util.getAcceptableCheckoutProductsPromo
import com.dalsadex.util.isInternetAvailable
import com.dalsadex.view.BlockEventsTouchListener
import com.paypal.android.ui.R.drawable
import java.util.Locale

class CheckoutUIManager(
    val viewBinding: CheckoutPaymentBinding,
    private val viewModel: CheckoutPaymentViewModel
) {
    /**
     * Assigned only by setupProductsView when the new products UI is on; while null, the header
     * toggle and header update skip their work through safe calls.
     */
    private var productsHeaderBinding: CheckoutPaymentProductsHeaderBinding? = null
    /**
     * Starts false, matching the list that setupProductsView hides in the new products UI; each
     * header click flips it.
     */
    private var isProductsExpanded = false

    /**
     * Points at whichever price layout init made visible; every price, coupon and pot update
     * writes through it with safe calls.
     */
    var priceView: CheckoutPaymentPriceViewBinding? = null

    /**
     * Exactly one of the two price layouts is made visible, and priceView is aimed at that same
     * layout, so updates never target a hidden copy.
     */
    init {
        viewBinding.checkoutPaymentProductsContent.checkoutPaymentProductsPriceView.root.visibility =
            if (isNewProductsUI()) View.VISIBLE else View.GONE
        viewBinding.checkoutPaymentInfoPanel.priceView.root.visibility =
            if (!isNewProductsUI()) View.VISIBLE else View.GONE
        
        priceView = if (isNewProductsUI()) {
            viewBinding.checkoutPaymentProductsContent.checkoutPaymentProductsPriceView
        } else {
            viewBinding.checkoutPaymentInfoPanel.priceView
        }
    }
    
    /**
     * Reads the flag on every call rather than caching it; init and setupProductsView both consult
     * it.
     */
    fun isNewProductsUI(): Boolean = RemoteConfigService.isNewSummaryProductsUI()

    fun isNewPaymentMethodsUI(): Boolean = RemoteConfigService.isNewSummaryPaymentUI()

    private val context: Context
        get() = viewBinding.root.context

    fun setupPaymentUI() {
        viewBinding.checkoutPaymentPreloader.preloader.setOnTouchListener(BlockEventsTouchListener())
        priceView?.checkoutPaymentPromoCode?.apply {
            // OR-ing keeps the existing paint flags and only adds underlining to the promo code
            // text.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    /**
     * Both the next button and the pay button follow one flag, so neither can be pressed while the
     * other is disabled.
     */
    fun enablePaymentButtons(enabled: Boolean) {
        viewBinding.checkoutPaymentInfoPanel.checkoutPaymentNext.isEnabled = enabled
        viewBinding.checkoutPaymentInfoPanel.paymentComplete.checkoutPaymentComplete.isEnabled = enabled
    }

    /**
     * The pay button always reads the pay string followed by the formatted payPrice. The next
     * button depends on payPrice being exactly 0.0: 0.0 gives the confirm label, any other value
     * such as 12.5 gives the add payment method label.
     */
    fun updateNextButton(currency: String) {
        val payString = context.getString(R.string.pay)
        val priceString = ViewHelper.getDisplayPrice(currency, viewModel.payPrice)
        viewBinding.checkoutPaymentInfoPanel.paymentComplete.checkoutPaymentComplete.text = "$payString $priceString"
        if (viewModel.payPrice == 0.0) {
            viewBinding.checkoutPaymentInfoPanel.checkoutPaymentNext.setText(R.string.dialog_button_confirm)
        } else {
            viewBinding.checkoutPaymentInfoPanel.checkoutPaymentNext.setText(R.string.add_payment_method)
        }
    }

    fun updateProductsView(pricesService: PricesService) {
        // Without a cart there is nothing to show, so the adapter is left untouched.
        val cart = viewModel.cart ?: return
        val promo = pricesService.getAcceptableCheckoutProductsPromo(cart.products)
        // The safe cast yields null when no CheckoutProductsAdapter is installed yet, and then the
        // whole apply block is skipped.
        val adapter = viewBinding.checkoutPaymentProductsContent.checkoutPaymentProducts.adapter as? CheckoutProductsAdapter
        adapter?.apply {
            // True when the view model's coupon matches the promo's coupon; with no promo and a
            // null coupon both sides are null, so this is also true.
            isCouponPromotion = viewModel.couponCode == promo?.couponCode
            this.promo = promo
            cartProducts = viewModel.products
            subscriptionActivated = viewModel.subscriptionActivated
            // Refreshes the whole list, since promo, products and subscription flag may all have
            // changed.
            notifyDataSetChanged()
        }
    }

    fun updatePriceViews(currency: String) {
        priceView?.checkoutPaymentProductsPrice?.text = ViewHelper.getDisplayPrice(currency, viewModel.productsPrice)
        priceView?.checkoutPaymentShippingCost?.text = ViewHelper.getDisplayPrice(currency, viewModel.shippingPrice)
        priceView?.checkoutPaymentTotal?.text = ViewHelper.getDisplayPrice(currency, viewModel.payPrice)
    }

    fun updatePaymentMethodSelectionView(paymentService: PaymentService) {
        // A payPrice of zero or less is treated as having no payment method, which shows the next
        // button instead of the pay area.
        val paymentInterface = if (viewModel.payPrice > 0) {
            paymentService.paymentInterface
        } else {
            null
        }

        val paymentIconRes: Int
        var paymentNumber: String
        // The next button and the pay content are always set opposite to each other, so exactly
        // one of them shows.
        viewBinding.checkoutPaymentInfoPanel.checkoutPaymentNext.visibility =
            if (paymentInterface == null) View.VISIBLE else View.GONE
        viewBinding.checkoutPaymentInfoPanel.checkoutPaymentCompleteContent.visibility =
            if (paymentInterface != null) View.VISIBLE else View.GONE

        val isGooglePay = paymentInterface is GooglePayPaymentInterface
        // PayPal gets its own button only while the remote flag allows it; otherwise PayPal uses
        // the generic pay button.
        val isPayPal = paymentInterface is PayPalPaymentInterface && RemoteConfigService.isPaypalButtonVisible()
        viewBinding.checkoutPaymentInfoPanel.paymentComplete.checkoutPaymentComplete.visibility =
            if (isGooglePay || isPayPal) View.GONE else View.VISIBLE
        viewBinding.checkoutPaymentInfoPanel.paymentComplete.checkoutPaymentCompleteGooglePay.root.visibility =
            if (isGooglePay) View.VISIBLE else View.GONE
        viewBinding.checkoutPaymentInfoPanel.paymentComplete.checkoutPaymentCompletePaypal.visibility =
            if (isPayPal) View.VISIBLE else View.GONE
        // Visibility is settled before this return, so with no payment method the card icon and
        // number keep their previous values.
        if (paymentInterface == null) {
            return
        }
        if (paymentInterface is SavedCardPaymentInterface) {
            // Masks the card as four bullet characters, a space and the last four digits.
            paymentNumber = "\u2022\u2022\u2022\u2022 " + paymentInterface.last4
            paymentIconRes = ViewHelper.getPaymentMethodIcon(paymentInterface.type)
            // When the icon lookup returns 0, the card type is prefixed as text, e.g. type amex
            // with last4 1234 gives "[amex] •••• 1234"; Locale.ENGLISH keeps the formatting
            // locale-independent.
            if (paymentIconRes == 0) {
                paymentNumber = String.format(Locale.ENGLISH, "[%s] %s", paymentInterface.type, paymentNumber)
            }
        } else if (paymentInterface is PayPalPaymentInterface) {
            // This icon comes from the PayPal SDK's drawable resources, not the app's own R.
            paymentIconRes = drawable.wordmark_paypal_color
            paymentNumber = ""
        } else if (paymentInterface is IDealPaymentInterface) {
            paymentIconRes = R.drawable.ic_payment_ideal
            paymentNumber = ""
        } else if (paymentInterface is GiropayPaymentInterface) {
            paymentIconRes = R.drawable.ic_payment_giropay
            paymentNumber = ""
        } else if (paymentInterface is SofortPaymentInterface) {
            paymentIconRes = R.drawable.ic_payment_sofort
            paymentNumber = ""
        } else if (paymentInterface is BancontactPaymentInterface) {
            paymentIconRes = R.drawable.ic_payment_bancontact
            paymentNumber = ""
        } else if (paymentInterface is GooglePayPaymentInterface) {
            paymentIconRes = R.drawable.ic_google_pay_mark
            paymentNumber = ""
        } else {
            // Any other payment type gets no number text and resource id 0.
            paymentNumber = ""
            paymentIconRes = 0
        }
        viewBinding.checkoutPaymentInfoPanel.checkoutPaymentCardType.setImageResource(paymentIconRes)
        viewBinding.checkoutPaymentInfoPanel.checkoutPaymentCardNumber.text = paymentNumber
    }

    fun updateCouponView(fragmentManager: FragmentManager, currency: String) {
        val couponCode = viewModel.couponCode
        val couponPrice = viewModel.couponPrice
        priceView?.apply {
            // The coupon counts as present only when the code is non-null and non-empty; this one
            // flag switches the add link, code, discount and delete button.
            val visible = couponCode.isNullOrEmpty().not()
            checkoutPaymentPromoCodeAdd.visibility = if (visible) View.GONE else View.VISIBLE
            checkoutPaymentPromoCode.visibility = if (visible) View.VISIBLE else View.GONE
            checkoutPaymentPromoCode.text = context.getString(R.string.checkout_payment_promo_value, couponCode)
            // The discount is shown as a negative amount, e.g. couponPrice 5.0 is formatted from
            // -5.0; without a coupon the text is cleared.
            checkoutPaymentPromoDiscount.text = if (visible) ViewHelper.getDisplayPrice(currency, -couponPrice) else null
            checkoutPaymentPromoDelete.visibility = if (visible) View.VISIBLE else View.GONE
            // Each call replaces the listener. Connectivity is checked at click time, and when
            // offline a message dialog opens instead of removing the coupon.
            checkoutPaymentPromoDelete.setOnClickListener {
                if (isInternetAvailable()) {
                    viewModel.removeCoupon()
                } else {
                    val dialog = MessageDialogFragment.Builder()
                        .setMessage(context.getString(R.string.webservice_internet_unavailable))
                        .build()
                    dialog.show(fragmentManager, "message")
                }
            }
        }
    }

    fun updatePotView(currency: String) {
        // The checkbox mirrors potIncluded, and the pot section shows only when the user has more
        // than zero credits.
        priceView?.checkoutPaymentUseReferralPot?.isChecked = viewModel.potIncluded
        val price = ViewHelper.getDisplayPrice(currency, viewModel.userTotalCredits)
        priceView?.checkoutPaymentUseReferralPot?.text = context.getString(R.string.checkout_payment_referral_pot, price)
        priceView?.checkoutPaymentReferralPotContent?.visibility =
            if (viewModel.userTotalCredits > 0) View.VISIBLE else View.GONE

        // Shares the pot line, total and button refresh with direct pot toggles.
        refreshReferralPotView(currency)

        // Logs the pot-used event on every call while the pot is included, not just when it is
        // first switched on.
        if (viewModel.potIncluded) {
            AnalyticsEventHelper.onPotUsed()
        }
    }

    fun refreshReferralPotView(currency: String) {
        val potIncluded = viewModel.potIncluded
        // Shows the pot deduction as a negative amount when included, otherwise clears it; the
        // total is rewritten from payPrice and the buttons are relabelled to match.
        priceView?.checkoutPaymentReferralPot?.text =
            if (potIncluded) ViewHelper.getDisplayPrice(currency, -viewModel.potToUse) else null
        priceView?.checkoutPaymentTotal?.text = ViewHelper.getDisplayPrice(currency, viewModel.payPrice)
        updateNextButton(currency)
    }

    /**
     * Configures the adapter and the product card once a cart exists. It must run before
     * updateProductsView, which only reaches the adapter through the RecyclerView.
     */
    fun setupProductsView(
        context: Context,
        adapter: CheckoutProductsAdapter,
        handler: Handler,
        fragmentManager: FragmentManager
    ) {
        val cart = viewModel.cart ?: return

        // The new products UI uses the adapter's small preview mode.
        adapter.isSmallPreview = isNewProductsUI()
        adapter.setListener(object : CheckoutProductsAdapter.CheckoutProductsListener {
            override fun onChangeEmailClick(product: CheckoutProduct) {
                val args = bundleOf("uuid" to product.uniqueId)
                // Items with the variant SKU "giftcard" get the gift card title and message; all
                // others get the email address title and subscription message. Both pass the
                // current additionalEmail.
                if (product.variantSku == "giftcard") {
                    val title = context.getString(R.string.checkout_payment_gift_card_edit_title)
                    val message = context.getString(R.string.checkout_payment_gift_card_edit_message)
                    showEditEmailDialog(args, title, message, context, viewModel.additionalEmail, handler, fragmentManager)
                } else {
                    val title = context.getString(R.string.email_address)
                    val message = context.getString(R.string.checkout_payment_subscription_edit_email)
                    showEditEmailDialog(args, title, message, context, viewModel.additionalEmail, handler, fragmentManager)
                }
            }
        })
        // Items are set before itemCount is read below, so the card and title visibility reflect
        // this cart.
        adapter.items = cart.products

        // setup RecyclerView per Products card
        viewBinding.checkoutPaymentProductsContent.checkoutPaymentProducts.adapter = adapter
        viewBinding.checkoutPaymentProductsContent.checkoutPaymentProducts.setDivider(R.drawable.special_divider)
        // Hides the products card entirely when the cart has no products.
        viewBinding.checkoutPaymentProductsContent.checkoutPaymentProductsCard.visibility =
            if (adapter.itemCount > 0) View.VISIBLE else View.GONE

        if (isNewProductsUI()) {
            // Binds the header layout already included in the content view rather than inflating a
            // new one.
            productsHeaderBinding = CheckoutPaymentProductsHeaderBinding.bind(viewBinding.checkoutPaymentProductsContent.checkoutProductsHeader.root)
            productsHeaderBinding?.checkoutProductsHeaderContainer?.setOnClickListener {
                toggleProductsExpansion()
            }
            productsHeaderBinding?.let { updateProductsHeader(cart.products) }
            // The list starts hidden with the header and divider shown, matching
            // isProductsExpanded being false.
            viewBinding.checkoutPaymentProductsContent.checkoutPaymentProducts.visibility = View.GONE
            viewBinding.checkoutPaymentProductsContent.checkoutProductsHeader.root.visibility = View.VISIBLE
            viewBinding.checkoutPaymentProductsContent.checkoutProductsDivider.visibility = View.VISIBLE
        }

        viewBinding.checkoutPaymentProductsTitle.visibility = if (adapter.itemCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * Flips the expansion state, then animates the list and the header arrow to match.
     */
    private fun toggleProductsExpansion() {
        isProductsExpanded = !isProductsExpanded

        val recyclerView = viewBinding.checkoutPaymentProductsContent.checkoutPaymentProducts

        if (isProductsExpanded) {
            // Expand: alpha 0->1, translationY -20->0
            recyclerView.visibility = View.VISIBLE
            // Starting fully transparent and 20 pixels higher lets the list fade in while sliding
            // down to its place over 300 ms.
            recyclerView.alpha = 0f
            recyclerView.translationY = -20f

            recyclerView.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .start()
        } else {
            // Collapse: alpha 1->0, translationY 0->-20
            recyclerView.animate()
                .alpha(0f)
                .translationY(-20f)
                .setDuration(200)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    // GONE is applied only after the 200 ms fade-out ends, so the collapse stays
                    // visible and the space closes afterwards.
                    recyclerView.visibility = View.GONE
                }
                .start()
        }

        // The arrow turns to 270 degrees when expanded and back to 90 when collapsed.
        val rotation = if (isProductsExpanded) 270f else 90f
        productsHeaderBinding?.checkoutProductsHeaderArrow?.animate()
            ?.rotation(rotation)
            ?.setDuration(300)
            ?.start()
    }

    private fun updateProductsHeader(products: List<CheckoutProduct>) {
        val productCount = products.size
        // Uses the plural resource so the count text agrees in number, e.g. one product against
        // several.
        val countText = context.resources.getQuantityString(R.plurals.products, productCount, productCount)

        productsHeaderBinding?.let { binding ->
            binding.checkoutProductsHeaderCount.text = countText

            val previewImages = listOf(
                binding.checkoutProductsHeaderPreview1,
                binding.checkoutProductsHeaderPreview2,
                binding.checkoutProductsHeaderPreview3
            )

            // At most three thumbnails are shown.
            val maxPreviews = previewImages.size
            val showRemaining = products.size > maxPreviews

            // Each slot with a matching product shows its thumbnail and the rest are hidden, e.g.
            // two products show slots one and two and hide slot three.
            previewImages.forEachIndexed { index, imageView ->
                if (index < products.size) {
                    imageView.visibility = View.VISIBLE
                    displayProductCartThumb(products[index], imageView)
                    // The last preview sits inside its own layout, which must be shown too
                    if (imageView == binding.checkoutProductsHeaderPreview3) {
                        binding.checkoutProductsHeaderPreview3Layout.visibility = View.VISIBLE
                    }
                } else {
                    imageView.visibility = View.GONE
                }
            }

            // Show remaining count if needed
            if (showRemaining) {
                // Counts the products beyond the three previews, e.g. five products give "+2";
                // with three or fewer the label is hidden.
                val remainingCount = products.size - maxPreviews
                binding.checkoutProductsHeaderRemainingCount.visibility = View.VISIBLE
                binding.checkoutProductsHeaderRemainingCount.text = "+${remainingCount}"
            } else {
                binding.checkoutProductsHeaderRemainingCount.visibility = View.GONE
            }
        }
    }
}

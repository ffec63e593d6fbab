/*
 * Runs the editable cart screen. Row callbacks from CartProductsAdapter arrive through
 * CartProductsListener and are turned into CartEditViewModel calls, either directly or after a
 * ChooseDialogFragment confirmation. A dialog's button press comes back as an event on EventBus,
 * and eventListener routes it by event id to a handler. That handler reads the dialog's argument
 * Bundle and then calls the view model. LiveData observers drive the purchase button, progress
 * bar, total price and load errors, and onResume reloads the cart and subscription data each time
 * the screen returns. The event listener must stay registered between onCreate and onDestroy for
 * any dialog result to be handled.
 */
package com.dalsadex.activity

import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.Constant
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationBarView
import com.google.common.eventbus.Subscribe
import com.dalsadex.performRejectHaptic
import com.dalsadex.setDivider
import com.dalsadex.adapter.CartProductsAdapter
import com.dalsadex.adapter.CartProductsListener
import com.dalsadex.adapter.CartPromosAdapter
import com.dalsadex.data.api.local.RefreshedCart
import com.dalsadex.data.domain.CartProductAccessory
import com.dalsadex.data.domain.CartProductBunch
import com.dalsadex.data.model.Product
import com.dalsadex.event.DialogChooseEvent
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.exception.APIUnauthorizedException
import com.dalsadex.fragment.AccessoryDetailsDialogFragment
import com.dalsadex.fragment.ChooseDialogFragment
import com.dalsadex.fragment.ToastFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.CartEditViewModel
import com.dalsadex.lifecycle.viewmodel.MySubscriptionViewModel
import com.dalsadex.service.CheckoutService
import com.dalsadex.service.PricesService
import com.dalsadex.service.ProductEditService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.service.UserService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.CartEditBinding
import com.dalsadex.ui.databinding.DialogCartEditBottomSheetBinding
import com.dalsadex.ui.databinding.DialogCartEditItemPromoBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ProductCountInfo
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.ProductNavigateHelper
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.setPayPalPayLaterMessageTextView
import javax.inject.Inject

/**
 * Exposes its adapter, view model and checkout views to BaseCartEditActivity through the
 * overridden properties below, and registers itself as the adapter's row listener.
 */
class CartEditActivity : BaseCartEditActivity(), CartProductsListener {
    @Inject
    lateinit var cartAdapter: CartProductsAdapter

    @Inject
    lateinit var productEditService: ProductEditService

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var pricesService: PricesService

    @Inject
    lateinit var productNavigateHelper: ProductNavigateHelper

    @Inject
    lateinit var checkoutService: CheckoutService

    override val isHasInjection: Boolean = true

    private lateinit var binding: CartEditBinding
    /**
     * Activity-scoped, so the same CartEditViewModel instance survives configuration changes and
     * is what the base class reaches through viewModel.
     */
    private val cartEditViewModel: CartEditViewModel by viewModels()

    override val adapter get() = cartAdapter
    override val viewModel get() = cartEditViewModel
    /**
     * The purchase button and progress bar handed to the base class are the same views that
     * onApiCartResult enables and shows.
     */
    override val startCheckoutView get() = binding.cartEditActions.cartEditPurchase
    override val loadingCheckoutView get() = binding.cartEditActions.cartEditTotalProgressBar

    private val subscriptionViewModel: MySubscriptionViewModel by viewModels()

    /**
     * Registered while the property is initialised, before the activity starts, as the Activity
     * Result API requires; any result other than RESULT_OK is dropped, so cancelling the upsell
     * screen leaves the cart untouched.
     */
    private val upsellSelectionResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                onUpsellSelectionResult(result.data)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CartEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Dialog results only reach this screen while this registration lasts; it is undone in
        // onDestroy.
        EventBus.register(eventListener)

        // The listener is set before the adapter is attached so row taps are routed here from the
        // first bind.
        cartAdapter.setListener(this)
        binding.cartEditProducts.adapter = adapter
        binding.cartEditProducts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any drag or fling, meaning any state other than idle, hides the adapter's
                // tooltips.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.hideTooltips()
                }
            }
        })

        binding.cartEditActions.cartEditAddProduct.setOnClickListener { onAddProductClick() }

        (binding.cartEditNavigation as NavigationBarView).apply {
            // The bar's visibility comes from remote config, and the cart item is preselected;
            // selecting the cart key again is consumed in onToolbarNavigationItemSelected without
            // navigating.
            isVisible = RemoteConfigService.isNavbarCartActive()
            selectedItemId = R.id.action_cart
            initNavigationBar(this)
        }

        // Checked on every creation, so the dialog appears whenever the stored flag is still set.
        if (propertiesService.isImagesDeleted) {
            showImagesDeletedDialog()
        }

        binding.cartEditProducts.setDivider(R.drawable.special_divider)

        setupPayPalPayLaterMessage()
        setupObservers()
    }

    private fun setupPayPalPayLaterMessage() {
        val payPalMessageTextView = binding.cartEditActions.paypalMessage.payLaterPaypal
        // The pay-later message is filled with the symbol of the current currency only when remote
        // config enables it; otherwise the view is hidden.
        if (RemoteConfigService.isPaypalPayLaterMessageInCartVisible()) {
            setPayPalPayLaterMessageTextView(
                context = this,
                payPalMessageTextView,
                pricesService.getCurrencySymbol(pricesService.currency)
            )
        } else {
            payPalMessageTextView.isVisible = false
        }
    }

    private fun setupObservers() {
        // Only the FINISH state of the subscription request started in onResume triggers a cart
        // change notification; LOAD and ERROR results are ignored.
        subscriptionViewModel.subscriptionInfoResultLiveData.observe(this) { result ->
            if (result?.state == LiveDataState.FINISH) {
                viewModel.notifyCartChanged()
            }
        }
        viewModel.refreshedTotalPrice.observe(this, ::onTotalPriceRefresh)
        viewModel.apiCartLiveData.observe(this, ::onApiCartResult)
    }

    /**
     * Receives each state of the cart refresh started in onResume or by the error toast.
     */
    private fun onApiCartResult(result: LoaderLiveDataResult<RefreshedCart>?) {
        if (result == null) {
            return
        }
        // Purchase is enabled only in FINISH and the spinner shows only in LOAD, so in ERROR both
        // are off: for example LOAD gives a disabled button with spinner, and ERROR gives a
        // disabled button with no spinner plus an error dialog or toast.
        binding.cartEditActions.cartEditPurchase.isEnabled = result.state == LiveDataState.FINISH
        binding.cartEditActions.cartEditTotalProgressBar.isVisible = result.state == LiveDataState.LOAD
        if (result.state == LiveDataState.ERROR) {
            if (result.error is APIUnauthorizedException) {
                // Shown under the tag "Authorization" and not cancelable; only the Yes button
                // carries BUTTON_ID_LOGIN, so No reaches onLoginConfirmEvent but matches no
                // branch.
                showDialogFragmentIfNotExist("Authorization") {
                    ChooseDialogFragment.Builder()
                        .setEventId(Constant.DIALOG_ID_CART_UNAUTHORIZED)
                        .setTitle(getString(R.string.sign_in_suggest_little_cta))
                        .setMessage(getString(R.string.popup_login_cart))
                        .addActiveButton(BUTTON_ID_LOGIN, getString(R.string.yes_login))
                        .addButton(getString(R.string.dialog_button_no))
                        .setCancelable(false)
                        .build()
                }
            } else {
                showCartLoadError()
            }
        }
    }

    private fun showCartLoadError() {
        // Tapping the toast hides it by its tag and retries the refresh, which sends
        // apiCartLiveData back through LOAD.
        ToastFragment.showStatic(
            supportFragmentManager, R.id.cart_edit_view, R.style.App_Theme_Toast_Info,
            getString(R.string.api_invalid_order), "API_ERROR"
        ).apply {
            setOnClickListener { toast ->
                ToastFragment.hide(supportFragmentManager, toast.tag)
                viewModel.refreshCartInApi()
            }
        }
    }

    private fun onTotalPriceRefresh(totalPrice: Double?) {
        // A null total is passed on unchanged, and ViewHelper.getDisplayPrice decides what is
        // shown for it.
        binding.cartEditActions.cartEditTotalPrice.text =
            ViewHelper.getDisplayPrice(pricesService.currency, totalPrice)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(eventListener)
    }

    /**
     * The cart is reloaded from the API each time the screen comes to the foreground, including on
     * return from checkout or the upsell screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshCartInApi()

        // Refresh subscription information
        if (viewModel.isLogged == true && propertiesService.isUserHaveActiveSubscription()) {
            subscriptionViewModel.getMySubscriptionInformation()
        }
    }

    /**
     * Builds a new bottom sheet on each tap; its local binding shadows the activity's binding,
     * which is why the activity's list is reached through this@CartEditActivity below. Each option
     * dismisses the sheet before acting.
     */
    override fun onItemMoreMenuClick(bunch: CartProductBunch) {
        val bottomSheetDialog = BottomSheetDialog(this)
        val binding = DialogCartEditBottomSheetBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(binding.root)
        val mainProduct = bunch.bunch.mainProduct
        binding.cartEditMenuDelete.apply {
            setOnClickListener {
                bottomSheetDialog.dismiss()
                this@CartEditActivity.binding.cartEditProducts.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY
                )
                // Deletion still goes through a confirmation dialog; nothing is removed here
                // directly.
                removeProductCompletely(bunch)
            }
        }

        binding.cartEditMenuDuplicate.apply {
            val configParams = bunch.bunch.config
            // Duplicate appears only for a single configured product that is not an accessory, for
            // example a configured non-bunch print, but not a bunch or an accessory.
            val shouldDisplayDuplicate =
                configParams != null && !bunch.bunch.isBunch && !mainProduct.isAccessory
            isVisible = shouldDisplayDuplicate

            setOnClickListener {
                bottomSheetDialog.dismiss()
                onItemDuplicateProductClick(bunch)
            }
        }

        val variantSku = mainProduct.variantSku
        // Move to drafts needs a config and is hidden for accessories and for the variant sku
        // "giftcard".
        val shouldDisplayMoveToDrafts =
            bunch.bunch.config != null && variantSku != "giftcard" && !mainProduct.isAccessory
        ProductHelper.isSubscription(variantSku)
        binding.cartEditMenuMoveToDrafts.apply {
            isVisible = shouldDisplayMoveToDrafts
            setOnClickListener {
                bottomSheetDialog.dismiss()
                moveProductToDrafts(bunch)
            }
        }

        bottomSheetDialog.show()
    }

    override fun onAuthorizationFailed(
        navigateToLogin: Boolean,
        checkout: Boolean,
        cart: Boolean
    ) {
        // After the base handling, a failure during checkout also records "checkout" as the
        // pre-navigate page.
        super.onAuthorizationFailed(navigateToLogin, checkout, cart)
        if (checkout) {
            propertiesService.setPreNavigatePage("checkout")
        }
    }

    /**
     * Subscribers receive events meant for any screen, so each method first checks match against
     * this activity and then dispatches on the dialog's event id; ids not listed are ignored.
     */
    private val eventListener = object {
        @Subscribe
        fun onConfirmDialogEvent(event: DialogChooseEvent) {
            if (!event.match(this@CartEditActivity)) {
                return
            }
            when (event.id) {
                DIALOG_CONFIRM_PRODUCT_REMOVE -> onRemoveProductEvent(event)
                DIALOG_CONFIRM_BUNCH_REMOVE -> onRemoveOrEditProductEvent(event)
                Constant.DIALOG_ID_CART_UNAUTHORIZED -> onLoginConfirmEvent(event)
                DIALOG_CONFIRM_SUBSCRIPTION_WARNING_LAST_FREE_SHIPMENT, DIALOG_CONFIRM_SUBSCRIPTION_WARNING_LESS_THAN_TEN ->
                    onSubscriptionConfirmEvent(event)
            }
        }

        @Subscribe
        fun onRetryDialogEvent(event: DialogRetryEvent) {
            // Retry events count only when they match both this activity and the accessory details
            // dialog's event id.
            if (event.match(this@CartEditActivity, DIALOG_RETRY_WITH_ACCESSORY)) {
                onAddAccessoryEvent(event)
            }
        }
    }

    /**
     * Only Delete acts, since Cancel carries no button id; a missing id array does nothing. The
     * extra-split flag stored when the dialog was built is passed on.
     */
    private fun onRemoveProductEvent(event: DialogChooseEvent) {
        when (event.buttonId) {
            BUTTON_ID_DELETE -> event.arguments?.getLongArray(ARGUMENT_PRODUCT_IDS)
                ?.let { onConfirmProductDelete(it, event.arguments.getBoolean(ARGUMENT_IS_EXTRA_SPLIT_BUNCH)) }
        }
    }

    private fun onRemoveOrEditProductEvent(event: DialogChooseEvent) {
        when (event.buttonId) {
            // This dialog is only built for split bunches in a subscription, which are never
            // extra-split, so false is passed.
            BUTTON_ID_DELETE -> event.arguments?.getLongArray(ARGUMENT_PRODUCT_IDS)?.let { onConfirmProductDelete(it, false) }

            // The bunch is looked up again when the button is pressed; if it has left the cart
            // meanwhile, Edit does nothing.
            BUTTON_ID_EDIT -> event.arguments?.getString(ARGUMENT_BUNCH_ID)?.let { bunchId ->
                viewModel.findCartBunch { it.bunch.bunchId == bunchId }?.let { bunch ->
                    onItemEditClick(bunch)
                }
            }
        }
    }

    private fun onSubscriptionConfirmEvent(event: DialogChooseEvent) {
        when (event.buttonId) {
            // Continue calls the view model directly, skipping the warning checks in
            // onCheckoutClick, and disables purchase first so a second tap cannot start another
            // checkout.
            BUTTON_ID_CONTINUE -> {
                binding.cartEditActions.cartEditPurchase.isEnabled = false
                viewModel.startCheckout(this)
            }

            BUTTON_ID_ADD_PRINTS -> productNavigateHelper.openCategoriesPage(this, "home_prints")
        }
    }

    private fun onLoginConfirmEvent(event: DialogChooseEvent) {
        when (event.buttonId) {
            BUTTON_ID_LOGIN -> {
                // Opens sign-in with "cart" as the source passed to the navigation helper.
                startActivity(
                    viewModel.navigation.createAuthorizeActivityIntent(this, "cart")
                )
            }
        }
    }

    private fun onAddAccessoryEvent(event: DialogRetryEvent) {
        // Returns when the event has no arguments; BundleCompat reads the typed Parcelable
        // consistently across Android versions. The accessory is the one stored by
        // onItemAccessoryDetailsClick.
        val accessoryInfo =
            BundleCompat.getParcelable(event.arguments ?: return, EXTRA_ACCESSORY_INFO, CartProductAccessory::class.java)
        accessoryInfo?.let { viewModel.addAccessoryProduct(accessoryInfo) }
    }

    /**
     * The home tab is chosen before HomeActivity starts, and this screen finishes so Back from
     * home does not return to the cart.
     */
    private fun onAddProductClick() {
        propertiesService.setNavigationHomeTab("mainTab")
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
        AnalyticsEventHelper.onAddProductClick(true)
    }

    override fun onCheckoutClick(view: View) {
        // Warnings apply only to users with an active subscription and a cart holding at least one
        // eligible print; a null cart counts as none. The last-free-shipment warning is checked
        // first, so when both flags are set only that dialog shows. In either case checkout waits
        // for the dialog's Continue.
        if (propertiesService.isUserHaveActiveSubscription()) {
            val cart = productService.cartService.getCartLiveData().value
            val containsSubscriptionEligibleProducts =
                cart?.listProducts()?.any { ProductHelper.isSubscriptionPrintEligibleProduct(it.variantSku) } ?: false

            if (subscriptionViewModel.getShouldShowLastFreeShipmentWarning() && containsSubscriptionEligibleProducts) {
                showSubscriptionLastFreeShippingButPrintsLeftWarningDialog()
                return
            } else if (subscriptionViewModel.getShouldShowLessThanTenPrintsForNextShipmentWarning() && containsSubscriptionEligibleProducts) {
                showSubscriptionLessThanTenPrintsWarningDialog()
                return
            }
        }

        super.onCheckoutClick(view)
    }

    /**
     * The cart stays on the back stack because this activity is not finished here.
     */
    override fun startCheckoutActivity() {
        AnalyticsEventHelper.onCartCheckout()
        startActivity(Intent(this, CheckoutActivity::class.java))
    }

    override fun onItemPromoClick(bunch: CartProductBunch) {
        // Rows without a remote promo ignore the tap.
        val promo = bunch.remotePromo ?: return

        val bottomSheetDialog = BottomSheetDialog(this)
        val binding = DialogCartEditItemPromoBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(binding.root)

        // Promo texts are looked up by the locale_language resource; the subtitle falls back to
        // promo_cart_subtitle when promoSubTitle is null or has no text for that locale.
        val userLocale = getString(R.string.locale_language)
        binding.cartPromoTitle.text = promo.promoTitle.get(userLocale)
        binding.cartPromoSubtitle.text = promo.promoSubTitle?.let { it.get(userLocale) }
            ?: getString(R.string.promo_cart_subtitle)
        binding.cartPromoList.adapter = CartPromosAdapter(promo.eligibleCoupons, userLocale)
        binding.cartPromoClose.setOnClickListener { bottomSheetDialog.dismiss() }

        bottomSheetDialog.show()

        AnalyticsEventHelper.onGiftIconClicked(promo.productSku)
    }

    override fun onItemAddClick(bunch: CartProductBunch) {
        // The haptic fires even for bunches, which cannot be incremented; a single product gains
        // one unit.
        binding.cartEditProducts.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        if (bunch.bunch.isBunch) {
            return
        }

        viewModel.changeProductCount(bunch.bunch.mainProduct, 1)
    }

    override fun onItemRemoveClick(bunch: CartProductBunch) {
        binding.cartEditProducts.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

        // For example a count of 3 drops to 2 with no dialog, while a count of 1, or any bunch,
        // goes through the full removal dialog.
        if (bunch.bunch.isBunch || bunch.bunch.mainProduct.count <= 1) {
            removeProductCompletely(bunch)
            return
        }
        removeOneQuantity(bunch)
    }

    override fun onToolbarNavigationItemSelected(key: String): Boolean {
        // The cart tab is already shown, so selecting it is consumed without navigating.
        if (key == "cartTab") {
            return true
        }
        return super.onToolbarNavigationItemSelected(key)
    }

    private fun removeProductCompletely(bunch: CartProductBunch) {
        // A split bunch in a subscription gets an Edit or Delete choice; every other case gets a
        // plain delete confirmation.
        if (bunch.bunch.isSplit && bunch.bunch.isInSubscription) {
            showEditOrRemoveProductDialog(bunch)
        } else {
            showConfirmRemoveProductDialog(bunch)
        }
    }

    private fun removeOneQuantity(bunch: CartProductBunch) {
        viewModel.changeProductCount(bunch.bunch.mainProduct, -1)
    }

    private fun onItemDuplicateProductClick(bunch: CartProductBunch) {
        binding.cartEditProducts.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        viewModel.duplicateProduct(bunch)
    }

    override fun onItemSelectFrameClick(bunch: CartProductBunch, newFrameColor: String) {
        // The frame is changed first; the analytics event is sent only when the bunch has an
        // originalConfig.
        viewModel.selectFrameOfProduct(bunch, newFrameColor)

        val bunchConfig = bunch.bunch.originalConfig ?: return
        val variantSku = bunch.bunch.mainProduct.variantSku
        AnalyticsEventHelper.onUpsellAdded(bunchConfig.trackingConfig, variantSku, newFrameColor, true)
    }

    override fun onItemUpsellClick(bunch: CartProductBunch) {
        binding.root.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

        // A removal event is logged only when the upsell is applied, so the toggle below removes
        // it; a missing frame color is logged as "wood-black". Adding through the toggle logs
        // nothing here.
        bunch.upsell?.let { upsellInfo ->
            if (upsellInfo.isApplied) {
                val upsellConfig = upsellInfo.targetConfig.trackingConfig
                val parentVariantSku = bunch.bunch.variantSku
                val currentFrameColor = bunch.bunch.mainProduct.frameColor ?: "wood-black"
                AnalyticsEventHelper.onUpsellRemoved(upsellConfig, parentVariantSku, currentFrameColor, true)
            }
        }
        viewModel.toggleUpsell(bunch)
    }

    override fun onItemUpsellDetailsClick(bunch: CartProductBunch) {
        if (bunch.upsell == null) {
            return
        }

        // The bunch's inner print count is what the upsell screen receives as product count.
        val productCount = bunch.bunch.countInfo.innerCount

        val mainProduct = bunch.bunch.mainProduct
        val upsellIntent = UpsellSelectionActivity.createIntent(
            this, bunch.upsell.bunchUpsell.originalConfig, productCount,
            bunch.upsell.bunchUpsell.upsellConfig, bunch.upsell.isApplied,
            mainProduct.frameColor, mainProduct.uniqueId
        )
        // The choice comes back through upsellSelectionResultLauncher into
        // onUpsellSelectionResult.
        upsellSelectionResultLauncher.launch(upsellIntent)
        val trackingConfig = bunch.upsell.targetConfig.trackingConfig
        AnalyticsEventHelper.onUpsellViewed(trackingConfig, true)
    }

    override fun onItemAccessoryClick(accessory: CartProductAccessory) {
        viewModel.addAccessoryProduct(accessory)
    }

    override fun onItemAccessoryDetailsClick(accessory: CartProductAccessory) {
        // The accessory travels in the dialog's event arguments, so its retry event can re-add it
        // through onAddAccessoryEvent.
        AccessoryDetailsDialogFragment.Builder(accessory.productConfig, accessory.variantConfig.sku)
            .setEventId(DIALOG_RETRY_WITH_ACCESSORY)
            .setEventArguments(bundleOf(EXTRA_ACCESSORY_INFO to accessory))
            .build().show(supportFragmentManager, null)
    }

    private fun onUpsellSelectionResult(upsellResult: Intent?) {
        upsellResult ?: return
        // The bunch is found by the unique id sent in createIntent; if it no longer exists nothing
        // changes. These extra keys must match what the upsell screen puts in its result.
        val parentUniqueId = upsellResult.getStringExtra("ProductUniqueId")
        val bunch = viewModel.findCartBunch { it.bunch.mainProduct.uniqueId == parentUniqueId } ?: return
        val newUpsellVariantSku = upsellResult.getStringExtra("UpsellVariantSku")
        // An empty or missing upsell sku means removal; otherwise the upsell is added with the
        // returned frame color, which may be null.
        if (newUpsellVariantSku.isNullOrEmpty()) {
            viewModel.removeUpsell(bunch)
        } else {
            val newFrameSku = upsellResult.getStringExtra("UpsellFrameColor")
            viewModel.addUpsell(bunch, newFrameSku)
        }
    }

    private fun showEditOrRemoveProductDialog(bunch: CartProductBunch) {
        // Product ids and bunch id go into the dialog arguments so the bus handler can act after
        // the dialog closes.
        val productIds = viewModel.geProductIds(bunch)
        val bunchId = bunch.bunch.bunchId
        ChooseDialogFragment.Builder()
            .setEventId(DIALOG_CONFIRM_BUNCH_REMOVE)
            .setEventArguments(
                bundleOf(
                    ARGUMENT_PRODUCT_IDS to productIds,
                    ARGUMENT_BUNCH_ID to bunchId
                )
            )
            .setTitle(getString(R.string.creator_product_remove_title))
            .setMessage(getString(R.string.cart_delete_all_message))
            .addButton(BUTTON_ID_DELETE, getString(R.string.delete))
            .addActiveButton(BUTTON_ID_EDIT, getString(R.string.edit))
            .build().show(supportFragmentManager, "removeOrEdit")
    }

    private fun showConfirmRemoveProductDialog(bunch: CartProductBunch) {
        val productIds = viewModel.geProductIds(bunch)
        // Marked extra-split only when split but not in a subscription, so the delete handler can
        // trim the product it shares with the subscription bunch.
        val isExtraSplit = bunch.bunch.isSplit && !bunch.bunch.isInSubscription
        ChooseDialogFragment.Builder()
            .setEventId(DIALOG_CONFIRM_PRODUCT_REMOVE)
            .setEventArguments(
                bundleOf(
                    ARGUMENT_PRODUCT_IDS to productIds,
                    ARGUMENT_IS_EXTRA_SPLIT_BUNCH to isExtraSplit
                )
            )
            .setTitle(getString(R.string.cart_delete_alert_title))
            .setMessage(getString(R.string.cart_delete_alert_message))
            .addActiveButton(BUTTON_ID_DELETE, getString(R.string.delete))
            .addButton(getString(R.string.dialog_button_cancel))
            .build().show(supportFragmentManager, "remove")
    }

    private fun showSubscriptionLastFreeShippingButPrintsLeftWarningDialog() {
        showSubscriptionWarningDialog(
            DIALOG_CONFIRM_SUBSCRIPTION_WARNING_LAST_FREE_SHIPMENT,
            R.string.subscription_last_free_shipment_title,
            R.string.subscription_last_free_shipment_cart_warning_message,
            "subscription_last_shipping"
        )
    }

    private fun showSubscriptionLessThanTenPrintsWarningDialog() {
        showSubscriptionWarningDialog(
            DIALOG_CONFIRM_SUBSCRIPTION_WARNING_LESS_THAN_TEN,
            R.string.subscription_less_than_ten_prints_title,
            R.string.subscription_less_than_ten_prints_cart_warning_message,
            "subscription_less_than_ten_prints"
        )
    }

    private fun showSubscriptionWarningDialog(dialogEventId: Int, titleResId: Int, messageResId: Int, tag: String) {
        // The analytics event fires on every showing of either warning.
        AnalyticsEventHelper.onSubscriptionWarningMessage()
        ChooseDialogFragment.Builder()
            .setEventId(dialogEventId)
            .setTitle(getString(titleResId))
            .setMessage(getString(messageResId))
            .addActiveButton(BUTTON_ID_CONTINUE, getString(R.string.dialog_button_proceed))
            .addButton(BUTTON_ID_ADD_PRINTS, getString(R.string.add_some_prints))
            .build().show(supportFragmentManager, tag)
    }

    /**
     * Deletes the listed products. For an extra-split bunch, the product shared with the
     * subscription split bunch is reduced by its extra prints instead of being deleted. Example:
     * ids [10, 11], product 11 is that bunch's last product with count 5, and the extra count is
     * 3; its count drops to 2 and only 10 is removed.
     */
    private fun onConfirmProductDelete(productIds: LongArray, isExtraSplit: Boolean) {
        binding.root.performRejectHaptic()

        var skippedProductIds = productIds
        if (isExtraSplit) {
            val overlapped = findOverlappedBunchProduct(productIds)
            if (overlapped != null) {
                val product = overlapped.second

                val numberToRemove = calculateExtraPrintsCount(overlapped)
                if (numberToRemove > 0) {
                    viewModel.changeProductCount(product, -numberToRemove)
                }

                // Drops the shared product's id, removing its first occurrence only; if it was the
                // only id, deletion stops here.
                skippedProductIds = skippedProductIds.toMutableList().apply { remove(product.id) }.toLongArray()
                if (skippedProductIds.isEmpty()) {
                    return
                }
            }
        }

        viewModel.removeProduct(skippedProductIds)
    }

    private fun moveProductToDrafts(bunch: CartProductBunch) {
        // For an extra-split bunch, the shared product keeps the extra prints and the rest is
        // copied into a new product. Example: count 5 with 3 extras gives the product count 3 and
        // a duplicate with quantity 2. The split bunch's config must be non-null, otherwise the !!
        // throws.
        if (bunch.bunch.isSplit && !bunch.bunch.isInSubscription) {
            val overlapped = findOverlappedBunchProduct(viewModel.geProductIds(bunch))
            if (overlapped != null) {
                val (splitBunch, product) = overlapped

                val numberToRemove = calculateExtraPrintsCount(overlapped)
                if (numberToRemove > 0) {
                    val remainingExistProductQty = product.count - numberToRemove
                    product.count = numberToRemove
                    val existingSplitExtraBucket = splitBunch.bunch
                    viewModel.duplicateProduct(
                        existingSplitExtraBucket.config!!.productConfig.type, existingSplitExtraBucket.layoutsConfig,
                        product, remainingExistProductQty
                    )
                }
            }
        }
        viewModel.saveProductAsProject(bunch)
    }

    // Split bunch in subscription whose last product is among the given ids
    private fun findOverlappedBunchProduct(productIds: LongArray): Pair<CartProductBunch, Product>? {
        // Yields null when no such bunch exists or its last product id is not in the array; last()
        // requires the bunch to hold at least one product.
        val splitExtraBunch =
            viewModel.findCartBunch { it.bunch.isSplit && it.bunch.isInSubscription } ?: return null
        val bunchLastProduct = splitExtraBunch.bunch.products.last()
        return if (bunchLastProduct.id in productIds) {
            splitExtraBunch to bunchLastProduct
        } else {
            null
        }
    }

    /**
     * The extra prints are the bunch's full inner count, from ProductCountInfo built with null,
     * minus its countInfo inner count. The result is capped at the product's count minus one, so
     * one unit always stays. Example: 14 minus 10 gives 4, and a count of 3 caps it at 2; a count
     * of 1 gives 0, and both callers then skip any change.
     */
    private fun calculateExtraPrintsCount(bunchAndProduct: Pair<CartProductBunch, Product>): Int {
        val bunchPrintsCount = ProductCountInfo.createInstance(bunchAndProduct.first.bunch, null).innerCount
        val aroundPrintsCount = bunchAndProduct.first.bunch.countInfo.innerCount
        val splitExtraCount = bunchPrintsCount - aroundPrintsCount
        val deletedProductCount = bunchAndProduct.second.count
        return splitExtraCount.coerceAtMost(deletedProductCount - 1)
    }

    companion object {
        /**
         * Dialog ids select the handler in eventListener, so button ids only need to be unique
         * within one dialog; that is why Delete and Login can share 1.
         */
        private const val DIALOG_CONFIRM_PRODUCT_REMOVE = 191
        private const val DIALOG_CONFIRM_BUNCH_REMOVE = 193
        private const val DIALOG_RETRY_WITH_ACCESSORY = 194

        private const val BUTTON_ID_DELETE = 1
        private const val BUTTON_ID_EDIT = 2
        private const val BUTTON_ID_LOGIN = 1

        /**
         * These keys are shared by the dialog builders and the handlers; a mismatch makes the
         * lookup return null and the button does nothing.
         */
        private const val ARGUMENT_PRODUCT_IDS = "ProductIds"
        private const val ARGUMENT_BUNCH_ID = "BunchId"
        private const val ARGUMENT_IS_EXTRA_SPLIT_BUNCH = "IsExtraSplit"
        private const val EXTRA_ACCESSORY_INFO = "AccessoryInfo"

        private const val BUTTON_ID_CONTINUE = 3
        private const val BUTTON_ID_ADD_PRINTS = 4

        private const val DIALOG_CONFIRM_SUBSCRIPTION_WARNING_LAST_FREE_SHIPMENT = 3400
        private const val DIALOG_CONFIRM_SUBSCRIPTION_WARNING_LESS_THAN_TEN = 3401
    }
}

/*
 * Runs the checkout payment screen. It shows the cart's products, shipping methods, prices,
 * coupon, referral pot, subscription and optional flyer, and takes the user from choosing an
 * address and shipping method through payment to the thank-you screen. Cart and price state sit in
 * CheckoutPaymentViewModel and payment-method and saved-card state in
 * SelectPaymentMethodViewModel, while CheckoutUIManager draws most sections. The fragment observes
 * their LiveData and answers mostly by reloading the cart or redrawing views. Choices made in
 * other activities come back through activity-result launchers, and dialog buttons, retries and
 * text inputs arrive as EventBus events matched by numeric ids while the fragment is resumed.
 * Payment runs as phases in PaymentService: a PaymentSession is built from the cart,
 * processPayment is called, and each finished phase either moves the payment on or ends in
 * onOrderCompleted.
 */
package com.dalsadex.fragment

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.MainThread
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels

import com.google.common.eventbus.Subscribe
import com.dalsadex.App
import com.dalsadex.activity.BaseActivity
import com.dalsadex.activity.ConfigureRelayPointActivity
import com.dalsadex.activity.FlyerEditActivity
import com.dalsadex.activity.PaymentCardFormActivity
import com.dalsadex.activity.SelectAddressActivity
import com.dalsadex.activity.SelectPaymentMethodActivity
import com.dalsadex.activity.ThanksActivity
import com.dalsadex.adapter.CheckoutProductsAdapter
import com.dalsadex.adapter.SelectPaymentMethodAdapter
import com.dalsadex.adapter.SelectShippingMethodTypeListener
import com.dalsadex.adapter.SelectShippingMethodTypeRecyclerViewAdapter
import com.dalsadex.adapter.StandardShippingMethodTypeItem
import com.dalsadex.data.api.local.SavedCard
import com.dalsadex.data.api.local.ShippingMethodType
import com.dalsadex.data.domain.ArgumentsBundle
import com.dalsadex.data.domain.CheckoutCart
import com.dalsadex.data.domain.GooglePayPaymentInterface
import com.dalsadex.data.domain.OrderUploadState
import com.dalsadex.data.domain.PaymentInterface
import com.dalsadex.data.domain.PaymentPhase
import com.dalsadex.data.domain.PaymentSession
import com.dalsadex.data.domain.RelayShippingAddress
import com.dalsadex.data.domain.UploadFlyer
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.event.DialogChooseEvent
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.event.InputSaveEvent
import com.dalsadex.event.PaymentProcessState
import com.dalsadex.exception.WebServiceException
import com.dalsadex.fragment.checkout.CheckoutUIManager
import com.dalsadex.fragment.checkout.showAskNumberDialog
import com.dalsadex.fragment.checkout.showConfirmDeleteFlyerDialog
import com.dalsadex.fragment.checkout.showCouponError
import com.dalsadex.fragment.checkout.showEditCouponDialog
import com.dalsadex.fragment.checkout.showEmailFailFallbackDialog
import com.dalsadex.fragment.checkout.showInternetNotAvailableDialog
import com.dalsadex.fragment.checkout.showUseCouponOrSubscriptionDialog
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.CheckoutPaymentViewModel
import com.dalsadex.lifecycle.viewmodel.SelectPaymentMethodViewModel
import com.dalsadex.loader.CheckoutUpdateShippingMethodArguments
import com.dalsadex.service.CheckoutService
import com.dalsadex.service.GooglePayService
import com.dalsadex.service.ImageService
import com.dalsadex.service.OrderService
import com.dalsadex.service.PaymentService
import com.dalsadex.service.PricesService
import com.dalsadex.service.ProductService
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.setDivider
import com.dalsadex.setOnSafeClickListener
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.CheckoutPaymentBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ImageUtil
import com.dalsadex.util.Logger
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.isInternetAvailable
import com.dalsadex.view.BlockEventsTouchListener

import java.text.MessageFormat
import java.util.concurrent.ConcurrentSkipListSet
import javax.inject.Inject

/**
 * Open so subclasses can override the hooks changeShippingMethodVisibility, the empty
 * relay-address view hook and updatePriceViews. As SelectShippingMethodTypeListener it receives
 * the shipping list's clicks on a method, on the relay point and on the address edit.
 */
open class CheckoutPaymentFragment : BaseLoaderFragment(), SelectShippingMethodTypeListener {

    override val isHasInjection: Boolean = true

    /**
     * Ids of tasks that hold the shared preloader visible. Only 587 (payment process) and 519
     * (flyer upload) are ever added. Because it is a set, adding the same id twice still needs
     * just one removal. Because it is a concurrent skip-list set, adds and removes from different
     * threads do not corrupt it.
     */
    private val preloadersTasks = ConcurrentSkipListSet<Int>()

    @Inject
    lateinit var shippingMethodsAdapter: SelectShippingMethodTypeRecyclerViewAdapter

    @Inject
    lateinit var pricesService: PricesService

    @Inject
    lateinit var paymentService: PaymentService

    @Inject
    lateinit var checkoutService: CheckoutService

    @Inject
    lateinit var orderService: OrderService

    @Inject
    lateinit var productService: ProductService

    @Inject
    lateinit var propertiesService: PropertiesService

    @Inject
    lateinit var googlePayService: GooglePayService

    /**
     * Scoped to the fragment with viewModels(), so cart, coupon and shipping state outlive a
     * configuration change while the view and binding are rebuilt.
     */
    val viewModel by viewModels<CheckoutPaymentViewModel>()

    val paymentMethodsViewModel by viewModels<SelectPaymentMethodViewModel>()

    /**
     * Non-null only between onCreateView and onDestroyView. Code that can run outside that window
     * reads it with safe calls, so a late callback does nothing instead of crashing.
     */
    var viewBinding: CheckoutPaymentBinding? = null

    private var uiManager: CheckoutUIManager? = null

    private var paymentMethodsAdapter: SelectPaymentMethodAdapter? = null

    private var continuePayment = false

    /**
     * Set when the user picks the coupon in the coupon-or-subscription dialog (id 522, button 2).
     * The subscription observer uses it once, after removeSubscription finishes, to open the
     * coupon editor, and then clears it.
     */
    private var shouldShowCouponDialog = false

    /**
     * Local image path that the flyer editor returns. updateFlyerView prefers it over the remote
     * thumbnail while a flyer is pending. It is written to the instance state so it survives
     * recreation.
     */
    private var flyerPreviewFilePath: String? = null

    @Inject
    lateinit var productsAdapter: CheckoutProductsAdapter

    /**
     * Runs onSelectAddressResult only when the picker returns RESULT_OK with data. A cancelled or
     * empty result is ignored.
     */
    private val selectAddressResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result?.data?.let {
            if (result.resultCode == RESULT_OK) {
                onSelectAddressResult(it)
            }
        }
    }

    /**
     * Handles the relay-point configuration screen. The data is read only on RESULT_OK, and the
     * handler throws if the method type or relay address extra is missing.
     */
    private val configureMondialRelayResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result?.data?.let {
            if (result.resultCode == RESULT_OK) {
                onConfigureMondialRelayShippingAddressResult(it)
            }
        }
    }

    /**
     * The chosen method is read back from paymentService, not from the result intent. Its uid is
     * copied into the list view model so the inline list highlights it, and saved cards are
     * reloaded.
     */
    private val selectPaymentMethodResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            uiManager?.updatePaymentMethodSelectionView(paymentService)
            val paymentInterface = paymentService.paymentInterface
            paymentMethodsViewModel.selectedPaymentMethodId = paymentInterface?.uid
            paymentMethodsViewModel.loadCards(true)
        }
    }

    /**
     * A newly created card is passed to the payment-method view model only on RESULT_OK with
     * non-null data.
     */
    private val createCardRequest = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let {
                paymentMethodsViewModel.onNewCardCreateResult(it)
            }
        }
    }

    /**
     * Passes every result, cancels included, to onFlyerEditResult, which does the filtering
     * itself.
     */
    private val editFlyerResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onFlyerEditResult(result.resultCode, result.data)
    }

    /**
     * Whatever the mail or share app returns, the order counts as completed once the report screen
     * closes.
     */
    private val failureMessageReportResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onOrderCompleted(true)
    }

    /**
     * Order matters here. The binding and CheckoutUIManager are built first because every setup
     * call below reads them, and the observers are attached last so that their first callbacks
     * find the views ready.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = CheckoutPaymentBinding.inflate(inflater, container, false)
        uiManager = CheckoutUIManager(viewBinding!!, viewModel)
        (activity as BaseActivity?)?.supportActionBar?.setTitle(R.string.payment_title)
        val shippingMethodList =
            viewBinding!!.checkoutPaymentShippingMethodContent.checkoutPaymentShippingMethodList
        shippingMethodsAdapter.setListener(this)
        shippingMethodList.adapter = shippingMethodsAdapter
        shippingMethodList.setDivider(R.drawable.special_divider)
        // The shipping section stays hidden until a finished cart load makes
        // updateShippingMethodsViews show it. Subclasses may extend what gets hidden through the
        // open hook.
        changeShippingMethodVisibility(View.GONE)

        uiManager?.setupPaymentUI()

        setupPaymentMethodsRecyclerView(viewBinding!!)

        // Starts the first saved-card load. onResume calls it again with true on every resume.
        paymentMethodsViewModel.loadCards(false)

        setupListeners(viewBinding!!)
        // The analytics call records whether the screen is being restored (a saved state exists)
        // and lists the products currently in the cart.
        AnalyticsEventHelper.onPaymentScreenOpened(
            savedInstanceState != null,
            (productService.cartService.getCartLiveData().value)?.listProducts()
        )
        setupObservers()
        return viewBinding!!.root
    }

    /**
     * Every observer is bound to viewLifecycleOwner. Each one stops at onDestroyView and is
     * attached anew with the next view, so observers do not pile up across view recreations.
     */
    @MainThread
    private fun setupObservers() {
        checkoutService.obtainUploadService()
            .uploadStateLiveData
            .observe(viewLifecycleOwner, ::onUploadStateChange)

        paymentService.paymentProcessLiveData
            .observe(viewLifecycleOwner, ::onPaymentProcessChange)

        paymentMethodsViewModel.savedCardsLiveData
            .observe(viewLifecycleOwner, ::onSavedCardsChange)

        paymentMethodsViewModel.deleteCardLiveData
            .observe(viewLifecycleOwner, ::onDeleteSavedCardChange)

        paymentMethodsViewModel.paymentMethodsLiveData
            .observe(viewLifecycleOwner, ::onPaymentMethodsChange)

        // Coupon results. LOAD shows the preloader. FINISH gives a short haptic tick and reloads
        // the cart so prices include the coupon. ERROR gives a long-press haptic and shows a
        // coupon-specific error instead of the generic processLoaderError dialog.
        viewModel.couponUpdateLiveData
            .observe(viewLifecycleOwner) { result ->
                if (result == null) return@observe
                // Each observer here sets the preloader from its own result only, so these writes
                // do not consult preloadersTasks.
                viewBinding?.checkoutPaymentPreloader?.preloader?.visibility =
                    if (result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE
                if (result.state == LiveDataState.FINISH) {
                    viewBinding?.root?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    reloadOrder()
                } else if (result.state == LiveDataState.ERROR) {
                    viewBinding?.root?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    showCouponError(result, requireContext(), handler, parentFragmentManager)
                }
            }

        // Referral-pot results. Success reloads the cart so totals change, and errors go through
        // processLoaderError, which relies on a non-null error in an ERROR result.
        viewModel.potUpdateLiveData
            .observe(viewLifecycleOwner) { result ->
                if (result == null) return@observe
                viewBinding?.checkoutPaymentPreloader?.preloader?.visibility =
                    if (result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE
                if (result.state == LiveDataState.FINISH) {
                    reloadOrder()
                } else if (result.state == LiveDataState.ERROR) {
                    processLoaderError(result.id, result.arguments, result.error!!)
                }
            }

        // Subscription results. After a successful change the cart is reloaded. If the user had
        // asked for the coupon instead, the coupon editor opens only when no coupon code is set
        // yet. The flag is cleared in either case, so the editor opens at most once per choice.
        viewModel.subscriptionUpdateLiveData
            .observe(viewLifecycleOwner) { result ->
                if (result == null) return@observe
                viewBinding?.checkoutPaymentPreloader?.preloader?.visibility =
                    if (result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE
                if (result.state == LiveDataState.FINISH) {
                    reloadOrder()
                    if (shouldShowCouponDialog) {
                        if (viewModel.couponCode.isNullOrEmpty()) {
                            showEditCouponDialog(
                                requireContext(),
                                parentFragmentManager,
                                viewModel.couponCode
                            )
                        }
                        shouldShowCouponDialog = false
                    }
                } else if (result.state == LiveDataState.ERROR) {
                    processLoaderError(result.id, result.arguments, result.error!!)
                }
            }

        // Recipient email changes. On success only the products list is redrawn, which is where
        // the product recipients appear.
        viewModel.changeEmailUpdateLiveData
            .observe(viewLifecycleOwner) { result ->
                if (result == null) return@observe
                viewBinding?.checkoutPaymentPreloader?.preloader?.visibility =
                    if (result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE
                if (result.state == LiveDataState.ERROR) {
                    processLoaderError(result.id, result.arguments, result.error!!)
                }
                if (result.state == LiveDataState.FINISH) {
                    viewBinding?.checkoutPaymentProductsContent?.checkoutPaymentProducts?.adapter?.notifyDataSetChanged()
                }
            }

        // Cart reload is the main refresh path. Payment buttons are enabled only when the load
        // finished and either the cart has no physical products or a shipping method is selected.
        // For example, a cart with one print and no selected shipping method keeps the buttons
        // disabled even after FINISH.
        viewModel.cartUpdateLiveData
            .observe(viewLifecycleOwner) { result ->
                if (result == null) return@observe
                viewBinding?.checkoutPaymentPreloader?.preloader?.visibility =
                    if (result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE
                val loaded = !viewModel.hasPhysicalProducts || viewModel.selectedShippingMethodType != null
                uiManager?.enablePaymentButtons(result.state == LiveDataState.FINISH && loaded)
                // On success every section is refreshed in order: shipping methods, prices,
                // coupon, pot, subscription, payment method and products.
                if (result.state == LiveDataState.FINISH) {
                    updateShippingMethodsViews()
                    updatePriceViews()
                    uiManager?.updateCouponView(parentFragmentManager, pricesService.currency)
                    uiManager?.updatePotView(pricesService.currency)
                    updateSubscriptionView()
                    uiManager?.updatePaymentMethodSelectionView(paymentService)
                    uiManager?.updateProductsView(pricesService)
                } else if (result.state == LiveDataState.ERROR) {
                    processLoaderError(result.id, result.arguments, result.error!!)
                }
            }

        // The checkout cart feeds the view model's cart, the flyer section and the products list
        // through onCheckoutStateChange.
        checkoutService.cartLiveData
            .observe(viewLifecycleOwner, ::onCheckoutStateChange)

        viewModel.userProfileLiveData
            .observe(viewLifecycleOwner) { result ->
                if (result == null) return@observe
                viewBinding?.checkoutPaymentPreloader?.preloader?.visibility =
                    if (result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE
                if (result.state == LiveDataState.ERROR) {
                    processLoaderError(result.id, result.arguments, result.error!!)
                }
            }

        googlePayService.paymentStateLiveData
            .observe(viewLifecycleOwner, ::onGooglePayStateChange)
        // When the view model flags that a delivery point is needed, the relay-point picker opens
        // for the selected method. A selected method type must exist at that moment, or the !!
        // throws.
        viewModel.configureDeliveryPointLiveData
            .observe(viewLifecycleOwner) { configure ->
                if (configure == true) {
                    configureDeliveryPoint(viewModel.selectedShippingMethodType!!)
                }
            }
    }


    /**
     * Dialog button choices, matched to this fragment by dialog id. For 495, only the button equal
     * to BUTTON_DELETE_FLYER (0) drops the pending flyer and redraws the card. For 522, button 2
     * records the coupon choice, removes the subscription and arms the coupon dialog, and button 1
     * applies the subscription unless it is already active. For 523, the subscription is removed.
     */
    @Subscribe
    fun onDialogChooseEvent(event: DialogChooseEvent) {
        if (event.match(this, 495)) {
            if (event.button == BUTTON_DELETE_FLYER) {
                checkoutService.obtainUploadService().uploadFlyer = null
                updateFlyerView()
            }
        } else if (event.match(this, 522)) {
            if (event.buttonId == 2) {
                AnalyticsEventHelper.onChooseCoupon()
                viewModel.removeSubscription()
                shouldShowCouponDialog = true
            } else if (event.buttonId == 1) {
                if (!viewModel.subscriptionActivated) {
                    viewModel.chooseSubscription()
                }
            }
        } else if (event.match(this, 523)) {
            viewModel.removeSubscription()
        }
    }

    /**
     * Adds the id and shows the preloader at once, whatever else is running.
     */
    private fun onStartTaskWithPreloader(taskId: Int) {
        preloadersTasks.add(taskId)
        viewBinding?.checkoutPaymentPreloader?.preloader?.visibility = View.VISIBLE
    }

    /**
     * Hides the preloader only when no tracked task remains and the fragment still has a view. For
     * example, if payment (587) and flyer upload (519) are both running, a payment error removes
     * 587 but the preloader stays until 519 is removed too.
     */
    private fun onStopTaskWithPreloader(taskId: Int) {
        preloadersTasks.remove(taskId)
        if (preloadersTasks.isEmpty() && view != null) {
            viewBinding?.checkoutPaymentPreloader?.preloader?.visibility = View.GONE
        }
    }

    /**
     * The preloader always follows the latest state. A result without data returns early, so the
     * view model keeps its previous cart and the flyer and products sections are not rebuilt.
     */
    fun onCheckoutStateChange(it: LoaderLiveDataResult<CheckoutCart?>?) {
        viewBinding?.checkoutPaymentPreloader?.preloader?.visibility =
            if (it?.state == LiveDataState.LOAD) View.VISIBLE else View.GONE

        viewModel.cart = it?.data ?: return

        setupFlyerView()

        uiManager?.setupProductsView(
            requireContext(),
            productsAdapter,
            handler,
            parentFragmentManager
        )
    }

    /**
     * The preloader follows the view model's overall isLoading flag rather than this single
     * result, so a card load that is still running keeps it visible. Errors go to
     * processLoaderError with their loader id and arguments.
     */
    fun onDeleteSavedCardChange(it: LoaderLiveDataResult<Void?>?) {
        viewBinding?.checkoutPaymentPreloader?.preloader?.visibility =
            if (paymentMethodsViewModel.isLoading) View.VISIBLE else View.GONE
        if (it?.state == LiveDataState.ERROR) {
            processLoaderError(it.id, it.arguments, it.error!!)
        }
    }

    /**
     * Once saved cards arrive, the payment-method list is rebuilt so that it includes them.
     */
    fun onSavedCardsChange(it: LoaderLiveDataResult<List<SavedCard?>?>?) {
        viewBinding?.checkoutPaymentPreloader?.preloader?.visibility =
            if (paymentMethodsViewModel.isLoading) View.VISIBLE else View.GONE

        if (it?.state == LiveDataState.FINISH) {
            paymentMethodsViewModel.refreshPaymentMethods(requireContext(), false, true)
        }
    }

    /**
     * Saves only the flyer preview path. Cart state lives in the view model, and the pending flyer
     * lives in the upload service.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(FLYER_PREVIEW_FILE_PATH, flyerPreviewFilePath)
    }

    /**
     * After recreation the cart is reloaded right away, before any view exists. LiveData hands the
     * latest result to the observers that onCreateView attaches later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            flyerPreviewFilePath = savedInstanceState.getString(FLYER_PREVIEW_FILE_PATH)
            reloadOrder()
        }
    }

    /**
     * Reorders get no flyer section. Otherwise the title and card show only when the cart has a
     * flyer-eligible product config and remote config enables the feature. The click listeners are
     * set whenever a config exists, even if the card is hidden.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupFlyerView() {
        if (viewModel.cart?.isReorder == true) {
            return
        }
        viewBinding?.let { binding ->
            val productFlyer = viewModel.getProductsFlyerConfig()
            binding.checkoutPaymentFlyerTitle.visibility = if (productFlyer != null && RemoteConfigService.isLovelyMessageActive()) View.VISIBLE else View.GONE
            binding.checkoutPaymentFlyer.root.visibility = if (productFlyer == null || !RemoteConfigService.isLovelyMessageActive()) View.GONE else View.VISIBLE
            productFlyer?.let {
                binding.checkoutPaymentFlyer.checkoutPaymentFlyerItemActionsContainer.apply {
                    checkoutPaymentFlyerItemActions.setOnTouchListener(BlockEventsTouchListener())
                    // Adding, editing and tapping the card body all open the editor with the same
                    // config, and the editor is prefilled when a flyer already exists.
                    checkoutPaymentFlyerItemAdd.setOnClickListener {
                        onEditFlyerClick(
                            productFlyer
                        )
                    }
                    checkoutPaymentFlyerItemEdit.setOnClickListener {
                        onEditFlyerClick(
                            productFlyer
                        )
                    }
                    // Deleting only asks for confirmation here. The flyer is removed when the
                    // dialog's choose event (id 495) comes back.
                    checkoutPaymentFlyerItemDelete.setOnClickListener {
                        showConfirmDeleteFlyerDialog(requireContext(), parentFragmentManager)
                    }
                }
                binding.checkoutPaymentFlyer.checkoutPaymentFlyerItem.setOnClickListener {
                    onEditFlyerClick(
                        productFlyer
                    )
                }
                updateFlyerView()
            }
        }
    }

    /**
     * Both promo-code views open the same coupon flow. The three complete buttons (card, Google
     * Pay and the third payment button) all run onCompletePaymentClick, which branches on the
     * selected payment interface.
     */
    private fun setupListeners(binding: CheckoutPaymentBinding) {
        uiManager?.priceView?.checkoutPaymentPromoCode?.setOnClickListener { showCouponDialog() }
        uiManager?.priceView?.checkoutPaymentPromoCodeAdd?.setOnClickListener { showCouponDialog() }
        binding.checkoutPaymentInfoPanel.checkoutPaymentNext.setOnSafeClickListener {
            onSelectPaymentClick()
        }
        // The change-method button is hidden under the new summary UI, where the inline
        // payment-method list set up in setupPaymentMethodsRecyclerView takes its place.
        binding.checkoutPaymentInfoPanel.checkoutPaymentChangeMethod.visibility =
            if (RemoteConfigService.isNewSummaryPaymentUI()) View.GONE else View.VISIBLE
        binding.checkoutPaymentInfoPanel.checkoutPaymentChangeMethod.setOnClickListener {
            onModifyPaymentClick()
        }
        binding.checkoutPaymentInfoPanel.paymentComplete.checkoutPaymentComplete.setOnSafeClickListener {
            onCompletePaymentClick()
        }
        binding.checkoutPaymentInfoPanel.paymentComplete.checkoutPaymentCompleteGooglePay.root.setOnSafeClickListener {
            onCompletePaymentClick()
        }
        binding.checkoutPaymentInfoPanel.paymentComplete.checkoutPaymentCompletePaypal.setOnSafeClickListener {
            onCompletePaymentClick()
        }

        // The pot checkbox listener is a method reference, so restoreReferralPotView can detach
        // and reattach the same handler.
        uiManager?.priceView?.checkoutPaymentUseReferralPot?.setOnCheckedChangeListener(this::onReferralPotChanged)
        uiManager?.priceView?.checkoutPaymentUseSubscription?.setOnClickListener(this::onSubscriptionClick)
    }

    /**
     * The inline list is visible only under the new summary UI, but its adapter and observer are
     * set up in both cases. Adapter callbacks forward selection, delete and modify taps to the
     * fragment's handlers.
     */
    private fun setupPaymentMethodsRecyclerView(binding: CheckoutPaymentBinding) {
        binding.checkoutPaymentMethodsSection?.root?.visibility =
            if (RemoteConfigService.isNewSummaryPaymentUI()) View.VISIBLE else View.GONE
        paymentMethodsAdapter =
            SelectPaymentMethodAdapter(
                layoutInflater,
                object : SelectPaymentMethodAdapter.ItemEventsListener {
                    override fun onItemSelectionChange(
                        item: SelectPaymentMethodAdapter.Item,
                        position: Int
                    ) {
                        this@CheckoutPaymentFragment.onPaymentMethodItemClick(item)
                    }

                    override fun onItemDeleteClick(
                        item: SelectPaymentMethodAdapter.SavedPaymentItem,
                        position: Int
                    ) {
                        this@CheckoutPaymentFragment.onPaymentMethodDeleteClick(item)
                    }

                    override fun onItemModifyClick(
                        item: SelectPaymentMethodAdapter.SavedPaymentItem,
                        position: Int
                    ) {
                        this@CheckoutPaymentFragment.onPaymentMethodModifyClick(item)
                    }
                }, true
            )
        binding.checkoutPaymentMethodsSection?.checkoutPaymentMethodsList?.adapter =
            paymentMethodsAdapter
        // A selected interface published by the list view model becomes paymentService's current
        // interface through onSelectPaymentInterfaceChange.
        paymentMethodsViewModel.selectedPaymentInterfaceLiveData
            .observe(viewLifecycleOwner, ::onSelectPaymentInterfaceChange)
    }

    /**
     * Redraws the flyer card from the upload service's pending flyer. With a flyer, its title,
     * message, edit and delete show, and the empty text and add button hide. Without one, the
     * reverse holds. The local preview is used only when a flyer exists and the saved path is
     * non-empty. Otherwise the config's remote thumbnail is shown.
     */
    private fun updateFlyerView() {
        viewBinding?.let { binding ->
            val binding = binding.checkoutPaymentFlyer ?: return
            val localUploadFlyer = checkoutService.obtainUploadService().uploadFlyer
            localUploadFlyer?.let {
                binding.checkoutPaymentFlyerItemTitle.text = it.title
                binding.checkoutPaymentFlyerItemMessage.text = it.message
            }
            val flyerPreviewFilePath = flyerPreviewFilePath
            if (localUploadFlyer != null && !TextUtils.isEmpty(flyerPreviewFilePath)) {
                ImageService.displayImageWithGlide(
                    flyerPreviewFilePath,
                    binding.checkoutPaymentFlyerItemPreview,
                    true
                )
            } else {
                val flyerThumbPreview =
                    viewModel.getProductsFlyerConfig()?.flyerConfig?.thumbUrl
                ImageService.displayImageWithGlide(
                    flyerThumbPreview,
                    binding.checkoutPaymentFlyerItemPreview
                )
            }
            val hasLocalFlyer = localUploadFlyer != null
            binding.checkoutPaymentFlyerItemTitle.visibility =
                if (hasLocalFlyer) View.VISIBLE else View.GONE
            binding.checkoutPaymentFlyerItemMessage.visibility =
                if (hasLocalFlyer) View.VISIBLE else View.GONE
            binding.checkoutPaymentFlyerItemMessageEmpty.visibility =
                if (hasLocalFlyer) View.GONE else View.VISIBLE
            binding.checkoutPaymentFlyerItemActionsContainer.checkoutPaymentFlyerItemEdit.visibility =
                if (hasLocalFlyer) View.VISIBLE else View.GONE
            binding.checkoutPaymentFlyerItemActionsContainer.checkoutPaymentFlyerItemDelete.visibility =
                if (hasLocalFlyer) View.VISIBLE else View.GONE
            binding.checkoutPaymentFlyerItemActionsContainer.checkoutPaymentFlyerItemAdd.visibility =
                if (hasLocalFlyer) View.GONE else View.VISIBLE
        }
    }

    /**
     * The subscription checkbox shows only when the cart holds at least one subscription-eligible
     * product (a missing variant sku is checked as ""), the user has an active subscription and
     * remote config enables the feature. Its checked state follows the view model even while
     * hidden.
     */
    private fun updateSubscriptionView() {
        val viewSubscription = uiManager?.priceView?.checkoutPaymentUseSubscription
        if (viewSubscription != null) {
            val cartLiveData = productService.cartService.getCartLiveData()
            val cart = cartLiveData.value
            val eligibleForSubscription = cart?.listProducts()?.any {
                ProductHelper.isSubscriptionPrintEligibleProduct(it.variantSku ?: "")
            } == true

            val subscriptionViewVisible = eligibleForSubscription && propertiesService.isUserHaveActiveSubscription && RemoteConfigService.isSubscriptionFeatureActive()
            viewSubscription.visibility = if (subscriptionViewVisible) View.VISIBLE else View.GONE
        }
        viewSubscription?.isChecked = viewModel.subscriptionActivated
    }

    /**
     * Empty hook that runs after each shipping-method redraw, for subclasses that show a relay
     * address.
     */
    open fun updateMondialRelayAddressView() {
    }

    /**
     * Carts without physical products skip this. The loop finds the first
     * StandardShippingMethodTypeItem whose type value equals the selected type, and -1 means none
     * matches. For example, with items [Standard A, another kind, Standard B] and B selected,
     * position 2 is highlighted.
     */
    fun updateShippingMethodsViews() {
        if (viewModel.hasOnlyNoPhysicalProducts) {
            return
        }

        val shippingMethodsTypeList = viewModel.shippingMethodsTypeList
        var selectedShippingTypePosition = -1
        for ((i, shippingMethodsTypeItem) in shippingMethodsTypeList.withIndex()) {
            if (shippingMethodsTypeItem is StandardShippingMethodTypeItem) {
                if (shippingMethodsTypeItem.shippingMethodType.type.value ==
                    viewModel.selectedShippingType
                ) {
                    selectedShippingTypePosition = i
                    break
                }
            }
        }
        shippingMethodsAdapter.setItems(shippingMethodsTypeList)
        shippingMethodsAdapter.setSelectedItem(selectedShippingTypePosition)
        changeShippingMethodVisibility(View.VISIBLE)
        Logger.debug(LOG_TAG, "selectedShippingType: " + viewModel.selectedShippingType)
        updateMondialRelayAddressView()
    }

    /**
     * A null value is ignored, so an empty emission never clears the current payment interface.
     */
    fun onSelectPaymentInterfaceChange(pi: PaymentInterface?) {
        if (pi != null) {
            paymentService.paymentInterface = pi
            uiManager?.updatePaymentMethodSelectionView(paymentService)
        }
    }

    /**
     * The selection id is stored and highlighted before branching, so the tapped row shows as
     * selected. The "NewCard" entry opens the card form instead of selecting anything, and the
     * created card comes back through createCardRequest.
     */
    private fun onPaymentMethodItemClick(item: SelectPaymentMethodAdapter.Item) {
        paymentMethodsViewModel.selectedPaymentMethodId = item.uid
        paymentMethodsAdapter?.setSelectedItemId(item.uid)

        if (item is SelectPaymentMethodAdapter.PaymentItem && item.type == "NewCard") {
            createCardRequest.launch(PaymentCardFormActivity.createIntent(requireContext()))
        } else {
            paymentMethodsViewModel.selectPaymentMethod(item)
        }
    }

    /**
     * The card's uid rides in the dialog arguments under DELETE_CARD_ITEM_ID. Id 535 is handled in
     * onDialogRetry, which reads the uid back and deletes the card.
     */
    private fun onPaymentMethodDeleteClick(item: SelectPaymentMethodAdapter.SavedPaymentItem) {
        val arguments = Bundle()
        arguments.putString(DELETE_CARD_ITEM_ID, item.uid)
        ConfirmDialogFragment.Builder()
            .setEventId(535)
            .setEventArguments(arguments)
            .setTitle(getString(R.string.select_payment_method_remove_title))
            .setMessage(getString(R.string.select_payment_method_remove_message))
            .setDeclineButton(getString(R.string.dialog_button_cancel))
            .setAcceptButton(getString(R.string.dialog_button_yes))
            .build().show(parentFragmentManager, "confirmDelete")
    }

    /**
     * Modifying a saved card opens the full payment-method selection screen, the same one the
     * change-method button opens.
     */
    private fun onPaymentMethodModifyClick(item: SelectPaymentMethodAdapter.SavedPaymentItem) {
        onModifyPaymentClick()
    }

    /**
     * Looks the uid up in the current list. If the uid is missing or belongs to an entry that is
     * not a saved card, nothing happens. Otherwise the card is deleted by its cardId.
     */
    private fun removePaymentMethod(itemId: String?) {
        paymentMethodsViewModel.paymentMethodsLiveData
            .value?.firstOrNull { it.uid == itemId }?.let {
            if (it is SelectPaymentMethodAdapter.SavedPaymentItem) {
                paymentMethodsViewModel.deleteCard(it.savedCard.cardId)
            }
        }
    }

    /**
     * A null list is ignored. After the items are replaced, the selection is reapplied from the
     * view model so the highlight survives a refresh.
     */
    fun onPaymentMethodsChange(list: List<SelectPaymentMethodAdapter.Item>?) {
        if (list != null) {
            paymentMethodsAdapter?.clearAndAddAll(list)
            paymentMethodsAdapter?.setSelectedItemId(paymentMethodsViewModel.selectedPaymentMethodId)
        }
    }

    /**
     * Drops the binding and the UI manager, which holds the binding, so the destroyed view
     * hierarchy is not kept. The injected adapters stay with the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
        uiManager = null
    }

    /**
     * EventBus delivery is limited to the resumed period, so dialog events reach only the fragment
     * in the foreground.
     */
    override fun onPause() {
        super.onPause()
        EventBus.unregister(this)
    }

    /**
     * Every resume reloads saved cards, redraws the chosen method, which may have changed in
     * another screen, and starts the summary load unless an authorization error is showing.
     */
    override fun onResume() {
        super.onResume()
        EventBus.register(this)
        paymentMethodsViewModel.loadCards(true)
        uiManager?.updatePaymentMethodSelectionView(paymentService)
        checkOrderLoaded()
    }

    /**
     * The payment session is cleared only when the activity is really finishing, not on a
     * configuration change. The null check guards requireActivity, which throws without an
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (activity != null && requireActivity().isFinishing) {
            paymentService.clearSession()
        }
    }

    /**
     * Open so subclasses can toggle extra views. The base version shows or hides the shipping
     * title and card together.
     */
    open fun changeShippingMethodVisibility(visibility: Int) {
        viewBinding?.checkoutPaymentShippingMethodTitle?.visibility = visibility
        viewBinding?.checkoutPaymentShippingMethodContent?.checkoutPaymentShippingMethodCard?.visibility =
            visibility
    }

    /**
     * Without a shipping address nothing happens. The callback's latitude and longitude must be
     * non-null, or the !! throws. They are written into the address object the view model holds,
     * and then the shipping list is redrawn.
     */
    override fun onLoadCoordinatesCallback() {
        val shippingAddress = viewModel.shippingAddress ?: return
        viewModel.loadShippingAddressCoordinates(
            requireContext(),
            shippingAddress
        ) { latitude: Double?, longitude: Double? ->
            shippingAddress.latitude = latitude!!
            shippingAddress.longitude = longitude!!
            viewBinding?.checkoutPaymentShippingMethodContent?.checkoutPaymentShippingMethodList?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Payment states from PaymentService, all tracked under task id 587. A null state is ignored.
     */
    fun onPaymentProcessChange(state: PaymentProcessState?) {
        if (state == null) return
        when (state.state) {
            LiveDataState.LOAD -> onStartTaskWithPreloader(587)
            LiveDataState.ERROR -> {
                onStopTaskWithPreloader(587)
                val paymentError = state.error
                // A 412 with server message "cart_has_non_zero_price" shows no dialog. The state
                // is cleared and the cart reloaded so prices are fetched again.
                if (paymentError is WebServiceException && paymentError.code == 412 &&
                    "cart_has_non_zero_price" == paymentError.serverMessage
                ) {
                    // Clear state
                    paymentService.paymentProcessLiveData.postValue(null)
                    reloadOrder()
                    return
                }
                // ORDER_PAID records whether the server said "payment_error_orderpaid", ignoring
                // case. The error dialog carries this bundle back in its close event, where
                // onCloseFailedPaymentDialog completes the order when the flag is true.
                val arguments = Bundle()

                if (paymentError is WebServiceException) {
                    arguments.putBoolean(
                        ORDER_PAID,
                        paymentError.serverMessage.equals("payment_error_orderpaid", true)
                    )
                }
                processLoaderError(587, arguments, state.error!!)
                // Posting null stops a re-attached observer from replaying the same error. The
                // card-not-found check compares the exception message, not the server message, and
                // forgets the stored payment method so the next attempt cannot reuse it.
                paymentService.paymentProcessLiveData.postValue(null)
                if (state.error.message == "payment_err_card_not_found") {
                    paymentService.clearLastPaymentMethod()
                }
            }

            LiveDataState.FINISH -> {
                onStopTaskWithPreloader(587)
                // INIT and PREPARE call processPayment again to move on to the next phase. PROCEED
                // and FINISHED need nothing here, and FINALIZE completes the order with feedback.
                when (state.phase) {
                    PaymentPhase.INIT, PaymentPhase.PREPARE -> paymentService.processPayment(
                        requireActivity()
                    )

                    PaymentPhase.PROCEED, PaymentPhase.FINISHED -> {}
                    PaymentPhase.FINALIZE -> onOrderCompleted(false)
                }
            }
        }
    }

    /**
     * The summary is not loaded while an authorization error is showing.
     */
    private fun checkOrderLoaded() {
        if (isShowingAuthError()) {
            return
        }
        viewModel.initSummary()
    }

    /**
     * The result must carry "ExtraMethodType" and "ExtraRelayAddress", or the !! throws. The relay
     * address is stored on the order service before the update, and the update passes id 0 with
     * the relay phone, the method type and the delivery point number.
     */
    private fun onConfigureMondialRelayShippingAddressResult(data: Intent) {
        val methodType =
            data.getStringExtra("ExtraMethodType")!!
        val relayShippingAddress = IntentCompat.getParcelableExtra(
            data,
            "ExtraRelayAddress", RelayShippingAddress::class.java
        )!!
        orderService.relayShippingAddress = relayShippingAddress
        val phoneNumber = relayShippingAddress.phoneNumber
        viewModel.updateShippingAddressPhoneAndMethod(
            0,
            phoneNumber.toString(),
            methodType,
            relayShippingAddress.deliveryPointNumber
        )
    }

    /**
     * Besides the base check, a fragment tagged "paymentError" counts as an error already on
     * screen.
     */
    override fun isShowingError(): Boolean {
        return super.isShowingError() || parentFragmentManager.findFragmentByTag("paymentError") != null
    }

    /**
     * A result without an "Address" extra is ignored.
     */
    private fun onSelectAddressResult(data: Intent) {
        val address =
            IntentCompat.getParcelableExtra(data, "Address", ShippingAddress::class.java) ?: return
        onShippingAddressChanged(address)
    }

    override fun onSelectShippingMethodClick(shippingMethodType: ShippingMethodType) {
        Logger.debug(LOG_TAG, "onClickSelectShippingMethodResult: $shippingMethodType")
        onSelectShippingMethodTypeResult(shippingMethodType)
    }

    /**
     * If the chosen type needs a phone number the app does not have, the number is asked for
     * first, and the method changes only after it is saved. Otherwise the method type is updated
     * directly.
     */
    private fun onSelectShippingMethodTypeResult(shippingMethodType: ShippingMethodType) {
        if (shouldRequestPhoneNumberForShippingType(shippingMethodType)) {
            requestPhoneNumber(shippingMethodType)
        } else {
            viewModel.updateShippingMethodType(shippingMethodType.type.value)
        }
    }

    /**
     * True when no relay address is stored or the view model's delivery point is empty. When a
     * relay address exists, deliveryPoint must be non-null, or the !! throws.
     */
    private fun shouldRequestDeliveryPoint(): Boolean {
        return orderService.relayShippingAddress == null || viewModel.deliveryPoint!!.isEmpty()
    }

    /**
     * For example, a type that needs no phone gives false. A relay type whose stored relay address
     * has a phone gives false. Any other phone-requiring type gives true only when the shipping
     * address phone is null or empty.
     */
    private fun shouldRequestPhoneNumberForShippingType(type: ShippingMethodType): Boolean {
        val phoneNumberRequired = type.isPhoneRequired
        if (!phoneNumberRequired) {
            return false
        }

        if (viewModel.isRelayShippingMethodType(type)) {
            val orderShippingAddress = orderService.relayShippingAddress
            if (orderShippingAddress != null) {
                val phone = orderShippingAddress.phoneNumber
                if (!phone.isNullOrEmpty()) {
                    return false
                }
            }
        }
        val phone = viewModel.shippingAddress?.phone
        return phone.isNullOrEmpty()
    }

    /**
     * Taps on the relay point are ignored unless the selected method is a relay type. That check
     * is what makes the !! below hold.
     */
    override fun onSelectRelayPointClick() {
        val shippingMethodType = viewModel.selectedShippingMethodType
        if (!viewModel.isRelayShippingMethodType(shippingMethodType)) {
            return
        }
        configureDeliveryPoint(shippingMethodType!!)
    }

    /**
     * Nothing opens without a shipping address. The picker receives the method type, the address
     * and the cart id.
     */
    private fun configureDeliveryPoint(shippingMethodType: ShippingMethodType) {
        val address = viewModel.shippingAddress ?: return
        val intent = ConfigureRelayPointActivity.createIntent(
            requireContext(),
            shippingMethodType,
            address,
            propertiesService.cartId
        )
        configureMondialRelayResultLauncher.launch(intent)
    }

    /**
     * HTTP 503 from the web service is always retryable. Other errors fall back to the base rule.
     */
    override fun isLoaderRetryableError(taskId: Int, e: Exception): Boolean {
        return if (e is WebServiceException && e.code == 503) true else super.isLoaderRetryableError(
            taskId,
            e
        )
    }

    /**
     * Opens the app's login screen only when autoLogin is false.
     */
    override fun onAuthorizationFailed(autoRetry: Boolean, autoLogin: Boolean, forced: Boolean) {
        if (!autoLogin) {
            val authorizeActivityIntent =
                App.getInstance().navigation.createAuthorizeActivityIntent(
                    requireContext()
                )
            startActivity(authorizeActivityIntent)
        }
    }

    /**
     * Retry buttons re-run the operation that failed, matched by its loader id.
     */
    @Subscribe
    fun onDialogRetry(event: DialogRetryEvent) {
        if (event.match(this)) {
            when (event.id) {
                521 -> viewModel.useSubscription()
                522 -> viewModel.removeSubscription()
                535 -> removePaymentMethod(
                    event.arguments?.getString(DELETE_CARD_ITEM_ID)
                )

                587 -> paymentService.processPayment(requireActivity())
                589 -> viewModel.initSummary()

                // Coupon retries need the code under CHECKOUT_ARGUMENT_COUPON_CODE. Without it the
                // handler returns and nothing is retried.
                506, 514 -> {
                    viewModel.applyCoupon(
                        event.arguments?.getString(CHECKOUT_ARGUMENT_COUPON_CODE)
                            ?: return
                    )
                }

                507 -> viewModel.getCart()
                508 -> viewModel.confirmCart()
                // The arguments are rebuilt into their original type. Any bundle that does not
                // decode to CheckoutUpdateShippingMethodArguments throws on the cast.
                510 -> {
                    val eventArguments = event.arguments ?: return
                    viewModel.updateShippingMethod(
                        ArgumentsBundle.fromBundle(
                            eventArguments
                        ) as CheckoutUpdateShippingMethodArguments
                    )
                }

                // Completing and requesting a new order resets checkout before the screen closes.
                511 -> {
                    orderService.completeAndRequestNewOrder()
                    requireActivity().finish()
                }

                512 -> {
                    viewModel.applyPot()
                }

                513 -> {
                    viewModel.removePot()
                }

                515 -> viewModel.removeCoupon()

                // A missing email or uuid falls back to "" rather than aborting.
                516 -> {
                    val eventArguments = event.arguments ?: return
                    val recipientEmail = eventArguments.getString(CHECKOUT_ARGUMENT_EMAIL, "")
                    val recipientUuid = eventArguments.getString(CHECKOUT_ARGUMENT_UUID, "")
                    viewModel.updateRecipientOfProduct(recipientEmail, recipientUuid)
                }

                // getLong gives 0 if the address key is missing.
                517 -> {
                    val eventArguments = event.arguments ?: return
                    viewModel.updateOrderAddress(eventArguments.getLong(CHECKOUT_ARGUMENT_ADDRESS_API_ID))
                }

                518 -> {
                    val eventArguments = event.arguments
                    if (eventArguments != null) {
                        viewModel.updateShippingAddressPhoneAndMethod(
                            ArgumentsBundle.fromBundle(
                                eventArguments,
                            ) as CheckoutUpdateShippingMethodArguments
                        )
                    }
                }
            }
        }
    }

    /**
     * Closing an error dialog decides what happens next, matched by its id.
     */
    @Subscribe
    fun onDialogClose(event: DialogCloseEvent) {
        if (event.match(this)) {
            when (event.id) {
                // These failures close the screen only during the first load, when nothing usable
                // is on screen yet.
                509, 510 -> {
                    if (viewModel.initialLoad) {
                        requireActivity().finish()
                    }
                }

                // A dismissed pot error puts the checkbox back to the pot state the view model
                // actually holds.
                512, 513 -> {
                    restoreReferralPotView()
                }

                587 -> if (event.arguments != null) {
                    onCloseFailedPaymentDialog(event.arguments!!)
                }

                570 -> onOrderCompleted(true)
                560 -> viewModel.getCart()

                511 -> {
                    orderService.completeAndRequestNewOrder()
                    requireActivity().finish()
                }

                // These failures close the screen, and blacklisted carts first have their order
                // completed so a fresh one is requested.
                507, 508, 521, 522 -> {
                    if (viewModel.isBlacklisted) {
                        orderService.completeAndRequestNewOrder()
                    }
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * If the server reported the order as already paid, the order completes without feedback.
     * Otherwise a support email is offered only when a session and an interface exist, the session
     * reached FINALIZE and the payment token is non-empty.
     */
    @Deprecated("")
    private fun onCloseFailedPaymentDialog(bundle: Bundle) {
        if (bundle.getBoolean(ORDER_PAID, false)) {
            onOrderCompleted(true)
        } else {
            val paymentSession = paymentService.paymentSession
            val paymentInterface = paymentService.paymentInterface
            if (paymentSession != null && paymentInterface != null &&
                paymentSession.phase === PaymentPhase.FINALIZE
            ) {
                val token = paymentService.getPaymentToken()
                if (!TextUtils.isEmpty(token)) {
                    openFailedPaymentContactSupportEmail(token!!)
                }
            }
        }
    }

    /**
     * Tries three ways to report the failure. First a mailto VIEW intent built with MessageFormat,
     * where {0} is the contact address and {1} and {2} are the URI-encoded subject and body. If
     * launching it throws, a plain-text ACTION_SEND chooser follows. If that also throws, a dialog
     * shows the order id and token. Without a cart the order id reads "N/A".
     */
    private fun openFailedPaymentContactSupportEmail(token: String) {
        val orderId = viewModel.cart?.orderId ?: "N/A"
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(
                Uri.parse(
                    MessageFormat.format(
                        "mailto:{0}?subject={1}&body={2}",
                        getString(R.string.contact_email),
                        Uri.encode(getString(R.string.checkout_payment_service_fail_subject)),
                        Uri.encode(
                            getString(
                                R.string.checkout_payment_service_fail_email,
                                orderId,
                                token
                            )
                        )
                    )
                )
            )
            failureMessageReportResultLauncher.launch(intent)
        } catch (e: Exception) {
            try {
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(R.string.checkout_payment_service_fail_subject)
                )
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    getString(R.string.checkout_payment_service_fail_email, orderId, token)
                )
                failureMessageReportResultLauncher.launch(Intent.createChooser(sendIntent, "Send by"))
            } catch (e: Exception) {
                showEmailFailFallbackDialog(orderId, token, requireContext(), parentFragmentManager)
            }
        }
    }

    /**
     * Text-input dialogs, matched by id, with values trimmed first. Id 578 needs a "uuid"
     * argument, or the !! throws.
     */
    @Subscribe
    fun onInputSaveClick(event: InputSaveEvent) {
        if (event.match(this)) {
            when (event.id) {
                492 -> onPhoneSaveClick(
                    event.value.trim(),
                    event.arguments
                )

                575 -> onCouponSaveClick(
                    event.value.trim()
                )

                578 -> {
                    val uuid = event.arguments!!.getString("uuid")
                    onChangeEmailRecipient(
                        uuid!!, event.value.trim())
                }
            }
        }
    }

    private fun onChangeEmailRecipient(uuid: String, email: String) {
        viewModel.updateRecipientOfProduct(email, uuid)
    }

    /**
     * Only RESULT_OK with data is used. The "VariantSku", "Sku" and "Layout" extras are required
     * by !!, and the font defaults to 0. If the upload is still running, the preloader holds under
     * id 519 until onUploadStateChange sees it complete.
     */
    private fun onFlyerEditResult(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && data != null) {
            flyerPreviewFilePath = data.getStringExtra("PreviewFilePath")
            checkoutService.obtainUploadService().uploadFlyer =
                UploadFlyer(
                    data.getStringExtra("VariantSku")!!,
                    data.getStringExtra("Sku")!!,
                    data.getStringExtra("Layout")!!,
                    data.getIntExtra("Font", 0),
                    data.getStringExtra("Title"),
                    data.getStringExtra("Message")
                )
            if (!checkoutService.obtainUploadService().isCompleted()) {
                onStartTaskWithPreloader(519)
            }
            updateFlyerView()
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so the method id is read only when its key is
     * present, and only then does the first update run. If the type key is also present, a second
     * update follows with that type.
     */
    private fun onPhoneSaveClick(value: String, arguments: Bundle?) {
        val shippingMethodId = arguments?.takeIf { it.containsKey(PARAM_SELECTED_SHIPPING_METHOD) }
            ?.getInt(PARAM_SELECTED_SHIPPING_METHOD)

        // requestPhoneNumber stores only the type key, so a dialog opened from there runs just the
        // second update, with id 0.
        val shippingMethodType = arguments?.getString(PARAM_SELECTED_SHIPPING_TYPE)

        if (shippingMethodId != null) {
            viewModel.updateShippingAddressPhoneAndMethod(shippingMethodId, value, null)
        }
        if (shippingMethodType != null) {
            viewModel.updateShippingAddressPhoneAndMethod(0, value, shippingMethodType)
        }
    }

    /**
     * Any explicit address choice drops the stored relay address. A country-specific payment
     * method is cleared together with its session when the country changes, ignoring case. For
     * example, "FR" to "BE" clears the method, while "fr" to "FR" keeps it.
     */
    private fun onShippingAddressChanged(address: ShippingAddress) {
        orderService.relayShippingAddress = null
        val paymentInterface = paymentService.paymentInterface
        val shippingAddress = viewModel.shippingAddress
        if (paymentInterface != null && shippingAddress != null &&
            paymentInterface.isCountrySpecific &&
            !shippingAddress.country.equals(address.country, true)
        ) {
            paymentService.paymentInterface = null
            paymentService.paymentSession = null
            uiManager?.updatePaymentMethodSelectionView(paymentService)
        }

        // Both view models get the new address, the method list is rebuilt for it, and the order's
        // address is updated by its api id, which leads to a cart reload.
        viewModel.shippingAddress = address
        paymentMethodsViewModel.shippingAddress = address
        paymentMethodsViewModel.refreshPaymentMethods(requireContext(), false, true)
        viewModel.updateOrderAddress(address.apiId)
    }

    /**
     * Analytics logs an edit when a flyer exists and an open otherwise. The existing title,
     * message and font are passed in so the editor starts prefilled.
     */
    private fun onEditFlyerClick(flyer: CheckoutPaymentViewModel.ProductFlyer) {
        val uploadFolder = checkoutService.obtainUploadService().uploadFolder
        val uploadFlyer = checkoutService.obtainUploadService().uploadFlyer
        if (uploadFlyer != null) {
            AnalyticsEventHelper.onFlyerEdit(flyer.config.trackingConfig)
        } else {
            AnalyticsEventHelper.onFlyerOpen(flyer.config.trackingConfig)
        }
        val intent = FlyerEditActivity.createIntent(
            requireContext(), uploadFolder,
            flyer.flyerConfig, flyer.config,
            uploadFlyer?.title, uploadFlyer?.message,
            uploadFlyer?.font
        )
        editFlyerResultLauncher.launch(intent)
    }

    /**
     * The delivery-point and phone guard may open a screen and stop here. Without a payment
     * interface the selection screen opens. Google Pay first requests a token for payPrice, and
     * payment starts only when onGooglePayStateChange receives it. Other methods start payment at
     * once.
     */
    private fun onCompletePaymentClick() {
        if (isDeliveryPointAndPhoneNumberOK) return
        val paymentInterface = paymentService.paymentInterface
        if (paymentInterface == null) {
            selectPaymentMethodResultLauncher.launch(
                SelectPaymentMethodActivity.createIntent(
                    requireContext(), viewModel.shippingAddress
                )
            )
            return
        }
        continuePayment = true
        if (paymentInterface is GooglePayPaymentInterface) {
            googlePayService.requestPayment(
                requireActivity(), viewModel.payPrice, 2065
            )
        } else {
            AnalyticsEventHelper.onPaymentMethodSubmitted(paymentInterface.uid)
            startPayment()
        }
    }

    /**
     * The session is stored in paymentService before processPayment runs. Without a cart,
     * createPaymentSession returns early and any earlier session stays in place.
     */
    private fun startPayment() {
        continuePayment = false
        createPaymentSession()
        paymentService.processPayment(requireActivity())
    }

    private fun onModifyPaymentClick() {
        selectPaymentMethodResultLauncher.launch(
            SelectPaymentMethodActivity.createIntent(
                requireContext(), viewModel.shippingAddress
            )
        )
    }

    /**
     * The bundle carries only the method type. onPhoneSaveClick reads it back to update that
     * method with the saved number.
     */
    private fun requestPhoneNumber(shippingMethodType: ShippingMethodType) {
        val arguments = bundleOf(
            PARAM_SELECTED_SHIPPING_TYPE to shippingMethodType.type.value
        )
        showAskNumberDialog( arguments, shippingMethodType.label, requireContext(), parentFragmentManager)
    }

    /**
     * Checks run in order: the delivery point and phone guard, then an address for physical
     * products, then a zero total, which pays at once without choosing a method (for example a
     * coupon that brings payPrice to 0.0). Only after these does the method selection screen open.
     */
    private fun onSelectPaymentClick() {
        if (isDeliveryPointAndPhoneNumberOK) {
            return
        }
        val shippingAddress = viewModel.shippingAddress
        if (shippingAddress == null && viewModel.hasPhysicalProducts) {
            val intent = Intent(activity, SelectAddressActivity::class.java)
            selectAddressResultLauncher.launch(intent)
            return
        }
        if (viewModel.payPrice == 0.0) {
            createPaymentSession()
            paymentService.processPayment(requireActivity())
            return
        }
        selectPaymentMethodResultLauncher.launch(
            SelectPaymentMethodActivity.createIntent(
                requireContext(), shippingAddress
            )
        )
    }

    private val isDeliveryPointAndPhoneNumberOK: Boolean
        // true when a delivery point or a phone number had to be requested before payment
        get() {
            // The getter has side effects. When it returns true, it has already opened the relay
            // picker or the phone dialog. The relay check runs before the phone check.
            val selectedShippingMethodType = viewModel.selectedShippingMethodType ?: return false
            if (viewModel.isRelayShippingMethodType(selectedShippingMethodType) &&
                shouldRequestDeliveryPoint()
            ) {
                configureDeliveryPoint(selectedShippingMethodType)
                return true
            }
            if (shouldRequestPhoneNumberForShippingType(selectedShippingMethodType)) {
                requestPhoneNumber(selectedShippingMethodType)
                return true
            }
            return false
        }

    @Synchronized
    private fun createPaymentSession() {
        val cart = viewModel.cart ?: return
        val shippingAddress = viewModel.shippingAddress
        val paymentSession = PaymentSession(
            cart.orderId, cart.id, cart.isReorder,
            viewModel.additionalEmail, shippingAddress?.phone,
            viewModel.shippingAddress,
            viewModel.payPrice,
            viewModel.discountedShippingPrice,
            pricesService.currency,
            viewModel.couponCode,
            null, null
        )
        paymentService.paymentSession = paymentSession
    }

    /**
     * Open hook. The base version lets CheckoutUIManager redraw prices in the current currency.
     */
    open fun updatePriceViews() {
        uiManager?.updatePriceViews(pricesService.currency)
    }

    /**
     * The fresh cart arrives through cartUpdateLiveData, whose observer redraws every section.
     */
    private fun reloadOrder() {
        viewModel.getCart()
    }

    /**
     * When the cart has an eligible product, the user has an active subscription and the
     * subscription is applied, the user chooses between coupon and subscription. Otherwise the
     * coupon editor opens prefilled with the current code.
     */
    private fun showCouponDialog() {
        val cartLiveData = productService.cartService.getCartLiveData()
        val cart = cartLiveData.value
        val eligibleForSubscription = cart?.listProducts()?.any {
            ProductHelper.isSubscriptionPrintEligibleProduct(it.variantSku ?: "")
        } == true

        val canUseSubscription = eligibleForSubscription && propertiesService.isUserHaveActiveSubscription && viewModel.subscriptionActivated
        if (canUseSubscription) {
            showUseCouponOrSubscriptionDialog(requireContext(), parentFragmentManager)
        } else {
            showEditCouponDialog(requireContext(), parentFragmentManager, viewModel.couponCode)
        }
    }

    /**
     * Empty codes and codes equal to the current one, ignoring case, are ignored. For example,
     * with "SUMMER" applied, typing "summer" does nothing. When offline, the code rides in the
     * no-internet dialog under "CouponCode", the same key the coupon retry reads.
     */
    private fun onCouponSaveClick(value: String) {
        if (value.isNotEmpty() && !value.equals(viewModel.couponCode ?: "", true)) {
            if (isInternetAvailable()) {
                viewModel.applyCoupon(value)
            } else {
                showInternetNotAvailableDialog(
                    bundleOf("CouponCode" to value),
                    "noInternet",
                    requireContext(),
                    parentFragmentManager
                )
            }
        }
    }

    /**
     * Tapping an active subscription removes it. Applying one goes straight through only when no
     * coupon is set. Otherwise the user must choose between the two.
     */
    private fun onSubscriptionClick(view: View) {
        if (viewModel.subscriptionActivated) {
            viewModel.removeSubscription()
        } else {
            if (viewModel.couponCode.isNullOrEmpty()) {
                viewModel.useSubscription()
            } else {
                showUseCouponOrSubscriptionDialog(requireContext(), parentFragmentManager)
            }
        }
    }

    /**
     * The pot view is refreshed before the request, and the cart reload triggered by the pot
     * result updates the totals.
     */
    private fun onReferralPotChanged(view: View, isChecked: Boolean) {
        uiManager?.refreshReferralPotView(pricesService.currency)
        if (isChecked) {
            viewModel.applyPot()
        } else {
            viewModel.removePot()
        }
    }

    /**
     * The listener is detached while the checked state is set, so restoring the view does not fire
     * another apply or remove request. It is then reattached.
     */
    private fun restoreReferralPotView() {
        val potUsed = viewModel.potIncluded
        val checkPot =
            viewBinding?.checkoutPaymentInfoPanel?.priceView?.checkoutPaymentUseReferralPot
        if (checkPot != null) {
            checkPot.setOnCheckedChangeListener(null)
            checkPot.isChecked = potUsed
            checkPot.setOnCheckedChangeListener(this::onReferralPotChanged)
        }
        uiManager?.refreshReferralPotView(pricesService.currency)
    }

    /**
     * A null state is ignored. The flyer-upload preloader (519) shows while the upload service is
     * not completed and is released once it is.
     */
    fun onUploadStateChange(state: OrderUploadState?) {
        if (state == null) return
        if (checkoutService.obtainUploadService().isCompleted()) {
            onStopTaskWithPreloader(519)
        } else {
            onStartTaskWithPreloader(519)
        }
    }

    /**
     * Acts only on a finished result while Google Pay is the chosen interface. The LiveData value
     * is cleared first, so re-attaching the observer cannot replay the token and start a second
     * payment.
     */
    fun onGooglePayStateChange(result: LoaderLiveDataResult<String?>?) {
        if (result?.state === LiveDataState.FINISH) {
            val pi = paymentService.paymentInterface
            if (pi is GooglePayPaymentInterface) {
                googlePayService.paymentStateLiveData.value = null
                pi.setGooglePayToken(result.data)
                startPayment()
            }
        }
    }

    /**
     * Does nothing when the activity is gone or finishing, or when there is no cart. Otherwise it
     * closes the upload session, reports the finished order, clears the upload folder and the
     * current order, and then shows the thank-you screen.
     */
    private fun onOrderCompleted(skipFeedback: Boolean) {
        val activity = activity
        if (activity == null || activity.isFinishing) return
        val cart = viewModel.cart ?: return
        checkoutService.obtainUploadService().closeSession(true)
        paymentService.onOrderFinished(cart.orderId, cart.isReorder)
        ImageUtil.clearUploadFolder()
        orderService.cleanCurrentOrder()
        requireView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        showThankYou(activity)
    }

    /**
     * For the build products in the list, a dialog is shown and the activity stays open. Every
     * other build starts ThanksActivity and finishes the hosting activity with RESULT_OK.
     */
    private fun showThankYou(activity: FragmentActivity) {
        if (listOf("photoweb", "Fnac").contains(App.getInstance().buildProduct)) {
            OrderCompleteDialogFragment.createInstance(
                viewModel.hasPhysicalProducts, viewModel.hasOnlyNoPhysicalProducts
            ).show(parentFragmentManager, "OrderCompleted")
        } else {
            startActivity(
                ThanksActivity.createIntent(
                    activity,
                    viewModel.hasPhysicalProducts, viewModel.hasOnlyNoPhysicalProducts, true
                )
            )
            activity.setResult(RESULT_OK)
            activity.finish()
        }
    }

    /**
     * Opens the address picker with the current address passed in, and the result returns through
     * selectAddressResultLauncher.
     */
    override fun onEditShippingAddressClick() {
        val shippingAddress = viewModel.shippingAddress
        selectAddressResultLauncher.launch(
            SelectAddressActivity.createIntent(
                requireActivity(), shippingAddress
            )
        )
    }

    /**
     * Keys for bundles and intent extras. The CHECKOUT_ARGUMENT_ keys are public, so code outside
     * this class can build arguments that the retry handler reads.
     */
    companion object {
        private const val FLYER_PREVIEW_FILE_PATH = "flyerPreviewFilePath"
        protected const val LOG_TAG: String = "CheckoutPayment"
        const val CHECKOUT_ARGUMENT_COUPON_CODE: String = "CouponCode"
        const val CHECKOUT_ARGUMENT_UUID: String = "uuid"
        const val CHECKOUT_ARGUMENT_EMAIL: String = "email"
        const val CHECKOUT_ARGUMENT_ADDRESS_API_ID: String = "AddressApiId"
        private const val ORDER_PAID = "OrderPaid"
        private const val DELETE_CARD_ITEM_ID = "MethodItemId"
        private const val BUTTON_DELETE_FLYER = 0
        private const val PARAM_SELECTED_SHIPPING_METHOD = "SelectedShippingMethodId"
        private const val PARAM_SELECTED_SHIPPING_TYPE = "SelectedShippingMethodType"
    }
}

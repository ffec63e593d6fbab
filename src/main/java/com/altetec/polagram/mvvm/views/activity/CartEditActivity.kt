/*
 * Shows the cart's contents and lets the user change quantities, remove items or keep them as
 * saved projects, and start checkout. The view model's product list feeds a freshly built adapter,
 * whose callbacks change the cart through App.getCart() and then recompute the total. Removal and
 * keep-as-project choices go out as dialogs and come back as EventBus events keyed by ids 191 and
 * 192. Order updates from OrderService drive a single non-cancelable progress dialog and a delayed
 * unlock message on the base class handler. Checkout first checks the email and the order's state,
 * and may run a background token check.
 */
package com.altetec.polagram.mvvm.views.activity

import android.app.ProgressDialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Message
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.google.common.eventbus.Subscribe
import com.google.firebase.analytics.FirebaseAnalytics
import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.activity.AuthorizeActivity
import com.altetec.polagram.activity.BaseLoaderActivity
import com.altetec.polagram.activity.CheckoutActivity
import com.altetec.polagram.databinding.CartEditBinding
import com.altetec.polagram.domain.CartProductBunch
import com.altetec.polagram.domain.CurrentOrder
import com.altetec.polagram.event.CurrencyChangeEvent
import com.altetec.polagram.event.DialogChooseEvent
import com.altetec.polagram.event.DialogRetryEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.event.ProductPreviewUpdateEvent
import com.altetec.polagram.fragment.ChooseDialogFragment
import com.altetec.polagram.fragment.ConfirmDialogFragment
import com.altetec.polagram.fragment.ExperiencingDialogFragment
import com.altetec.polagram.fragment.MessageDialogFragment
import com.altetec.polagram.lifecycle.OrderUpdateLiveData
import com.altetec.polagram.loader.TaskLoaderResult
import com.altetec.polagram.mvvm.viewmodels.CartEditViewModel
import com.altetec.polagram.mvvm.views.adapter.CartProductsAdapter
import com.altetec.polagram.service.OrderPhase
import com.altetec.polagram.service.OrderService
import com.altetec.polagram.service.PricesService
import com.altetec.polagram.service.ProductEditService
import com.altetec.polagram.service.ProductService
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.service.UploadService
import com.altetec.polagram.service.UserService
import com.altetec.polagram.service.WebServiceException
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.DeviceUtils
import com.altetec.polagram.util.LoaderUtils
import com.altetec.polagram.util.ProductEditHelper
import com.altetec.polagram.util.ProductHelper
import com.altetec.polagram.util.ViewHelper
import org.apache.commons.lang3.StringUtils

class CartEditActivity : BaseLoaderActivity() {

    companion object {
        const val EDIT_PRODUCT_ID = "editProductId"
        /**
         * Message code posted to the handler while the order is temporarily locked; onPause
         * removes any pending copy.
         */
        private const val MESSAGE_ID_UNLOCK = 101

        /**
         * Positions of the save, remove and cancel buttons passed to setButtons in
         * showKeepProjectOrRemoveProductDialog, compared against DialogChooseEvent.button.
         */
        const val SAVE_BUTTON = 0
        const val REMOVE_BUTTON = 1
        const val CANCEL_BUTTON = 2
    }

    /**
     * Written to and restored from the instance state bundle; 0 when nothing was saved.
     */
    private var editProductId: Long = 0
    private lateinit var binding: CartEditBinding
    /**
     * Null whenever no lock dialog has been created or it was dismissed by hideOrderLockDialog.
     */
    private var orderLockDialog: ProgressDialog? = null

    private val viewModel by viewModels<CartEditViewModel>()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(EDIT_PRODUCT_ID, editProductId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CartEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        EventBus.register(this)

        binding.cartEditAddProduct.setOnClickListener { onAddProductClick() }
        binding.cartEditPurchase.setOnClickListener { onCheckoutClick() }

        // Cart-opened analytics fire only on a fresh start, not when the activity is recreated
        // from saved state.
        if (savedInstanceState != null) {
            editProductId = savedInstanceState.getLong(EDIT_PRODUCT_ID, 0)
        } else {
            AnalyticsEventHelper.onCartScreenOpened()
        }

        // Observation is tied to this activity's lifecycle; each emission goes through
        // onOrderUpdated.
        OrderService.getInstance(this)
            .orderLiveData
            .observe(this, Observer { onOrderUpdated(it) })

        // Runs on every onCreate, but the flag is cleared once the dialog is shown, so the warning
        // appears a single time.
        showImagesDeletedDialogIfNeeded()

        // Setup ViewModel Observation
        viewModel.cartProductsItemsLiveData.observe(this, Observer { products ->
            setupCartProductsList(products!!)
        })
    }

    private fun showImagesDeletedDialogIfNeeded() {
        val imagesDeleted = PropertiesService.getInstance(this).isImagesDeleted
        if (imagesDeleted) {
            val dialog = MessageDialogFragment.Builder()
                .setMessage(getString(R.string.images_deleted_warning))
                .build()
            dialog.show(supportFragmentManager, "images")
            // Reset right after showing so later openings do not repeat the warning.
            PropertiesService.getInstance(this).isImagesDeleted = false

            FirebaseAnalytics.getInstance(this).logEvent("images_deleted_warning_shown", null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up cart changes made on screens opened from here.
        refreshProductsList()
    }

    override fun onPause() {
        super.onPause()
        // Stops a pending unlock from firing while paused; a later locked order update schedules
        // it again.
        handler.removeMessages(MESSAGE_ID_UNLOCK)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    /**
     * On unlock, reloads the list, completes the order and requests a new one, then shows the
     * rating dialog if the live data holds true; a null value there would throw.
     */
    override fun handleMessage(msg: Message): Boolean {
        return if (msg.what == MESSAGE_ID_UNLOCK) {
            refreshProductsList()
            OrderService.getInstance(this).completeAndRequestNewOrder()
            if (UserService.loveDialogLiveData.value!!) {
                UserService.showLoveDialog = false
                ExperiencingDialogFragment.createInstance(this).show(supportFragmentManager, "rate")
            }
            true
        } else {
            super.handleMessage(msg)
        }
    }

    override fun onAuthorizationFailed(skipNextFail: Boolean, isCheckout: Boolean, firstLaunch: Boolean) {
        super.onAuthorizationFailed(skipNextFail, isCheckout, firstLaunch)
        // For checkout-triggered failures, the "checkout" page is stored in properties before
        // anything else happens.
        if (isCheckout) {
            PropertiesService.getInstance(this).preNavigatePage = "checkout"
        }
    }

    @Subscribe
    fun onDialogRetry(event: DialogRetryEvent) {
        // 180 comes from a failed token check, 181 from an order load error, and 191 from
        // accepting the remove confirmation dialog.
        if (event.match(this)) {
            when (event.id) {
                180 -> {
                    onCheckoutClick()
                }
                181 -> {
                    OrderService.getInstance().requestNewOrder()
                }
                191 -> {
                    // The ids are the product ids packed by onItemRemoveClick.
                    removeProductsFromCart(event.arguments.getLongArray("ids"))
                }
            }
        }
    }

    @Subscribe
    fun onKeepProjectOrRemoveProduct(event: DialogChooseEvent) {
        // 192 is the event id given to the keep-or-remove chooser.
        if (event.match(this, 192)) {
            val ids = event.arguments.getLongArray("ids")
            when (event.button) {
                SAVE_BUTTON -> saveProduct(ids)
                REMOVE_BUTTON -> removeProductsFromCart(ids)
                // Cancel, or any unknown button index, leaves the cart unchanged.
                CANCEL_BUTTON -> {}
                else -> {}
            }
        }
    }

    @Subscribe
    fun onCurrencyChange(event: CurrencyChangeEvent) {
        // Recomputes the total so it is shown in the new currency.
        onCartProductsChanged()
    }

    @Subscribe
    fun onProductPreviewUpdate(event: ProductPreviewUpdateEvent) {
        binding.cartEditProducts.adapter?.notifyDataSetChanged()
    }

    /**
     * The ids come from the dialog bundle and are force-unwrapped; the recalculation that follows
     * may close the screen if the cart ends up empty.
     */
    private fun saveProduct(ids: LongArray?) {
        ProductService.saveProductsAsProject(ids!!)
        binding.cartEditProducts.adapter?.notifyDataSetChanged()
        onCartProductsChanged()
    }

    /**
     * Besides redrawing, the view model list is refreshed so the adapter is rebuilt without the
     * removed products.
     */
    private fun removeProductsFromCart(ids: LongArray?) {
        ProductService.deleteProducts(ids!!)
        binding.cartEditProducts.adapter?.notifyDataSetChanged()
        onCartProductsChanged()
        refreshProductsList()
    }

    /**
     * Null results are ignored, and network errors pass silently. Other errors show a single retry
     * dialog with id 181. A successful result then splits into three cases: a temporary lock, a
     * completed order, or any other phase.
     */
    private fun onOrderUpdated(result: TaskLoaderResult<CurrentOrder>?) {
        if (result == null) return

        if (result.isError) {
            if (LoaderUtils.isNetworkError(result.error)) return

            if (!isShowingError()) {
                processLoaderError(181, null, result.error)
            }
            return
        }

        if (OrderService.getInstance().isTemporaryLocked) {
            showOrderLockDialog()

            // Removing before sending keeps at most one pending unlock, so repeated locked updates
            // restart the delay of temporaryLockPeriod.
            handler.removeMessages(MESSAGE_ID_UNLOCK)
            handler.sendEmptyMessageDelayed(MESSAGE_ID_UNLOCK, OrderService.getInstance().temporaryLockPeriod)
        } else {
            // Not-null data is assumed for a non-error result.
            val order = result.data!!
            if (order.phase == OrderPhase.COMPLETED) {
                showOrderLockDialog()

                // A reorder keeps the cart contents; any other completed order empties the cart.
                if (!order.isReorder) {
                    App.getCart().clearProducts()
                    refreshProductsList()
                }

                UploadService.getInstance().closeSession()
                OrderService.getInstance().completeAndRequestNewOrder()
                // The rating dialog is shown at most once, because the property is cleared before
                // showing it.
                if (PropertiesService.getInstance(this).isShowLoveDialog) {
                    PropertiesService.getInstance(this).isShowLoveDialog = false
                    ExperiencingDialogFragment.createInstance(this).show(supportFragmentManager, "rate")
                }
            } else {
                hideOrderLockDialog()
            }
        }
    }

    private fun showOrderLockDialog() {
        // Returns early while a dialog is already visible, so repeated updates never stack
        // dialogs.
        if (orderLockDialog != null && orderLockDialog!!.isShowing) return

        orderLockDialog = ProgressDialog(this)
        orderLockDialog!!.setMessage(getString(R.string.checkout_payment_order_processing))
        // Non-cancelable, so the user cannot dismiss it while the order is processing.
        orderLockDialog!!.setCancelable(false)
        orderLockDialog!!.show()
    }

    private fun hideOrderLockDialog() {
        if (orderLockDialog != null && orderLockDialog!!.isShowing) {
            orderLockDialog!!.dismiss()
            // Cleared so the next showOrderLockDialog builds a new dialog.
            orderLockDialog = null
        }
    }

    private fun onAddProductClick() {
        // Tells HomeActivity which tab to open; finishing removes this screen from the back stack.
        PropertiesService.getInstance(this).navigationHomeTab = "mainTab"
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    private fun onCheckoutClick() {
        // A null or empty cart makes checkout a no-op.
        if ((ProductService.cartLiveData.value?.countProducts ?: 0) == 0) return

        val email = PropertiesService.getInstance(this).email
        // Without a stored email the user is sent to authorization tagged "checkout", and checkout
        // stops here.
        if (StringUtils.isEmpty(email)) {
            startActivity(AuthorizeActivity.createIntent(this, "checkout"))
            return
        }

        val orderService = OrderService.getInstance(this)
        val order = orderService.order
        // A missing or expired order needs internet to initialize. Checkout starts immediately
        // only when init() returns false. A completed order is ignored, since the lock dialog
        // handles that phase. Any phase other than NONE goes straight to checkout, and NONE first
        // runs a token check.
        if (order == null || order.isExpired) {
            if (!DeviceUtils.isInternetAvailable()) {
                MessageDialogFragment.Builder()
                    .setMessage(getString(R.string.webservice_internet_unavailable))
                    .build()
                    .show(supportFragmentManager, "noInternet")
            } else if (!orderService.init()) {
                startCheckout()
            }
        } else if (order.phase == OrderPhase.COMPLETED) {
            return
        } else if (order.phase != OrderPhase.NONE) {
            startCheckout()
        } else {
            // Disabled so repeated taps cannot start parallel token checks; onPostExecute
            // re-enables it.
            binding.cartEditPurchase.isEnabled = false
            val language = getString(R.string.locale_language)
            val currency = PricesService.getCurrency()
            // Parameter order must match the indices read in doInBackground: email, order id,
            // language, currency.
            TokenCheckTask().execute(email, order.getId(), language, currency)
        }
    }

    /**
     * Inner class so onPostExecute can reach binding and the activity's dialogs; the load runs off
     * the main thread and any exception becomes an error result.
     */
    private inner class TokenCheckTask : AsyncTask<String, Int, TaskLoaderResult<Void>>() {
        override fun doInBackground(vararg params: String?): TaskLoaderResult<Void> {
            val email = params[0]
            val orderId = params[1]
            val language = params[2]
            val currency = params[3]

            return try {
                OrderUpdateLiveData().loadSync(email, orderId, language, currency, null, null)
                // A null-data result marks success.
                TaskLoaderResult(null)
            } catch (e: Exception) {
                TaskLoaderResult(e)
            }
        }

        override fun onPostExecute(result: TaskLoaderResult<Void>) {
            // Re-enabled before the validity check, so the button is restored even when the result
            // is then discarded.
            binding.cartEditPurchase.isEnabled = true
            if (!isActivityValid()) return

            if (result.isError) {
                // Shows a retry dialog with id 180. In addition, a 404 whose message contains
                // "Order not found" (case-insensitive) triggers a request for a new order.
                processLoaderError(180, null, result.error)
                if (result.error is WebServiceException) {
                    val error = result.error as WebServiceException
                    if (error.code == 404) {
                        if (StringUtils.containsIgnoreCase(error.message, "Order not found")) {
                            OrderService.getInstance().requestNewOrder()
                        }
                    }
                }
            } else {
                startCheckout()
            }
        }
    }

    private fun startCheckout() {
        // Product edit data is deleted before the checkout screen opens.
        ProductEditService.deleteAllEditInfo()
        AnalyticsEventHelper.onCartCheckout()
        startActivity(Intent(this, CheckoutActivity::class.java))
    }

    /**
     * The total is the sum of each bunch's promo-adjusted price; for example, bunches priced 10.0
     * and 5.5 give 15.5.
     */
    private fun onCartProductsChanged() {
        var totalPrice = 0.0
        val bundles = ProductHelper.getProductBunches(App.getCart().listProducts())
        for (bunch in bundles) {
            totalPrice += ProductHelper.getProductsPriceWithPromo(bunch.products)
        }
        binding.cartEditTotalPrice.text = ViewHelper.getDisplayPrice(totalPrice)

        // An empty cart sends the user to HomeActivity's cart tab and closes this screen.
        if (App.getCart().countProducts == 0) {
            PropertiesService.getInstance(this).navigationHomeTab = "cartTab"
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    private fun refreshProductsList() {
        // The current cart value is passed as-is, and may be null.
        viewModel.onCartChanged(ProductService.cartLiveData.value)
    }

    private fun setupCartProductsList(list: List<CartProductBunch>) {
        // A new adapter is built for each emitted list, wiring edit, add and remove callbacks to
        // the methods below.
        binding.cartEditProducts.adapter = CartProductsAdapter(
            list,
            { onEditProduct(it) },
            { onItemAddClick(it) },
            { onItemRemoveClick(it) }
        )
        onCartProductsChanged()
    }

    private fun onEditProduct(bunch: CartProductBunch) {
        // Clicks arriving after the activity is no longer valid are ignored.
        if (!isActivityValid()) return

        val productBunch = bunch.getBunch()
        val mainProduct = productBunch.mainProduct

        // An SKU with no edit screen throws; its message is shown in a dialog and nothing is
        // launched.
        val productClass = try {
            ProductEditHelper.getProductEditActivityClass(mainProduct.sku)
        } catch (e: Exception) {
            MessageDialogFragment.Builder()
                .setMessage(e.message)
                .build()
                .show(supportFragmentManager, "editProductError")
            return
        }
        val intent = Intent(this, productClass).apply {
            putExtra("product_sku", mainProduct.sku)
            // Bunches are opened by bunch id, single products by product id.
            if (productBunch.isBunch) {
                putExtra("product_bunch_id", productBunch.getBunchId())
            } else {
                putExtra("product_id", mainProduct.id)
            }
        }
        startActivity(intent)
    }

    private fun onItemAddClick(bunch: CartProductBunch) {
        val productBunch = bunch.getBunch()
        // Bunches cannot be incremented; only single products grow.
        if (productBunch.isBunch) return

        val product = productBunch.mainProduct
        // For example, a count of 2 becomes 3 before the cart is updated.
        product.count = product.count + 1
        App.getCart().update(product, false)
        binding.cartEditProducts.adapter?.notifyDataSetChanged()
        onCartProductsChanged()
    }

    private fun onItemRemoveClick(bunch: CartProductBunch) {
        val productBunch = bunch.getBunch()
        val product = productBunch.mainProduct

        // Decrements only a single product with a count above 1, so 3 becomes 2. A count of 1, or
        // any bunch, leads to a removal dialog covering every product id in the bunch.
        if (!productBunch.isBunch && product.count > 1) {
            product.count = product.count - 1
            App.getCart().update(product, false)
            binding.cartEditProducts.adapter?.notifyDataSetChanged()
            onCartProductsChanged()
        } else {
            val ids = LongArray(productBunch.products.size)
            for ((i, p) in productBunch.products.withIndex()) {
                ids[i] = p.id
            }

            val arguments = Bundle().apply { putLongArray("ids", ids) }

            // Gift cards get a plain removal confirmation; every other SKU is offered the choice
            // of saving it as a project.
            if (product.sku != "giftcard") {
                showKeepProjectOrRemoveProductDialog(arguments)
            } else {
                showConfirmRemoveProductDialog(arguments)
            }
        }
    }

    private fun showKeepProjectOrRemoveProductDialog(arguments: Bundle) {
        // Its choice returns as a DialogChooseEvent with id 192, and the button order must match
        // SAVE_BUTTON, REMOVE_BUTTON and CANCEL_BUTTON.
        val dialog = ChooseDialogFragment.Builder()
            .setEventId(192)
            .setEventArguments(arguments)
            .setTitle(getString(R.string.product_not_saved_popup_title))
            .setMessage(getString(R.string.product_not_saved_popup_description))
            .setButtons(
                getString(R.string.product_not_saved_popup_save),
                getString(R.string.remove),
                getString(R.string.dialog_button_cancel)
            )
            .build()
        dialog.show(supportFragmentManager, "keepProject")
    }

    private fun showConfirmRemoveProductDialog(arguments: Bundle) {
        // Accepting returns through onDialogRetry with id 191 and the same ids bundle.
        val dialog = ConfirmDialogFragment.Builder()
            .setEventId(191)
            .setEventArguments(arguments)
            .setTitle(getString(R.string.remove))
            .setMessage(getString(R.string.cart_edit_product_remove_message))
            .setDeclineButton(getString(R.string.dialog_button_cancel))
            .setAcceptButton(getString(R.string.dialog_button_yes))
            .build()
        dialog.show(supportFragmentManager, "remove")
    }
}

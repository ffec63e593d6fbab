/*
 * Base for cart-editing screens that wire a checkout button and three view-model LiveData streams
 * into the UI. Cart item updates either refill the adapter or, when the cart is empty and no
 * product save task is running, send the user to the home screen. Edit-product results open the
 * product editor or show an error dialog, and checkout states switch the button and progress view
 * before the subclass starts its own checkout activity. Subclasses supply the view model, both
 * views, the adapter and startCheckoutActivity, and injection is turned on so errorTracker and
 * productService are set in onCreate.
 */
package com.dalsadex.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalsadex.Constant
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsadex.adapter.BaseCartAdapter
import com.dalsadex.adapter.CartEditListener
import com.dalsadex.data.domain.CartProductBunch
import com.dalsadex.data.domain.CartProductItem
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.BaseCartEditViewModel
import com.dalsadex.service.ProductService
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.ui.R
import com.dalsadex.util.createEditProductIntent
import com.dalsadex.util.getDisplayedErrorMessage
import java.io.FileNotFoundException
import javax.inject.Inject

abstract class BaseCartEditActivity : MainNavigationActivity(), CartEditListener {

    companion object {
        private const val FRAGMENT_TAG_EDIT_ERROR = "EditError"
    }

    override val isHasInjection: Boolean = true

    abstract val viewModel: BaseCartEditViewModel

    abstract val startCheckoutView: View

    abstract val loadingCheckoutView: View

    abstract val adapter: BaseCartAdapter<*>

    @Inject
    lateinit var errorTracker: ErrorTracker

    @Inject
    lateinit var productService: ProductService

    /**
     * Observers are attached in onPostCreate, after the subclass's onCreate, so the abstract views
     * and view model can be created there.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        startCheckoutView.setOnClickListener(::onCheckoutClick)
        viewModel.cartItemsLiveData.observe(this) { onCartItemsChange(it) }
        viewModel.editProductLiveData.observe(this) { onEditProductStateChange(it) }
        viewModel.checkoutLiveData.observe(this) { onCheckoutStateChange(it) }
    }

    override fun onItemEditClick(cartItem: CartProductBunch) {
        viewModel.requestEditItem(cartItem.bunch)
    }

    /* cart list event handlers */

    open fun onCheckoutClick(view: View) {
        viewModel.startCheckout(this)
    }

    open fun updateCartItems(items: List<CartProductItem>) {
        adapter.items = items
        // Also checked here because subclasses may call this directly; an empty cart while a save
        // task is still running only clears the list.
        if (items.isEmpty() && !productService.isProductsSaveTaskRunning(viewModel.getCart(), false)) {
            navigateToHome()
        }
    }

    private fun navigateToHome() {
        // The stored home tab is set to "cartTab" only when none is set, so an existing choice is
        // kept.
        if (propertiesService.navigationHomeTab.isNullOrEmpty()) {
            propertiesService.navigationHomeTab = "cartTab"
        }
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    private fun onCartItemsChange(items: List<CartProductItem>?) {
        if (items == null) return
        if (items.isEmpty() && !productService.isProductsSaveTaskRunning(viewModel.getCart(), false)) {
            navigateToHome()
        } else {
            updateCartItems(items)
        }
    }

    /* edit product */

    private fun onEditProductStateChange(result: LoaderLiveDataResult<BaseCartEditViewModel.ProductEditRequest?>?) {
        val request = result?.data

        // Loading states and results without data are ignored; because data is checked first, an
        // ERROR result with null data is ignored too.
        if (request == null || result.state == LiveDataState.LOAD) return
        if (result.state == LiveDataState.ERROR) {
            showDialogFragmentIfNotExist(FRAGMENT_TAG_EDIT_ERROR) {
                MessageDialogFragment.Builder().setMessage(getDisplayedErrorMessage(this, result.error!!)).build()
            }
            return
        }

        // The LiveData value is cleared before launching, so a re-delivered value does not open
        // the editor again; a null config throws inside the try and ends in the generic error
        // dialog.
        try {
            viewModel.editProductLiveData.value = null
            startActivity(
                createEditProductIntent(
                    this,
                    request.layoutsConfigs!!,
                    request.backgroundConfig,
                    request.originalProductConfig,
                    request.productConfig!!,
                    request.bunch
                )
            )
        } catch (e: Exception) {
            errorTracker.logError("Product", e, e.toString())
            showDialogFragmentIfNotExist(FRAGMENT_TAG_EDIT_ERROR) {
                MessageDialogFragment.Builder().setMessage(getString(R.string.generic_error_update)).build()
            }
        }
    }

    /* checkout */

    abstract fun startCheckoutActivity()

    private fun onCheckoutStateChange(result: LoaderLiveDataResult<Void?>?) {
        if (result == null) return

        // The button is disabled, and the progress view shown, only while the state is LOAD.
        startCheckoutView.isEnabled = result.state != LiveDataState.LOAD
        loadingCheckoutView.visibility = if (result.state != LiveDataState.LOAD) View.GONE else View.VISIBLE

        if (result.state == LiveDataState.FINISH) {
            startCheckoutActivity()
        } else if (result.state == LiveDataState.ERROR) {
            // A FileNotFoundException shows the images-deleted warning; any other error goes to
            // processLoaderError under the order-init loader id.
            if (result.error is FileNotFoundException) {
                showImagesDeletedDialog()
            } else {
                processLoaderError(Constant.LOADER_ID_CART_INIT_ORDER, null, result.error!!)
            }
        }
    }

    /**
     * Shown under the tag "images" with no duplicate check; it also clears the imagesDeleted flag
     * and logs an analytics event.
     */
    fun showImagesDeletedDialog() {
        val dialog = MessageDialogFragment.Builder().setMessage(getString(R.string.images_deleted_warning)).build()
        dialog.show(supportFragmentManager, "images")
        propertiesService.imagesDeleted = false
        FirebaseAnalytics.getInstance(this).logEvent("images_deleted_warning_shown", null)
    }
}

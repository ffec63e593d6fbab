/*
 * Loads a product configuration through the view model and drives a preloader overlay and an error
 * dialog from each result. onPostCreate observes the view model's product LiveData and starts the
 * load; every result then either shows a retry dialog, hides the preloader and calls
 * onProductConfigLoad, or ends through onProductConfigInvalid. The dialog's retry and close events
 * arrive over EventBus while the activity is resumed and either reload or give up. Subclasses
 * supply the view model, the optional preloader view and the load callback.
 */
package com.dalsadex.activity

import android.os.Bundle
import android.view.View
import com.dalsadex.Constant
import com.google.common.eventbus.Subscribe
import com.dalsadex.api.PreloadedData
import com.dalsadex.api.PreloadedState
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.BaseProductViewModel
import com.dalsadex.ui.R
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.view.BlockEventsTouchListener

abstract class BaseProductViewActivity : CartInfoActivity() {
    /**
     * Set after the first onProductConfigLoad; later results whose state is FETCHED_NOT_CHANGED
     * are then not delivered again.
     */
    private var isProductConfigLoadNotified: Boolean = false

    open val preloaderView: View? = null

    abstract fun onProductConfigLoad(state: PreloadedState, config: ProductConfig)
    abstract val viewModel: BaseProductViewModel

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        preloaderView?.setOnTouchListener(BlockEventsTouchListener())

        // A finishing activity neither observes nor starts a load.
        if (isFinishing) {
            return
        }

        viewModel
            .productLiveData
            .observe(this) { r ->
                onProductLoadResult(r)
            }
        loadProduct()
    }

    override fun onResume() {
        super.onResume()

        // if already loading..
        preloaderView?.visibility = if (viewModel.productConfig == null) View.VISIBLE else View.GONE

        EventBus.register(eventListener)
    }

    override fun onPause() {
        super.onPause()
        EventBus.unregister(eventListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(eventListener)
    }

    open fun loadProduct() {
        viewModel.loadProduct()
    }

    private val eventListener = object {
        @Subscribe
        fun onDialogRetryEvent(event: DialogRetryEvent) {
            if (event.match(this@BaseProductViewActivity, Constant.DIALOG_ID_PRODUCT_CONTENT)) {
                loadProduct()
            }
        }

        @Subscribe
        fun onDialogClose(event: DialogCloseEvent) {
            if (event.match(this@BaseProductViewActivity, Constant.DIALOG_ID_PRODUCT_CONTENT)) {
                onProductConfigInvalid()
            }
        }
    }

    private fun onProductLoadResult(result: LoaderLiveDataResult<PreloadedData<ProductConfig>>?) {
        // The dialog appears only when the failure brought no data; an error that still carries
        // cached data falls through and uses it.
        val isError = result?.state == LiveDataState.ERROR && result.data == null
        if (isError) {
            showDialogFragmentIfNotExist("LoadProductError") {
                // This event id routes the dialog's retry event to loadProduct and its close event
                // to onProductConfigInvalid.
                MessageDialogFragment.Builder().setEventId(Constant.DIALOG_ID_PRODUCT_CONTENT)
                    .setMessage(
                        getDisplayedErrorMessage(
                            this,
                            result!!.error!!,
                            R.string.product_view_unavailable
                        )
                    )
                    .setDeclineButton(getString(R.string.dialog_button_cancel))
                    .setAcceptButton(getString(R.string.dialog_button_retry)).build()
            }
            return
        }

        val productConfig = result?.data?.data
        val isProductConfigValid = productConfig != null && viewModel.isProductConfigValid(productConfig)

        preloaderView?.visibility = if (isProductConfigValid) View.GONE else View.VISIBLE

        val preloadedState = result?.data?.state

        if (!isProductConfigValid) {
            // An invalid config ends the screen only once data was fetched or the load failed; an
            // invalid cached config not yet fetched keeps the preloader up and waits.
            val isFetched = preloadedState?.isFetched == true
            if (isFetched || result?.state == LiveDataState.ERROR) {
                onProductConfigInvalid()
            }
        } else if (!isProductConfigLoadNotified || preloadedState != PreloadedState.FETCHED_NOT_CHANGED) {
            isProductConfigLoadNotified = true

            // A valid config implies productConfig is non-null; the state is taken from the same
            // data object and assumed present.
            onProductConfigLoad(preloadedState!!, productConfig!!)
        }
    }

    open fun onProductConfigInvalid() {
        // TODO: inform about offline? - do we need to inform?
        finish()
    }
}

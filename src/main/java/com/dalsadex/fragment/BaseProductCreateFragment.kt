/*
 * Base for fragments that save products through a ProductService background task and then move on
 * to cart editing. The task's ProductsSaveResultState is kept in productsSaveResultState. It is
 * written to the instance state, restored in onCreate, and observed again in onViewCreated, so a
 * recreated fragment picks up a save that is still running. While the task runs, a non-cancellable
 * progress dialog is shown. When it finishes, or its LiveData is gone, the dialog is closed, the
 * state is cleared and onProductsSaved runs. For non-project saves, that opens the kiosk or the
 * regular cart edit activity. onProductSaveResult starts the same tracking from an activity
 * result.
 */
package com.dalsadex.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.annotation.MainThread
import com.dalsadex.activity.CartEditActivity
import com.dalsadex.activity.KioskCartEditActivity
import com.dalsadex.data.domain.ProductsSaveResultState
import com.dalsadex.service.ProductService
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.util.Logger
import com.dalsadex.util.ProductHelper

abstract class BaseProductCreateFragment : BaseFragment(true) {

    companion object {

        private const val LOG_TAG = "ProductCreate"

        private const val FRAGMENT_TAG_SAVE_PRODUCT = "SaveProduct"

        private const val STATE_PRODUCTS_SAVE_RESULT_STATE = "ProductsSaveResultState"
    }

    /**
     * Both must be assigned before onViewCreated reaches setupSaveProductsObserver, or reading
     * productService throws UninitializedPropertyAccessException.
     */
    lateinit var propertiesService: PropertiesService
    lateinit var productService: ProductService

    /**
     * Non-null only while a save is being tracked; it survives recreation through the saved
     * instance state.
     */
    private var productsSaveResultState: ProductsSaveResultState? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null value is written when no save is pending, and it restores as null.
        outState.putParcelable(STATE_PRODUCTS_SAVE_RESULT_STATE, productsSaveResultState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            productsSaveResultState = it.getParcelable(STATE_PRODUCTS_SAVE_RESULT_STATE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation is resumed here rather than in onCreate because it uses viewLifecycleOwner,
        // which exists only once the view is created.
        productsSaveResultState?.let {
            setupSaveProductsObserver(it)
        }
    }

    fun setupSaveProductsObserver(state: ProductsSaveResultState) {
        val liveData = productService.getProductsUpdateStateLiveData(state.taskId)
        // No LiveData for the task id is handled as a finished save: the progress dialog is closed
        // and completion runs with the passed-in state, not a fresh one.
        if (liveData == null) {
            closeDialogFragment(FRAGMENT_TAG_SAVE_PRODUCT)
            productsSaveResultState = null

            onProductsSaved(state)
        } else {
            productsSaveResultState = state
            // The observer is tied to the view lifecycle, so it detaches when the view is
            // destroyed and is re-attached by onViewCreated from the kept state.
            liveData.observe(viewLifecycleOwner) { onSaveProductsWorkersChange(it) }
        }
    }

    @MainThread
    internal fun onSaveProductsWorkersChange(state: ProductsSaveResultState?) {
        // A null emission is ignored and leaves any progress dialog as it is.
        if (state == null) {
            return
        }

        if (!state.state.isRunning) {
            closeDialogFragment(FRAGMENT_TAG_SAVE_PRODUCT)
            productsSaveResultState = null

            onProductsSaved(state)
        } else {
            // The factory runs only when no dialog with this tag exists, so repeated running
            // updates never stack progress dialogs.
            showDialogFragmentIfNotExist(FRAGMENT_TAG_SAVE_PRODUCT) {
                ProgressDialogFragment.createInstance(
                    R.string.product_process_message,
                    cancellable = false
                )
            }
        }
    }

    open fun onProductsSaved(state: ProductsSaveResultState) {
        // Project saves do nothing here. For other saves, requireView throws if the view is gone;
        // that is caught and logged, so a failed navigation does not crash.
        try {
            if (!state.isProject) {
                requireView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                onProductSaved(state.variantSku)
            }
        } catch (ex: Exception) {
            Logger.error(LOG_TAG, "Failed to navigate next view", ex)
        }
    }

    open fun onProductSaved(sku: String) {
        // Does nothing if the fragment is no longer attached to an activity.
        val activity = activity ?: return

        val intent = if (ProductHelper.isKioskPrintProduct(sku)) {
            Intent(activity, KioskCartEditActivity::class.java)
        } else {
            Intent(activity, CartEditActivity::class.java)
        }
        startActivity(intent)
    }

    fun onProductSaveResult(result: ActivityResult) {
        // Tracking starts only for RESULT_OK with an Intent that carries a "SaveResultState"
        // extra; otherwise nothing happens.
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            result.data?.getParcelableExtra<ProductsSaveResultState>("SaveResultState")
                ?.let {
                    setupSaveProductsObserver(it)
                }
        }
    }
}

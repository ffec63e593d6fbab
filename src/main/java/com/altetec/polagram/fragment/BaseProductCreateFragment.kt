/*
 * Base for product-creation screens that follows a background product save. The save result state
 * is kept in the saved-instance bundle, restored in onCreate and observed again in
 * onActivityCreated, so tracking survives recreation. While the save task's LiveData reports LOAD,
 * a single progress fragment is shown. Any other state removes it and calls onProductsSaved, which
 * navigates to projects or the cart. Subclasses start tracking through onProductSaveResult or
 * setupSaveProductsObserver and may override the navigation steps.
 */
package com.altetec.polagram.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.altetec.polagram.R
import com.altetec.polagram.lifecycle.LiveDataState
import com.altetec.polagram.lifecycle.ProductsSaveResultState
import com.altetec.polagram.mvvm.views.activity.CartEditActivity
import com.altetec.polagram.mvvm.views.activity.HomeActivity
import com.altetec.polagram.service.ProductService
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.util.Logger

abstract class BaseProductCreateFragment : BaseFragment() {

    /**
     * Last tracked save result; its taskId selects which LiveData to observe.
     */
    private var productsSaveResultState: ProductsSaveResultState? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_PRODUCTS_SAVE_RESULT_STATE, productsSaveResultState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            productsSaveResultState = savedInstanceState.getParcelable(
                STATE_PRODUCTS_SAVE_RESULT_STATE
            )
        }
    }

    /**
     * Re-attaches the observer after recreation; this is done here rather than in onCreate because
     * viewLifecycleOwner is needed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        productsSaveResultState?.let {
            setupSaveProductsObserver(it)
        }
    }

    protected fun setupSaveProductsObserver(resultState: ProductsSaveResultState) {
        this.productsSaveResultState = resultState
        val productsUpdateStateLiveData = ProductService.getProductsUpdateStateLiveData(
            resultState.taskId
        )
        // No LiveData for the task means it is no longer tracked, so the save is treated as
        // finished right away.
        if (productsUpdateStateLiveData == null) {
            onProductsSaved(resultState)
            return
        }
        productsUpdateStateLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { onSaveProductsWorkersChange(it) }
        })
    }

    private fun onSaveProductsWorkersChange(resultState: ProductsSaveResultState) {
        val activity = requireActivity()
        val fm = activity.supportFragmentManager
        var progressFragment = fm.findFragmentByTag(FRAGMENT_TAG_SAVE_PRODUCT)
        when (resultState.state) {
            LiveDataState.LOAD -> {
                // LOAD can be emitted repeatedly or after recreation; the tag lookup keeps just
                // one progress fragment.
                if (progressFragment != null) return
                progressFragment = ProgressFragment.createInstance(R.string.product_process_message)
                // Allowing state loss lets the commit run even if the update arrives after the
                // state was saved.
                fm.beginTransaction()
                    .add(R.id.base, progressFragment, FRAGMENT_TAG_SAVE_PRODUCT)
                    .commitAllowingStateLoss()
            }
            else -> {
                progressFragment?.let {
                    fm.beginTransaction().remove(it).commitAllowingStateLoss()
                }
                onProductsSaved(resultState)
            }
        }
    }

    protected open fun onProductsSaved(result: ProductsSaveResultState) {
        try {
            when {
                result.isProject -> navigateToProjectsView()
                else -> navigateToCartView()
            }
        } catch (error: Exception) {
            Logger.error(LOG_TAG, "Failed to navigate next view", error)
        }
    }

    protected open fun navigateToProjectsView() {
        // The home tab is stored before HomeActivity starts; CLEAR_TOP drops activities above an
        // existing home instance.
        PropertiesService.getInstance(activity).setNavigationHomeTab("projectsTab")
        activity?.let {
            val homeIntent = Intent(it, HomeActivity::class.java)
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(homeIntent)
        }
    }

    protected open fun navigateToCartView() {
        activity?.let {
            val cartIntent = Intent(it, CartEditActivity::class.java)
            startActivity(cartIntent)
            // Finishes the current activity so going back from the cart does not return here.
            it.finish()
        }
    }

    /**
     * Only RESULT_OK with data starts tracking; the intent must carry save_result_state or the !!
     * throws. Other result codes are ignored.
     */
    protected fun onProductSaveResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                data?.let {
                    val resultState: ProductsSaveResultState = it.getParcelableExtra(
                        "save_result_state"
                    )!!
                    setupSaveProductsObserver(resultState)
                }
            }
            else -> {
            }
        }
    }

    companion object {
        private const val FRAGMENT_TAG_SAVE_PRODUCT = "SaveProduct"
        private const val LOG_TAG = "ProductCreate"
        private const val STATE_PRODUCTS_SAVE_RESULT_STATE = "ProductsSaveResultState"
    }
}

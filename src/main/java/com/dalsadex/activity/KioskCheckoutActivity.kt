/*
 * Shows the kiosk checkout by putting one fragment per checkout phase into the checkout content
 * container. Phase results come from the activity-scoped view model, which also owns the upload
 * and is told to stop it once the activity is finishing.
 */
package com.dalsadex.activity

import androidx.activity.viewModels
import com.dalsadex.data.domain.CheckoutPhase
import com.dalsadex.fragment.KioskCheckoutSelectStoreFragment
import com.dalsadex.fragment.KioskCheckoutSummaryFragment
import com.dalsadex.fragment.KioskCheckoutUploadFragment
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutViewModel
import com.dalsadex.ui.R

class KioskCheckoutActivity : BaseCheckoutActivity() {

    /**
     * Obtained through viewModels(), so it outlives configuration changes and keeps upload state
     * across them.
     */
    private val viewModel: KioskCheckoutViewModel by viewModels()

    companion object {
        private const val FRAGMENT_TAG_SELECT_TERMINAL = "SelectTerminal"
        private const val FRAGMENT_TAG_UPLOAD = "Upload"
        private const val FRAGMENT_TAG_SUMMARY = "Summary"
    }

    override val uploadCartLiveData: InstantLiveData<LoaderLiveDataResult<CheckoutPhase?>>
        get() = viewModel.prepareCartLiveData

    override fun onDestroy() {
        super.onDestroy()
        // Only stop when finishing: a rotation also destroys the activity but must not cancel the
        // upload.
        if (isFinishing) {
            viewModel.stopUpload()
        }
    }

    /**
     * Up navigation reuses back handling so both leave checkout the same way.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun updateOrderView(phase: CheckoutPhase) {
        // The ADDRESS phase shows the store selection fragment under its own tag.
        when (phase) {
            CheckoutPhase.ADDRESS -> replaceFragmentIfNotExist(R.id.checkout_content, FRAGMENT_TAG_SELECT_TERMINAL) {
                KioskCheckoutSelectStoreFragment.createInstance()
            }

            CheckoutPhase.UPLOAD -> replaceFragmentIfNotExist(R.id.checkout_content, FRAGMENT_TAG_UPLOAD) {
                KioskCheckoutUploadFragment.createInstance()
            }

            CheckoutPhase.SUMMARY -> replaceFragmentIfNotExist(R.id.checkout_content, FRAGMENT_TAG_SUMMARY) {
                KioskCheckoutSummaryFragment.createInstance()
            }
        }
    }
}

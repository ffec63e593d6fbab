/*
 * Shows the shared checkout upload screen in the kiosk checkout, and when an upload finishes it
 * reports to the activity-wide checkout view model.
 */
package com.dalsadex.fragment

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutUploadViewModel
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutViewModel

class KioskCheckoutUploadFragment : BaseCheckoutUploadFragment() {

    /**
     * Scoped to the activity, so this fragment and the rest of the checkout flow share one
     * instance.
     */
    private val checkoutViewModel: KioskCheckoutViewModel by activityViewModels()
    override val viewModel: KioskCheckoutUploadViewModel by viewModels()

    override fun onFinishUpload() {
        checkoutViewModel.notifyCheckoutPhaseChanged()
    }

    companion object {
        fun createInstance(): KioskCheckoutUploadFragment {
            return KioskCheckoutUploadFragment()
        }
    }
}

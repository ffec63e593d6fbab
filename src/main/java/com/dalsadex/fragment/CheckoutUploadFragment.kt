/*
 * Connects the end of an upload to the shared checkout flow: when the base upload fragment reports
 * completion, the activity-scoped checkout view model is notified, while the upload view model
 * stays scoped to this fragment.
 */
package com.dalsadex.fragment

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dalsadex.lifecycle.viewmodel.CheckoutUploadViewModel
import com.dalsadex.lifecycle.viewmodel.CheckoutViewModel

class CheckoutUploadFragment : BaseCheckoutUploadFragment() {
    override val viewModel: CheckoutUploadViewModel by viewModels()
    private val checkoutViewModel: CheckoutViewModel by activityViewModels()

    override fun onFinishUpload() {
        // Does nothing once detached, because an activity-scoped view model needs a host activity.
        if (!isAdded) return

        checkoutViewModel.notifyCheckoutPhaseChanged()
    }

    companion object {
        fun createInstance(): CheckoutUploadFragment {
            return CheckoutUploadFragment()
        }
    }
}

/*
 * Shows a non-cancelable thank-you dialog after an order, worded by whether the order held only
 * non-physical products and whether the system allows notifications. createInstance puts the flags
 * in the arguments. onCreateView fills the texts and wires the buttons, and onResume checks
 * notification permission again each time the dialog returns to the foreground, so coming back
 * from settings swaps the buttons and message. Closing or refusing sends the stored newsletter
 * opt-in through the view model, then dismisses.
 */
package com.dalsadex.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import com.dalsadex.App
import com.dalsadex.activity.HomeActivity
import com.dalsadex.data.api.remote.NewsletterOptIn
import com.dalsadex.lifecycle.viewmodel.GDPRViewModel
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.DialogOrderCompleteBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ProductNavigateHelper

class OrderCompleteDialogFragment : BaseDialogFragment(true) {

    lateinit var binding: DialogOrderCompleteBinding
    /**
     * Neither helper is assigned here, so both must be set before onCreateView runs, or the first
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var productNavigateHelper: ProductNavigateHelper
    lateinit var propertiesService: PropertiesService

    private val newsletterViewModel: GDPRViewModel by viewModels()

    /**
     * Read from the arguments on every access; requireArguments throws if the fragment was created
     * without them, for example not through createInstance.
     */
    private val hasOnlyNoPhysicalProducts: Boolean get() = requireArguments().getBoolean(KEY_ONLY_NO_PHYSICAL_PRODUCTS)


    init {
        setStyle(STYLE_NO_TITLE, 0)
        // Back press and outside taps cannot dismiss it, so the buttons are the only way out.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogOrderCompleteBinding.inflate(inflater)

        if (App.instance.buildProduct == "photoweb") {
            binding.thankYouAnimation.visibility = View.VISIBLE
            binding.thankYouImage.visibility = View.GONE
        } else {
            binding.thankYouAnimation.visibility = View.GONE
            binding.thankYouImage.visibility = View.VISIBLE
        }

        // A null first name becomes an empty string rather than the text "null".
        binding.orderCompleteTitle.text = getString(R.string.thanks_message_first_name, propertiesService.firstName ?: "")
        // onResume overwrites this text, so it shows only until the first resume.
        binding.orderCompleteMessage.text = when(hasOnlyNoPhysicalProducts){
            true -> getString(R.string.thanks_message_no_physical_products)
            else -> getString(R.string.thanks_message_contains_physical_product)
        }
        binding.dialogOrderCompleteClose.setOnClickListener { onCloseClick() }
        // Refusing runs the same close path (opt-in update, possible navigation, dismiss) before
        // logging the analytics event.
        binding.dialogOrderCompleteRefuseNotifications.setOnClickListener {
            onCloseClick()
            AnalyticsEventHelper.onRefuseNotifications()
        }
        binding.dialogOrderCompleteActivateNotifications.setOnClickListener {
            // The dialog stays open, so returning from settings triggers onResume, which shows the
            // new permission state.
            productNavigateHelper.openNotificationsAppSettings(requireContext())
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        val notificationManager = NotificationManagerCompat.from(requireContext())
        val hasNotificationsEnabled = notificationManager.areNotificationsEnabled()
        // Enabled shows only Close; disabled shows Activate and Refuse instead.
        binding.dialogOrderCompleteClose.visibility = if(hasNotificationsEnabled) View.VISIBLE else View.GONE
        binding.dialogOrderCompleteActivateNotifications.visibility = if(!hasNotificationsEnabled) View.VISIBLE else View.GONE
        binding.dialogOrderCompleteRefuseNotifications.visibility = if(!hasNotificationsEnabled)View.VISIBLE else View.GONE

        when (hasNotificationsEnabled) {
            false -> when (hasOnlyNoPhysicalProducts) {
                true -> binding.orderCompleteMessage.text = getString(R.string.thanks_message_activate_notifications_non_physical_products)
                false -> binding.orderCompleteMessage.text = getString(R.string.thanks_message_activate_notifications)
            }
            true -> {
                binding.orderCompleteMessage.text = getString(if (hasOnlyNoPhysicalProducts) R.string.thanks_message_no_physical_products else R.string.thanks_message_contains_physical_product)
                // Fires on every resume with notifications on, including the first display.
                AnalyticsEventHelper.onActivateNotifications()
            }
        }
    }

    private fun onCloseClick() {
        updateOptInPush()

        // Exact, case-sensitive match; CLEAR_TOP clears activities above an existing HomeActivity
        // in the task.
        if (listOf("photoweb", "Fnac").contains(App.instance.buildProduct)) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
        dismiss()
    }

    private fun updateOptInPush() {
        // Sends the saved newsletter code, not the current notification permission.
        newsletterViewModel.updateGdprInfo(newsletterOptIn = NewsletterOptIn.fromCode(propertiesService.gdprCrmNewsletter))
    }


    companion object {
        const val KEY_ONLY_NO_PHYSICAL_PRODUCTS = "OnlyNoPhysicalProducts"
        const val KEY_PHYSICAL_PRODUCTS = "PhysicalProducts"

        /**
         * Arguments are restored with the fragment, so both flags survive recreation.
         */
        fun createInstance(hasPhysicalProducts: Boolean,
                           hasOnlyNoPhysicalProducts: Boolean): OrderCompleteDialogFragment {
            return OrderCompleteDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_PHYSICAL_PRODUCTS, hasPhysicalProducts)
                    putBoolean(KEY_ONLY_NO_PHYSICAL_PRODUCTS, hasOnlyNoPhysicalProducts)
                }
            }
        }
    }
}

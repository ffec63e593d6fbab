/*
 * Shows the FAQ menu. Each topic row replaces the base container with a FAQItemFragment built from
 * a pair of title and content string resources, while the help, terms and privacy rows open
 * external URLs. The contact rows open the support chat bot, after logging an analytics event, or
 * email support. The binding lives only between onCreateView and onDestroyView.
 */
package com.altetec.polagram.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.altetec.polagram.BuildConfig
import com.altetec.polagram.R
import com.altetec.polagram.databinding.FaqBinding
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.NavigationHelper

class FAQFragment : BaseFragment() {

    private var viewBinding: FaqBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FaqBinding.inflate(inflater, container, false)

        viewBinding?.run {
            faqItemOrder.setOnClickListener {
                onMenuClick(R.string.faq_order, R.string.faq_order_content)
            }
            faqItemAddress.setOnClickListener {
                onMenuClick(R.string.faq_address, R.string.faq_address_content)
            }
            faqItemPromo.setOnClickListener {
                onMenuClick(R.string.faq_promo_code, R.string.faq_promo_code_content)
            }
            faqItemHelp.setOnClickListener {
                onHelpMenuClick()
            }
            faqItemTos.setOnClickListener {
                onTermsOfServiceMenuClick()
            }
            faqItemPp.setOnClickListener {
                onPrivacyPolicyMenuClick()
            }
            faqContactMessage.setOnClickListener {
                AnalyticsEventHelper.onChatBotClicked(requireContext())

                NavigationHelper.contactSupportBot(context)
            }
            faqContactEmail.setOnClickListener {
                NavigationHelper.contactSupportByEmail(context)
            }

            // The chat-bot contact option is hidden in the "photoweb" build flavor; email contact
            // stays visible.
            if (BuildConfig.FLAVOR == "photoweb") {
                faqContactMessage.visibility = View.GONE
            }
        }

        // viewBinding was assigned just above, so the non-null assertion holds here.
        return viewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewBinding = null
    }

    private fun onPrivacyPolicyMenuClick() {
        NavigationHelper.openExternalUrl(context, R.string.privacy_policy_url)
    }

    private fun onTermsOfServiceMenuClick() {
        NavigationHelper.openExternalUrl(context, R.string.terms_of_service_url)
    }

    private fun onHelpMenuClick() {
        NavigationHelper.openExternalUrl(context, R.string.faq_url)
    }

    private fun onMenuClick(titleId: Int, contentId: Int) {
        // The item page replaces whatever sits in R.id.base and is added to the back stack, so
        // pressing back returns to this menu.
        parentFragmentManager
            .beginTransaction()
            .replace(
                R.id.base,
                FAQItemFragment.createInstance(titleId, contentId),
                "faqItem"
            )
            .addToBackStack(null)
            .commit()
    }
}

/*
 * Builds the help and contact screen from the FAQ layout and wires each row to an action. The
 * three FAQ question rows call onMenuClick, which swaps this screen in the parent's R.id.base
 * container for an FAQItemFragment showing that question and its answer. The fourth question row
 * is hidden. The help, terms and privacy rows open external URLs. The messenger and email rows
 * hand off to support contact helpers. The binding lives in viewBinding only between onCreateView
 * and onDestroyView.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.FaqBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.contactSupportBot
import com.dalsadex.util.contactSupportByEmail
import com.dalsadex.util.openExternalUrl

open class BaseHelpAndContactFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so it is null whenever the fragment
     * has no view; subclasses reading it must handle null.
     */
    var viewBinding: FaqBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FaqBinding.inflate(inflater, container, false)
        viewBinding = binding

        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.faqItemQuestion1.setOnClickListener {
            onMenuClick(
                R.string.faq_question_1,
                R.string.faq_question_1_response
            )
        }

        binding.faqItemQuestion2.setOnClickListener {
            onMenuClick(
                R.string.faq_question_2,
                R.string.faq_question_2_response
            )
        }

        binding.faqItemQuestion3.setOnClickListener {
            onMenuClick(
                R.string.faq_question_3,
                R.string.faq_question_3_response
            )
        }

        // The fourth question row is hidden, so only questions 1 to 3 can be opened.
        binding.faqItemQuestion4.visibility = View.GONE

        binding.faqItemHelp.setOnClickListener {
            onHelpMenuClick()
        }

        binding.faqItemTos.setOnClickListener {
            onTermsOfServiceMenuClick()
        }

        binding.faqItemPp.setOnClickListener {
            onPrivacyPolicyMenuClick()
        }

        // The analytics event is recorded before the support bot is opened.
        binding.faqContactMessenger.setOnClickListener {
            AnalyticsEventHelper.onChatBotClicked()
            requireContext().contactSupportBot()
        }

        binding.faqContactEmail.setOnClickListener {
            requireContext().contactSupportByEmail()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    private fun onPrivacyPolicyMenuClick() {
        requireContext().openExternalUrl(R.string.privacy_policy_url)
    }

    private fun onTermsOfServiceMenuClick() {
        requireContext().openExternalUrl(R.string.terms_of_service_url)
    }

    private fun onHelpMenuClick() {
        requireContext().openExternalUrl(R.string.faq_url)
    }

    /**
     * Replaces whatever fragment is in R.id.base of the parent manager with an FAQItemFragment
     * built from the two string resource ids, tagged "faqItem". The four animators cover entering
     * and exiting for both the push and the pop. Adding the transaction to the back stack lets
     * Back return to this list.
     */
    fun onMenuClick(faqTitleId: Int, faqMessageId: Int) {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                androidx.fragment.R.animator.fragment_open_enter,
                androidx.fragment.R.animator.fragment_open_exit,
                androidx.fragment.R.animator.fragment_close_enter,
                androidx.fragment.R.animator.fragment_close_exit
            )
            .replace(
                R.id.base,
                FAQItemFragment.createInstance(faqTitleId, faqMessageId),
                "faqItem"
            )
            .addToBackStack(null)
            .commit()
    }
}

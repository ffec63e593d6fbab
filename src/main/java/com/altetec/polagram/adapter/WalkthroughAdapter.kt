/*
 * Builds the pages of a walkthrough pager: three content pages with an image, title and
 * description, and a final terms page with two checkboxes. The adapter holds both checkbox states,
 * restores them from the saved Bundle in init, and writes them back in onSaveInstanceState under
 * the companion keys. Tapping a content page calls the next-page callback. On the terms page,
 * validate reports the analytics choice only when the service box is checked; otherwise it marks
 * the service views selected for two seconds.
 */
package com.altetec.polagram.adapter

import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import com.altetec.polagram.R
import com.altetec.polagram.databinding.WalkthroughItemBinding
import com.altetec.polagram.databinding.WalkthroughItemTosBinding

class WalkthroughAdapter(
        private val inflater: LayoutInflater,
        private val onNavigateNextPageCallback: () -> Unit,
        private val onValidateCallback: (Boolean) -> Unit,
        private val onExternalLinkCallback: (String) -> Unit,
        savedState: Bundle?
) : BasePagerItemAdapter<WalkthroughAdapter.WalkthroughItem>() {
    /**
     * Mirrors the walkthroughTosAnalytics checkbox and is kept in the adapter so the choice
     * survives the page view being rebuilt.
     */
    private var privacyPolicy = false
    /**
     * Mirrors the walkthroughTosService checkbox; createLastItemView reads it each time the terms
     * page is inflated.
     */
    private var termsOfService = false

    init {
        if (savedState != null) {
            privacyPolicy = savedState.getBoolean(privacyPolicyKey)
            termsOfService = savedState.getBoolean(termsOfServiceKey)
        }

        // The trailing null entry stands for the terms page, built by createLastItemView
        addAll(arrayOf(
                WalkthroughItem(R.string.walkthrough_item1_title, R.string.walkthrough_item1_description, R.drawable.walkthrough1),
                WalkthroughItem(R.string.walkthrough_item2_title, R.string.walkthrough_item2_description, R.drawable.walkthrough2),
                WalkthroughItem(R.string.walkthrough_item3_title, R.string.walkthrough_item3_description, R.drawable.walkthrough3),
                null
        ))
    }

    companion object {
        const val privacyPolicyKey = "adapter:privacyPolicy"
        const val termsOfServiceKey = "adapter:termsOfService"
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(privacyPolicyKey, privacyPolicy)
        outState.putBoolean(termsOfServiceKey, termsOfService)
    }

    override fun createItemView(container: ViewGroup, position: Int): View {
        // The last position always holds the null entry added in init, so it gets its own layout;
        // with four entries, position 3 goes to createLastItemView.
        if (position == count - 1)
            return createLastItemView(container)

        val item = getItem(position)
        val binding = WalkthroughItemBinding.inflate(inflater, container, false)

        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) = onNavigateNextPageCallback()
        })

        // The non-null assertion holds because only the last entry is null, and that position has
        // already returned above.
        binding.walkthroughItemBg.setImageResource(item!!.bgResId)
        binding.walkthroughItemTitle.setText(item.titleResId)
        binding.walkthroughItemDescription.setText(item.descriptionResId)

        return binding.root
    }

    private fun createLastItemView(container: ViewGroup): View {
        val binding = WalkthroughItemTosBinding.inflate(inflater, container, false)

        binding.walkthroughTosValidate.tag = binding.root
        binding.walkthroughTosValidate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) = onValidateClick(
                    binding.walkthroughTosService, binding.walkthroughTosServiceLink, binding.walkthroughTosAnalytics)
        })

        // The state is applied before the listener is attached, so restoring it does not fire the
        // listener.
        binding.walkthroughTosAnalytics.isChecked = privacyPolicy
        binding.walkthroughTosAnalyticsLink.paintFlags = binding.walkthroughTosAnalytics.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.walkthroughTosAnalytics.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, checked: Boolean) {
                privacyPolicy = checked
            }
        })
        binding.walkthroughTosService.isChecked = termsOfService
        binding.walkthroughTosServiceLink.paintFlags = binding.walkthroughTosService.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.walkthroughTosService.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, checked: Boolean) {
                termsOfService = checked
                // Any change to the service box clears the selected mark that onValidateClick sets
                // on it and its link.
                buttonView.isSelected = false
                binding.walkthroughTosServiceLink.isSelected = false
            }
        })

        binding.walkthroughTosAnalyticsLink.setOnClickListener(object : View.OnClickListener {
            // The string handed on is the view's tag, so a link view without a String tag throws
            // at this cast.
            override fun onClick(v: View) = onExternalLinkCallback(v.tag as String)
        })
        binding.walkthroughTosServiceLink.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) = onExternalLinkCallback(v.tag as String)
        })

        return binding.root
    }

    /**
     * Reports the analytics choice only when the service box is checked; otherwise it marks both
     * service views selected and clears the mark 2000 ms later.
     */
    private fun onValidateClick(serviceView: CheckBox, serviceLinkView: View, analyticsView: CheckBox) {
        if (serviceView.isChecked) {
            onValidateCallback(analyticsView.isChecked)
            return
        }

        serviceView.isSelected = true
        serviceLinkView.isSelected = true

        // The no-argument Handler posts to the current thread's Looper, which here is the thread
        // handling the click.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                serviceView.isSelected = false
                serviceLinkView.isSelected = false
            }
        }, 2000)
    }

    class WalkthroughItem(
            val titleResId: Int,
            val descriptionResId: Int,
            val bgResId: Int
    )
}

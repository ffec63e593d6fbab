/*
 * Drives a paged onboarding walkthrough: three intro pages built from title, description and
 * background resources, then a final terms page with analytics, terms and notifications
 * checkboxes. onInit restores the three consent flags from a saved Bundle and loads the pages, and
 * onSaveInstanceState writes them back under the same keys. createItemView builds each page and
 * hands the last position to createLastItemView, and both apply navBarInsets as margins, so new
 * insets rebuild pages through notifyDataSetChanged. The listener must be set before any page is
 * clicked, because it is lateinit.
 */
package com.dalsadex.adapter

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.graphics.Insets
import androidx.core.view.isVisible
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.WalkthroughItemBinding
import com.dalsadex.ui.databinding.WalkthroughItemTosBinding

class WalkthroughAdapter : BasePagerItemAdapter<WalkthroughAdapter.WalkthroughItem?>() {

    class WalkthroughItem(@StringRes val titleResId: Int, @StringRes val descriptionResId: Int, @DrawableRes val bgResId: Int)

    interface WalkthroughListener {
        fun onValidateClick(isAnalyticsAccepted: Boolean)
        fun onExternalLinkClick(link: String)
        fun onNavigateNextPageClick()
    }

    companion object {
        /**
         * Milliseconds that the terms checkbox and link stay highlighted after an attempt to
         * validate without accepting, so 2000 clears the highlight two seconds later.
         */
        const val RESET_TIME = 2000L

        /**
         * Bundle keys shared by onInit and onSaveInstanceState; renaming one stops state saved
         * under the old key from being restored.
         */
        const val privacyPolicyKey = "adapter:privacyPolicy"
        const val termsOfServiceKey = "adapter:termsOfService"
        const val notificationsKey = "adapter:notifications"
    }

    lateinit var listener: WalkthroughListener
        private set
    /**
     * Public way to assign the listener, since the property's own setter is private; any click
     * before this call throws because the property is lateinit.
     */
    fun setListener(listener: WalkthroughListener) { this.listener = listener }

    var navBarInsets: Insets = Insets.NONE
        set(value) {
            field = value
            // Rebuilds the pages so existing views get margins from the new insets.
            notifyDataSetChanged()
        }

    // The trailing null entry is the terms of service page, built by createLastItemView
    private val walkthroughItems = arrayOf(
        WalkthroughItem(R.string.walkthrough_item1_title, R.string.walkthrough_item1_description, R.drawable.walkthrough1),
        WalkthroughItem(R.string.walkthrough_item2_title, R.string.walkthrough_item2_description, R.drawable.walkthrough2),
        WalkthroughItem(R.string.walkthrough_item3_title, R.string.walkthrough_item3_description, R.drawable.walkthrough3),
        null
    )

    private var isPrivacyPolicyAccepted = false
    private var isTermsOfServiceAccepted = false
    private var isNotificationsAllowed = false
    fun isNotificationsAllowed() = isNotificationsAllowed
    /**
     * notifyDataSetChanged rebuilds the terms page so its notifications checkbox shows the new
     * value.
     */
    fun setNotificationsAllowed(allowed: Boolean) { isNotificationsAllowed = allowed; notifyDataSetChanged() }

    fun onInit(savedInstanceState: Bundle?) {
        // A null bundle leaves every flag false, and getBoolean also returns false when a key is
        // absent.
        isPrivacyPolicyAccepted = savedInstanceState != null && savedInstanceState.getBoolean(privacyPolicyKey)
        isTermsOfServiceAccepted = savedInstanceState != null && savedInstanceState.getBoolean(termsOfServiceKey)
        isNotificationsAllowed = savedInstanceState != null && savedInstanceState.getBoolean(notificationsKey)

        // Replaces any current items, so pages exist only after this call.
        clearAndAddAll(walkthroughItems)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(privacyPolicyKey, isPrivacyPolicyAccepted)
        outState.putBoolean(termsOfServiceKey, isTermsOfServiceAccepted)
        outState.putBoolean(notificationsKey, isNotificationsAllowed)
    }

    @CallSuper
    override fun createItemView(parent: ViewGroup, position: Int): View {
        return when (position) {
            // The last position is the terms page, matching the null at the end of
            // walkthroughItems; with four entries that is position 3.
            count - 1 -> createLastItemView(parent)
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                // Positions 0 to 2 hold non-null items, so the !! holds as long as only the last
                // entry is null.
                val item = getItem(position)!!

                WalkthroughItemBinding.inflate(inflater, parent, false).run {
                    // Tapping anywhere on an intro page asks the listener to advance.
                    root.setOnClickListener { listener.onNavigateNextPageClick() }

                    walkthroughItemBg.setImageResource(item.bgResId)
                    walkthroughItemTitle.setText(item.titleResId)
                    // Hides the title when its resource resolves to empty text.
                    walkthroughItemTitle.isVisible = !walkthroughItemTitle.text.isNullOrEmpty()
                    walkthroughItemDescription.setText(item.descriptionResId)

                    (walkthroughItemContent.layoutParams as ViewGroup.MarginLayoutParams)
                        .setMargins(navBarInsets.left, navBarInsets.top, navBarInsets.right, navBarInsets.bottom)

                    root
                }
            }
        }
    }

    private fun createLastItemView(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)

        return WalkthroughItemTosBinding.inflate(inflater, parent, false).run {
            walkthroughTosValidate.tag = root

            // Passes the checkbox and link views so their state is read at click time, not at
            // build time.
            walkthroughTosValidate.setOnClickListener { onValidateClick(walkthroughTosService, walkthroughTosServiceLink, walkthroughTosAnalytics) }

            // Each checkbox is set from its flag before its listener is attached, so restoring the
            // state does not fire the listener.
            walkthroughTosAnalytics.isChecked = isPrivacyPolicyAccepted
            walkthroughTosAnalytics.setOnCheckedChangeListener { _, isChecked -> isPrivacyPolicyAccepted = isChecked }

            walkthroughTosService.isChecked = isTermsOfServiceAccepted
            // Any change to the terms box clears the highlight that onValidateClick sets.
            walkthroughTosService.setOnCheckedChangeListener { buttonView, isChecked ->
                isTermsOfServiceAccepted = isChecked

                buttonView.isSelected = false
                walkthroughTosServiceLink.isSelected = false
            }

            // The link URL comes from the view's tag, so each link view needs a String tag or the
            // cast throws.
            walkthroughTosAnalyticsLink.setOnClickListener { it ->
                listener.onExternalLinkClick(it.tag as String)
            }

            walkthroughTosServiceLink.setOnClickListener { it ->
                listener.onExternalLinkClick(it.tag as String)
            }

            // The notifications option is only shown on API 33 and later, though its flag is still
            // saved and restored on older versions.
            walkthroughTosNotifications.isVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            walkthroughTosNotifications.isChecked = isNotificationsAllowed
            walkthroughTosNotifications.setOnCheckedChangeListener { _, isChecked -> isNotificationsAllowed = isChecked }

            (walkthroughItemContent.layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(navBarInsets.left, navBarInsets.top, navBarInsets.right, navBarInsets.bottom)

            root
        }
    }

    /**
     * Validates only when the terms box is checked, passing the analytics choice along; otherwise
     * it highlights the terms box and link instead.
     */
    private fun onValidateClick(checkbox: CheckBox, tosLink: View, analyticsCheckbox: CheckBox) {
        if (checkbox.isChecked) {
            listener.onValidateClick(analyticsCheckbox.isChecked)
        } else {
            checkbox.isSelected = true
            tosLink.isSelected = true

            // Clears the highlight after RESET_TIME; checking the box first clears it sooner
            // through its change listener.
            Handler().postDelayed({
                checkbox.isSelected = false
                tosLink.isSelected = false
            }, RESET_TIME)
        }
    }
}

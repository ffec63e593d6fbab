/*
 * Fills the views of the home profile tab on top of the base fragment, calling the base
 * implementation first in each override. updateViews decides which subscription and menu entries
 * are visible. It uses the remote subscription flag and whether the user has an active or
 * previously used subscription. It also trims the layout for logged-out users. updateCreditViews
 * turns the loyalty config into a reward progress bar, a gold or standard status icon and text,
 * and a credit expiration line.
 */
package com.dalsadex.fragment

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.dalsadex.formatToUserReadableDate
import com.dalsadex.data.api.local.LoyaltyConfig
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R

/**
 * Profile tab of the home screen
 */
class HomeProfileTabFragment : BaseHomeProfileTabFragment() {

    override fun updateViews() {

        super.updateViews()

        viewBinding?.let { binding ->

            binding.cardsMenu.visibility = View.VISIBLE
            binding.profileNavigationMenuRedeem.visibility = View.VISIBLE

            // A user counts as subscribed if a subscription is active or one was used before.
            val hasSubscription = propertiesService.isUserHaveActiveSubscription || propertiesService.isUserHaveUsedSubscription
            val isSubscriptionFeatureActive = RemoteConfigService.isSubscriptionFeatureActive

            // Show Subscribe button if the feature is active and user never had any subscription before
            binding.profileNavigationMenuSubscription.visibility = if (isSubscriptionFeatureActive && !hasSubscription) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Show Edit Subscription button is the feature is active and user already subscription or used one
            binding.profileNavigationSubscription.visibility = if (isSubscriptionFeatureActive && hasSubscription) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // When the feature flag is off, these two entries keep whatever the layout or base
            // class set.
            if (isSubscriptionFeatureActive) {
                // The two entries exclude each other: without a subscription only
                // profileNavigationLalagame shows, and with one only profileNavigationMenuLalagame
                // shows.
                binding.profileNavigationLalagame.visibility = if (!hasSubscription) View.VISIBLE else View.GONE
                binding.profileNavigationMenuLalagame.visibility = if (hasSubscription) View.VISIBLE else View.GONE
            }

            // For logged-out users the bottom padding becomes profile_bottom_margin, the status
            // logo beside the header title is removed, and the reward progress is hidden.
            if (!viewModel.isLogged()) {

                binding.profileLayout.setPadding(
                    binding.profileLayout.paddingLeft,
                    binding.profileLayout.paddingTop,
                    binding.profileLayout.paddingRight,
                    resources.getDimensionPixelSize(R.dimen.profile_bottom_margin)
                )

                binding.profileHeaderTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.profileRewardStatusProgress.root.isVisible = false
            }
        }
    }

    override fun updateCreditViews(config: LoyaltyConfig) {

        super.updateCreditViews(config)

        viewBinding?.let { binding ->

            binding.profileCreditsInfo.visibility = View.VISIBLE

            // Map of validation steps whose Boolean values mark the completed ones.
            val postcardStepsByLevelHashMap = viewModel.getValidationSteps(config)

            // Each step is worth 10 points. For example, 3 steps with 2 completed give a max of 30
            // and progress of 20, so the standard color is used, while 3 of 3 give 30 of 30 and
            // gold. With no steps the max is 10, and progress is at least 1, so the bar is never
            // empty.
            val postcardMaxPoints = (postcardStepsByLevelHashMap.size * 10).coerceAtLeast(10)
            val postcardProgressPoints = (postcardStepsByLevelHashMap.values.filter { it }.size * 10).coerceAtLeast(1)
            val reward_status_progress_color = if (postcardProgressPoints >= postcardMaxPoints) {
                R.color.profile_reward_gold
            } else {
                R.color.profile_reward_progress
            }

            // The progress block shows only for logged-in users.
            binding.profileRewardStatusProgress.root.isVisible = viewModel.isLogged()

            binding.profileRewardStatusProgress.profileStatusProgress.let { progress ->
                progress.max = postcardMaxPoints
                progress.progress = postcardProgressPoints
                progress.setIndicatorColor(ResourcesCompat.getColor(progress.resources, reward_status_progress_color, null))
            }

            // A null current status or a null flag falls to the non-gold branch.
            when (config.currentStatus?.isStatusGold) {
                true -> {
                    binding.profileHeaderTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.reward_status_gold_logo, 0)
                    binding.profileRewardStatusProgress.profileStatusIcon.setImageResource(R.drawable.reward_status_gold_badge)
                    binding.profileRewardStatusProgress.profileStatusDesc.text = getString(R.string.profil_view_reward_section_sentence_gold)
                }

                else -> {
                    binding.profileHeaderTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.reward_status_logo, 0)
                    binding.profileRewardStatusProgress.profileStatusIcon.setImageResource(R.drawable.reward_status_badge)
                    binding.profileRewardStatusProgress.profileStatusDesc.text = getString(R.string.profil_view_reward_section_sentence_no_gold)
                }
            }

            // Only credits with a positive amount and an expiry date are counted, which is what
            // makes the non-null assertion on expiryDate below hold.
            val credits = config.credits.filter { it.amount > 0 && it.expiryDate != null }

            // The arrow keeps its space in the layout but is hidden unless there are at least two
            // credits.
            binding.creditArrow.visibility = if (credits.size < 2) View.INVISIBLE else View.VISIBLE

            // No credits hides the expiration line, several credits show a see-details text, and
            // exactly one credit shows the expiry text followed by its formatted date.
            when {
                credits.isEmpty() -> {
                    binding.profileCreditsExpiration.visibility = View.INVISIBLE
                }

                credits.size > 1 -> {
                    binding.profileCreditsExpiration.visibility = View.VISIBLE
                    binding.profileCreditsExpiration.text = getString(R.string.profile_credits_see_details)
                }

                else -> {
                    binding.profileCreditsExpiration.visibility = View.VISIBLE
                    val creditExpiration = "${getString(R.string.reward_will_expire)} ${credits.first().expiryDate!!.formatToUserReadableDate()}"
                    binding.profileCreditsExpiration.text = creditExpiration
                }
            }
        }
    }
}

/*
 * Shows the user's loyalty status (pink or gold), a progress bar and a checklist of validation
 * steps. The data comes from one of two places. If the Intent was built by createIntent, the view
 * is filled at once. If that extra is absent, RewardStatusViewModel loads the config and signals
 * readiness through isDataReady. populateView then reads everything back from the view model and
 * applies the look for the status.
 */
package com.dalsadex.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import com.dalsadex.data.api.local.LoyaltyStatus
import com.dalsadex.formatToUserReadableDate
import com.dalsadex.lifecycle.viewmodel.RewardStatusViewModel
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.RewardStatusBinding
import com.dalsadex.ui.databinding.RewardStepTextviewBinding
import com.dalsadex.util.AnalyticsEventHelper
import javax.inject.Inject

class RewardStatusActivity : BaseActivity(true) {


    /**
     * Scoped to this activity, so the loaded status survives configuration changes.
     */
    val viewModel by viewModels<RewardStatusViewModel>()
    /**
     * setStatusPink uses the first order date from it to choose the beginner or the advanced
     * subtitles.
     */
    @Inject lateinit var propertiesService: PropertiesService

    lateinit var viewBinding: RewardStatusBinding

    companion object {
        private const val EXTRA_CURRENT_STATUS = "CurrentStatus"
        private const val EXTRA_VALIDATION_STEPS = "ValidationSteps"

        /**
         * validationSteps maps each step key to whether it is done. A HashMap is used because it
         * is Serializable and is stored as a serializable extra.
         */
        fun createIntent(context: Context, currentStatus: LoyaltyStatus, validationSteps: HashMap<String, Boolean>) : Intent {
            val intent = Intent(context, RewardStatusActivity::class.java)
            intent.putExtra(EXTRA_CURRENT_STATUS, currentStatus)
            intent.putExtra(EXTRA_VALIDATION_STEPS, validationSteps)

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = RewardStatusBinding.inflate(
            layoutInflater
        )
        setContentView(viewBinding.root)

        supportActionBar?.title = null
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_light)

        // createIntent always writes both extras, so the steps extra is assumed present whenever
        // the status is. The !! throws if the status can't be read as a LoyaltyStatus.
        if (intent.hasExtra(EXTRA_CURRENT_STATUS)) {
            viewModel.setCurrentStatus(
                IntentCompat.getParcelableExtra(intent, EXTRA_CURRENT_STATUS, LoyaltyStatus::class.java)!!
            )
            // The extra comes back as a raw HashMap, so the cast to String-to-Boolean is unchecked
            // and relies on createIntent having written that type.
            @Suppress("UNCHECKED_CAST")
            viewModel.setStepsToValidate(
                IntentCompat.getSerializableExtra(intent, EXTRA_VALIDATION_STEPS, HashMap::class.java) as HashMap<String, Boolean>
            )

            populateView()
        } else {
            viewModel.getUserLoyaltyConfig()
            // A true value fills the view, while false or null closes the screen, so a failed load
            // never leaves an empty status page.
            viewModel.isDataReady().observe(this) {
                 when (it) {
                     true -> populateView()
                     else -> finish()
                 }
            }
        }

        // Logs the view once per screen, not again after a configuration change.
        if (savedInstanceState == null) {
            AnalyticsEventHelper.onRewardScreenViewed()
        }
    }

    private fun populateView() {
        viewBinding.profileStatusProgress.max = viewModel.getLoyaltyProgressMax()
        viewBinding.profileStatusProgress.progress = viewModel.getLoyaltyProgress()

        // Each step gets a freshly inflated row. It is inflated with stepsLayout as parent for its
        // layout params but not attached, so addView adds it exactly once. Done steps show a
        // checked icon on the right and the others an unchecked one.
        for (validationStep in viewModel.getStepsToValidate()) {
            val textView = RewardStepTextviewBinding.inflate(
                layoutInflater,
                viewBinding.stepsLayout,
                false
            ).root

            textView.text = viewModel.getStepName(validationStep.key)
            if (validationStep.value) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_reward_checked, 0)
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_reward_unchecked, 0)
            }
            viewBinding.stepsLayout.addView(textView)
        }

        // only show progress bar for pink status
        viewBinding.progressBlock.visibility = if (viewModel.getCurrentStatus().isStatusPink) View.VISIBLE else View.GONE

        if (viewModel.getCurrentStatus().isStatusGold) {
            setStatusGold()
        }

        if (viewModel.getCurrentStatus().isStatusPink) {
            setStatusPink()
        }

    }

    private fun setStatusPink() {
        viewBinding.viewTop.setBackgroundResource(R.color.profile_reward_default)
        viewBinding.rewardTitle.setText(R.string.reward_program_details_view_block2_pink_status_title)
        viewBinding.rewardTitle.setTextColor(ContextCompat.getColor(this, R.color.text_hint))
        viewBinding.rewardDesc.setText(R.string.reward_program_details_view_block2_pink_status_subtitle)
        viewBinding.rewardDesc.setTextColor(ContextCompat.getColor(this, R.color.text_hint))
        viewBinding.statusTitle.setText(R.string.reward_program_details_view_pink_status_title)
        viewBinding.statusSubTitle.setText(R.string.reward_program_details_view_pink_status_beginner_subtitle_1)
        viewBinding.statusDesc.setText(R.string.reward_program_details_view_pink_status_beginner_subtitle_2)
        viewBinding.pinkRewardBadge.visibility = View.VISIBLE
        viewBinding.goldRewardBadge.visibility = View.GONE
        viewBinding.stepsTitle.text = getString(R.string.reward_program_details_view_block1_title)

        // A recorded first order replaces the beginner subtitles set above with the advanced
        // texts. When the date is null, the beginner texts stay.
        if (propertiesService.getFirstOrderDate() != null) {
            viewBinding.statusSubTitle.setText(R.string.reward_program_details_view_pink_status_advanced_subtitle_1)
            viewBinding.statusDesc.setText(R.string.reward_program_details_view_pink_status_advanced_subtitle_2)
        }
    }

    private fun setStatusGold() {
        viewBinding.viewTop.setBackgroundResource(R.color.profile_reward_gold)
        viewBinding.rewardTitle.setText(R.string.reward_program_details_view_block2_gold_status_title)
        viewBinding.rewardTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_navigation_redeem, 0, 0, 0)
        viewBinding.rewardTitle.setTextColor(ContextCompat.getColor(this, R.color.text_tracking))
        viewBinding.rewardDesc.setText(R.string.reward_program_details_view_block2_gold_status_subtitle)
        viewBinding.rewardDesc.setTextColor(ContextCompat.getColor(this, R.color.text_tracking))
        viewBinding.statusTitle.setText(R.string.reward_program_details_view_gold_status_title)
        viewBinding.statusSubTitle.setText(R.string.reward_program_details_view_gold_status_subtitle_1)
        viewBinding.statusDesc.setText(R.string.reward_program_details_view_gold_status_subtitle_2)
        viewBinding.pinkRewardBadge.visibility = View.GONE
        viewBinding.goldRewardBadge.visibility = View.VISIBLE
        // The expiry date is formatted into the title. If expiryDate is null, null is passed as
        // the format argument.
        viewBinding.stepsTitle.text = getString(
            R.string.reward_program_details_view_block1_gold_status_title,
            viewModel.getCurrentStatus().expiryDate?.formatToUserReadableDate()
        )
    }
}

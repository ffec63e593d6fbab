/*
 * Shows the user's referral code, a bonus note and the credit pot, and lets the user copy the code
 * or share an invite. The view model's referral code stream fills in the text and drives the
 * preloader. Tapping invite asks the view model for a share URI. Its load, finish and error states
 * come back through a second stream, which keeps the preloader up, starts a share intent or shows
 * an error dialog. The binding exists only between onCreateView and onDestroyView, so each
 * callback checks it for null first.
 */
package com.altetec.polagram.mvvm.views.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.altetec.polagram.R
import com.altetec.polagram.databinding.ReferralsAvailableBinding
import com.altetec.polagram.domain.ReferralCode
import com.altetec.polagram.extension.toggleInvisibility
import com.altetec.polagram.fragment.BaseFragment
import com.altetec.polagram.fragment.MessageDialogFragment
import com.altetec.polagram.lifecycle.LiveDataState
import com.altetec.polagram.lifecycle.LoaderLiveDataResult
import com.altetec.polagram.mvvm.viewmodels.ReferralsAvailableViewModel
import com.altetec.polagram.service.ConfigService
import com.altetec.polagram.service.PricesService
import com.altetec.polagram.util.LoaderUtils
import com.altetec.polagram.util.ViewHelper

class ReferralsAvailableFragment : BaseFragment() {

    companion object {
        private const val FRAGMENT_TAG_ERROR = "Error"
    }

    private val viewModel: ReferralsAvailableViewModel by viewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView. Callbacks go through binding?.let, so a
     * LiveData update that arrives after the view is gone changes nothing.
     */
    private var binding: ReferralsAvailableBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ReferralsAvailableBinding
                .inflate(inflater, container, false).also { this.binding = it }
        binding.referralsCopy.setOnClickListener(::onCopyCodeClick)
        binding.referralsInvite.setOnClickListener(::onShareCodeClick)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed,
        // which matches the binding's lifetime.
        viewModel.referralCodeLiveData.observeAndCallback(viewLifecycleOwner, this::onReferralCodeChange)
        viewModel.shareReferralUrlLiveData.observe(viewLifecycleOwner, this::onShareReferralUriStateChange)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onCopyCodeClick(view: View) {
        viewModel.copyReferralCode(requireContext())
    }

    private fun onShareCodeClick(view: View) {
        viewModel.createShareReferralUri()
    }

    private fun onReferralCodeChange(code: ReferralCode?) {
        binding?.let { binding ->
            val currency = PricesService.currency
            val referrerUserPrice = ViewHelper.getDisplayPrice(currency, ConfigService.referralBonus)
            val referrerStorePrice = ViewHelper.getDisplayPrice(currency, ConfigService.sponsoredDiscount)
            // The bonus note is rebuilt on every change, including a null code, so it is shown
            // even while the code is still loading.
            binding.referralsBonusNote.text = getString(
                R.string.referrals_share_note,
                referrerStorePrice,
                referrerUserPrice
            )
            binding.referralsCode.text = code?.code
            // With a null code the pot text keeps whatever it showed before, and only the
            // preloader signals that loading is under way.
            if (code != null) {
                val potValue = ViewHelper.getDisplayPrice(currency, code.totalPot)
                binding.referralsPot.text = getString(R.string.referrals_credits, potValue)
            }
            updatePreloaderViews(code == null)
        }
    }

    private fun onShareReferralUriStateChange(result: LoaderLiveDataResult<Uri>?) {
        if (result == null) {
            return
        }
        // The preloader stays up while the URI loads, and also after FINISH if referralCode is
        // still null, which keeps invite disabled.
        updatePreloaderViews(result.state == LiveDataState.LOAD || viewModel.referralCode == null)
        if (result.state == LiveDataState.FINISH) {
            // FINISH must carry data and ERROR must carry an error, because both are read with !!.
            startActivity(viewModel.createShareReferralIntent(requireContext(), result.data!!))
        } else if (result.state == LiveDataState.ERROR) {
            MessageDialogFragment.Builder()
                .setMessage(LoaderUtils.getErrorMessage(result.error!!))
                .build()
                .show(parentFragmentManager, FRAGMENT_TAG_ERROR)
        }
    }

    /**
     * Swaps the preloader against the copy button and the code text. Invite is disabled rather
     * than hidden.
     */
    private fun updatePreloaderViews(isLoadingInProgress: Boolean) {
        binding?.let { binding ->
            binding.referralsPreloader.toggleInvisibility(isLoadingInProgress)
            binding.referralsCopy.toggleInvisibility(!isLoadingInProgress)
            binding.referralsCode.toggleInvisibility(!isLoadingInProgress)
            binding.referralsInvite.isEnabled = !isLoadingInProgress
        }
    }
}

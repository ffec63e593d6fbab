/*
 * Shows the user's referral code and reward terms, lets them copy or share the code, and switches
 * the screen to an expired state when no sponsored uses remain. The loyalty config travels in the
 * fragment arguments and is handed to the view model's init through onInitializeViewModel, which
 * is given to the view model factory. Loading and sharing results come back through two LiveData
 * observers registered in onViewCreated. The view binding exists only between onCreateView and
 * onDestroyView, so each update method returns early when it is null.
 */
package com.dalsadex.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dalsadex.activity.HomeActivity
import com.dalsadex.data.api.local.LoyaltyConfig
import com.dalsadex.lifecycle.InitializeViewModelFactory
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.ReferralsAvailableViewModel
import com.dalsadex.service.PricesService
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.ReferralsAvailableBinding
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.view.TooltipPopup

class ReferralsAvailableFragment : BaseFragment(true) {

    companion object {
        private const val FRAGMENT_TAG_ERROR = "Error"
        private const val EXTRA_LOYALTY_CONFIG = "loyaltyConfig"

        /**
         * Stores the config, which may be null, under EXTRA_LOYALTY_CONFIG. onInitializeViewModel
         * reads it back with the same key.
         */
        fun createInstance(loyaltyConfig: LoyaltyConfig?): ReferralsAvailableFragment {
            val fragment = ReferralsAvailableFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(EXTRA_LOYALTY_CONFIG, loyaltyConfig)
            }
            return fragment
        }
    }

    /**
     * Both services must be assigned before the use-credits click or updateViews runs. Otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var propertiesService: PropertiesService

    lateinit var pricesService: PricesService

    /**
     * The delegate creates the view model lazily on first access, which here is the first observe
     * call in onViewCreated.
     */
    private val viewModel by viewModels<ReferralsAvailableViewModel> {
        InitializeViewModelFactory(
            ::onInitializeViewModel
        )
    }

    /**
     * Cleared in onDestroyView so the fragment does not hold views after they are destroyed.
     */
    private var binding: ReferralsAvailableBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ReferralsAvailableBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.referralsCopy.setOnClickListener(::onCopyCodeClick)
        binding.referralsInvite.setOnClickListener(::onShareCodeClick)
        // The home tab is set before HomeActivity starts. Finishing the host activity then removes
        // this screen from the back stack.
        binding.useCredits.setOnClickListener {
            propertiesService.navigationHomeTab = "mainTab"
            startActivity(Intent(requireContext(), HomeActivity::class.java))
            requireActivity().finish()
        }
        return binding.root
    }

    @Suppress("ObjectLiteralToLambda")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they stop delivering values once the view
        // is destroyed.
        viewModel.shareReferralUrlLiveData.observe(viewLifecycleOwner, object : Observer<LoaderLiveDataResult<Uri?>?> {
            override fun onChanged(value: LoaderLiveDataResult<Uri?>?) {
                onShareReferralUriStateChange(value)
            }
        })
        viewModel.loyaltyConfigLiveData.observe(viewLifecycleOwner, object : Observer<LoaderLiveDataResult<LoyaltyConfig>?> {
            override fun onChanged(value: LoaderLiveDataResult<LoyaltyConfig>?) {
                onLoadLoyaltyConfig(value)
            }
        })
        // The load is requested after both observers are registered and runs again on every view
        // creation.
        viewModel.loadLoyaltyConfig()
    }

    /**
     * Shows a tooltip popup saying that the code was copied.
     */
    private fun showCodeCopiedTooltipPopup(view: View, binding: ReferralsAvailableBinding): TooltipPopup {
        // The view supplies only the context. The tooltip is always anchored to the copy button
        // and closes after 2000 ms.
        return TooltipPopup(view.context, R.string.referrals_copy_success, showDelay = 0L, autoCloseDelay = 2000L)
            .show(binding.referralsCopy)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onCopyCodeClick(view: View) {
        // The tooltip appears only when the view model reports that the code was copied.
        if (viewModel.copyReferralCode(requireContext())) {
            binding?.also { binding ->
                showCodeCopiedTooltipPopup(view, binding)
            }
        }
    }

    private fun onShareCodeClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.createShareReferralUri()
    }

    /**
     * The note first shows the sponsored discount and sponsor credit formatted in the current
     * currency. When sponsoredLeft is exactly 0, that text is replaced by the expired description
     * built from sponsoredMax. Any other value, including a negative one, keeps the normal layout.
     */
    private fun updateViews(loyaltyConfig: LoyaltyConfig) {
        val binding = this.binding ?: return
        val currency = pricesService.currency
        binding.referralsBonusNote.text = getString(
            R.string.referrals_share_note, ViewHelper.getDisplayPrice(currency, loyaltyConfig.referral.sponsoredDiscount),
            ViewHelper.getDisplayPrice(currency, loyaltyConfig.referral.sponsorCredit)
        )
        binding.referralsCode.text = loyaltyConfig.referral.pgCode
        if (loyaltyConfig.referral.sponsoredLeft == 0) {
            binding.referralsBonusNote.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_disabled))
            binding.referralsBonusNote.text = getString(
                R.string.referral_expired_description,
                loyaltyConfig.referral.sponsoredMax
            )
            binding.referralsCode.isEnabled = false
            binding.referralsCopy.text = getString(R.string.referrals_expired)
            binding.referralsCopy.isEnabled = false
            binding.useCredits.visibility = View.VISIBLE
            binding.referralsInvite.visibility = View.GONE
        }
        // For example, an empty pgCode keeps the preloader visible and the code and copy button
        // hidden.
        updatePreloaderViews(loyaltyConfig.referral.pgCode.isEmpty())
    }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun onShareReferralUriStateChange(result: LoaderLiveDataResult<Uri?>?) {
        // A null result is ignored.
        result ?: return
        // The preloader shows only in LOAD. Every other state hides it and re-enables the invite
        // button.
        updatePreloaderViews(result.state == LiveDataState.LOAD)
        when (result.state) {
            LiveDataState.FINISH -> {
                // A FINISH result is expected to carry a non-null URI. The !! assertion throws
                // otherwise.
                startActivity(viewModel.createShareReferralIntent(requireContext(), result.data!!))
            }
            LiveDataState.ERROR -> {
                // Errors appear as a dialog in the parent fragment manager under the "Error" tag.
                MessageDialogFragment.Builder()
                    .setMessage(getDisplayedErrorMessage(requireContext(), result.error!!))
                    .build()
                    .show(parentFragmentManager, FRAGMENT_TAG_ERROR)
            }
            else -> Unit
        }
    }

    /**
     * @param show Show preloader if true and hide otherwise.
     */
    private fun updatePreloaderViews(show: Boolean) {
        val binding = this.binding ?: return
        // INVISIBLE keeps the hidden views' layout space, so swapping between the preloader and
        // the code does not shift the layout.
        binding.referralsPreloader.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.referralsCopy.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.referralsCode.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.referralsInvite.isEnabled = !show
    }

    /**
     * The copy and invite buttons are disabled even when the error is null. The return inside the
     * inline also exits showError, so a toast appears only for a non-null error.
     */
    private fun showError(error: Exception?) {
        binding?.also { binding ->
            binding.referralsPreloader.visibility = View.INVISIBLE
            binding.referralsCopy.isEnabled = false
            binding.referralsInvite.isEnabled = false
            error ?: return
            Toast.makeText(requireContext(), getDisplayedErrorMessage(requireContext(), error), Toast.LENGTH_SHORT).show()
        }
    }

    internal fun onLoadLoyaltyConfig(result: LoaderLiveDataResult<LoyaltyConfig>?) {
        // Null results and states other than FINISH and ERROR, such as LOAD, change nothing.
        if (result?.state == LiveDataState.FINISH) {
            updateViews(result.data!!)
        } else if (result?.state == LiveDataState.ERROR) {
            showError(result.error)
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun onInitializeViewModel(model: Any?) {
        // The callback receives an untyped model, and only a ReferralsAvailableViewModel is
        // initialized. Missing arguments fall back to Bundle.EMPTY, which passes a null config.
        if (model is ReferralsAvailableViewModel) {
            model.init(
                BundleCompat.getParcelable(
                    arguments ?: Bundle.EMPTY, EXTRA_LOYALTY_CONFIG, LoyaltyConfig::class.java
                )
            )
        }
    }

}

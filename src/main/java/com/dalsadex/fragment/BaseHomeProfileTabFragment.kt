/*
 * Drives the home profile tab. It inflates the layout and wires each menu row to a handler that
 * opens a screen and records a navigation analytics event; logged-out users who tap an
 * account-only row get the authorize screen instead. The view model's login state decides which
 * rows, which greeting and whether the login button show, and these views are refreshed in
 * onResume and after a logout attempt settles. Loyalty config is requested on resume and whenever
 * the tab is shown again, and its LiveData fills the credits area. Logout passes through a confirm
 * dialog tagged with event id 20, and the matching DialogRetryEvent is handled only while the
 * fragment is registered on the event bus.
 */
package com.dalsadex.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.common.eventbus.Subscribe
import com.dalsadex.App
import com.dalsadex.activity.AboutActivity
import com.dalsadex.activity.ActivateSubscriptionActivity
import com.dalsadex.activity.CreditCardsActivity
import com.dalsadex.activity.CreditsInfoActivity
import com.dalsadex.activity.FAQActivity
import com.dalsadex.activity.LalaGameActivity
import com.dalsadex.activity.MyOrdersActivity
import com.dalsadex.activity.MySubscriptionActivity
import com.dalsadex.activity.RedeemCreditsActivity
import com.dalsadex.activity.ReferralsActivity
import com.dalsadex.activity.RewardStatusActivity
import com.dalsadex.activity.SelectAddressActivity
import com.dalsadex.activity.SettingsActivity
import com.dalsadex.data.api.local.LoyaltyConfig
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.HomeProfileTabViewModel
import com.dalsadex.service.PricesService
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.UserService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.HomeProfileTabBinding
import com.dalsadex.util.AnalyticsEventHelper.onExpiryDateClicked
import com.dalsadex.util.AnalyticsEventHelper.onNavigationMenuClick
import com.dalsadex.util.AnalyticsEventHelper.onStatusRewardClicked
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.util.ViewHelper
import com.dalsadex.view.BlockEventsTouchListener

abstract class BaseHomeProfileTabFragment : BaseFragment(true) {

    val viewModel: HomeProfileTabViewModel by viewModels()
    /**
     * Non-null only between onCreateView and onDestroyView, so callbacks that can fire outside
     * that window use ?. or return early.
     */
    var viewBinding: HomeProfileTabBinding? = null
    /**
     * None of the three lateinit services is assigned in this class. userService must be set
     * before onViewCreated and pricesService before credits data arrives, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userService: UserService
    lateinit var propertiesService: PropertiesService
    lateinit var pricesService: PricesService

    /**
     * The subscriber lives in its own object, which is registered in onResume and unregistered in
     * onPause, so a confirmed logout is acted on only while this fragment is resumed.
     */
    private val eventListener = object {
        @Subscribe
        fun onRetryDialog(event: DialogRetryEvent) {
            // 20 is the event id of the logout confirmation dialog
            if (event.match(this@BaseHomeProfileTabFragment, 20)) {
                userService.logOut()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = HomeProfileTabBinding.inflate(inflater, container, false)
        // The preloader overlay starts hidden; onLogoutStateChange makes it visible only while a
        // logout result is in the LOAD state.
        viewBinding!!.profilePreloader.root.setOnTouchListener(BlockEventsTouchListener())
        viewBinding!!.profilePreloader.root.visibility = View.GONE
        // Orders, help and LALAGAME each have two entry views sharing one handler; updateViews
        // shows profile_navigation_help only when logged out and profile_navigation_menu_help only
        // when logged in, so one help entry is visible at a time.
        viewBinding!!.profileLogin.setOnClickListener { onLoginClick() }
        viewBinding!!.profileCreditsInfo.setOnClickListener { onInfoClick() }
        viewBinding!!.profileCreditsExpiration.setOnClickListener { onShowCreditsClick() }
        viewBinding!!.profileNavigationOrders.setOnClickListener { onOrdersClick() }
        viewBinding!!.profileNavigationMenuMyOrders.setOnClickListener { onOrdersClick() }
        viewBinding!!.profileNavigationReferrals.setOnClickListener { onReferralsClick() }
        viewBinding!!.profileNavigationMenuFamily.setOnClickListener { onAboutClick() }
        viewBinding!!.profileNavigationLalagame.setOnClickListener { onLalaGameClick() }
        viewBinding!!.profileNavigationMenuLalagame.setOnClickListener { onLalaGameClick() }
        viewBinding!!.profileNavigationMenuSettings.setOnClickListener { onSettingsClick() }
        viewBinding!!.profileNavigationMenuCreditCards.setOnClickListener { onCreditCardsClick() }
        viewBinding!!.profileNavigationMenuAddresses.setOnClickListener { onAddressesClick() }
        viewBinding!!.profileNavigationHelp.setOnClickListener { onHelpClick() }
        viewBinding!!.profileNavigationMenuHelp.setOnClickListener { onHelpClick() }
        viewBinding!!.profileNavigationMenuRedeem.setOnClickListener { onRedeemCreditsClick() }
        viewBinding!!.profileLogout.setOnClickListener { onLogoutClick() }
        viewBinding!!.profileNavigationMenuSubscription.setOnClickListener { onActivateSubscriptionClick() }
        viewBinding!!.profileNavigationSubscription.setOnClickListener { onMySubscriptionClick() }
        viewBinding!!.profileRewardStatusProgress.root.setOnClickListener { onShowRewardStatusClick() }
        return viewBinding!!.root
    }

    override fun onResume() {
        // Views are refreshed before loading config so rows reflect a login state that changed
        // while paused, for example after returning from the authorize screen.
        super.onResume()
        updateViews()
        viewModel.loadLoyaltyConfig()
        EventBus.register(eventListener)
    }

    override fun onPause() {
        super.onPause()
        EventBus.unregister(eventListener)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing a hidden fragment does not trigger onResume, so the config is reloaded here;
        // login-dependent views are not refreshed on this path.
        if (!hidden) {
            viewModel.loadLoyaltyConfig()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner so they are removed with the view and not
        // added twice when the view is recreated.
        userService.logOutStateLiveData.observe(viewLifecycleOwner) { onLogoutStateChange(it) }
        viewModel.loyaltyConfigLiveData.observe(viewLifecycleOwner) { onLoyaltyConfigChange(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }


    private fun onAddressesClick() {
        startActivity(Intent(context, SelectAddressActivity::class.java))
        onNavigationMenuClick("Addresses")
    }

    private fun onHelpClick() {
        startActivity(Intent(context, FAQActivity::class.java))
        onNavigationMenuClick("FAQ")
    }

    private fun onSettingsClick() {
        startActivity(Intent(context, SettingsActivity::class.java))
        onNavigationMenuClick("Settings")
    }

    /**
     * Open so subclasses can replace what the About row does.
     */
    open fun onAboutClick() {
        startActivity(Intent(context, AboutActivity::class.java))
        onNavigationMenuClick("LALAFAMILY")
    }

    private fun onCreditCardsClick() {
        // Account-only rows follow one pattern: open the screen when logged in, otherwise the
        // authorize screen with a destination key, and record the analytics event in both cases.
        if (viewModel.isLogged()) {
            startActivity(Intent(requireContext(), CreditCardsActivity::class.java))
        } else {
            startActivity(App.instance.navigation.createAuthorizeActivityIntent(requireContext(), "creditcards"));
        }
        onNavigationMenuClick("My payment methods")
    }


    private fun onReferralsClick() {
        if (viewModel.isLogged()) {
            val intent = Intent(requireContext(), ReferralsActivity::class.java)
            // The extra is null if the config has not loaded yet or was cleared after a logout.
            intent.putExtra(
                "loyaltyConfig",
                viewModel.loyaltyConfigLiveData.value?.data
            )
            startActivity(intent)
        } else {
            startActivity(
                App.instance.navigation.createAuthorizeActivityIntent(
                    requireContext(), "referral"
                )
            )
        }
        onNavigationMenuClick("Referral")
    }

    private fun onOrdersClick() {
        if (viewModel.isLogged()) {
            startActivity(Intent(requireContext(), MyOrdersActivity::class.java))
        } else {
            startActivity(
                App.instance.navigation.createAuthorizeActivityIntent(
                    requireContext(), "myorders"
                )
            )
        }
        onNavigationMenuClick("Orders")
    }

    private fun onRedeemCreditsClick() {
        if (viewModel.isLogged()) {
            startActivity(Intent(requireContext(), RedeemCreditsActivity::class.java))
        } else {
            startActivity(
                App.instance.navigation.createAuthorizeActivityIntent(
                    requireContext(), "redeemgiftcard"
                )
            )
        }
        onNavigationMenuClick("Giftcard")
    }

    private fun onActivateSubscriptionClick() {
        if (viewModel.isLogged()) {
            startActivity(Intent(requireContext(), ActivateSubscriptionActivity::class.java))
        } else {
            startActivity(App.instance.navigation.createAuthorizeActivityIntent(requireContext(), "activatesubscription"))
        }
        onNavigationMenuClick("Activate Subscription")
    }

    private fun onMySubscriptionClick() {
        // Unlike the other account rows, this one opens without a login check.
        startActivity(Intent(requireContext(), MySubscriptionActivity::class.java))

        onNavigationMenuClick("My Subscription")
    }

    private fun onLalaGameClick() {
        startActivity(Intent(requireContext(), LalaGameActivity::class.java))
        onNavigationMenuClick("LALAGAME")
    }

    private fun onLoginClick() {
        // Called without a destination key, and no analytics event is recorded.
        startActivity(App.instance.navigation.createAuthorizeActivityIntent(requireContext()))
    }

    private fun onInfoClick() {
        // Does nothing until loyalty config has loaded.
        val loyaltyConfig = viewModel.getLoyaltyConfig() ?: return
        CreditsInfoActivity.startIntent(
            requireContext(),
            loyaltyConfig.referral.sponsoredDiscount,
            loyaltyConfig.referral.sponsorCredit,
            loyaltyConfig.referral.sponsoredMax
        )
    }

    private fun onLogoutClick() {
        ConfirmDialogFragment.Builder()
            .setEventId(20)
            .setTitle(getString(R.string.logout_confirm_title))
            .setMessage(getString(R.string.logout_confirm_message))
            .setAcceptButton(getString(R.string.dialog_button_yes))
            .setDeclineButton(getString(R.string.dialog_button_no))
            .build().show(parentFragmentManager, "confirmLogout")
    }

    /**
     * A LOAD result shows the preloader. Any other non-null result hides it, shows an error dialog
     * on ERROR, clears both LiveData values and refreshes the views. Posting null means a later
     * redelivery, such as after view recreation, takes only the hide branch and does not repeat
     * the dialog. ERROR results must carry a non-null error, or the !! throws.
     */
    fun onLogoutStateChange(result: LiveDataResult?) {
        val isLoading = result?.state == LiveDataState.LOAD
        viewBinding?.profilePreloader?.root?.visibility =
            if (isLoading) View.VISIBLE else View.GONE
        if (result != null && !isLoading) {
            if (result.state == LiveDataState.ERROR) {
                MessageDialogFragment.Builder()
                    .setMessage(getDisplayedErrorMessage(requireContext(), result.error!!))
                    .build().show(handler, parentFragmentManager, "logoutError")
            }
            userService.logOutStateLiveData.postValue(null)
            // Clearing the config hides the credits block through onLoyaltyConfigChange on both
            // success and error, until the next loadLoyaltyConfig.
            viewModel.loyaltyConfigLiveData.postValue(null)
            updateViews()
        }
    }

    open fun updateViews() {
        // Open for subclasses; returns early when no view exists.
        val binding = viewBinding ?: return
        // When logged in, orders, menu help, addresses, credit cards and logout are shown; when
        // logged out they are all GONE.
        ViewHelper.setViewsVisibility(
            binding.root,
            if (viewModel.isLogged()) View.VISIBLE else View.GONE,
            R.id.profile_navigation_orders,
            R.id.profile_navigation_menu_help,
            R.id.profile_navigation_menu_addresses,
            R.id.profile_navigation_menu_credit_cards,
            R.id.profile_logout)
        ViewHelper.setViewsVisibility(binding.root, if (viewModel.isLogged()) View.GONE else View.VISIBLE,
            R.id.profile_navigation_help)
        binding.profileLogin.visibility = if (!viewModel.isLogged()) View.VISIBLE else View.GONE
        // When logged in, the welcome string is formatted with the first name from the view model;
        // otherwise the not-logged-in text is shown.
        binding.profileName.text = if (viewModel.isLogged()) getString(
            R.string.profile_user_welcome,
            viewModel.getFirstName()
        ) else getString(
            R.string.profil_user_not_logged
        )
    }

    fun onLoyaltyConfigChange(result: LoaderLiveDataResult<LoyaltyConfig>?) {
        val data = result?.data
        // INVISIBLE rather than GONE keeps the block's space, so the layout does not shift when
        // data arrives or is cleared.
        viewBinding?.profileCreditsContent?.visibility = if (data == null) View.INVISIBLE else View.VISIBLE
        if (data != null) {
            updateCreditViews(data)
        }
    }

    /**
     * Open so subclasses can fill more credit views. The base version formats creditsValue in the
     * prices service's currency.
     */
    open fun updateCreditViews(data: LoyaltyConfig) {
        val viewBinding = viewBinding ?: return
        viewBinding.profileCreditsCount.text = ViewHelper.getDisplayPrice(pricesService.currency, data.creditsValue)
    }

    private fun onShowCreditsClick() {
        if (viewModel.isLogged()) {
            val loyaltyConfig = viewModel.getLoyaltyConfig() ?: return
            // Counts only entries with a positive amount. Amounts 5 and 3 give 2 and open the
            // list; 5 and 0 give 1, and the tap does nothing.
            val expiringCreditsCount = loyaltyConfig.credits.count { it.amount > 0 }
            if (expiringCreditsCount > 1) {
                MyCreditsFragment.newInstance(loyaltyConfig.credits).apply {
                    isCancelable = true
                    show(this@BaseHomeProfileTabFragment.parentFragmentManager, "credits")
                }
                // The analytics event is recorded only when the list was actually shown.
                onExpiryDateClicked()
            }
        }
    }

    private fun onShowRewardStatusClick() {
        if (viewModel.isLogged()) {
            // Nothing happens when logged out, when the config has not loaded yet or when no
            // status is active.
            val loyaltyConfig = viewModel.getLoyaltyConfig() ?: return
            val currentStatus = loyaltyConfig.currentStatus ?: return
            // The intent carries the active status and the validation steps the view model derives
            // from this same config.
            val intent = RewardStatusActivity.createIntent(requireContext(),
                currentStatus,
                viewModel.getValidationSteps(loyaltyConfig)
            )

            startActivity(intent)
            onStatusRewardClicked()
        }
    }
}

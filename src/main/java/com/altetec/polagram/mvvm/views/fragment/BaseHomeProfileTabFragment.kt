/*
 * Builds the home screen's profile tab. It inflates the binding and wires each menu row to a
 * handler that starts an activity, opens an external link or asks for logout confirmation, and
 * most handlers also log an analytics event. updateViews redraws the logged-in or logged-out
 * layout from HomeProfileTabViewModel and the current UserService logout state, and it runs on
 * each resume and on each referral-code emission. UserService observers are tied to the view
 * lifecycle. EventListener is registered only between onResume and onPause, so DialogRetryEvent is
 * acted on here only while the fragment is resumed.
 */
package com.altetec.polagram.mvvm.views.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.common.eventbus.Subscribe
import com.altetec.polagram.R
import com.altetec.polagram.activity.AuthorizeActivity
import com.altetec.polagram.activity.CreditCardsActivity
import com.altetec.polagram.activity.FAQActivity
import com.altetec.polagram.activity.MyOrdersActivity
import com.altetec.polagram.activity.RedeemCreditsActivity
import com.altetec.polagram.activity.SettingsActivity
import com.altetec.polagram.databinding.HomeProfileTabBinding
import com.altetec.polagram.event.DialogRetryEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.extension.toggleInvisibility
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.fragment.BaseFragment
import com.altetec.polagram.fragment.ConfirmDialogFragment
import com.altetec.polagram.fragment.MessageDialogFragment
import com.altetec.polagram.lifecycle.LiveDataResult
import com.altetec.polagram.lifecycle.LiveDataState
import com.altetec.polagram.mvvm.viewmodels.HomeProfileTabViewModel
import com.altetec.polagram.mvvm.views.activity.AboutActivity
import com.altetec.polagram.mvvm.views.activity.ReferralsActivity
import com.altetec.polagram.mvvm.views.activity.SelectAddressActivity
import com.altetec.polagram.service.UserService
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.LoaderUtils
import com.altetec.polagram.util.NavigationHelper
import com.altetec.polagram.util.ViewHelper
import com.altetec.polagram.widget.BlockEventsTouchListener

/**
 * Open, with updateViews open too, so a subclass can extend the redraw, while every click and
 * state handler stays private.
 */
open class BaseHomeProfileTabFragment : BaseFragment() {

    /**
     * Ids matched in EventListener. EVENT_LOGOUT is also the id given to the logout confirm
     * dialog. The referral-code error dialog passes the LiveDataResult's own id, so the referral
     * branch runs only when that id is 150.
     */
    private val EVENT_REFERRAL_CODE = 150
    private val EVENT_LOGOUT = 20

    /**
     * Scoped to this fragment by viewModels(), and read on every click and redraw for login state,
     * names, links and credits.
     */
    val viewModel: HomeProfileTabViewModel by viewModels()

    /**
     * Assigned in onCreateView. updateViews and onLogoutStateChange dereference it, so neither may
     * run before the view is inflated.
     */
    lateinit var viewBinding: HomeProfileTabBinding
    /**
     * A single instance, so the unregister in onPause removes the same object that onResume
     * registered.
     */
    private val eventListener = EventListener()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = HomeProfileTabBinding.inflate(inflater, container, false)
        // The preloader starts GONE, and onLogoutStateChange shows it only while logout is in the
        // LOAD state.
        viewBinding.profilePreloader.root.setOnTouchListener(BlockEventsTouchListener())
        viewBinding.profilePreloader.root.visibility = View.GONE
        viewBinding.profileLogin.setOnClickListener { _ -> onLoginClick() }
        viewBinding.profileCreditsInfo.setOnClickListener { _ -> onInfoClick() }

        // Two rows lead to orders and two to help, and only one of each pair is visible at a time,
        // as set by updateViews.
        viewBinding.profileNavigationOrders.setOnClickListener { _ -> onOrdersClick() }
        viewBinding.profileNavigationMenuMyOrders.setOnClickListener { _ -> onOrdersClick() }
        viewBinding.profileNavigationReferrals.setOnClickListener { _ -> onReferralsClick() }
        viewBinding.profileNavigationMenuFamily.setOnClickListener { _ -> onAboutClick() }
        viewBinding.profileNavigationLalagame.setOnClickListener { _ -> onLalaGameClick() }
        viewBinding.profileNavigationMenuSettings.setOnClickListener { _ -> onSettingsClick() }
        viewBinding.profileNavigationMenuCreditCards.setOnClickListener { _ -> onCreditCardsClick() }
        viewBinding.profileNavigationMenuAddresses.setOnClickListener { _ -> onAddressesClick() }
        viewBinding.profileNavigationHelp.setOnClickListener { _ -> onHelpClick() }
        viewBinding.profileNavigationMenuHelp.setOnClickListener { _ -> onHelpClick() }
        viewBinding.profileNavigationMenuRedeem.setOnClickListener { _ -> onRedeemCreditsClick() }

        viewBinding.profileLogout.setOnClickListener { _ -> onLogoutClick() }
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Redraws before subscribing, so login or credit changes made in other activities show up
        // as soon as the tab returns.
        updateViews()
        EventBus.register(eventListener)
    }

    override fun onPause() {
        super.onPause()
        EventBus.unregister(eventListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so they
        // never touch a stale binding.
        UserService.referralCodeLiveData.observe(viewLifecycleOwner, {
            updateViews()
        })
        // The state stream is observed separately from the value stream, so a failed referral-code
        // load can raise an error dialog without a redraw.
        UserService.referralCodeLiveData.state.observe(viewLifecycleOwner, {
            onReferralCodeStateChange(it)
        })
        UserService.logOutStateLiveData.observe(viewLifecycleOwner, {
            onLogoutStateChange(it)
        })
    }

    private fun onAddressesClick() {
        startActivity(Intent(context, SelectAddressActivity::class.java))
        AnalyticsEventHelper.onNavigationMenuClick("Addresses")
    }


    private fun onHelpClick() {
        startActivity(Intent(context, FAQActivity::class.java))
        AnalyticsEventHelper.onNavigationMenuClick("FAQ")
    }

    private fun onSettingsClick() {
        startActivity(Intent(context, SettingsActivity::class.java))
        AnalyticsEventHelper.onNavigationMenuClick("Settings")
    }

    private fun onAboutClick() {
        startActivity(Intent(context, AboutActivity::class.java))
        AnalyticsEventHelper.onNavigationMenuClick("LALAFAMILY")
    }

    private fun onCreditCardsClick() {
        // Logged-out users go to AuthorizeActivity with a key naming the target screen. The
        // analytics event below is logged in either branch.
        if (viewModel.isLogged)
            startActivity(Intent(requireContext(), CreditCardsActivity::class.java))
        else
            startActivity(AuthorizeActivity.createIntent(requireContext(), "creditcards"))
        AnalyticsEventHelper.onNavigationMenuClick("My payment methods")
    }

    private fun onReferralsClick() {
        if (viewModel.isLogged)
            startActivity(Intent(requireContext(), ReferralsActivity::class.java))
        else
            startActivity(AuthorizeActivity.createIntent(requireContext(), "referral"))
        AnalyticsEventHelper.onNavigationMenuClick("Referral")
    }

    private fun onOrdersClick() {
        if (viewModel.isLogged)
            startActivity(Intent(requireContext(), MyOrdersActivity::class.java))
        else
            startActivity(AuthorizeActivity.createIntent(requireContext(), "myorders"))
        AnalyticsEventHelper.onNavigationMenuClick("Orders")
    }

    private fun onRedeemCreditsClick() {
        if (viewModel.isLogged)
            startActivity(Intent(requireContext(), RedeemCreditsActivity::class.java))
        else
            startActivity(AuthorizeActivity.createIntent(requireContext(), "redeemgiftcard"))
        AnalyticsEventHelper.onNavigationMenuClick("Giftcard")
    }

    private fun onLalaGameClick() {
        // Uses the link held by the view model and logs two analytics events, whether or not the
        // link opens.
        NavigationHelper.openExternalUrl(
            context,
            viewModel.lalaGameLink
        )
        AnalyticsEventHelper.onNavigationMenuClick("LALAGAME")
        AnalyticsEventHelper.onInTheBoxScreenOpened(false)
    }

    private fun onLoginClick() {
        startActivity(Intent(context, AuthorizeActivity::class.java))
    }

    private fun onInfoClick() {
        NavigationHelper.openExternalUrl(
            context,
            viewModel.infoLink
        )
    }

    private fun onLogoutClick() {
        // Tagged with EVENT_LOGOUT, the same id that EventListener maps to UserService.logOut().
        ConfirmDialogFragment.Builder()
            .setEventId(EVENT_LOGOUT)
            .setTitle(getString(R.string.logout_confirm_title))
            .setMessage(getString(R.string.logout_confirm_message))
            .setAcceptButton(getString(R.string.dialog_button_yes))
            .setDeclineButton(getString(R.string.dialog_button_no))
            .build()
            .show(parentFragmentManager, "confirmLogout")
    }

    open fun updateViews() {
        // Does nothing while the fragment has no view, for example when called from onResume on a
        // subclass before inflation.
        view?.also {
            // Re-applies the current logout state, so a logout still in LOAD keeps the preloader
            // visible after a redraw.
            onLogoutStateChange(UserService.logOutStateLiveData.value)
            ViewHelper.setViewsVisibility(
                it,
                if (viewModel.isLogged) View.VISIBLE else View.GONE,
                R.id.profile_navigation_orders,
                R.id.profile_navigation_menu_help,
                R.id.profile_navigation_menu_addresses,
                R.id.profile_navigation_menu_credit_cards,
                R.id.profile_logout
            )
            // The standalone help row is the reverse of the logged-in rows, so exactly one of the
            // two help entries shows.
            ViewHelper.setViewsVisibility(
                it,
                if (!viewModel.isLogged) View.VISIBLE else View.GONE,
                R.id.profile_navigation_help
            )

            viewBinding.profileLogin.toggleVisibility(!viewModel.isLogged)
            viewBinding.profileName.text =
                if (viewModel.isLogged) getString(
                    R.string.profile_user_welcome,
                    viewModel.firstName
                )
                else getString(R.string.profil_user_not_logged)
            // Takes both flags together, so a logged-out user never gets the credits block toggled
            // on by a stale hasCredits.
            viewBinding.profileCreditsContent.toggleInvisibility(viewModel.isLogged && viewModel.hasCredits)
            if (viewModel.hasCredits) {
                viewBinding.profileCreditsCount.text =
                    ViewHelper.getDisplayPrice(viewModel.referralCode!!.totalPot)
                // With no expiration date, the text is cleared rather than left over from an
                // earlier redraw.
                val date = viewModel.referralCode?.referralPotExpiration
                viewBinding.profileCreditsExpiration.text =
                    if (date != null) getString(R.string.navigation_menu_header_expiration, date)
                    else null
            }
        }
    }

    private fun onReferralCodeStateChange(it: LiveDataResult?) {
        // Skips the dialog while one tagged "loaderError" is already showing, so repeated ERROR
        // emissions do not stack dialogs.
        if (it != null && it.state == LiveDataState.ERROR && !isShowingFragment("loaderError")) {
            ConfirmDialogFragment.Builder()
                .setEventId(it.id)
                .setMessage(LoaderUtils.getErrorMessage(it.error!!))
                .build()
                .show(handler, parentFragmentManager, "loaderError")
        }
    }


    private fun onLogoutStateChange(it: LiveDataResult?) {
        // A null result counts as not loading. For example, null hides the preloader, LOAD shows
        // it, and ERROR hides it and then shows the message.
        val isLoading = it?.state == LiveDataState.LOAD
        viewBinding.profilePreloader.root.toggleVisibility(isLoading)
        if (it != null && !isLoading) {
            if (it.state == LiveDataState.ERROR)
                MessageDialogFragment.Builder()
                    .setMessage(LoaderUtils.getErrorMessage(it.error!!))
                    .build()
                    .show(handler, parentFragmentManager, "logoutError")
            // Resets the stream after a finished result is handled, so the later null emission,
            // and updateViews on resume, do not show the same error again.
            UserService.logOutStateLiveData.postValue(null)
        }
    }

    private inner class EventListener {
        @Subscribe
        fun onRetryDialog(event: DialogRetryEvent) {
            // Ids other than these two are ignored.
            when (event.id) {
                EVENT_LOGOUT -> UserService.logOut()
                EVENT_REFERRAL_CODE -> UserService.updateReferralCode()
            }
        }
    }

}

/*
 * Runs the onboarding pager and records the user's consent before sending them to HomeActivity.
 * onCreate requests storage permission, builds the pager and its buttons, pads content by the
 * system bar insets and registers an event-bus listener, which onDestroy unregisters. The adapter
 * calls back into the activity for next-page clicks, external links and final validation.
 * Validation needs connectivity. It then either accepts directly or shows a confirm dialog whose
 * matching DialogRetryEvent accepts with analytics off. Accepting stores GDPR and completion flags
 * and logs analytics. It may request notification permission before it opens home and finishes.
 */
package com.dalsadex.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import com.adjust.sdk.AdjustReferrerReceiver
import com.braze.Braze
import com.braze.enums.NotificationSubscriptionType
import com.dalsadex.Constant
import com.google.android.gms.tagmanager.InstallReferrerReceiver
import com.google.common.eventbus.Subscribe
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsadex.App
import com.dalsadex.adapter.WalkthroughAdapter
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.fragment.ConfirmDialogFragment
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.WalkthroughBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.WorkManagerHelper
import com.dalsadex.util.isInternetAvailable
import com.dalsadex.util.openExternalUrl
import com.dalsadex.util.trackStoragePermission
import com.dalsadex.util.getStoragePermission
import com.dalsadex.util.isMediaPermissionsGranted

class WalkthroughActivity : BaseActivity(true), WalkthroughAdapter.WalkthroughListener {

    /**
     * Never assigned in this class, so it must be set before acceptAndContinue runs, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var propertiesService: PropertiesService

    private lateinit var binding: WalkthroughBinding

    /**
     * Null until setupPager runs, so the lifecycle callbacks use safe calls and do nothing before
     * then.
     */
    private var adapter: WalkthroughAdapter? = null

    /**
     * Set only by the skip button and never reset, so paging back after a skip still reports it to
     * onWalkthroughCompleted.
     */
    private var skipped = false

    /**
     * The result map is ignored: tracking runs whatever the outcome, and smart album work is
     * queued only when media permissions end up granted.
     */
    private val storagePermissionLauncher = registerForActivityResult(RequestMultiplePermissions()) {
        trackStoragePermission("walkthrough")

        if (isMediaPermissionsGranted()) {
            WorkManagerHelper.enqueueSmartAlbumCreationIfEnabled(this)
        }
    }

    /**
     * Both outcomes end on the home screen. A denial only marks the Braze user as unsubscribed,
     * and does nothing if there is no current user.
     */
    private val notificationPermissionLauncher = registerForActivityResult(RequestPermission()) { isGranted ->
        if (!isGranted) {
            Braze.getInstance(this).currentUser?.setPushNotificationSubscriptionType(NotificationSubscriptionType.UNSUBSCRIBED)
        }

        navigateToHome()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved next to the activity state so that onInit in setupPager can restore the adapter
        // from the same bundle.
        adapter?.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()

        // Read again on each resume, so a change made in system settings reaches the adapter when
        // the user returns.
        val areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        adapter?.setNotificationsAllowed(areNotificationsEnabled)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WalkthroughBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Launched on every onCreate, including recreation with a saved state.
        storagePermissionLauncher.launch(getStoragePermission())

        FirebaseAnalytics.getInstance(this).logEvent("tutorial_begin", Bundle())

        setupPager(savedInstanceState)
        setupButtons()

        // Jumps straight to the last page; with 5 pages, the current item becomes 4. Removing the
        // extra stops later reads of this intent from jumping again.
        if (intent.getBooleanExtra(EXTRA_OPEN_TOS, false)) {
            intent.removeExtra(EXTRA_OPEN_TOS)
            binding.walkthroughPager.currentItem = binding.walkthroughPager.adapter!!.count - 1
        }

        // Applies the system bar insets as margins on the content view and also gives them to the
        // adapter. It returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            adapter?.navBarInsets = navBarInsets
            (binding.walkthroughContent.layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(navBarInsets.left, navBarInsets.top, navBarInsets.right, navBarInsets.bottom)

            insets
        }

        EventBus.register(eventListener)
        // Turns off the inherited back callback, so it does not intercept back presses on this
        // screen.
        onBackPressedCallback.isEnabled = false

        // Hands the launch intent straight to both referrer receivers instead of waiting for a
        // broadcast.
        AdjustReferrerReceiver().onReceive(this, intent)
        InstallReferrerReceiver().onReceive(this, intent)
    }

    private fun setupButtons() {
        binding.walkthroughSkip.setOnClickListener {
            // Skip jumps to the last page, which hides skip, next and the indicator through the
            // page listener.
            binding.walkthroughPager.currentItem = binding.walkthroughPager.adapter!!.count - 1
            skipped = true
        }

        binding.walkthroughNext.setOnClickListener { onNavigateNextPageClick() }
    }

    private fun setupPager(savedInstanceState: Bundle?) {
        adapter = WalkthroughAdapter()
            .apply {
                setListener(this@WalkthroughActivity)
                onInit(savedInstanceState)
            }
        binding.walkthroughPager.adapter = adapter
        binding.walkthroughPagerIndicatorTabLayout.setupWithViewPager(binding.walkthroughPager)

        binding.walkthroughPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Updates visibility while dragging. position is the leftmost visible page, so
                // dragging from page 3 toward page 4 of 5 keeps the controls until page 4 settles.
                onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                changeVisibilityOfSkipNextAndIndicator(position)
            }

            private fun changeVisibilityOfSkipNextAndIndicator(position: Int) {
                val count = binding.walkthroughPager.adapter!!.count
                // Only the last page hides the controls. INVISIBLE keeps their layout space, so
                // the page does not shift.
                val visibility = if (position == count - 1) View.INVISIBLE else View.VISIBLE
                binding.walkthroughSkip.visibility = visibility
                // For these two build products, the next button keeps its layout visibility on
                // every page.
                if (!listOf("photoweb", "Fnac").contains(App.instance.buildProduct))
                    binding.walkthroughNext.visibility = visibility
                binding.walkthroughPagerIndicatorTabLayout.visibility = visibility
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy();
        EventBus.unregister(eventListener)
    }

    override fun onNavigateNextPageClick() {
        val count = binding.walkthroughPager.adapter!!.count
        val position = binding.walkthroughPager.currentItem
        val newPosition = position + 1
        // No-op on the last page: with count 4 and position 3, newPosition 4 is greater than 3, so
        // it returns.
        if (newPosition > count - 1) return

        binding.walkthroughPager.currentItem = position + 1
    }

    override fun onValidateClick(allonMarketingAgreed: Boolean) {
        // When offline, it shows a message and returns without saving any consent.
        if (!isInternetAvailable()) {
            MessageDialogFragment.Builder()
                .setMessage(getString(R.string.webservice_internet_unavailable))
                .build()
                .show(supportFragmentManager, "noInternet")

            return
        }

        // Agreeing to marketing skips the confirmation and accepts with analytics allowed.
        if (allonMarketingAgreed) {
            acceptAndContinue(true)
            return
        }

        // The dialog's answer comes back through eventListener, filtered by this event id.
        ConfirmDialogFragment.Builder()
            .setEventId(Constant.DIALOG_ID_WALKTHROUGH_TOS_CONFIRM)
            .setMessage(getString(R.string.walkthrough_tos_accept_analytics_confirm))
            .setDeclineButton(getString(R.string.dialog_button_no))
            .setAcceptButton(getString(R.string.dialog_button_yes))
            .build()
            .show(supportFragmentManager, "confirmTOS")
    }

    private val eventListener = object : Any() {
        @Subscribe
        fun onDialogRetry(event: DialogRetryEvent) {
            // match restricts handling to events tied to this activity and the TOS confirm dialog;
            // the accept then has analytics off.
            if (event.match(this@WalkthroughActivity, Constant.DIALOG_ID_WALKTHROUGH_TOS_CONFIRM)) {
                acceptAndContinue(false)
            }
        }
    }

    override fun onExternalLinkClick(url: String) {
        openExternalUrl(url)
    }

    /**
     * Persists consent and completion first, then logs analytics. Notification handling comes last
     * because every path from it ends in navigateToHome.
     */
    fun acceptAndContinue(allowsAnalytics: Boolean) {
        propertiesService.setGDPRInfo(true, allowsAnalytics)
        propertiesService.setWalkthroughCompleted()
        AnalyticsEventHelper.onWalkthroughCompleted(skipped)
        AnalyticsEventHelper.updateGoogleDMA(this, allowsAnalytics)

        validateReceiveNotifications()
    }

    private fun validateReceiveNotifications() {
        // Asks for POST_NOTIFICATIONS only when the adapter reports notifications allowed and the
        // permission is not yet granted; the launcher's callback then navigates.
        if (adapter?.isNotificationsAllowed() == true) {
            val checkSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                return
            }
            navigateToHome()
        } else {
            navigateToHome()
        }
    }

    private fun navigateToHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        // Finishing removes the walkthrough from the back stack, so back from home does not return
        // here.
        finish()
    }

    companion object {
        /**
         * Intent extra key; a true boolean value opens the pager on its last page in onCreate.
         */
        const val EXTRA_OPEN_TOS = "OpenTOS"
    }
}

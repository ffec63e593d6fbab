/*
 * Runs an onboarding pager whose last page asks the user to accept terms, and ends the walkthrough
 * by opening the home screen. onCreate builds the adapter with three callbacks (advance a page,
 * handle the terms choice, open a link), wires the skip and next buttons, and hides the navigation
 * controls on the last page. A terms choice first checks connectivity. Accepting with analytics
 * continues at once, while declining shows a confirm dialog tagged with id 600. The event bus
 * listener, registered at the end of onCreate and unregistered in onDestroy, reacts to a
 * DialogRetryEvent matching that id by continuing with analytics disabled.
 */
package com.altetec.polagram.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.common.eventbus.Subscribe
import com.google.firebase.analytics.FirebaseAnalytics
import com.altetec.polagram.R
import com.altetec.polagram.adapter.WalkthroughAdapter
import com.altetec.polagram.databinding.WalkthroughBinding
import com.altetec.polagram.event.DialogRetryEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.fragment.ConfirmDialogFragment
import com.altetec.polagram.fragment.MessageDialogFragment
import com.altetec.polagram.mvvm.views.activity.HomeActivity
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.task.GDPRUpdateTask
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.DeviceUtils
import com.altetec.polagram.util.NavigationHelper

class WalkthroughActivity: BaseActivity() {

    private var adapter: WalkthroughAdapter? = null
    private lateinit var binding: WalkthroughBinding

    companion object {
        const val EXTRA_OPEN_TOS = "OpenTOS"
    }

    /**
     * Only events that match this activity and id 600, the id given to the analytics confirm
     * dialog, continue the walkthrough, and they always pass analyticsEnabled = false.
     */
    private val eventListener = object : Any() {
        @Subscribe
        fun onDialogRetry(event: DialogRetryEvent) {
            if (event.match(this@WalkthroughActivity, 600))
            {
                acceptAndContinue(false)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the adapter write its own state into the bundle; onCreate hands savedInstanceState
        // back to the adapter constructor so that state can be restored.
        adapter?.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WalkthroughBinding.inflate(layoutInflater)
        setContentView(binding.root)

        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.TUTORIAL_BEGIN, Bundle())

        adapter = WalkthroughAdapter(layoutInflater, {
            navigateNextPage()
        }, {
            validateTos(it)
        }, {
            openExternalLink(it)
        }, savedInstanceState)
        binding.walkthroughPager.adapter = adapter

        binding.walkthroughPagerIndicator.setViewPager(binding.walkthroughPager)

        binding.walkthroughPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {

            }

            // Forwards every scroll frame to onPageSelected so the controls follow the visible
            // page; with a count of 3, position 2 hides skip, next and the indicator, and
            // positions 0 and 1 show them.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                onPageSelected(position)
            }

            override fun onPageSelected(position: Int) {
                val visibility = if (position == binding.walkthroughPager.adapter!!.count - 1) View.INVISIBLE else View.VISIBLE

                binding.walkthroughSkip.visibility = visibility
                binding.walkthroughNext.visibility = visibility
                binding.walkthroughPagerIndicator.visibility = visibility
            }
        })
        // Jumps straight to the last (terms) page when launched with EXTRA_OPEN_TOS set to true;
        // the extra is removed so a later onCreate with the same intent does not jump again.
        if (intent?.getBooleanExtra(EXTRA_OPEN_TOS, false) == true) {
            intent?.removeExtra(EXTRA_OPEN_TOS)
            binding.walkthroughPager.currentItem = binding.walkthroughPager.adapter!!.count - 1
        }
        binding.walkthroughSkip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                binding.walkthroughPager.currentItem =
                        binding.walkthroughPager.adapter!!.count - 1
            }
        })

        binding.walkthroughNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                navigateNextPage()
            }
        })
        // Logs the screen-opened event only on a fresh start, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            AnalyticsEventHelper.onWalkthroughScreenOpened(this)
        }

        EventBus.register(eventListener)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.unregister(eventListener)
    }

    /**
     * Moves forward by one page; on the last page next equals count, so nothing changes and
     * currentItem never passes count - 1.
     */
    private fun navigateNextPage() {
        val lastPage: Int = binding.walkthroughPager.adapter!!.count - 1
        val next: Int = binding.walkthroughPager.currentItem + 1
        if (next <= lastPage) {
            binding.walkthroughPager.currentItem = next
        }
    }

    /**
     * When offline, shows a message and returns without recording any choice. Otherwise true
     * continues with analytics enabled, and false first asks for confirmation through the dialog
     * whose id the event listener matches.
     */
    private fun validateTos(accepted: Boolean) {
        if (!DeviceUtils.isInternetAvailable()) {
            MessageDialogFragment.Builder()
                    .setMessage(getString(R.string.webservice_internet_unavailable))
                    .build()
                    .show(
                            supportFragmentManager,
                            "noInternet")
            return
        }
        if (accepted) {
            acceptAndContinue(true)
        } else {
            ConfirmDialogFragment.Builder()
                    .setEventId(600)
                    .setMessage(getString(R.string.walkthrough_tos_accept_analytics_confirm))
                    .setDeclineButton(getString(R.string.dialog_button_no))
                    .setAcceptButton(getString(R.string.dialog_button_yes))
                    .build()
                    .show(
                            supportFragmentManager,
                            "confirmTOS")
        }
    }

    private fun openExternalLink(url: String) {
        NavigationHelper.openExternalUrl(this, url)
    }

    /**
     * Starts GDPRUpdateTask with true, the analytics flag and null, marks the walkthrough
     * completed, opens HomeActivity and finishes this activity; the completion event is logged
     * after finish(), which only schedules the activity's end.
     */
    fun acceptAndContinue(analyticsEnabled: Boolean) {
        GDPRUpdateTask(true, analyticsEnabled, null).start()
        PropertiesService.getInstance(this).setWalkthroughCompleted()
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
        AnalyticsEventHelper.onWalkthroughCompleted(this, false)
    }
}

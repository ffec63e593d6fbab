/*
 * Runs the launch screen: once onFinishNavigation is called it either asks UpdateConfigService for
 * an update check or goes straight to prepareApp, and then routes the user onward after a minimum
 * display time. The update live data observed in onCreate either raises an update dialog or calls
 * prepareApp. prepareApp refreshes ConfigManager and schedules MESSAGE_ID_START on the inherited
 * handler, and handleMessage does the routing and finishes the activity. The startTime field is
 * kept across recreation and sets how long the scheduled start waits, while an install referrer
 * lookup runs alongside.
 */
package com.altetec.polagram.activity

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.adjust.sdk.AdjustReferrerReceiver
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.batch.android.Batch
import com.google.android.gms.tagmanager.InstallReferrerReceiver
import com.google.common.eventbus.Subscribe
import com.altetec.polagram.R
import com.altetec.polagram.domain.UpdateConfig
import com.altetec.polagram.event.DialogCloseEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.fragment.MessageDialogFragment
import com.altetec.polagram.lifecycle.LiveDataResult
import com.altetec.polagram.lifecycle.LiveDataState
import com.altetec.polagram.lifecycle.LoaderLiveData
import com.altetec.polagram.mvvm.views.activity.HomeActivity
import com.altetec.polagram.service.ConfigManager
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.service.RemoteConfigurationService
import com.altetec.polagram.service.UpdateConfigService
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.DeviceUtils
import com.altetec.polagram.util.Logger
import com.altetec.polagram.util.formatISO
import org.apache.commons.lang3.StringUtils
import java.util.Date

class SplashActivity : DeepLinkActivity() {

    companion object {
        /**
         * Distinct `what` codes for the handler: the start code routes to the next screen, and the
         * fallback code reruns prepareApp unless startApp removed it first.
         */
        private const val MESSAGE_ID_START = 9783
        private const val MESSAGE_ID_FALLBACK_START = 9784
        /**
         * Milliseconds: routing waits until at least NAVIGATION_START_DELAY has passed since
         * startTime, and the fallback fires NAVIGATION_START_MAXIMUM_DELAY after
         * onFinishNavigation queues it.
         */
        private const val NAVIGATION_START_DELAY = 1000
        private const val NAVIGATION_START_MAXIMUM_DELAY = 10000
        }

    /**
     * Wall-clock time of the first onStart, where 0 means not yet set; it is saved and restored so
     * a recreated activity keeps counting from the original start.
     */
    private var startTime: Long = 0
    private lateinit var referrerClient : InstallReferrerClient

    /**
     * Bus subscriber registered in onCreate and unregistered in onDestroy; events for which
     * event.match(this activity) is false are ignored.
     */
    private val eventListener = object : Any() {
        @Subscribe 
        fun onDialogCloseClick(event: DialogCloseEvent) {
            if (!event.match(this@SplashActivity)) {
                return
            }
            // 11: the update dialog was accepted, 12: it was dismissed
            when (event.id) {
                11 -> {
                    DeviceUtils.openAppLink(this@SplashActivity, DeviceUtils.Market.GOOGLE)
                    finish()
                }
                12 -> finish()
            }
        }
    }

    private val updateLiveData: LoaderLiveData<UpdateConfig> = UpdateConfigService.getInstance().liveData

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putLong("startTime", startTime)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)

        if (RemoteConfigurationService.isWinterEventEnabled()) {
            findViewById<ImageView>(R.id.splash_background)
                .setImageResource(R.drawable.splash_bg_winter)
            findViewById<ImageView>(R.id.splash_logo).visibility = View.VISIBLE
        }

        Batch.Messaging.setDoNotDisturbEnabled(true)

        // Both observers follow this activity's lifecycle; a config value leads to the dialog or
        // prepareApp, and an ERROR state leads to prepareApp.
        updateLiveData.state.observe(this, Observer(this::onUpdateConfigStateChanged))
        updateLiveData.observe(this, Observer(this::onUpdateConfigChanged))

        // App-open analytics fire only on a fresh launch, not after recreation.
        if (savedInstanceState == null) {
            AnalyticsEventHelper.onAppOpened(this)
        } else {
            startTime = savedInstanceState.getLong("startTime")
        }

        EventBus.register(eventListener)

        // A failure while creating or connecting the referrer client is only printed, so the
        // splash flow goes on.
        try {
            setupReferrerClient()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()

        // Set only once, so a restored value is kept and a return from the background doesn't
        // restart the minimum delay.
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()
        }
    }

    /**
     * Pending starts are dropped while paused, so no navigation fires from a splash that is not in
     * the foreground.
     */
    override fun onPause() {
        super.onPause()
        handler.removeMessages(MESSAGE_ID_START)
        handler.removeMessages(MESSAGE_ID_FALLBACK_START)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeMessages(MESSAGE_ID_START)
        handler.removeMessages(MESSAGE_ID_FALLBACK_START)
        EventBus.unregister(eventListener)
    }

    /**
     * When the update check is enabled the start is left to the observers; the fallback is queued
     * only if the live data reports it is not loading after updateIfRequired.
     */
    override fun onFinishNavigation() {
        if (UpdateConfigService.getInstance().isEnabled()) {
            UpdateConfigService.getInstance().updateIfRequired()

            val liveData = UpdateConfigService.getInstance().liveData
            if (!liveData.isLoading()) {
                handler.sendEmptyMessageDelayed(MESSAGE_ID_FALLBACK_START, NAVIGATION_START_MAXIMUM_DELAY.toLong())
            }
        } else {
            prepareApp()
        }
    }

    /**
     * Walkthrough done and getGDPRTerms true opens HomeActivity; walkthrough done without terms
     * opens WalkthroughActivity with OpenTOS; otherwise WalkthroughActivity plain. Only
     * MESSAGE_ID_START returns true; the fallback runs prepareApp and returns false.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MESSAGE_ID_START -> {
                if (PropertiesService.getInstance(this).isWalkthroughCompleted()) {
                    if (PropertiesService.getInstance(this).getGDPRTerms())
                        startActivity(Intent(this, HomeActivity::class.java))
                    else {
                        val intentPost = Intent(this, WalkthroughActivity::class.java)
                        intentPost.putExtra("OpenTOS", true)
                        startActivity(intentPost)
                    }
                } else {
                    startActivity(Intent(this, WalkthroughActivity::class.java))
                }
                finish()
                return true
            }
            MESSAGE_ID_FALLBACK_START -> prepareApp()
        }
        return false
    }

    /**
     * Can run several times (update result, ERROR state, fallback), and each call replaces the
     * pending start.
     */
    private fun prepareApp() {
        ConfigManager.update(this)
        startApp()
    }

    private fun startApp() {
        // Remaining part of the minimum delay: with startTime 300 ms ago the wait is 1000 - 300 =
        // 700 ms; after 1500 ms it is max(0, -500) = 0.
        val navigationTime = Math.max(0L, NAVIGATION_START_DELAY - (System.currentTimeMillis() - startTime))
        // A stored navigation deep link skips the wait; this local startTime shadows the field and
        // holds a delay, not a timestamp.
        val startTime = if (StringUtils.isNotEmpty(PropertiesService.getInstance(this).getNavigationDeeplink())) {
            0L
        } else {
            navigationTime
        }

        // Removing both messages first leaves exactly one pending start and cancels the fallback.
        handler.removeMessages(MESSAGE_ID_START)
        handler.removeMessages(MESSAGE_ID_FALLBACK_START)
        handler.sendEmptyMessageDelayed(MESSAGE_ID_START, startTime)
    }

    private fun onUpdateConfigStateChanged(result: LiveDataResult?) {
        // Null results and every state other than ERROR are ignored, so a failed update check
        // still lets the app start.
        if (result != null) run {
            when (result.state) {
                LiveDataState.ERROR -> prepareApp()
                else -> {
                }
            }
        }
    }

    private fun onUpdateConfigChanged(updateConfig: UpdateConfig?) {
        updateConfig ?: return

        // A negative compareVersionTo result against maxVersion marks the app as updatable; a
        // missing app entry or condition passes null.
        val condition = updateConfig.getAndroidApp()?.requiredCondition
        val updatable = DeviceUtils.compareVersionTo(condition?.maxVersion) < 0

        // The flag is stored either way, so a later false overwrites an earlier true.
        PropertiesService.getInstance(this).setAppUpdateRequired(updatable)

        if (updatable) {
            val tag = "updateApp"
            // The tag check prevents a second dialog when the live data emits again or the dialog
            // was restored; its message is looked up by the locale_language key.
            if (supportFragmentManager.findFragmentByTag(tag) == null) {
                val dialog = MessageDialogFragment.Builder()
                    .setEventId(11)
                    .setMessage(condition?.message?.get(getString(R.string.locale_language)))
                    .setCancelable(true)
                    .setAcceptButton(getString(android.R.string.ok))
                    .build()
                dialog.show(handler, supportFragmentManager, tag)
            }
        } else {
            prepareApp()
        }
    }

    /**
     * On OK it records an install event with the current ISO date and passes the referrer string
     * to both receivers through a built INSTALL_REFERRER intent; each listed response code ends
     * the connection.
     */
    private fun setupReferrerClient() {
        referrerClient = InstallReferrerClient.newBuilder(this).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {

            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        Logger.debug("InstallReferrerClient", "OK")
                        AnalyticsEventHelper.onAppInstall(this@SplashActivity, Date().formatISO())
                        val receiver = AdjustReferrerReceiver()
                        // Both receivers get an intent carrying the install referrer from the client.
                        val referrerIntent = Intent("com.android.vending.INSTALL_REFERRER")
                        referrerIntent.putExtra("referrer", referrerClient.installReferrer.installReferrer)
                        receiver.onReceive(this@SplashActivity, referrerIntent)

                        val receiver1 = InstallReferrerReceiver()
                        receiver1.onReceive(this@SplashActivity, referrerIntent)
                        referrerClient.endConnection()
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        Logger.debug("InstallReferrerClient", "FEATURE_NOT_SUPPORTED")
                        referrerClient.endConnection()
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        Logger.debug("InstallReferrerClient", "SERVICE_UNAVAILABLE")
                        referrerClient.endConnection()
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
            }
        })
    }

}

/*
 * Routes app launch to the home, walkthrough or terms screen once remote update configuration and
 * app configs are settled. onCreate subscribes to two LiveData streams; onFinishNavigation then
 * either requests an update check and arms an 8-second fallback, or goes straight to prepareApp. A
 * forced-update verdict shows an update dialog; otherwise prepareApp refreshes configs if
 * ConfigManager requires it, and startApp posts MESSAGE_ID_START, whose handler picks the
 * destination and finishes. Dialog buttons arrive as EventBus events that finish, retry prepareApp
 * or continue with startApp.
 */
package com.dalsadex.activity

import android.content.Intent
import android.os.Bundle
import android.os.Message
import com.dalsadex.Constant
import com.google.common.eventbus.Subscribe
import com.dalsadex.data.api.local.UpdateConfig
import com.dalsadex.data.domain.Market
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.fragment.ConfirmDialogFragment
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.AddressService
import com.dalsadex.service.ConfigManager
import com.dalsadex.service.UpdateConfigService
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.WorkManagerHelper
import com.dalsadex.util.compareAppVersion
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.util.isMediaPermissionsGranted
import com.dalsadex.util.openAppMarket

class SplashActivity : DeepLinkActivity() {

    lateinit var updateConfigService: UpdateConfigService
    lateinit var configManager: ConfigManager
    lateinit var addressService: AddressService
    lateinit var appMarket: Market
    lateinit var appVersionName: String
    /**
     * Set by prepareApp; onConfigsUpdateStateChanged ignores config results while it is false, so
     * a value delivered before this activity asked for an update cannot start the app or raise the
     * error dialog.
     */
    private var waitingConfigsUpdate = false
    /**
     * Zero means unset; onStart stamps the first start and onSaveInstanceState carries it across
     * recreation.
     */
    private var startTime: Long = 0

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(STATE_START_TIME, startTime)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)
        updateConfigService.updateLiveData.observe(this, ::onUpdateConfigStateChanged)
        configManager.updateLiveData.observe(this, ::onConfigsUpdateStateChanged)
        propertiesService.clearContentCardIds()
        // The app-open analytics event fires only on a fresh launch, not on recreation from saved
        // state.
        if (savedInstanceState == null) {
            AnalyticsEventHelper.onAppOpened()
        } else {
            startTime = savedInstanceState.getLong(STATE_START_TIME)
        }
        // Registered here and unregistered in onDestroy, so dialog button events reach
        // eventListener for the activity's whole lifetime.
        EventBus.register(eventListener)
    }

    override fun onStart() {
        super.onStart()
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()
        }
    }

    override fun onPause() {
        super.onPause()
        // Dropping both pending messages stops navigation or the fallback from firing after the
        // activity leaves the foreground.
        handler.removeMessages(MESSAGE_ID_START)
        handler.removeMessages(MESSAGE_ID_FALLBACK_START)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeMessages(MESSAGE_ID_START)
        handler.removeMessages(MESSAGE_ID_FALLBACK_START)
        EventBus.unregister(eventListener)
    }

    override fun onFinishNavigation() {
        if (updateConfigService.isEnabled()) {
            updateConfigService.updateIfRequired()
            val updateData = updateConfigService.updateLiveData.value
            // Unless the check is reported as loading, an 8-second fallback is armed that forces
            // prepareApp if nothing else gets there first.
            if (updateData?.state != LiveDataState.LOAD) {
                handler.sendEmptyMessageDelayed(
                    MESSAGE_ID_FALLBACK_START,
                    NAVIGATION_START_MAXIMUM_DELAY
                )
            }
        } else {
            prepareApp()
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        return when (msg.what) {
            MESSAGE_ID_START -> {
                propertiesService.setHomeFirstStart(true)
                // Walkthrough not completed goes to WalkthroughActivity; completed with gdprTerms
                // false goes there with OpenTOS set; both true goes to HomeActivity, first sending
                // the Google DMA options if not yet sent.
                if (propertiesService.isWalkthroughCompleted) {
                    if (propertiesService.gdprTerms) {
                        if (!propertiesService.isGoogleDMAOptionsSent) {
                            AnalyticsEventHelper.updateGoogleDMA(
                                this,
                                propertiesService.gdprAnalytics
                            )
                        }
                        startActivity(Intent(this, HomeActivity::class.java))
                    } else {
                        val intent = Intent(this, WalkthroughActivity::class.java)
                        intent.putExtra("OpenTOS", true)
                        startActivity(intent)
                    }
                } else {
                    startActivity(Intent(this, WalkthroughActivity::class.java))
                }
                // The splash finishes after launching any destination, so back does not return
                // here.
                finish()
                true
            }
            MESSAGE_ID_FALLBACK_START -> {
                prepareApp()
                false
            }
            else -> false
        }
    }

    private fun prepareApp() {
        // Cancelling the fallback first keeps prepareApp from running twice when the update result
        // and the 8-second timer race.
        handler.removeMessages(MESSAGE_ID_FALLBACK_START)
        waitingConfigsUpdate = configManager.isUpdateRequired()
        if (waitingConfigsUpdate) {
            configManager.update()
        } else {
            startApp()
        }
    }

    private fun startApp() {
        handler.removeMessages(MESSAGE_ID_START)
        handler.removeMessages(MESSAGE_ID_FALLBACK_START)
        // Clearing both messages before a zero-delay post means repeated startApp calls queue a
        // single navigation, run on a later pass of the handler's looper.
        handler.sendEmptyMessageDelayed(MESSAGE_ID_START, 0)
        addressService.synchronise()

        // Create smart album after showing all splash screens.
        if (isMediaPermissionsGranted(this)) {
            WorkManagerHelper.enqueueSmartAlbumCreationIfEnabled(this)
        }
    }

    private fun onUpdateConfigStateChanged(updateConfig: LoaderLiveDataResult<UpdateConfig>?) {
        updateConfig?.run {
            when (state) {
                LiveDataState.FINISH -> {
                    // A FINISH with null data does nothing here, leaving only an already armed
                    // fallback to move the launch on.
                    onUpdateConfigChanged(data)
                }
                // A failed update check does not block launch; it continues as if no forced update
                // applied.
                LiveDataState.ERROR -> prepareApp()
                else -> {}
            }
        }
    }

    private fun onConfigsUpdateStateChanged(updateConfig: LiveDataResult?) {
        if (updateConfig != null && waitingConfigsUpdate) {
            when (updateConfig.state) {
                LiveDataState.ERROR -> {
                    val dialog = ConfirmDialogFragment.Builder()
                        .setEventId(9)
                        .setMessage(getDisplayedErrorMessage(this, updateConfig.error!!))
                        .setAcceptButton(getString(R.string.dialog_button_retry))
                        .setDeclineButton(getString(R.string.dialog_button_cancel))
                        .build()
                    // eventListener matches id 9 for this dialog: retry reruns prepareApp, cancel
                    // either finishes or starts the app.
                    dialog.show(handler, supportFragmentManager, FRAGMENT_TAG_CONFIGS_UPDATE)
                }
                LiveDataState.FINISH -> startApp()
                LiveDataState.LOAD -> {}
            }
        }
    }

    private fun onUpdateConfigChanged(updateConfig: UpdateConfig?) {
        updateConfig?.run {
            val requiredCondition = androidApp?.requiredCondition
            // A negative comparison of appVersionName against requiredCondition.maxVersion counts
            // as a required update; maxVersion is passed as null when androidApp or
            // requiredCondition is missing.
            if (compareAppVersion(appVersionName, requiredCondition?.maxVersion) < 0) {
                // The tag check keeps a repeated FINISH emission, such as after recreation, from
                // stacking a second update dialog.
                if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_APP_UPDATE) == null) {
                    val dialog = MessageDialogFragment.Builder()
                        .setEventId(Constant.DIALOG_ID_SPLASH_OPEN_UPDATE)
                        .setMessage(requiredCondition?.message?.get(getString(R.string.locale_language)))
                        .setAcceptButton(getString(R.string.dialog_button_proceed))
                        .setDeclineButton(getString(R.string.dialog_button_cancel))
                        .setCancelable(true)
                        .build()
                    dialog.show(handler, supportFragmentManager, FRAGMENT_TAG_APP_UPDATE)
                }
            } else {
                prepareApp()
            }
        }
    }

    private val eventListener = object : Any() {

        @Subscribe
        fun onDialogCloseClick(event: DialogCloseEvent) {
            if (event.match(this@SplashActivity)) {
                when (event.id) {
                    9 -> {
                        // When update is required finish app.
                        if (configManager.isUpdateRequired()) {
                            finish()
                        } else {
                            startApp()
                        }
                    }
                    Constant.DIALOG_ID_SPLASH_OPEN_UPDATE -> finish()
                }
            }
        }

        @Subscribe
        fun onDialogRetryClick(event: DialogRetryEvent) {
            if (event.match(this@SplashActivity)) {
                when (event.id) {
                    Constant.DIALOG_ID_SPLASH_OPEN_UPDATE -> {
                        // Proceeding on the forced update opens the store for appMarket and closes
                        // the splash.
                        openAppMarket(this@SplashActivity, appMarket)
                        finish()
                    }
                    9 -> prepareApp()
                }
            }
        }
    }

    companion object {
        private const val LOG_TAG = "Splash"
        private const val FRAGMENT_TAG_CONFIGS_UPDATE =
            "ConfigsUpdate"
        private const val FRAGMENT_TAG_APP_UPDATE = "AppUpdate"
        private const val MESSAGE_ID_START = 9783
        private const val MESSAGE_ID_FALLBACK_START = 9784
        private const val NAVIGATION_START_MAXIMUM_DELAY: Long = 8000 // 8 seconds.
        private const val STATE_START_TIME = "StartTime"
    }
}

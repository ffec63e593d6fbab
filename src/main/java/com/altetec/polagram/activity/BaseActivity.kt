/*
 * Shared base for the app's activities. It tracks whether fragment transactions may run through
 * fragmentManagerAvailable, which is exposed as isActivityValid. It forces portrait below Android
 * O, copies the stored user id into Batch, and passes activity launches through ActionLocker.
 * Between onPostResume and onStop it listens on EventBus for the retry event of the
 * product-unavailable dialog, whose accept button opens the store link. Up navigation to a
 * HomeActivity is replaced by a fresh start.
 */
package com.altetec.polagram.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import com.batch.android.Batch
import com.google.common.eventbus.Subscribe
import com.altetec.polagram.R
import com.altetec.polagram.domain.UpdateConfig
import com.altetec.polagram.event.DialogRetryEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.fragment.ConfirmDialogFragment
import com.altetec.polagram.mvvm.views.activity.HomeActivity
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.service.UpdateConfigService
import com.altetec.polagram.util.ActionLocker
import com.altetec.polagram.util.DeviceUtils
import com.altetec.polagram.util.ViewHelper
import org.apache.commons.lang3.StringUtils

abstract class BaseActivity : AppCompatActivity(), Handler.Callback {
    /**
     * Cleared in onSaveInstanceState, onStop and onDestroy; set again in onCreate, onStart,
     * onPostResume and onNewIntent.
     */
    private var fragmentManagerAvailable = true
    val actionLocker: ActionLocker by lazy {
        ActionLocker()
    }

    /**
     * Uses this activity as its callback; handleMessage returns false, so no message is consumed
     * here. It is handed to dialog fragments' show calls.
     */
    protected var handler: Handler = Handler(this)

    val isActivityValid: Boolean
        /**
         * This method helps to call the methods that alter the UI of the activity for
         * safety. It can return false in states like onSaveInstanceState or onStop or while
         * restoring the state or while performing a configuration change like rotation of the screen
         * or when the activity is in the process of finishing.
         */
        get() = fragmentManagerAvailable && !isFinishing
                && !isChangingConfigurations


    override fun onSaveInstanceState(outState: Bundle) {
        // Cleared before super, because fragment transactions committed after state is saved throw
        // IllegalStateException.
        fragmentManagerAvailable = false
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentManagerAvailable = true

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        this.setBatchCustomUserId()
    }

    override fun onStart() {
        super.onStart()
        fragmentManagerAvailable = true
    }

    override fun onPostResume() {
        super.onPostResume()
        fragmentManagerAvailable = true
        // Registered after resume and removed in onStop, so dialog events reach only a visible
        // activity.
        EventBus.register(eventListener)
    }

    override fun onStop() {
        super.onStop()
        fragmentManagerAvailable = false
        EventBus.unregister(eventListener)
    }

    override fun onDestroy() {
        fragmentManagerAvailable = false
        super.onDestroy()
        EventBus.unregister(eventListener)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        fragmentManagerAvailable = true
    }

    override fun onBackPressed() {
        // If ViewHelper reports that the fragment manager handled the press, default back handling
        // is skipped.
        if (ViewHelper.interceptNavigateBackPress(this.supportFragmentManager)) {
            return
        }
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // With no parent to navigate up to, the screen is closed instead, and the event is always
        // reported as handled.
        if (!super.onSupportNavigateUp()) {
            finish()
        }
        return true
    }

    override fun supportNavigateUpTo(upIntent: Intent) {
        // Matches by class-name suffix, so any class named HomeActivity triggers a fresh start of
        // the mvvm HomeActivity and finishes this one, instead of the default up-task handling.
        if (upIntent.component != null && upIntent.component!!.className
                .endsWith(".HomeActivity")
        ) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else {
            super.supportNavigateUpTo(upIntent)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    private val eventListener: Any = object : Any() {
        @Subscribe
        fun onDialogConfirmClick(event: DialogRetryEvent) {
            // 200 is the event id given to the product-unavailable dialog in
            // showProductUnavailableUpdateAppDialog, so only its accept click opens the market
            // link.
            if (event.match(this@BaseActivity, 200)) {
                //open update market link
                DeviceUtils.openAppLink(this@BaseActivity, DeviceUtils.Market.valueOf("GOOGLE"))
            }
        }
    }

    private fun setBatchCustomUserId() {
        // An identifier already set in Batch is kept; a null or empty stored user id is never
        // written.
        if (Batch.User.getIdentifier(this) == null) {
            val propertiesService: PropertiesService = PropertiesService.getInstance(this)
            val userId: String? = propertiesService.userId
            if (StringUtils.isNotEmpty(userId)) {
                Batch.User.editor().setIdentifier(userId).save()
            }
        }
    }

    override fun startActivity(intent: Intent) {
        // When the locker refuses, the launch is silently dropped.
        if (!actionLocker.performStartActivityAction()) {
            return
        }
        super.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // The locker is keyed by the request code here, unlike plain startActivity.
        if (!actionLocker.performAction(requestCode)) {
            return
        }
        super.startActivityForResult(intent, requestCode)
    }

    fun showProductUnavailableUpdateAppDialog() {
        // A dialog already attached under this tag prevents a duplicate.
        if (supportFragmentManager.findFragmentByTag(PRODUCT_UNAVAILABLE_UPDATE_APP) != null) {
            return
        }

        var errorMessageText: String? = null
        val updateConfigService = UpdateConfigService.getInstance()
        val updateConfigLiveData = updateConfigService.liveData

        // get error message from update config
        val updateConfig = updateConfigLiveData.value as UpdateConfig?
        if (updateConfig != null) {
            val updateApp = updateConfig.androidApp
            if (updateApp != null) {
                val requiredUpdate = updateApp.requiredCondition
                if (requiredUpdate != null) {
                    val localeErrorMessage = requiredUpdate.message
                    if (localeErrorMessage != null) {
                        errorMessageText = localeErrorMessage.get(getString(R.string.locale_language))
                    }
                }
            }
        }
        // Covers a missing config, an app entry, a required condition, a message map or an entry
        // for this language.
        if (errorMessageText == null) {
            // get default message
            errorMessageText = getString(R.string.app_update_product_unavailable_message)
        }

        // Event id 200 links the accept click to eventListener above; the handler lets the dialog
        // post its result.
        ConfirmDialogFragment.Builder().setEventId(200).setMessage(errorMessageText)
            .setDeclineButton(getString(R.string.dialog_button_cancel))
            .setAcceptButton(getString(android.R.string.ok)).build()
            .show(handler, this.supportFragmentManager, PRODUCT_UNAVAILABLE_UPDATE_APP)
    }

    companion object {
        // common tags
        const val PRODUCT_UNAVAILABLE_UPDATE_APP: String = "productUnavailableUpdateApp"
    }
}

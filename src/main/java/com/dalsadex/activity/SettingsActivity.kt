/*
 * Builds the settings screen: a currency picker, a list of connected photo-source accounts with
 * logout buttons, links for account deletion and communications, and the app version. Currency
 * taps go to the view model. Its result LiveData and the config manager's update LiveData both
 * drive a blocking preloader and error dialogs. Dialog answers come back as DialogRetryEvent on
 * the event bus, which the activity joins in onCreate and leaves in onDestroy. A rapid series of
 * touches reveals the Firebase installation ID, which arrives asynchronously, so a request made
 * before the ID exists is remembered and shown once the ID is fetched.
 */
package com.dalsadex.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.dropbox.core.android.AuthActivity
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.common.eventbus.Subscribe
import com.google.firebase.installations.FirebaseInstallations
import com.dalsadex.App
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.fragment.ConfirmDialogFragment
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.lifecycle.viewmodel.SettingsViewModel
import com.dalsadex.service.DropboxService
import com.dalsadex.service.GooglePhotosService
import com.dalsadex.service.PricesService
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.service.ConfigManager
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.SettingsAccountItemBinding
import com.dalsadex.ui.databinding.SettingsBinding
import com.dalsadex.ui.databinding.SettingsCurrencyItemBinding
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.util.isInternetAvailable
import com.dalsadex.view.BlockEventsTouchListener

/**
 * The lint suppression covers the raw touch listeners set on the root and scroll view, which count
 * taps without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class SettingsActivity : BaseActivity(true) {

    companion object {

        /**
         * One tag is shared by every plain message dialog: currency errors, the offline notice and
         * any other error shown through showErrorDialog.
         */
        private const val FRAGMENT_TAG_DIALOG_ERROR = "Error"

        private const val FRAGMENT_TAG_UPDATE_CONFIGS_ERROR: String = "UpdateConfigsError"

        /**
         * The ID popup opens after eight touch-downs in which each follows the previous one by at
         * most 500 ms.
         */
        private const val FIREBASE_ID_POPUP_CLICK_LIMIT = 8
        private const val FIREBASE_ID_POPUP_CLICK_THRESHOLD = 500L

        /**
         * Dialogs carry these ids, and eventListener reads them from DialogRetryEvent to decide
         * whether to retry the config update or copy the ID.
         */
        private const val EVENT_ID_UPDATE_CONFIG_ERROR = 9
        private const val EVENT_ID_COPY_FIREBASE_ID = 900
    }

    private lateinit var viewBinding: SettingsBinding
    /**
     * Stays null until the installations task succeeds, and remains null on failure, so the popup
     * and the copy action then do nothing.
     */
    private var firebaseId: String? = null
    /**
     * The count of recent touch-downs and the time of the last one, in epoch milliseconds.
     */
    private var firebaseIdPopupClickCount = 0
    private var firebaseIdPopupClickTime = 0L
    /**
     * Marks that the tap gesture has completed but the popup has not been shown yet. It is cleared
     * only when the popup is actually built.
     */
    private var isShowFirebaseIdPopup = false

    private val viewModel by viewModels<SettingsViewModel>()

    /**
     * These are read directly in onCreate, so they must be assigned before it runs; otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var configManager: ConfigManager
    lateinit var propertiesService: PropertiesService
    lateinit var googlePhotosService: GooglePhotosService
    lateinit var pricesService: PricesService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SettingsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The root and the scroll view feed the same counter, so taps on either one advance the
        // gesture.
        viewBinding.root.setOnTouchListener(::onBaseViewTouch)
        viewBinding.settingsScroll.setOnTouchListener(::onBaseViewTouch)
        viewBinding.settingsPreloader.preloader.setOnTouchListener(BlockEventsTouchListener())

        viewBinding.deleteAccountSettingsView.setOnClickListener { onDeleteAccountClick() }

        val email = propertiesService.email
        // The communications entry appears only when a non-empty email is stored.
        viewBinding.settingsCommunication.isVisible = !email.isNullOrEmpty()
        viewBinding.settingsCommunicationView.setOnClickListener { onManageCommunicationsClick() }

        setupCurrencyView()

        // Account rows must all be added before setupAccountListView checks the child count, so
        // the four create calls run first inside it.
        setupAccountListView()

        setupUserLogged()

        setupVersionText()

        // eventListener is a property initialised at construction, so it already exists when it is
        // registered here.
        EventBus.register(eventListener)

        // The ID can arrive after the user has finished the tap gesture, so the listener checks
        // the pending flag and shows the popup late if needed.
        FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                firebaseId = task.result
                if (isShowFirebaseIdPopup) {
                    showFirebaseIdPopup()
                }
            }
        }
    }

    private fun setupCurrencyView() {
        // For the two listed build products the whole currency section is hidden, and neither the
        // currency LiveData nor the config LiveData is observed.
        if (listOf("photoweb", "Fnac").contains(App.instance.buildProduct)) {
            viewBinding.settingsCurrencyCard.isGone = true
            viewBinding.settingsCurrencyTitle.isGone = true
            viewBinding.settingsCurrencySubtitle.isGone = true
        } else {
            val selectedCurrency = pricesService.currency
            pricesService.currencies.forEach {
                // The comparison ignores case, so a stored "usd" still preselects the "USD" row.
                createCurrencyView(it, it.equals(selectedCurrency, true))
            }
            configManager.updateLiveData.observe(this) { onConfigUpdateStateChange(it) }
            viewModel.updateCurrencyResultLiveData.observe(this) { onCurrencyChange(it) }
        }
    }

    private fun onCurrencyChange(result: LiveDataResult?) {
        if (result != null) {
            when (result.state) {
                // FINISH leaves the preloader untouched here. Only this ERROR branch or the FINISH
                // and ERROR branches of onConfigUpdateStateChange hide it.
                LiveDataState.LOAD -> viewBinding.settingsPreloader.preloader.visibility = View.VISIBLE
                LiveDataState.FINISH -> {}
                LiveDataState.ERROR -> {
                    viewBinding.settingsPreloader.preloader.visibility = View.GONE
                    showErrorDialog(result.error)
                }
            }
        }
    }

    private fun showErrorDialog(e: Exception?) {
        // A null error has nothing to display, so no dialog is shown.
        if (e == null) return

        MessageDialogFragment.Builder()
            .setMessage(getDisplayedErrorMessage(this, e))
            .build()
            .show(supportFragmentManager, FRAGMENT_TAG_DIALOG_ERROR)
    }

    private fun setupUserLogged() {
        val email = propertiesService.email
        if (!email.isNullOrEmpty()) {
            viewBinding.settingsLoginEmail.text = getString(R.string.settings_logged_email, email)
            viewBinding.accountSettingsCard.isVisible = true
            viewBinding.accountSettingsTitle.isVisible = true
        } else {
            viewBinding.settingsLoginEmail.isGone = true
            viewBinding.accountSettingsCard.isGone = true
            viewBinding.accountSettingsTitle.isGone = true
        }
    }

    private fun setupVersionText() {
        viewBinding.settingsVersion.text = App.instance.getDisplayVersion()
    }

    private fun setupAccountListView() {
        createFacebookView()
        createInstagramView()
        createGooglePhotosView()
        createDropboxView()

        // The card and its headings appear only if at least one provider added a row; if all four
        // conditions fail, the list has zero children and everything is hidden.
        val visible = viewBinding.settingsAccountsList.childCount > 0
        viewBinding.settingsAccountsCard.isVisible = visible
        viewBinding.settingsAccountsTitle.isVisible = visible
        viewBinding.settingsAccountsSubtitle.isVisible = visible
    }

    private fun createDropboxView() {
        // A Dropbox row needs both an active login and the remote-config flag.
        if (DropboxService.isLogged() &&
            RemoteConfigService.isDropBoxActive()
        ) {
            createAccountView(
                title = getString(R.string.gallery_tab_dropbox),
                logo = R.drawable.ic_tab_dropbox,
                listener = { onDropboxLogoutClick(it) }
            )
        }
    }

    private fun createGooglePhotosView() {
        if (RemoteConfigService.isGooglePhotosActive()) {
            // A null connection means no Google row is added.
            val accountConnection = googlePhotosService.getAccountConnection()
            if (accountConnection != null) {
                createAccountView(
                    title = getString(R.string.gallery_tab_google_photo),
                    logo = R.drawable.ic_tab_google_photos,
                    email = accountConnection.accountName,
                    listener = ::onGoogleLogoutClick
                )
            }
        }
    }

    private fun createInstagramView() {
        if (propertiesService.instagramToken != null &&
            RemoteConfigService.isInstagramPhotoActive()
        ) {
            createAccountView(
                title = getString(R.string.gallery_tab_instagram),
                logo = R.drawable.ic_tab_instagram,
                listener = { onInstagramLogoutClick(it) }
            )
        }
    }

    private fun createFacebookView() {
        val facebookToken = AccessToken.getCurrentAccessToken()
        // An expired token counts as logged out, so no Facebook row is added.
        if (facebookToken != null &&
            !facebookToken.isExpired
            && RemoteConfigService.isFacebookPhotoActive()
        ) {
            createAccountView(
                title = getString(R.string.gallery_tab_facebook),
                logo = R.drawable.ic_tab_facebook,
                listener = { onFacebookLogoutClick(it) }
            )
        }
    }

    private fun createCurrencyView(currency: String, selected: Boolean) {
        // The item is inflated against the list for correct layout params but not attached;
        // addView attaches it below.
        val viewBinding = SettingsCurrencyItemBinding
            .inflate(layoutInflater, this.viewBinding.settingsCurrencyList, false)
        viewBinding.root.text = pricesService.getCurrencySymbol(currency) + " " + currency
        viewBinding.root.isSelected = selected
        // The tag holds the currency code, which onCurrencyClick reads back as a String.
        viewBinding.root.tag = currency
        // The arguments are width MATCH_PARENT (-1), height WRAP_CONTENT (-2) and weight 1, so
        // every currency item takes an equal share of the row.
        viewBinding.root.layoutParams = LinearLayout.LayoutParams(-1, -2, 1f)
        viewBinding.root.setOnClickListener(::onCurrencyClick)
        this.viewBinding.settingsCurrencyList.addView(viewBinding.root)
    }

    private fun createAccountView(
        title: String,
        @DrawableRes logo: Int,
        email: String? = "",
        listener: View.OnClickListener
    ) {
        val viewBinding = SettingsAccountItemBinding
            .inflate(layoutInflater, this.viewBinding.settingsAccountsList, false)
        if (!email.isNullOrEmpty()) {
            viewBinding.settingsAccountItemName.text = email
            viewBinding.settingsAccountItemName.isVisible = true
        }
        // The button label is the logout string, a space, then the provider title.
        viewBinding.settingsAccountItemLogout.text = getString(R.string.settings_logout) + " " + title
        viewBinding.settingsAccountItemLogo.setImageResource(logo)
        viewBinding.settingsAccountItemLogout.setOnClickListener(listener)
        this.viewBinding.settingsAccountsList.addView(viewBinding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the bus from delivering dialog events to a destroyed activity.
        EventBus.unregister(eventListener)
    }

    private fun onCurrencyClick(view: View) {
        // While offline, the notice is shown and the method returns before selection changes or
        // any request is sent.
        if (isInternetAvailable().not()) {
            MessageDialogFragment.Builder()
                .setMessage(getString(R.string.webservice_internet_unavailable))
                .build()
                .show(supportFragmentManager, FRAGMENT_TAG_DIALOG_ERROR)
            return
        }

        // Only the tapped view ends up selected, which keeps selection single across the list.
        for (i in 0 until viewBinding.settingsCurrencyList.childCount) {
            val currencyView = viewBinding.settingsCurrencyList.getChildAt(i)
            currencyView.isSelected = currencyView == view
        }

        viewModel.onCurrencyClick(view.tag as String)
    }

    private fun onFacebookLogoutClick(logoutView: View) {
        // The button is disabled to stop repeat taps; the row itself stays on screen, since
        // nothing here removes it.
        logoutView.isEnabled = false
        LoginManager.getInstance().logOut()
    }

    private fun onInstagramLogoutClick(logoutView: View) {
        logoutView.isEnabled = false
        propertiesService.instagramToken = null
        // Instagram logout clears the stored token and all WebView cookies, passing no completion
        // callback.
        CookieManager.getInstance().removeAllCookies(null)
    }

    private fun onGoogleLogoutClick(view: View) {
        view.isEnabled = false
        googlePhotosService.disconnectFromAccount()
    }

    private fun onDropboxLogoutClick(view: View) {
        view.isEnabled = false
        DropboxService.logOut()
        // The Dropbox SDK's static AuthActivity.result is also cleared.
        AuthActivity.result = null
    }

    private fun onDeleteAccountClick() {
        startActivity(Intent(this, DeleteAccountActivity::class.java))
    }

    private fun onManageCommunicationsClick() {
        startActivity(Intent(this, CommunicationsActivity::class.java))
    }

    private fun onConfigUpdateStateChange(result: LiveDataResult?) {
        if (result != null) {
            when (result.state) {
                // On LOAD the preloader blocks the screen only when configManager reports that an
                // update is required; otherwise the update runs without it.
                LiveDataState.LOAD -> if (configManager.isUpdateRequired()) {
                    viewBinding.settingsPreloader.preloader.visibility = View.VISIBLE
                }

                LiveDataState.FINISH -> {
                    viewBinding.settingsPreloader.preloader.visibility = View.GONE
                    return
                }

                LiveDataState.ERROR -> {
                    // eventListener maps a DialogRetryEvent carrying EVENT_ID_UPDATE_CONFIG_ERROR
                    // to configManager.update(), which makes this a retry prompt.
                    ConfirmDialogFragment.Builder()
                        .setEventId(EVENT_ID_UPDATE_CONFIG_ERROR)
                        .setMessage(getDisplayedErrorMessage(this, result.error!!))
                        .build()
                        .show(handler, supportFragmentManager, FRAGMENT_TAG_UPDATE_CONFIGS_ERROR)
                    viewBinding.settingsPreloader.preloader.visibility = View.GONE
                    return
                }
            }
        }
    }

    // Several quick taps on the screen reveal the Firebase installation ID
    private fun onBaseViewTouch(view: View, motionEvent: MotionEvent): Boolean {
        // ACTION_MASK strips the pointer index bits, and only the first-finger ACTION_DOWN is
        // counted.
        when (motionEvent.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // A gap above the threshold restarts counting. For example, with taps at 0, 300
                // and 900 ms, the third tap resets the count to 0 and then raises it to 1.
                if (System.currentTimeMillis() - firebaseIdPopupClickTime > FIREBASE_ID_POPUP_CLICK_THRESHOLD) {
                    firebaseIdPopupClickCount = 0
                }
                firebaseIdPopupClickTime = System.currentTimeMillis()
                firebaseIdPopupClickCount++
                if (firebaseIdPopupClickCount >= FIREBASE_ID_POPUP_CLICK_LIMIT) {
                    // The count is reset so that a further popup needs another full series of
                    // eight taps.
                    firebaseIdPopupClickCount = 0
                    isShowFirebaseIdPopup = true
                    showFirebaseIdPopup()
                }
            }
        }
        // Returning false leaves the touch unconsumed, so scrolling and the views' own handling
        // still proceed.
        return false
    }

    private fun showFirebaseIdPopup() {
        // If there is no ID yet, the method returns with the pending flag still set, so the
        // installations listener shows the popup once the ID arrives.
        val firebaseId = firebaseId ?: return
        isShowFirebaseIdPopup = false
        showDialogFragmentIfNotExist("FirebaseId") {
            MessageDialogFragment.Builder()
                .setEventId(EVENT_ID_COPY_FIREBASE_ID)
                .setTitle("Firebase Installation ID")
                .setMessage(firebaseId)
                .setAcceptButton(getString(R.string.copy))
                .setDeclineButton(getString(R.string.dialog_button_cancel))
                .build()
        }
    }

    private fun copyFirebaseIdToClipboard() {
        // Without an ID, nothing is placed on the clipboard.
        val firebaseId = firebaseId ?: return
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText("Firebase Installation ID", firebaseId)
        )
    }

    private val eventListener = object {

        @Subscribe
        fun onRetryDialog(event: DialogRetryEvent) {
            if (event.match(this@SettingsActivity)) {
                // Ids other than the two defined in the companion object are ignored.
                when (event.id) {
                    EVENT_ID_UPDATE_CONFIG_ERROR -> configManager.update()
                    EVENT_ID_COPY_FIREBASE_ID -> copyFirebaseIdToClipboard()
                }
            }
        }
    }
}

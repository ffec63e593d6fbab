/*
 * Handles the final step of deleting an account. The validation button first checks connectivity,
 * then sends the reason id and comments from the launching intent to the view model's
 * deleteAccount. The activity observes deleteResult: LOAD locks the button and shows progress,
 * FINISH opens a non-cancelable success dialog and ERROR a non-cancelable error dialog. Each
 * dialog carries an event id, and its close comes back through the event bus to onDialogClick,
 * which either goes home on the profile tab or opens a support email.
 */
package com.dalsadex.activity

import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.activity.viewModels
import com.google.common.eventbus.Subscribe
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.EventBus
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.viewmodel.DeleteAccountConfirmationViewModel
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.DeleteAccountConfirmationBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.contactSupportByEmail
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.util.isInternetAvailable
import javax.inject.Inject

class DeleteAccountConfirmationActivity : BaseActivity(true) {

    private lateinit var binding: DeleteAccountConfirmationBinding
    @Inject
    lateinit var propertiesService: PropertiesService
    private val viewModel: DeleteAccountConfirmationViewModel by viewModels()

    /**
     * The two checks are independent: match is given this activity and a dialog event id, so
     * closing the success dialog (200) goes home and closing the error dialog (400) opens support
     * email.
     */
    @Subscribe
    fun onDialogClick(event: DialogCloseEvent) {
        if (event.match(this, CONFIRMATION_SUCCESS)) {
            // Stored before redirecting so the home screen can open on the profile tab.
            propertiesService.setNavigationHomeTab("profileTab")
            redirectToHome()
        }
        if (event.match(this, CONFIRMATION_ERROR)) {
            contactSupportByEmail()
        }
    }

    private fun redirectToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // CLEAR_TASK together with NEW_TASK makes Home the root of a fresh task, dropping this
        // screen and the rest of the back stack.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeleteAccountConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.register(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.deleteAccountCheckValidationButton.setOnClickListener {
            // When offline, only a message is shown and no request is made, so the button stays
            // enabled.
            if (!isInternetAvailable()) {
                MessageDialogFragment.Builder()
                    .setMessage(getString(R.string.webservice_internet_unavailable))
                    .build()
                    .show(supportFragmentManager, "noInternet")
                return@setOnClickListener
            }
            // Defaults to -1 when the caller gave no reason id, and missing comments are sent as
            // an empty string.
            val reasonId = intent.getIntExtra(EXTRA_REASON_ID, -1)
            val comments = intent.getStringExtra(EXTRA_COMMENTS)
            viewModel.deleteAccount(reasonId, comments ?: "")
        }
        viewModel.deleteResult.observe(this) { result ->
            result ?: return@observe
            when (result.state) {
                LiveDataState.LOAD -> {
                    binding.deleteAccountCheckValidationButton.isEnabled = false
                    binding.deleteAccountCheckValidationProgressBar.visibility = View.VISIBLE
                }
                LiveDataState.FINISH -> showDeletionSuccessDialog()
                // Without an error object an empty Exception is passed; its null message makes the
                // error dialog show the default title.
                LiveDataState.ERROR -> result.error?.let { ex -> showDeletionErrorDialog(ex) } ?: showDeletionErrorDialog(
                    Exception()
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        EventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    private fun showDeletionSuccessDialog() {
        binding.deleteAccountCheckValidationProgressBar.visibility = View.GONE
        // The button stays disabled after success, unlike the error path, so deletion cannot be
        // requested twice.
        binding.deleteAccountCheckValidationButton.isEnabled = false
        binding.root.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        AnalyticsEventHelper.onAccountDeletionSuccess()
        MessageDialogFragment.Builder()
            .setCancelable(false)
            .setEventId(CONFIRMATION_SUCCESS)
            .setMessage(getString(R.string.delete_account_confirmation_yes_subtitle))
            .setTitle(getString(R.string.delete_account_confirmation_yes_title))
            .setAcceptButton(getString(R.string.delete_account_confirmation_yes_cta))
            .build()
            .show(supportFragmentManager, "delete_account_confirmation_yes")
    }

    private fun showDeletionErrorDialog(e: Exception) {
        binding.deleteAccountCheckValidationProgressBar.visibility = View.GONE
        // Re-enabled so the user can retry after the error dialog closes.
        binding.deleteAccountCheckValidationButton.isEnabled = true
        binding.root.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        AnalyticsEventHelper.onAccountDeletionError()
        MessageDialogFragment.Builder()
            .setCancelable(false)
            .setEventId(CONFIRMATION_ERROR)
            .setMessage(
                getDisplayedErrorMessage(
                    this,
                    e,
                    R.string.delete_account_confirmation_no_subtitle
                )
            )
            .setTitle(
                if (e.message.isNullOrEmpty()) getString(R.string.delete_account_confirmation_no_title)
                else null
            )
            .setAcceptButton(getString(R.string.delete_account_confirmation_no_cta))
            .build()
            .show(supportFragmentManager, "error")
    }

    companion object {
        const val EXTRA_REASON_ID = "reasonId"
        const val EXTRA_COMMENTS = "comments"
        /**
         * Event ids given to the dialogs and matched in onDialogClick.
         */
        const val CONFIRMATION_SUCCESS = 200
        const val CONFIRMATION_ERROR = 400
    }
}

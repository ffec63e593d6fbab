/*
 * Shows and changes the user's newsletter opt-in with a single switch. Two LiveData streams from
 * GDPRViewModel, one for loading and one for updating, drive a preloader overlay and the switch.
 * After a load, or after a failed update, the switch and subtitle are reset from the value stored
 * in propertiesService. A flag keeps the switch listener quiet while code sets the switch, so only
 * user toggles send an update. A successful update shows a confirmation dialog, refreshes the
 * subtitle and records an analytics event.
 */
package com.dalsadex.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.dalsadex.data.api.remote.NewsletterOptIn
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.viewmodel.GDPRViewModel
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.CommunicationsBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.view.BlockEventsTouchListener
import javax.inject.Inject

class CommunicationsActivity : BaseActivity(true) {

    companion object {
        private const val FRAGMENT_TAG_DIALOG_ERROR = "Error"
    }

    @Inject
    lateinit var propertiesService: PropertiesService

    private val newsletterViewModel by viewModels<GDPRViewModel>()
    /**
     * True only while code writes the switch. The switch listener returns early while it is set,
     * so these writes do not start another update.
     */
    private var isSkipNewsletterOptionChangeEvent: Boolean = false

    private lateinit var viewBinding: CommunicationsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = CommunicationsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        val toolbar = viewBinding.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewBinding.settingsPreloader.preloader.setOnTouchListener(BlockEventsTouchListener())

        setupCommunicationView()
    }

    private fun setupCommunicationView() {
        // Finish and error run the same branch, so after a failed load the switch shows whatever
        // value propertiesService already held.
        newsletterViewModel.loadLiveData.observe(this, {
            when (it.state) {
                LiveDataState.LOAD -> {
                    viewBinding.settingsPreloader.preloader.visibility = View.VISIBLE
                }
                LiveDataState.FINISH, LiveDataState.ERROR -> {
                    isSkipNewsletterOptionChangeEvent = true
                    viewBinding.settingsPreloader.preloader.visibility = View.GONE
                    // Only a stored value equal to NewsletterOptIn.Yes.code checks the switch. Any
                    // other stored value, such as No's code, leaves it unchecked.
                    val isNewsletterEnabled =
                        propertiesService.getGdprCrmNewsletter() == NewsletterOptIn.Yes.code
                    viewBinding.settingsNewsletterSwitch.isChecked = isNewsletterEnabled
                    updateCommunicationDescriptionText(isNewsletterEnabled)
                    isSkipNewsletterOptionChangeEvent = false
                }
            }
        })
        newsletterViewModel.updateLiveData.observe(this, {
            when (it.state) {
                LiveDataState.LOAD -> {
                    viewBinding.settingsPreloader.preloader.visibility = View.VISIBLE
                }
                LiveDataState.FINISH -> {
                    viewBinding.settingsPreloader.preloader.visibility = View.GONE
                    // On success the switch still holds the user's new choice, so its current
                    // state is what gets confirmed. The stored value is not read again here.
                    onNewsletterStatusChange(viewBinding.settingsNewsletterSwitch.isChecked)
                }
                LiveDataState.ERROR -> {
                    // Reverts the switch to the stored value. Without the flag, the revert would
                    // fire the listener and send the opposite update.
                    isSkipNewsletterOptionChangeEvent = true
                    viewBinding.settingsNewsletterSwitch.isChecked =
                        propertiesService.getGdprCrmNewsletter() == NewsletterOptIn.Yes.code
                    showErrorDialog(it.error)
                    viewBinding.settingsPreloader.preloader.visibility = View.GONE
                    isSkipNewsletterOptionChangeEvent = false
                }
            }
        })
        // Each user toggle sends Yes or No to the view model, which reports progress through
        // updateLiveData.
        viewBinding.settingsNewsletterSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isSkipNewsletterOptionChangeEvent) return@setOnCheckedChangeListener
            newsletterViewModel.updateGdprInfo(
                newsletterOptIn = if (isChecked) NewsletterOptIn.Yes else NewsletterOptIn.No
            )
        }
    }

    /**
     * Runs only when an update finishes. It picks the title and message from the new state, then
     * updates the subtitle and analytics.
     */
    private fun onNewsletterStatusChange(isChecked: Boolean) {
        val title = if (isChecked) {
            getString(R.string.dialog_newsletter_enabled_title)
        } else {
            getString(R.string.dialog_newsletter_disabled_title)
        }

        val message = if (isChecked) {
            getString(R.string.dialog_newsletter_enabled_description)
        } else {
            getString(R.string.dialog_newsletter_disabled_description)
        }

        MessageDialogFragment.Builder()
            .setTitle(title)
            .setMessage(message)
            .build()
            .show(supportFragmentManager, "newsletter")

        updateCommunicationDescriptionText(isChecked)
        AnalyticsEventHelper.onNewsletterStatusChange(isChecked)

    }

    private fun updateCommunicationDescriptionText(isNewsletterEnabled: Boolean) {
        viewBinding.settingsCommunicationSubtitle.text = if (isNewsletterEnabled) {
            getString(R.string.communication_settings_description_enabled)
        } else {
            getString(R.string.communication_settings_description_disabled)
        }
    }

    /**
     * A null error shows no dialog. The caller has already reverted the switch either way.
     */
    private fun showErrorDialog(error: Exception?) {
        if (error == null) {
            return
        }
        MessageDialogFragment.Builder()
            .setMessage(getDisplayedErrorMessage(this, error)).build()
            .show(supportFragmentManager, FRAGMENT_TAG_DIALOG_ERROR)
    }
}

/*
 * Shows a screen where the user picks a reason for deleting their account, then passes that choice
 * to the confirmation screen. onCreate asks the view model for the reasons and observes the
 * result. An error opens a dialog tagged with the reasons loader id, and a finished result builds
 * one checkable item per reason, plus hidden description views for the too-many-emails and
 * not-useful-anymore reasons. Checking an item enables the next button and shows the matching
 * description or the comments field. A retry from the error dialog comes back through the event
 * bus and reloads the reasons.
 */
package com.dalsadex.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.dalsadex.Constant
import com.google.common.eventbus.Subscribe
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.fragment.ConfirmDialogFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.viewmodel.DeleteAccountViewModel
import com.dalsadex.toggleVisibilityWithFade
import com.dalsadex.data.api.local.DeleteAccountReasonItem
import com.dalsadex.ui.databinding.DeleteAccountReasonBinding
import com.dalsadex.ui.databinding.DeleteReasonItemBinding
import com.dalsadex.ui.databinding.ReasonDescriptionBinding
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getDisplayedErrorMessage

class DeleteAccountActivity : BaseActivity() {

    private lateinit var binding: DeleteAccountReasonBinding
    private val viewModel: DeleteAccountViewModel by viewModels()

    /**
     * Set only when a too-many-emails reason with a nonzero description resource is built, and
     * null otherwise; the show and hide helpers then skip it through the safe call.
     */
    private var tooManyEmailsTextView: TextView? = null
    private var notUsefulAnymoreTextView: TextView? = null

    @Subscribe
    fun onRetryDialog(dialogEvent: DialogRetryEvent) {
        // 3300 is the event id of the error dialog shown by showError
        if (dialogEvent.match(this, Constant.LOADER_ID_GET_DELETE_REASONS)) {
            // The reloaded result comes back through the observer set in onCreate, which either
            // builds the items or shows the error dialog again.
            viewModel.getAccountDeletionReasons()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeleteAccountReasonBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // Add back button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Load deletion reasons
        viewModel.getAccountDeletionReasons()

        // Observers
        viewModel.deleteAccountReasonsResult.observe(this) {
            if (it == null) return@observe
            if (it.state == LiveDataState.ERROR && it.error != null) {
                showError(this.getDisplayedErrorMessage(it.error))
            }
            // A finished result with an empty list adds no items and leaves the progress bar
            // showing, because createReasons skips the empty case.
            if (it.state == LiveDataState.FINISH && it.data != null) {
                createReasons(it.data)
            }
        }

        // Listener on click
        binding.deleteAccountSelectReasonNext.setOnClickListener {
            goToConfirmDeleteAccount()
        }

        // Listener on radio group
        binding.deleteAccountSelectReasonRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId != View.NO_ID) {
                // Nothing here disables the button again, so clearing the check to NO_ID leaves it
                // enabled.
                binding.deleteAccountSelectReasonNext.isEnabled = true
            }
            // The checked id can be matched against reasonId because createDeleteReasonItem gives
            // each item its reasonId as view id; if nothing matches, the views stay as they are.
            val reasonSelected = viewModel
                .deleteAccountReasonsResult.value?.data?.find { it.reasonId == checkedId }
            reasonSelected?.run {
                // The first true check wins, so a reason that reports both isOther and
                // isTooManyEmails shows the comments field.
                when {
                    isOther() -> showOtherTextField()
                    isTooManyEmails() -> showNewsLetterDescription()
                    isNotUsefulAnymore() -> showNotUsefulAnymore()
                    else -> hideDescriptionAndField()
                }
            }
        }
    }

    private fun createReasons(reasons: ArrayList<DeleteAccountReasonItem>?) {
        // A null or empty list adds nothing and leaves the progress bar visible.
        if (!reasons.isNullOrEmpty()) {
            for (reason: DeleteAccountReasonItem in reasons) {
                createDeleteReasonItem(reason)
            }
            binding.deleteAccountSelectReasonProgressbar.visibility = View.GONE
        }
    }

    private fun showError(message: String) {
        binding.deleteAccountSelectReasonProgressbar.visibility = View.GONE
        // This event id lets onRetryDialog match the retry event to this dialog.
        val errorDialog = ConfirmDialogFragment.Builder()
            .setEventId(Constant.LOADER_ID_GET_DELETE_REASONS)
            .setMessage(message)
            .build()
        errorDialog.show(
            handler,
            supportFragmentManager,
            "error"
        )
    }

    override fun onResume() {
        super.onResume()
        // Registration begins at resume and is only removed in onDestroy, so retry events still
        // arrive while the activity is paused.
        EventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    // Hide all descriptions and the field
    private fun hideDescriptionAndField() {
        tooManyEmailsTextView?.toggleVisibilityWithFade(false)
        notUsefulAnymoreTextView?.toggleVisibilityWithFade(false)
        binding.deleteAccountSelectReasonOtherComments.toggleVisibilityWithFade(false)

        // Hide keyboard
        ViewHelper.hideKeyboard(this)
    }

    private fun showNewsLetterDescription() {
        tooManyEmailsTextView?.toggleVisibilityWithFade(true)
        notUsefulAnymoreTextView?.toggleVisibilityWithFade(false)
        binding.deleteAccountSelectReasonOtherComments.toggleVisibilityWithFade(false)

        // Hide keyboard
        ViewHelper.hideKeyboard(this)
    }

    // Show description for choice 'Not Useful Anymore'
    private fun showNotUsefulAnymore() {
        tooManyEmailsTextView?.toggleVisibilityWithFade(false)
        notUsefulAnymoreTextView?.toggleVisibilityWithFade(true)
        binding.deleteAccountSelectReasonOtherComments.toggleVisibilityWithFade(false)

        // Hide keyboard
        ViewHelper.hideKeyboard(this)
    }

    // Hide all descriptions and show the comments field
    private fun showOtherTextField() {
        // Unlike the other helpers, this one leaves the keyboard as it is.
        tooManyEmailsTextView?.toggleVisibilityWithFade(false)
        notUsefulAnymoreTextView?.toggleVisibilityWithFade(false)
        binding.deleteAccountSelectReasonOtherComments.toggleVisibilityWithFade(true)
    }

    private fun createDeleteReasonItem(reason: DeleteAccountReasonItem) {
        val deleteReasonItemBinding = DeleteReasonItemBinding
            .inflate(layoutInflater, binding.deleteAccountSelectReasonLayout, false)

        deleteReasonItemBinding.root.text = getString(viewModel.getReasonTitleResId(reason))
        deleteReasonItemBinding.root.tag = reason.reasonId
        // The id equals reasonId, and both the checked-change listener and
        // goToConfirmDeleteAccount rely on this; two reasons with the same reasonId would give two
        // views the same id.
        deleteReasonItemBinding.root.id = reason.reasonId
        binding.deleteAccountSelectReasonRadioGroup.addView(deleteReasonItemBinding.root)

        // A description resource id of zero means there is no text, so no view is made. Otherwise
        // the description goes into the radio group directly after its item and stays hidden until
        // that reason is checked.
        if (reason.isTooManyEmails() && viewModel.getReasonDescription(reason) != 0) {
            val tooManyEmailsTextViewBinding = ReasonDescriptionBinding
                .inflate(layoutInflater, binding.deleteAccountSelectReasonLayout, false)
            // If more than one reason is too-many-emails, this field keeps only the last view
            // built, and earlier ones are never toggled.
            tooManyEmailsTextView = tooManyEmailsTextViewBinding.root
            tooManyEmailsTextViewBinding.root.setText(viewModel.getReasonDescription(reason))
            tooManyEmailsTextViewBinding.root.visibility = View.GONE
            binding.deleteAccountSelectReasonRadioGroup.addView(tooManyEmailsTextViewBinding.root)
        }

        if (reason.isNotUsefulAnymore() && viewModel.getReasonDescription(reason) != 0) {
            val notUsefulAnymoreTextViewBinding = ReasonDescriptionBinding
                .inflate(layoutInflater, binding.deleteAccountSelectReasonLayout, false)
            notUsefulAnymoreTextView = notUsefulAnymoreTextViewBinding.root
            notUsefulAnymoreTextViewBinding.root.setText(viewModel.getReasonDescription(reason))
            notUsefulAnymoreTextViewBinding.root.visibility = View.GONE
            this.binding.deleteAccountSelectReasonRadioGroup.addView(notUsefulAnymoreTextViewBinding.root)
        }
    }

    private fun goToConfirmDeleteAccount() {
        val intent = Intent(this, DeleteAccountConfirmationActivity::class.java).apply {
            // checkedRadioButtonId is the chosen reasonId, or NO_ID (-1) if nothing is checked.
            putExtra(
                "reasonId",
                binding.deleteAccountSelectReasonRadioGroup.checkedRadioButtonId
            )
            // The comments text is sent even when the field is hidden, so it can carry text typed
            // under the other reason before the user switched.
            putExtra(
                "comments",
                binding.deleteAccountSelectReasonOtherComments.text.toString()
            )
        }
        startActivity(intent)
    }
}

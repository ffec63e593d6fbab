/*
 * Lets the user enter a subscription code, sends it to ActivateSubscriptionViewModel and reacts to
 * the result LiveData. A LOAD result shows the preloader overlay, a FINISH result shows a success
 * dialog, and an ERROR result shows an error dialog. The success dialog carries a fixed event id.
 * eventListener is registered with EventBus only while the activity is resumed; it waits for the
 * close event that matches that id, then opens MySubscriptionActivity and finishes. The learn-more
 * link either finishes back to the caller or opens EditSubscriptionActivity, depending on the
 * fromPage extra.
 */
package com.dalsadex.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.dalsadex.Constant
import com.google.common.eventbus.Subscribe
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.EventBus
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.lifecycle.viewmodel.ActivateSubscriptionViewModel
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.ActivateSubscriptionBinding
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.view.BlockEventsTouchListener

class ActivateSubscriptionActivity : BaseActivity() {

    private lateinit var binding: ActivateSubscriptionBinding
    private val viewModel by viewModels<ActivateSubscriptionViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivateSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The overlay gets a BlockEventsTouchListener; per the observer below, the overlay is
        // visible only while a result is in the LOAD state.
        binding.activateSubscriptionPreloader.preloader.setOnTouchListener(BlockEventsTouchListener())
        binding.activateSubscriptionUse.setOnClickListener { activateSubscriptionCode() }
        // Null results are ignored. Visibility is recomputed on every result, so FINISH, ERROR and
        // any other state all hide the preloader.
        viewModel.activationResultLiveData.observe(this, Observer { result -> result ?: return@Observer

            binding.activateSubscriptionPreloader.preloader.visibility =
                    if (result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE

            // States other than FINISH and ERROR only change the preloader.
            if (result.state == LiveDataState.FINISH) showActivationSuccessDialog()
            else if (result.state == LiveDataState.ERROR) showError(result)
        })
        // On each edit, the use button is enabled only for non-empty text. A null Editable counts
        // as empty because of the comparison with true.
        binding.activateSubscriptionCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.activateSubscriptionUse.isEnabled = s?.isNotEmpty() == true
                // Clears the errors on both the field and its layout, so an earlier error
                // disappears as soon as the user edits the code.
                binding.activateSubscriptionCode.error = null
                binding.activateSubscriptionCodeLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        binding.activateSubscriptionLearnMore.setOnClickListener { onOpenLearnMore() }
    }

    /**
     * Coming from the "subscriptionproduct" page, finishing returns there instead of stacking
     * another screen. Otherwise EditSubscriptionActivity is opened and tagged with
     * "activatesubscription" as its source page.
     */
    private fun onOpenLearnMore() {
        if (intent.getStringExtra("fromPage") == "subscriptionproduct") {finish()}
        else {
            val intent = Intent(this, EditSubscriptionActivity::class.java)
            intent.putExtra("fromPage", "activatesubscription")
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration here and unregistration in onPause mean dialog close events are handled
        // only while this screen is in the foreground.
        EventBus.register(eventListener)
    }

    override fun onPause() {
        super.onPause()
        EventBus.unregister(eventListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(eventListener)
    }

    private fun activateSubscriptionCode() {
        val promoCode = binding.activateSubscriptionCode
        // Returns early when the text is null or empty, so the view model only ever receives a
        // non-empty code.
        promoCode.text?.takeIf { it.isNotEmpty() } ?: return

        // hide keyboard
        ViewHelper.hideKeyboard(promoCode)
        // activate code
        viewModel.activateSubscription(promoCode.text.toString())
    }

    /**
     * Show dialog when activation successfully finished
     */
    private fun showActivationSuccessDialog() {
        // haptic feedback
        binding.root.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

        // The event id is what onDialogClose matches on, so closing this dialog is what triggers
        // navigation.
        val dialogFragment = MessageDialogFragment.Builder()
                .setEventId(Constant.DIALOG_ID_ACTIVATE_SUBSCRIPTION_SUCCESS)
                .setTitle(getString(R.string.activate_subscription_success_title))
                .setMessage(getString(R.string.activate_subscription_success_message)).build()

        dialogFragment.show(handler, supportFragmentManager, "couponSuccess")
    }

    /**
     * Unlike the success dialog, no event id is set here, and the message comes from
     * getDisplayedErrorMessage applied to the result's error.
     */
    fun showError(result: LiveDataResult) {
        // haptic feedback
        binding.root.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

        MessageDialogFragment.Builder()
                .setMessage(this.getDisplayedErrorMessage(result.error!!)).build()
                .show(supportFragmentManager, "error")
    }

    private fun openMySubscriptionScreen() {
        startActivity(Intent(this, MySubscriptionActivity::class.java))
    }

    /**
     * The same listener instance is passed to both register and unregister, so it is held in a
     * field rather than created per call.
     */
    private val eventListener = object : Any() {
        /**
         * Method for event listener which handle dialog closing.<br></br>
         * Method get called when some dialog fired [DialogCloseEvent] and [Subscribe]
         * catch event.<br></br>
         * When user closed activation success dialog - open my subscription screen and
         * finish current activity.
         *
         * @param event
         * object of [DialogCloseEvent]
         */
        @Subscribe
        fun onDialogClose(event: DialogCloseEvent) {
            // event should be fired and matched with activation success dialog event id
            if (event.match(this@ActivateSubscriptionActivity, Constant.DIALOG_ID_ACTIVATE_SUBSCRIPTION_SUCCESS)) {

                // The subscription screen is started before this activity finishes, so pressing
                // Back from it does not return to the code entry.
                openMySubscriptionScreen()
                finish()
            }
        }
    }
}

/*
 * Hosts a card-entry payment form from the Checkout SDK and passes the card token it produces to
 * AddPaymentCardViewModel to be saved. The flow runs from form submit, which shows the preloader,
 * to onTokenGenerated, which calls saveCard. If the view model emits secureResponse, open3DS
 * starts 3DS in the form, and a successful 3DS result calls saveCardInApiAfter3DS. Once
 * isCardSaved turns true, the activity returns RESULT_OK and finishes. Network, tokenisation, 3DS
 * and view-model errors all hide the preloader and show a MessageDialogFragment.
 */
package com.altetec.polagram.mvvm.views.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.activity.viewModels

import com.checkout.android_sdk.PaymentForm
import com.checkout.android_sdk.Response.CardTokenisationFail
import com.checkout.android_sdk.Response.CardTokenisationResponse
import com.checkout.android_sdk.Utils.Environment
import com.checkout.android_sdk.network.NetworkError
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.altetec.polagram.R
import com.altetec.polagram.activity.BaseActivity
import com.altetec.polagram.databinding.AddPaymentCardBinding
import com.altetec.polagram.domain.PaymentPrepareResult
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.fragment.MessageDialogFragment
import com.altetec.polagram.mvvm.viewmodels.AddPaymentCardViewModel
import com.altetec.polagram.util.LoaderUtils
import com.altetec.polagram.util.Logger
import com.altetec.polagram.widget.BlockEventsTouchListener

class AddPaymentCardActivity : BaseActivity() {

    companion object {
        const val EXTRA_NEW_SAVED_CARD = "NewSavedCard"

        private const val TAG_CARD_ERROR = "CardError"
        /**
         * The form's 3DS step is given these two addresses as its success and failure endpoints,
         * built from this one domain.
         */
        private const val CALLBACK_DOMAIN = "www.photoprints.example"
        private const val CALLBACK_SUCCESS = "$CALLBACK_DOMAIN/success"
        private const val CALLBACK_FAILURE = "$CALLBACK_DOMAIN/failure"

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, AddPaymentCardActivity::class.java)
    }

    private val viewModel: AddPaymentCardViewModel by viewModels()
    private lateinit var viewBinding: AddPaymentCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = AddPaymentCardBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // The preloader gets BlockEventsTouchListener, so touches landing on it while it is
        // visible go to that listener.
        viewBinding.addPaymentCardPreloader.setOnTouchListener(BlockEventsTouchListener())

        with(viewBinding.addPaymentCardForm) {
            // The checkout_sandbox boolean resource picks the environment, and the key from
            // checkout_key is used with it, so the two resources have to match.
            setEnvironment(if (resources.getBoolean(R.bool.checkout_sandbox)) Environment.SANDBOX else Environment.LIVE)
            setKey(getString(R.string.checkout_key))
            setPayButtonText(getString(R.string.add_card))
            val height = context.resources.getDimensionPixelSize(R.dimen.button_height)
            // The pay button spans the full width at button_height, with large_padding on both the
            // start and end sides.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            params.marginStart = context.resources.getDimensionPixelSize(R.dimen.large_padding)
            params.marginEnd = context.resources.getDimensionPixelSize(R.dimen.large_padding)
            setPayButtonLayout(params)
            // Both listeners are registered here, before any submit, so token, error and 3DS
            // results reach this activity.
            setFormListener(PaymentFormListener())
            set3DSListener(SecureListener())
            includeBilling(false)

            // LENGTH_INDEFINITE keeps the notice on screen until the user taps OK.
            val snackbar = Snackbar.make(this, R.string.cb_registration, BaseTransientBottomBar.LENGTH_INDEFINITE)
            snackbar.setAction(R.string.ok) { snackbar.dismiss() }
            snackbar.show()
        }

        // Only a true value finishes the screen, so a false emission is ignored.
        viewModel.isCardSaved.observe(this, { if (it) onSaveCardSuccess() })
        // Each emitted PaymentPrepareResult starts a 3DS flow using its redirectUrl.
        viewModel.secureResponse.observe(this, { open3DS(it) })
        viewModel.errorLiveData.observe(this) { error ->
            FirebaseCrashlytics.getInstance().recordException(error)
            viewBinding.addPaymentCardPreloader.toggleVisibility(false)
            MessageDialogFragment.Builder()
                .setMessage(LoaderUtils.getErrorMessage(error))
                .build()
                .show(supportFragmentManager, "error")
        }
    }

    override fun onStop() {
        super.onStop()
        // The form is cleared only when the activity is really finishing, so entered card data
        // survives a plain stop such as backgrounding.
        if (isFinishing) {
            viewBinding.addPaymentCardForm.clearForm()
        }
    }

    private fun open3DS(result: PaymentPrepareResult) {
        // The preloader shown on submit is hidden here so the 3DS page the form opens can be used.
        viewBinding.addPaymentCardPreloader.toggleVisibility(false)
        viewBinding.addPaymentCardForm.handle3DS(result.redirectUrl, CALLBACK_SUCCESS, CALLBACK_FAILURE)
    }

    private fun addTestFakeCardViews() {
        // This button bypasses the form and calls saveCard with a literal token, placed at the
        // bottom-end of the root.
        val fakeButton = Button(this)
        with(fakeButton) {
            text = "Create Fake Card"
            setOnClickListener {
                viewModel.saveCard("fake_token")
            }
            viewBinding.root.addView(this, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        }
    }

    private fun onSaveCardSuccess() {
        // Callers only get RESULT_OK and an empty Intent, with no card data.
        setResult(RESULT_OK, Intent())
        finish()
    }

    /**
     * DialogFragment for display error.
     *
     * @param message is error type
     */
    fun showError(message: String?) {
        // A null message falls back to "Unknown error", and every dialog shown here uses
        // TAG_CARD_ERROR.
        viewBinding.addPaymentCardPreloader.toggleVisibility(false)
        MessageDialogFragment.Builder()
            .setMessage(message?: "Unknown error")
            .build()
            .show(supportFragmentManager, TAG_CARD_ERROR)
    }

    inner class PaymentFormListener: PaymentForm.PaymentFormCallback {

        /**
         * Whenever [PaymentForm] is closed.
         */
        override fun onBackPressed() {
            // Closing the form is routed to the activity's own back handling.
            this@AddPaymentCardActivity.onBackPressed()
        }

        /**
         * After a payment element "Add Card" is clicked on form.
         */
        override fun onFormSubmit() {
            // The preloader stays up until an error path or open3DS hides it, or until success
            // finishes the activity.
            viewBinding.addPaymentCardPreloader.toggleVisibility(true)
        }

        /**
         * After a network error occurs.
         *
         * @param error is the object contain network error.
         */
        override fun onNetworkError(error: NetworkError) {
            showError(error.message)
        }

        /**
         * After a token is generated whether 3DS non-enabled.
         *
         * @param response is response token details.
         */
        override fun onTokenGenerated(response: CardTokenisationResponse) {
            Logger.debug("PaymentFormListener", "onTokenGenerated")
            // This is the non-3DS path: the token goes straight to saveCard.
            viewModel.saveCard(response.token)
        }

        /**
         * Handle api validation error of each field.
         *
         * @param response field errors.
         */
        override fun onError(response: CardTokenisationFail) {
            // The API's errorType string is shown as the dialog text.
            showError(response.errorType)
        }
    }

    inner class SecureListener: PaymentForm.On3DSFinished {
        /**
         * Whenever a token 3DS API is successfully executed.
         *
         * @param token is CheckoutAPI token.
         */
        override fun onSuccess(token: String?) {
            Logger.debug("SecureListener", "success")
            // On 3DS success the token is passed to saveCardInApiAfter3DS instead of saveCard.
            viewModel.saveCardInApiAfter3DS(token!!)
        }

        /**
         * Whenever a token 3DS API is unsuccessfully executed.
         *
         * @param token is CheckoutAPI token
         */
        override fun onError(token: String?) {
            Logger.debug("SecureListener", "error: " + token)
            // The 3DS error value is only logged, and the user sees the generic
            // other_payment_error text.
            showError(getString(R.string.other_payment_error))
        }
    }
}

/*
 * Lets the user enter a payment card, saves the resulting card token through the view model, and
 * returns the card's last four digits and expiry to the caller as an activity result. When the
 * form is submitted the preloader is shown. When a token arrives, the card details are kept in
 * fields and saveCard is called. The view model's state LiveData then drives the preloader and, on
 * FINISH, builds the result and finishes the activity. Retry taps arrive as event bus events and
 * re-run the save; the listener is registered in onCreate and unregistered in onStop.
 */
package com.altetec.polagram.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.android.volley.VolleyError
import com.checkout.android_sdk.PaymentForm
import com.checkout.android_sdk.Response.CardTokenisationFail
import com.checkout.android_sdk.Response.CardTokenisationResponse
import com.checkout.android_sdk.Utils.Environment
import com.google.common.eventbus.Subscribe
import com.altetec.polagram.R
import com.altetec.polagram.event.DialogRetryEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.fragment.MessageDialogFragment
import com.altetec.polagram.lifecycle.AddPaymentCardViewModel
import com.altetec.polagram.lifecycle.LiveDataResult
import com.altetec.polagram.lifecycle.LiveDataState
import com.altetec.polagram.widget.BlockEventsTouchListener

class AddPaymentCardActivity : BaseLoaderActivity() {

    private lateinit var viewModel: AddPaymentCardViewModel

    /**
     * Filled from the tokenisation callback so onSaveCardSuccess can return them; stays null and 0
     * until a token arrives.
     */
    private var cardLast4Digits: String? = null

    private var cardExpirationMonth: Int = 0

    private var cardExpirationYear: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.add_payment_card)

        viewModel = ViewModelProvider(this).get(AddPaymentCardViewModel::class.java)

        viewModel.saveCardLiveData.state.observe(this, Observer { result ->
            onSaveCardStateChange(result)
        })

        val preloaderView = findViewById<View>(R.id.add_payment_card_preloader)
        preloaderView.setOnTouchListener(BlockEventsTouchListener())
        preloaderView.visibility = View.GONE
        val form = findViewById<PaymentForm>(R.id.add_payment_card_form)
        // The R.bool.checkout_sandbox resource picks the SANDBOX or LIVE environment, so the
        // choice can differ per build resource set.
        form.setEnvironment(if (resources.getBoolean(R.bool.checkout_sandbox)) Environment.SANDBOX else Environment.LIVE)
        form.setKey(getString(R.string.checkout_key))
        form.setPayButtonText(getString(R.string.checkout_payment_next))

        form.setFormListener(object : PaymentForm.PaymentFormCallback {

            override fun onBackPressed() {
                this@AddPaymentCardActivity.onBackPressed()
            }

            // The card details are stored before saveCard runs, so they are already set when the
            // save reports FINISH and onSaveCardSuccess reads them.
            override fun onTokenGenerated(token: CardTokenisationResponse) {
                cardLast4Digits = token.last4
                cardExpirationMonth = token.cardExpiryMonth
                cardExpirationYear = token.cardExpiryYear
                viewModel.saveCard(token.token)
            }

            // The preloader shown here is hidden again either by showError or by
            // onSaveCardStateChange once the save state leaves LOAD.
            override fun onFormSubmit() {
                preloaderView.visibility = View.VISIBLE
            }

            override fun onError(error: CardTokenisationFail) {
                showError(error.errorType)
            }

            override fun onNetworkError(error: VolleyError) {
                showError(error.message)
            }

            private fun showError(message: String?) {
                preloaderView.visibility = View.GONE
                // Both error paths can supply a null message, and this falls back to a fixed text
                // so the dialog always has something to show.
                val errorMessage = message ?: "Unknown error"
                MessageDialogFragment.Builder().setMessage(errorMessage).build().show(supportFragmentManager, TAG_CARD_ERROR)
            }
        })

        form.includeBilling(false)

        EventBus.register(eventListener)
    }

    override fun onStop() {
        super.onStop()
        EventBus.unregister(eventListener)

        // The form is cleared only when the activity is really closing, so a screen that is merely
        // stopped keeps the entered data.
        if (isFinishing) {
            findViewById<PaymentForm>(R.id.add_payment_card_form).clearForm()
        }
    }

    private fun addTestFakeCardViews(form: PaymentForm) {
        val customBtn = Button(this)
        customBtn.text = "Create Fake Card"

        customBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                viewModel.saveCard("fake_token")
            }
        })

        // Places the test button in the bottom end corner of the form's parent
        val parent = form.parent as ViewGroup
        val params = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        params.gravity = Gravity.END or Gravity.BOTTOM
        parent.addView(customBtn, params)
    }

    private fun onSaveCardStateChange(result: LiveDataResult?) {
        // The preloader is visible only while the state is LOAD; a null result or any other state
        // hides it.
        findViewById<View>(R.id.add_payment_card_preloader).toggleVisibility(result?.state == LiveDataState.LOAD)

        when (result?.state) {
            LiveDataState.FINISH -> onSaveCardSuccess()
            // On ERROR, both the result and its error must be non-null, or the !! operators throw.
            LiveDataState.ERROR -> processLoaderError(result!!.id, result.arguments, result.error!!)
            else -> {}
        }
    }

    /**
     * The extras are read by the caller under the EXTRA_ keys; the month and year are 0 if no
     * token was received.
     */
    private fun onSaveCardSuccess() {
        val resultIntent = Intent()
        resultIntent.putExtra(EXTRA_LAST_4_DIGITS, cardLast4Digits)
        resultIntent.putExtra(EXTRA_EXPIRATION_MONTH, cardExpirationMonth)
        resultIntent.putExtra(EXTRA_EXPIRATION_YEAR, cardExpirationYear)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    @Suppress("unused")
    private val eventListener = object {

        @Subscribe
        fun onRetryDialogClick(event: DialogRetryEvent) {
            // Only retries aimed at this activity and at the save operation's id trigger a new
            // save, with the arguments carried by the event.
            if (event.match(this@AddPaymentCardActivity, viewModel.saveCardLiveData.id)) {
                viewModel.retrySaveCard(event.arguments)
            }
        }
    }

    companion object {
        const val EXTRA_LAST_4_DIGITS = "Last4Digits"
        const val EXTRA_EXPIRATION_MONTH = "ExpirationMonth"
        const val EXTRA_EXPIRATION_YEAR = "ExpirationYear"

        private const val TAG_CARD_ERROR = "CardError"

        @JvmStatic
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, AddPaymentCardActivity::class.java)
            return intent
        }
    }
}

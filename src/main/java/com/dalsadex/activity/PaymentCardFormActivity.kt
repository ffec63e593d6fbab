/*
 * Hosts a card entry form for holder name, number, expiry and CVV, and sends the card to the view
 * model when the pay button is clicked. Per-field text watchers and one shared focus listener call
 * the put...InRed methods to show or clear field errors and to move focus forward. After every
 * edit, the pay button is enabled only if all four checks pass. Three LiveData streams drive the
 * preloader overlay. A "forwarding" registration opens an external provider screen whose OK result
 * feeds a session id into confirmation, and success from either registration or confirmation sets
 * RESULT_OK and finishes.
 */
package com.dalsadex.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.google.android.material.snackbar.Snackbar
import com.elnerix.fullservice.core.models.PaymentProduct
import com.elnerix.fullservice.screen.fragment.interfaces.CardBehaviour
import com.elnerix.fullservice.screen.helper.FormHelper
import com.dalsadex.data.api.local.PaymentResult
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.PaymentCardFormViewModel
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.FragmentPaymentFormBinding
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.util.getMonthFromExpiry
import com.dalsadex.util.getYearFromExpiry
import com.dalsadex.view.BlockEventsTouchListener

class PaymentCardFormActivity : BaseActivity() {

	private val viewModel : PaymentCardFormViewModel by viewModels()

	/**
	 * Product code that drives CardBehaviour's field rules. setupForm sets it to "card", and
	 * putCardNumberInRed replaces it when the number maps to exactly one other code.
	 * GenericTextWatcher dereferences it with !!, so it must be set before any card number edit.
	 */
	private var inferredPaymentProduct: String? = null
	/**
	 * Matches MM/YY with a month of 01 to 12 and any two-digit year: "07/26" matches, but "13/26"
	 * and "7/26" do not.
	 */
	private val datePattern = Regex("(0[1-9]|1[0-2])/[0-9]{2}")

	/**
	 * Created once in setupForm from the generic card product; every validator and formatter below
	 * uses it with !!.
	 */
	private var cardBehaviour: CardBehaviour? = null
	private lateinit var viewBinding : FragmentPaymentFormBinding

	/**
	 * Registered as a field initialiser so the launcher exists before the activity is started, as
	 * the Activity Result API requires.
	 */
	private val openForwardUrl =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			if (result.resultCode == RESULT_OK) {
				// A missing SessionId extra becomes an empty string and is still passed to
				// confirmBankCard.
				val sessionId = result.data?.getStringExtra("SessionId") ?: ""
				viewModel.confirmBankCard(sessionId)
			}
			// RESULT_FIRST_USER is reported as fatal; any other non-OK code, such as a cancel, is
			// ignored and the form stays open.
			if (result.resultCode == Activity.RESULT_FIRST_USER) {
				showError(getString(R.string.payment_error_fatal))
			}

		}

	/**
	 * Passes only when three things hold: the number without spaces passes the Luhn check, its
	 * prefix maps to exactly one product code, and that code accepts its length. Zero or several
	 * candidate codes both fail.
	 */
	private fun isCardNumberValid(): Boolean {
		val cardNumber = viewBinding.paymentCardInfo.cardNumber.text.toString()
		return if (!TextUtils.isEmpty(cardNumber)) {
			// The watcher inserts spaces for display, so they are removed before the checksum; the
			// product lookups below receive the spaced text.
			val isLuhnTestOK: Boolean = FormHelper.luhnTest(cardNumber.replace(" ",""))
			if (isLuhnTestOK) {
				val productCodeSet: Set<String?> = FormHelper.getPaymentProductCodes(cardNumber, this@PaymentCardFormActivity)
				when {
					productCodeSet.isEmpty() -> false
					productCodeSet.size == 1 -> {
						val product: String? = productCodeSet.toTypedArray<String?>()[0]
						FormHelper.hasValidCardLength(cardNumber, product, this@PaymentCardFormActivity)
					}
					else -> false
				}
			} else {
				false
			}
		} else {
			false
		}
	}

	/**
	 * With state true, the error is shown only if the number is invalid. Otherwise the error is
	 * cleared, and the product may be switched (see below).
	 */
	private fun putCardNumberInRed(state: Boolean) {
		if (state && !isCardNumberValid()) {
			viewBinding.paymentCardInfo.cardNumber.isSelected = true
			viewBinding.paymentCardInfo.cardNumberSupport.isErrorEnabled = true
			val error = getString(R.string.cb_invalid_card_number_error)
			viewBinding.paymentCardInfo.cardNumberSupport.error = error
			viewBinding.paymentCardInfo.cardNumber.hint = null
		} else {
			viewBinding.paymentCardInfo.cardNumber.isSelected = false
			viewBinding.paymentCardInfo.cardNumberSupport.isErrorEnabled = false
			viewBinding.paymentCardInfo.cardNumberSupport.error = null
			if (!TextUtils.isEmpty(viewBinding.paymentCardInfo.cardNumber.text) && inferredPaymentProduct != null) {
				val productCodeSet = FormHelper.getPaymentProductCodes(viewBinding.paymentCardInfo.cardNumber.text.toString(),
					this@PaymentCardFormActivity)
				// Example: while the product is "card", a prefix that resolves to a single code X
				// sets inferredPaymentProduct to X and reconfigures the fields for X. Empty or
				// ambiguous matches keep the current product.
				if (productCodeSet.size == 1 && !productCodeSet.contains(this.inferredPaymentProduct)) {
					inferredPaymentProduct = productCodeSet.toTypedArray<String?>()[0]
					this.cardBehaviour!!.updatePaymentProduct(inferredPaymentProduct)
					this.cardBehaviour!!.updateForm(
						viewBinding.paymentCardInfo.cardNumber,
						viewBinding.paymentCardInfo.cardCvv,
						viewBinding.paymentCardInfo.cardExpiration,
						viewBinding.paymentCardInfo.cardCvvSupport,
						viewBinding.paymentCardInfo.cardCvvInfoText,
						viewBinding.paymentCardInfo.cardCvvInfoSrc,
						null,
						false,
						this)
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		viewBinding = FragmentPaymentFormBinding.inflate(layoutInflater)
		setContentView(viewBinding.root)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		// The preloader overlay shown during requests gets a listener that consumes its touch
		// events.
		viewBinding.paymentCardFormPreloader.preloader.setOnTouchListener(BlockEventsTouchListener())

		// Must run before any text change, since it creates cardBehaviour and sets
		// inferredPaymentProduct, which the watchers dereference.
		setupForm()

		showCardRegistrationInfoSnackbar()

		setupObservers()
		// Hides the keyboard and shows the preloader at once, then sends the field values. The
		// number loses its display spaces, and the expiry is split into month and year, with a
		// null part becoming an empty string.
		viewBinding.payButton.setOnClickListener {
			ViewHelper.hideKeyboard(this@PaymentCardFormActivity)
			viewBinding.paymentCardFormPreloader.preloader.visibility = View.VISIBLE

			val cardNumber = viewBinding.paymentCardInfo.cardNumber.text.toString().replace(" ","")
			val cardExpiryMonth = getMonthFromExpiry(viewBinding.paymentCardInfo.cardExpiration.text.toString()).orEmpty()
			val cardExpiryYear = getYearFromExpiry(viewBinding.paymentCardInfo.cardExpiration.text.toString()).orEmpty()
			val cardCvv = viewBinding.paymentCardInfo.cardCvv.text.toString()
			val cardOwner = viewBinding.paymentCardInfo.cardOwner.text.toString()
			viewModel.tokenizeCardWithElneRixAndRegisterCard(this, cardNumber, cardExpiryMonth, cardExpiryYear, cardCvv, cardOwner)
		}
	}

	/**
	 * LENGTH_INDEFINITE keeps the notice up until OK is pressed; the anchor places it above the
	 * pay button.
	 */
	private fun showCardRegistrationInfoSnackbar() {
		val snackbar = Snackbar.make(viewBinding.root, R.string.payment_authorization, Snackbar.LENGTH_INDEFINITE)
		snackbar.setAction(R.string.ok) {
			snackbar.dismiss()
		}
		snackbar.anchorView = viewBinding.payButton
		snackbar.show()
	}

	/**
	 * Observers are bound to this activity's lifecycle, so a result posted while the activity is
	 * stopped is delivered when it becomes active again.
	 */
	private fun setupObservers() {
		viewModel.tokenizeCardResultLiveData.observe(this, this::onTokenizeCardResult)
		viewModel.registerCardResultLiveData.observe(this,this::onRegisterCardResult)
		viewModel.confirmBankCardResultLiveData.observe(this, this::onConfirmBankCardResult)
	}

	/**
	 * Toggles the preloader and reports errors; a FINISH state only hides the preloader.
	 */
	private fun onTokenizeCardResult(result: LoaderLiveDataResult<Boolean>) {
		viewBinding.paymentCardFormPreloader.preloader.visibility = if (result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE
		if (result.state == LiveDataState.ERROR) {
			showError(getString(R.string.generic_error_retry))
			return
		}
	}

	/**
	 * FINISH must carry non-null data and ERROR a non-null error, since both are read with !!.
	 */
	private fun onRegisterCardResult(result: LoaderLiveDataResult<PaymentResult>) {
		viewBinding.paymentCardFormPreloader.preloader.visibility = if (result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE
		if (result.state == LiveDataState.FINISH) {
			onRegisterCardResponse(result.data!!)
		} else if (result.state == LiveDataState.ERROR) {
			showError(getDisplayedErrorMessage(result.error!!))
		}
	}

	/**
	 * Runs after the provider screen returns OK; FINISH closes the form through onSaveCardSuccess.
	 */
	private fun onConfirmBankCardResult(result: LoaderLiveDataResult<Boolean>) {
		viewBinding.paymentCardFormPreloader.preloader.visibility = if (result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE
		if (result.state == LiveDataState.FINISH) {
			onSaveCardSuccess()
		} else if (result.state == LiveDataState.ERROR) {
			showError(getDisplayedErrorMessage(result.error!!))
		}
	}

	/**
	 * Gives long-press haptic feedback, then shows the message in a MessageDialogFragment tagged
	 * "error".
	 */
	fun showError(error: String) {
		viewBinding.root.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
		val builder = MessageDialogFragment.Builder().apply {
			setMessage(error)
		}.build()
		builder.show(supportFragmentManager, "error")
	}

	/**
	 * One focus listener serves all four fields and dispatches on view id. Each field gets its own
	 * watcher instance, because a watcher keeps edit state between its callbacks.
	 */
	private fun setupForm() {
		val onFocusChangeListener: View.OnFocusChangeListener = focusChangeListener()
		viewBinding.paymentCardInfo.cardOwner.onFocusChangeListener = onFocusChangeListener
		viewBinding.paymentCardInfo.cardNumber.onFocusChangeListener = onFocusChangeListener
		viewBinding.paymentCardInfo.cardExpiration.onFocusChangeListener = onFocusChangeListener
		viewBinding.paymentCardInfo.cardCvv.onFocusChangeListener = onFocusChangeListener

		viewBinding.paymentCardInfo.cardOwner.addTextChangedListener(GenericTextWatcher(this, viewBinding.paymentCardInfo.cardOwner))
		viewBinding.paymentCardInfo.cardNumber.addTextChangedListener(GenericTextWatcher(this, viewBinding.paymentCardInfo.cardNumber))
		viewBinding.paymentCardInfo.cardExpiration.addTextChangedListener(GenericTextWatcher(this, viewBinding.paymentCardInfo.cardExpiration))
		viewBinding.paymentCardInfo.cardCvv.addTextChangedListener(GenericTextWatcher(this, viewBinding.paymentCardInfo.cardCvv))

		// The form starts with a generic tokenizable "card" product, which putCardNumberInRed may
		// later switch.
		val product = PaymentProduct()
		product.code = "card"
		product.isTokenizable = true

		// The null guards keep an already inferred product and the existing CardBehaviour if
		// setupForm runs again.
		if (inferredPaymentProduct == null) {
			inferredPaymentProduct = product.code
		}

		if (cardBehaviour == null) {
			this.cardBehaviour = CardBehaviour(product)
		}

		// Configures the number, CVV and expiry fields for the current product; putCardNumberInRed
		// repeats this call when the product changes.
		cardBehaviour!!.updateForm(
			viewBinding.paymentCardInfo.cardNumber,
			viewBinding.paymentCardInfo.cardCvv,
			viewBinding.paymentCardInfo.cardExpiration,
			viewBinding.paymentCardInfo.cardCvvSupport,
			viewBinding.paymentCardInfo.cardCvvInfoText,
			viewBinding.paymentCardInfo.cardCvvInfoSrc,
			null,
			false,
			this)
	}

	/**
	 * States other than the three listed are ignored, and "forwarding" with a null or empty URL
	 * also does nothing.
	 */
	private fun onRegisterCardResponse(result: PaymentResult) {
		when(result.state){
			"pending" -> {
				//waiting
			}
			"forwarding" -> {
				val forwardUrl = result.forwardUrl
				if (!forwardUrl.isNullOrEmpty()) {
					// The result of the provider screen comes back to openForwardUrl, which
					// confirms the card on RESULT_OK.
					openForwardUrl.launch(ExternalPaymentProviderActivity.createIntent(this, "", true, "", forwardUrl))
				}
			}
			"completed" -> {
				onSaveCardSuccess()
			}
		}
	}

	/**
	 * RESULT_OK with an empty Intent tells the caller the card was saved, then the form closes.
	 */
	private fun onSaveCardSuccess() {
		viewBinding.paymentCardFormPreloader.preloader.visibility = View.GONE
		setResult(Activity.RESULT_OK, Intent())
		finish()
	}

	/**
	 * Delegates to CardBehaviour, so the accepted CVV depends on the current product.
	 */
	private fun isCVVValid(): Boolean {
		return this.cardBehaviour!!.isSecurityCodeValid(viewBinding.paymentCardInfo.cardCvv)
	}


	private fun hasSecurityCode(): Boolean {
		return this.cardBehaviour!!.hasSecurityCode()
	}

	private fun isCardOwnerValid(): Boolean {
		return !TextUtils.isEmpty(viewBinding.paymentCardInfo.cardOwner.text)
	}

	/**
	 * Asks CardBehaviour whether the product's number format places a space at this character
	 * index; the watcher uses it to insert separators.
	 */
	private fun hasSpaceAtIndex(index: Int): Boolean {
		return this.cardBehaviour!!.hasSpaceAtIndex(index, this)
	}

	/**
	 * Accepts either MM/YY as matched by datePattern or four bare digits, and reduces both to MMYY
	 * for FormHelper.validateExpiryDate. Example: "07/26" becomes "0726", and "0726" is passed as
	 * is. "7/26" and "07/2" fail without reaching the validator.
	 */
	private fun isExpiryDateValid(): Boolean {
		val expirationDate = viewBinding.paymentCardInfo.cardExpiration.text
		if (!TextUtils.isEmpty(expirationDate)) {
			val date = expirationDate.toString().trim()
			return if (datePattern.matches(date)) {
				val numberList = date.split("/")
				val month = numberList.first()
				val year = numberList.last()
				val fullDate = month + year
				if (TextUtils.isDigitsOnly(fullDate)) {
					FormHelper.validateExpiryDate(fullDate)
				} else {
					false
				}
			} else {
				if (date.length == 4 && TextUtils.isDigitsOnly(date)) {
					FormHelper.validateExpiryDate(date)
				} else {
					false
				}
			}
		}
		return false
	}

	/**
	 * Only the slash form is checked, and the regex match guarantees two digits on each side for
	 * toInt. Example: "07/26" passes year 26 and month 7 to hasMonthPassed, while four bare digits
	 * return false.
	 */
	private fun isExpiryDatePassed() : Boolean {
		val expirationDate = viewBinding.paymentCardInfo.cardExpiration.text
		if (!TextUtils.isEmpty(expirationDate)) {
			val date = expirationDate.toString().trim()
			return if (datePattern.matches(date)) {
				val numberList = date.split("/")
				val month = numberList.first().toInt()
				val year = numberList.last().toInt()
				FormHelper.hasMonthPassed(year, month)
			} else {
				false
			}
		}
		return false
	}

	/**
	 * The generic invalid-date message is set first. It is replaced by the past-date message when
	 * the text is in MM/YY form but that month has passed.
	 */
	private fun putExpiryDateInRed(state: Boolean) {
		val validDate = isExpiryDateValid()
		if (state && !validDate) {
			viewBinding.paymentCardInfo.cardExpiration.isSelected = true
			viewBinding.paymentCardInfo.cardExpirationSupport.isErrorEnabled = true
			val errorMsg = getString(R.string.cb_invalid_expiry_date_error)
			viewBinding.paymentCardInfo.cardExpirationSupport.error = errorMsg
			if (isExpiryDatePassed()) {
				val finalErrorMsg = getString(R.string.cb_past_expiry_date_error)
				viewBinding.paymentCardInfo.cardExpirationSupport.error = finalErrorMsg
			}

		} else {
			viewBinding.paymentCardInfo.cardExpiration.isSelected = false
			viewBinding.paymentCardInfo.cardExpirationSupport.isErrorEnabled = false
			viewBinding.paymentCardInfo.cardExpirationSupport.error = null
		}
	}

	/**
	 * As with the other put...InRed methods, state true shows the error only if the CVV is
	 * invalid; otherwise any error is cleared.
	 */
	private fun putCVVInRed(state: Boolean) {
		val validCVV = isCVVValid()
		if (state && !validCVV) {
			viewBinding.paymentCardInfo.cardCvv.isSelected = true
			viewBinding.paymentCardInfo.cardCvvSupport.isErrorEnabled = true
			val errorMsg = getString(R.string.cb_invalid_cvv_error)
			viewBinding.paymentCardInfo.cardCvvSupport.error = errorMsg
		} else {
			viewBinding.paymentCardInfo.cardCvv.isSelected = false
			viewBinding.paymentCardInfo.cardCvvSupport.isErrorEnabled = false
			viewBinding.paymentCardInfo.cardCvvSupport.error = null
		}
	}

	private fun putCardOwnerInRed(state: Boolean) {
		if (state && !isCardOwnerValid()) {
			viewBinding.paymentCardInfo.cardOwner.isSelected = true
			viewBinding.paymentCardInfo.cardOwnerSupport.isErrorEnabled = true
			val errorMsg = getString(R.string.cb_cardholder_name_error)
			viewBinding.paymentCardInfo.cardOwnerSupport.error = errorMsg
		} else {
			viewBinding.paymentCardInfo.cardOwner.isSelected = false
			viewBinding.paymentCardInfo.cardOwnerSupport.isErrorEnabled = false
			viewBinding.paymentCardInfo.cardOwnerSupport.error = null
		}
	}

	/**
	 * True for "cb" and for "card", the initial generic code. For these two, the watcher never
	 * flags a wrong number while it is being typed.
	 */
	private fun isInferredOrCardDomesticNetwork(paymentProduct: String): Boolean {
		return paymentProduct == "cb" || paymentProduct == "card"
	}

	private fun validatePayButton(active: Boolean) {
		viewBinding.payButton.isEnabled = active
	}

	/**
	 * && short-circuits, so the Luhn check and product lookup for the number run only when the
	 * other three fields pass.
	 */
	private fun isInputDataValid(): Boolean {
		return isExpiryDateValid() && isCVVValid() && isCardOwnerValid() && isCardNumberValid()
	}

	/**
	 * Leaving a field (hasFocus false) validates and flags it, and entering it clears its error.
	 * The CVV help view is visible only while the CVV field has focus. Any other view id throws.
	 */
	private fun focusChangeListener(): View.OnFocusChangeListener {
		return View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
			when(v.id){
				R.id.card_owner -> putCardOwnerInRed(!hasFocus)
				R.id.card_cvv -> {
					putCVVInRed(!hasFocus)
					viewBinding.paymentCardInfo.cardCvvInfo.visibility = if (hasFocus) View.VISIBLE else View.GONE
				}
				R.id.card_expiration -> putExpiryDateInRed(!hasFocus)
				R.id.card_number -> putCardNumberInRed(!hasFocus)
				else -> throw IllegalArgumentException("onFocusChange has not been implemented for ${resources.getResourceName(v.id)}")
			}
		}
	}

	companion object {
		/**
		 * Length of "MM/YY"; the watcher flags an invalid expiry only once this many characters
		 * are present.
		 */
		private const val DATE_LENGTH = 5

		fun createIntent(context: Context): Intent {
			return Intent(context, PaymentCardFormActivity::class.java)
		}
	}

	/**
	 * beforeTextChanged and onTextChanged record the size and position of each edit, and
	 * afterTextChanged uses them to format the text, toggle errors, move focus and refresh the pay
	 * button. Changing the Editable inside afterTextChanged runs all three callbacks again for the
	 * new text.
	 */
	inner class GenericTextWatcher(private val activity: PaymentCardFormActivity, val v: View) : TextWatcher {

		private var diffLength = 0
		private var currentLength = 0
		private var changeStart = 0
		private var isLastSpace = false

		override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
			// onTextChanged overwrites this with the same net change: positive for insertion,
			// negative for deletion.
			diffLength = after - count
			changeStart = start
			// Records whether the text ended in a space before the edit, for the card number
			// backspace rule below.
			isLastSpace = if (s.isNotEmpty() && s[s.length -1] == ' ') true else false
		}

		override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
			diffLength = count - before
			changeStart = start
			currentLength = s.length
		}

		override fun afterTextChanged(editable: Editable) {
			val viewId = v.id
			val text = editable.toString()

			if (viewId == R.id.card_owner) {
				activity.putCardOwnerInRed(false)

			} else if (viewId == R.id.card_cvv) {
				activity.putCVVInRed(false)
				val validCVV = activity.isCVVValid()
				if (validCVV) {
					//hide keyboard when CVV has been finished
					val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
					inputManager.hideSoftInputFromWindow(activity.viewBinding.paymentCardInfo.cardCvv.windowToken, 0)
				}

			} else if (viewId == R.id.card_expiration) {
				// Deleting back to two characters or fewer also removes the last remaining
				// character. Example: backspace on "07/" leaves "07", with diffLength -1 and 1 + 2
				// > 2, so it becomes "0".
				if (diffLength < 0) {
					if (text.length <= 2 && (-this.diffLength + text.length) > 2 && editable.isNotEmpty()) {
						editable.delete((editable.length -1), editable.length)
					}
				} else {
					// A first digit of 2 to 9 cannot start a valid month, so a 0 is prepended.
					// Typing "5" gives "05", and the re-entered watcher then adds the slash,
					// giving "05/".
					if (text.length == 1 && this.diffLength == 1 && this.changeStart == 0 && TextUtils.isDigitsOnly(text)) {
						if (text.toInt() > 1) {
							editable.insert(0, "0")
						}
					}
					// Inserts the slash after the month once two characters are present: "12"
					// becomes "12/", and pasted "1226" becomes "12/26".
					if (!text.contains("/") && text.length >= 2) {
						editable.insert(2, "/")
					}
				}
				// A full MM/YY is flagged if invalid, while shorter text keeps the error cleared
				// during typing.
				if (editable.length == DATE_LENGTH) {
					activity.putExpiryDateInRed(true)
				} else {
					activity.putExpiryDateInRed(false)
				}
				val validDate = activity.isExpiryDateValid()

				// A valid date moves focus to the CVV, or closes the keyboard if the product has
				// no security code.
				if (validDate) {
					val hasSecurityCode = activity.hasSecurityCode()
					if (hasSecurityCode) {
						//go to the next field
						activity.viewBinding.paymentCardInfo.cardCvv.requestFocus()
					} else {
						//hide keyboard when we know CVV is not present and no other field is present
						val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
						inputManager.hideSoftInputFromWindow(activity.viewBinding.paymentCardInfo.cardExpiration.windowToken, 0)
					}
				}

			} else if (viewId == R.id.card_number) {
				// A one-character backspace when the text ended in a space also removes the
				// character before it. Example: "1234 " becomes "1234", then "123".
				if (diffLength < 0) {
					if (this.diffLength == -1) {
						if (this.isLastSpace && editable.isNotEmpty()) {
							editable.delete((editable.length -1), editable.length)
						}
					}
				} else {
					// A single character typed at the end gets a space appended when CardBehaviour
					// reports a space at the new length. Example: typing "4" onto "123" gives
					// "1234 " if index 4 is a space position.
					if (this.diffLength == 1) {
						if ((this.changeStart == this.currentLength - 1) && activity.hasSpaceAtIndex(this.currentLength)) {
							editable.insert(this.currentLength, " ")
						}
					}
				}
				// Clearing first may also switch the product. A number that is now valid moves
				// focus to the expiry field.
				activity.putCardNumberInRed(false)
				if (activity.isCardNumberValid()) {
					activity.viewBinding.paymentCardInfo.cardExpiration.requestFocus()
				} else {

					// For products other than "cb" and "card", a number that already has a valid
					// length but still fails validation is flagged at once; otherwise the error
					// waits for focus loss.
					if (!activity.isInferredOrCardDomesticNetwork(activity.inferredPaymentProduct!!)) {
						if (FormHelper.hasValidCardLength(
								activity.viewBinding.paymentCardInfo.cardNumber.text.toString(), activity.inferredPaymentProduct, activity
							)
						) {
							activity.putCardNumberInRed(true)
						} else {
							activity.putCardNumberInRed(false)
						}
					} else {
						activity.putCardNumberInRed(false)
					}
				}
			} else {
				// Any other view id throws, so this watcher must only be attached to the four form
				// fields.
				throw IllegalArgumentException("OnClick has not been implemented for ${activity.resources.getResourceName(v.id)}")
			}
			// Runs after every edit to any field, so the pay button follows the combined validity
			// of the form.
			activity.validatePayButton(activity.isInputDataValid())
		}


	}
}

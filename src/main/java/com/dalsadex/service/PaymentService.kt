/*
 * Drives a checkout payment through the phases INIT, PREPARE, PROCEED, FINALIZE and FINISHED, and
 * keeps the last used payment method and a payment request id in PropertiesService. Each
 * processPayment call dispatches on the session's nextPhase. Each step sets nextPhase, calls the
 * protected API, or starts ExternalPaymentProviderActivity, whose answer returns through
 * onActivityResult. Progress and errors go to observers as PaymentProcessState values on
 * paymentProcessLiveData. paymentSession and paymentInterface are shared mutable state that every
 * step reads, so both must be set before processPayment can do anything.
 */
package com.dalsadex.service

import android.app.Activity
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalsadex.App
import com.dalsadex.activity.ExternalPaymentProviderActivity
import com.dalsadex.data.api.local.PaymentPrepareResult
import com.dalsadex.data.api.local.PaymentResult
import com.dalsadex.data.api.local.ProfileInfo
import com.dalsadex.data.api.remote.GDPRInfo
import com.dalsadex.data.api.remote.NewsletterOptIn
import com.dalsadex.data.api.remote.PayData
import com.dalsadex.data.api.remote.PaymentData
import com.dalsadex.data.domain.BancontactPaymentInterface
import com.dalsadex.data.domain.ExternalProviderPaymentInterface
import com.dalsadex.data.domain.GiropayPaymentInterface
import com.dalsadex.data.domain.GooglePayPaymentInterface
import com.dalsadex.data.domain.IDealPaymentInterface
import com.dalsadex.data.domain.PayPalPaymentInterface
import com.dalsadex.data.domain.PaymentInterface
import com.dalsadex.data.domain.PaymentPhase
import com.dalsadex.data.domain.PaymentSession
import com.dalsadex.data.domain.SavedCardPaymentInterface
import com.dalsadex.data.domain.SofortPaymentInterface
import com.dalsadex.event.PaymentProcessState
import com.dalsadex.exception.WebServiceException
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.Logger
import com.dalsadex.util.getBrowserInfo
import com.dalsadex.util.isPaymentMethodAvailable
import dagger.Lazy
import java.security.MessageDigest
import java.util.Date
import java.util.Locale
import okhttp3.ResponseBody

/**
 * Lazy<*> dependencies are cast to their concrete service at each use, so the wrong injected type
 * fails only when that path runs.
 */
class PaymentService(private val propertiesService: PropertiesService) {
	/**
	 * Carries the state, the phase it refers to and an optional error; a null is posted when a
	 * session is cleared or when the external provider screen is about to open.
	 */
	val paymentProcessLiveData = InstantLiveData<PaymentProcessState>()
	/**
	 * These lateinit fields must be assigned from outside before any payment method runs, or the
	 * first access throws.
	 */
	lateinit var orderService: Lazy<*>
	lateinit var protectedApi: ProtectedAPIProvider
	lateinit var checkoutService: Lazy<*>
	lateinit var cartService: CartService
	lateinit var errorTracker: ErrorTracker
	lateinit var productService: Lazy<*>
	lateinit var userService: Lazy<*>
	
	/**
	 * Null means no payment is in progress; processPayment and onActivityResult do nothing without
	 * it.
	 */
	var paymentSession: PaymentSession? = null
	
	/**
	 * The selected payment method; its concrete type decides the branch taken in each phase, and
	 * its prepareResult is filled during PREPARE.
	 */
	var paymentInterface: PaymentInterface? = null
	
	/**
	 * With keepCart false it empties the cart and resets the stored request id fields, so the next
	 * payment on a new cart gets a fresh request id.
	 */
	fun onOrderFinished(orderId: String, keepCart: Boolean) {
		this.paymentSession?.phase = PaymentPhase.FINISHED
		
		if (!keepCart) {
			val cart = cartService.getCart()
			(productService.get() as ProductService).clearCart(cart)
			propertiesService.clearCartInfo()
			propertiesService.lastPaymentRequestId = null
			propertiesService.lastPaymentRequestParamPaymentType = null
			// 0L is used as "no cart" for the request id comparison in getPaymentRequestId.
			propertiesService.lastPaymentRequestParamCartId = 0L
		}
		
		// Set only once, so it keeps the date of the first order; onFinalizePaymentSuccess treats
		// a null value as a first order.
		if (propertiesService.firstOrderDate == null) {
			propertiesService.firstOrderDate = Date()
		}
		propertiesService.lastOrderId = orderId
		
		(userService.get() as UserService).showLoveDialog = true
		
		// Runs last so the method used for this order is offered first next time.
		saveLastPaymentMethod()
	}
	
	/**
	 * For a saved card it stores the card id, last 4 digits and type; for any other method the
	 * card id is -1 and the text fields are null, and -1 is what getLastPaymentMethodInterface
	 * tests.
	 */
	private fun saveLastPaymentMethod() {
		val pi = paymentInterface ?: return
		propertiesService.lastPaymentMethodSelectedUid = pi.uid
		
		val isSaveCardPI = pi is SavedCardPaymentInterface
		propertiesService.lastCardId = if (isSaveCardPI) (pi as SavedCardPaymentInterface).cardId else -1
		propertiesService.lastCard4Digits = if (isSaveCardPI) (pi as SavedCardPaymentInterface).last4 else null
		propertiesService.lastCardType = if (isSaveCardPI) (pi as SavedCardPaymentInterface).type else null
	}
	
	/**
	 * Resets the in-memory choice and the stored one to the same "none" values that
	 * saveLastPaymentMethod writes for non-card methods.
	 */
	fun clearLastPaymentMethod() {
		paymentInterface = null
		
		propertiesService.lastPaymentMethodSelectedUid = null
		propertiesService.lastCardId = -1
		propertiesService.lastCard4Digits = null
		propertiesService.lastCardType = null
	}
	
	/**
	 * Keeps a method already chosen in this run; it only restores the stored one when nothing is
	 * selected.
	 */
	fun chooseLastPaymentMethodSelectedIfExists() {
		if (paymentInterface == null) {
			paymentInterface = getLastPaymentMethodInterface()
		}
	}
	
	/**
	 * A stored card id other than -1 rebuilds a saved card with "" for missing digits or type,
	 * without an availability check. Any other uid must pass isPaymentMethodAvailable and match
	 * one of the six known names, or null is returned.
	 */
	private fun getLastPaymentMethodInterface(): PaymentInterface? {
		val lastPaymentUid = propertiesService.lastPaymentMethodSelectedUid ?: return null
		if (propertiesService.lastCardId != -1) {
			return SavedCardPaymentInterface(
					lastPaymentUid,
					propertiesService.lastCardId,
					propertiesService.lastCard4Digits ?: "",
					propertiesService.lastCardType ?: ""
			)
		} else if (!isPaymentMethodAvailable(lastPaymentUid)) {
			// An unavailable method is dropped, so the user must choose again.
			return null
		}
		
		// These names must match the uids stored by saveLastPaymentMethod; an unknown uid gives
		// null.
		return when (lastPaymentUid) {
			"PayPal" -> PayPalPaymentInterface()
			"Sofort" -> SofortPaymentInterface()
			"Bancontact" -> BancontactPaymentInterface()
			"iDeal" -> IDealPaymentInterface()
			"Google Pay" -> GooglePayPaymentInterface()
			"Giropay" -> GiropayPaymentInterface()
			else -> null
		}
	}
	
	/**
	 * Posting null lets observers reset their payment display after the session ends.
	 */
	fun clearSession() {
		paymentInterface = null
		paymentSession = null
		
		paymentProcessLiveData.postValue(null)
	}
	
	/**
	 * Receives the result of ExternalPaymentProviderActivity and moves the session from PROCEED to
	 * FINALIZE.
	 */
	fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// 5999 is the request code passed to startActivityForResult in both proceed methods.
		if (requestCode != 5999) {
			// INPUT IS NOT CONCERNING THE PAYMENT
			return
		}
		val ps = paymentSession
		// Results that arrive outside PROCEED, for example after clearSession, are ignored.
		if (ps == null || ps.phase != PaymentPhase.PROCEED) {
			// INPUT CAN'T BE HANDLED
			return
		}
		// Any non-OK result sends the next processPayment call back to INIT; only
		// RESULT_FIRST_USER also posts an error.
		if (resultCode != Activity.RESULT_OK) {
			// THE PROCESS WAS ABORTED OR FAILED, RESTART FROM THE BEGINNING
			ps.nextPhase = PaymentPhase.INIT
			if (resultCode == Activity.RESULT_FIRST_USER) { // ACTIVITY RAISED AN EXCEPTION
				val errorPayment = WebServiceException(412, App.instance.getString(R.string.payment_error_fatal))
				paymentProcessLiveData.postValue(PaymentProcessState(LiveDataState.ERROR, PaymentPhase.PROCEED, errorPayment))
			}
			return
		}
		if (data == null) {
			return
		}
		// The result must name the same interface uid as the current selection, so a late result
		// for a method the user has since changed is dropped.
		val paymentInterfaceUId = data.getStringExtra("InterfaceUId") ?: return
		val pi = paymentInterface
		if (pi == null || pi.uid != paymentInterfaceUId) {
			return
		}
		val paymentId = data.getStringExtra("PaymentId") ?: return
		// The activity reports whether it ran a card flow; this flag, not the type of
		// paymentInterface, picks the finalize path.
		val isCardPayment = data.getBooleanExtra("IsCardInterface", false)
		val paymentSessionId = data.getStringExtra("SessionId")
		// Stored on the interface so processFinalizeCardPayment can reuse it if finalization is
		// run again through processPayment.
		pi.paymentSessionId = paymentSessionId
		// Both phase and nextPhase are set so that a later processPayment call repeats FINALIZE
		// and does not re-run PROCEED.
		ps.phase = PaymentPhase.FINALIZE
		ps.nextPhase = PaymentPhase.FINALIZE
		if (isCardPayment) {
			finalizeCardProviderPayment(ps, null, paymentSessionId, paymentId)
		} else {
			finalizeExternalProviderPayment(ps, pi, paymentId)
		}
	}
	
	/**************************************
	 * ENTRY POINTS
	 **************************************/
	
	fun getPaymentToken(): String? {
		// Only PayPal exposes a token; it is the paymentId from its prepare result, or null before
		// PREPARE has succeeded.
		val pi = paymentInterface
		return if (pi is PayPalPaymentInterface) pi.prepareResult?.paymentId else null
	}
	
	/**
	 * Each call runs one phase chosen by nextPhase, and the callbacks move nextPhase forward, so
	 * the caller calls this again after each FINISH posted on paymentProcessLiveData.
	 */
	fun processPayment(activity: Activity) {
		val ps = paymentSession ?: return
		when (ps.nextPhase) {
			PaymentPhase.INIT -> processInitPayment(ps)
			
			PaymentPhase.PREPARE -> processPreparePayment(activity, ps)
			
			PaymentPhase.PROCEED -> processProceedPayment(activity, ps)
			
			PaymentPhase.FINALIZE -> processFinalizePayment(ps)
			
			PaymentPhase.FINISHED -> {
				// ASSERT ERROR, NOTHING TO DO
			}
		}
	}
	
	/**************************************
	 * INIT FUNCTIONS
	 **************************************/
	
	private fun processInitPayment(session: PaymentSession) {
		// Both fields are set so that a repeated INIT call, or one after an aborted provider
		// screen, starts from a consistent state.
		session.nextPhase = PaymentPhase.INIT
		session.phase = PaymentPhase.INIT
		
		// The one-argument overload ignores a null result or a missing session; when the result's
		// state is FINISH in phase INIT, the two-argument overload moves nextPhase to PREPARE.
		onPaymentStateChange(LiveDataResult.createFinishInstance())
	}
	
	
	/**************************************
	 * PREPARE FUNCTIONS
	 **************************************/
	
	private fun processPreparePayment(activity: Activity, session: PaymentSession) {
		// Phase must be PREPARE before the API call, because onPaymentPrepareResult discards
		// results in any other phase.
		session.nextPhase = PaymentPhase.PREPARE
		session.phase = PaymentPhase.PREPARE
		
		// A price of exactly 0.0 skips PREPARE and PROCEED and reaches finalizeFreePayment through
		// processFinalizePayment.
		if (session.price == 0.0) { // IF FREE ORDER, NO NEED TO PREPARE ANYTHING
			processProceedPayment(activity, session)
			return
		}
		
		// Without a selected method nothing is posted and the session stays in PREPARE.
		val pi = paymentInterface ?: return
		var pd: PaymentData? = null
		when (pi) {
			is SavedCardPaymentInterface -> { // CARD
				// A saved card goes straight to the card pay call while phase is still PREPARE, so
				// a forwardUrl in its reply reaches onPaymentPrepareResult and sets nextPhase to
				// PROCEED.
				finalizeCardProviderPayment(session, pi.cardId)
				return
			}
			
			is PayPalPaymentInterface -> { // PAYPAL
				pd = PaymentData.createPayPalInstance()
			}
			
			is GooglePayPaymentInterface -> { // GOOGLE PAY
				// Returns null when no Google Pay token is present; that case has already posted
				// an error.
				pd = processPrepareGooglePayPayment(pi)
			}
			
			is SofortPaymentInterface -> { // SOFORT
				pd = PaymentData.createSofortInstance()
			}
			
			is IDealPaymentInterface -> { // IDEAL
				pd = processPrepareIDealPayment(pi)
			}
			
			is BancontactPaymentInterface -> { // BANCONTACT
				pd = PaymentData.createBancontactInstance()
			}
			
			is GiropayPaymentInterface -> { // GIROPAY
				pd = PaymentData.createGiropayInstance()
			}
		}
		// A null pd, from a missing Google Pay token or an interface type not listed above, ends
		// the step with no API call.
		if (pd == null) {
			return
		}
		
		// Posted before the request so observers can show loading while the call is pending.
		onPaymentStateChange(session, LiveDataState.LOAD)
		
		// The request id is keyed on the interface uid, so retrying the same cart with the same
		// method reuses the stored id.
		val paymentRequestId = getPaymentRequestId(session.cartId, pi.uid)
		// The lowercased uid is the method segment of the pay call; for example "PayPal" becomes
		// "paypal" and "Google Pay" becomes "google pay".
		val methodUid = pi.uid.lowercase(Locale.ROOT)
		protectedApi.pay(methodUid, PayData(session.cartId, null, getBrowserInfo()), paymentRequestId)
				.enqueue(ProtectedResponseCallback(object : GenericResponseListener<PaymentResult> {
					override fun onSuccess(result: PaymentResult) {
						// Only forwardUrl from the reply is kept, as the redirect URL, and the
						// other fields are null; onPaymentPrepareResult then requires it to be
						// non-empty for external providers.
						val ppr = PaymentPrepareResult(null, result.forwardUrl, null)
						onPaymentPrepareResult(ppr)
					}
					
					override fun onFailure(e: Exception) {
						onPaymentStateChange(session, LiveDataState.ERROR, e)
					}
				}))
	}
	
	/**
	 * Passes the issuer selected on the iDeal interface into its PaymentData.
	 */
	private fun processPrepareIDealPayment(idpi: IDealPaymentInterface): PaymentData {
		val issuerId = idpi.issuer
		return PaymentData.createIDealInstance(issuerId)
	}
	
	/**
	 * A null or empty token posts an ERROR tagged with PREPARE using code 412 and returns null,
	 * which stops processPreparePayment.
	 */
	private fun processPrepareGooglePayPayment(gppi: GooglePayPaymentInterface): PaymentData? {
		val token = gppi.googlePayToken
		if (token.isNullOrEmpty()) {
			val we = WebServiceException(412, "No GooglePay token")
			paymentProcessLiveData.postValue(PaymentProcessState(LiveDataState.ERROR, PaymentPhase.PREPARE, we))
			return null
		}
		
		return PaymentData.createGooglePayInstance(null, token)
	}
	
	
	/**************************************
	 * PROCEED FUNCTIONS
	 **************************************/
	
	private fun processProceedPayment(activity: Activity, session: PaymentSession) {
		// Setting PROCEED here is what allows onActivityResult to accept the provider's answer.
		session.nextPhase = PaymentPhase.PROCEED
		session.phase = PaymentPhase.PROCEED
		
		// A free order falls through to FINALIZE.
		if (session.price == 0.0) { // IF FREE ORDER, NO NEED TO PROCEED ANYTHING
			processFinalizePayment(session)
			return
		}
		
		val pi = paymentInterface ?: return
		// Interfaces of any other type leave the session in PROCEED with nothing posted.
		when (pi) {
			is SavedCardPaymentInterface -> { // CARD
				processProceedSavedCardPayment(activity, session, pi)
			}
			
			is ExternalProviderPaymentInterface -> { // PAYPAL, GOOGLEPAY, BANCONTACT, IDEAL, SOFORT, GIROPAY
				processProceedExternalProviderPayment(activity, session, pi)
			}
		}
	}
	
	
	/**
	 * Opens the card provider page only when the prepare result has both a redirect URL and a
	 * paymentId; otherwise it finalizes directly.
	 */
	private fun processProceedSavedCardPayment(
			activity: Activity,
			session: PaymentSession,
			scpi: SavedCardPaymentInterface
	) {
		val pr = scpi.prepareResult
		// A missing field means no extra step was requested, so the payment goes on to validation.
		if (pr == null || pr.redirectUrl.isNullOrEmpty() || pr.paymentId.isNullOrEmpty()) {
			processFinalizePayment(session)
			return
		}
		
		// Clears the current state before the provider screen opens, so observers do not react to
		// the old FINISH again when the screen returns.
		paymentProcessLiveData.postValue(null)
		
		// START THE EXTERNAL PAYMENT ACTIVITY
		val interfaceUId = scpi.uid
		// The true argument marks this as a card flow; onActivityResult reads it back as
		// IsCardInterface.
		activity.startActivityForResult(
				ExternalPaymentProviderActivity.createIntent(
						activity,
						interfaceUId,
						true,
						pr.paymentId!!,
						pr.redirectUrl!!
				),
				5999
		)
	}
	
	/**
	 * Without a redirect URL it goes back to PREPARE and asks the server again; with one it opens
	 * the provider page.
	 */
	private fun processProceedExternalProviderPayment(
			activity: Activity,
			session: PaymentSession,
			eppi: ExternalProviderPaymentInterface
	) {
		val pr = eppi.prepareResult
		// A paymentId is not required here; an empty one is sent to the activity as "".
		if (pr == null || pr.redirectUrl.isNullOrEmpty()) {
			processPreparePayment(activity, session)
			return
		}
		
		// Cleared for the same reason as in the card proceed path.
		paymentProcessLiveData.postValue(null)
		
		// START THE EXTERNAL PAYMENT ACTIVITY
		val interfaceUId = eppi.uid
		// The false argument routes the returned result to finalizeExternalProviderPayment.
		activity.startActivityForResult(
				ExternalPaymentProviderActivity.createIntent(
						activity,
						interfaceUId,
						false,
						pr.paymentId ?: "",
						pr.redirectUrl ?: ""
				),
				5999
		)
	}
	
	/**************************************
	 * FINALIZE FUNCTIONS
	 **************************************/
	
	private fun processFinalizePayment(session: PaymentSession) {
		// Set before validation so that a later processPayment call repeats FINALIZE.
		session.nextPhase = PaymentPhase.FINALIZE
		session.phase = PaymentPhase.FINALIZE
		
		// Free orders skip the method checks and use the free endpoint.
		if (session.price == 0.0) { // IF FREE ORDER, PASS THE FINALIZATION
			finalizeFreePayment(session)
			return
		}
		
		val pi = paymentInterface ?: return
		// Saved card is tested first and external providers second; any other type leaves the
		// session in FINALIZE with nothing posted.
		if (pi is SavedCardPaymentInterface) {
			processFinalizeCardPayment(session, pi)
		} else if (pi is ExternalProviderPaymentInterface) { // PayPal, GooglePay, Bancontact, iDeal, Sofort, Giropay
			processFinalizeExternalProviderPayment(session, pi)
		}
	}
	
	/**
	 * Needs the provider session id set by onActivityResult; without it the step only posts FINISH
	 * for the FINALIZE phase.
	 */
	private fun processFinalizeCardPayment(session: PaymentSession, scpi: SavedCardPaymentInterface) {
		if (scpi.paymentSessionId.isNullOrEmpty()) {
			// ASSERT ERROR, NOTHING TO DO
			onPaymentStateChange(session, LiveDataState.FINISH)
		} else { // CARD PAYMENT
			// The paymentId from the prepare result may be null here, and
			// finalizeCardProviderPayment accepts that.
			val paymentId = scpi.prepareResult?.paymentId
			finalizeCardProviderPayment(session, paymentSessionId = scpi.paymentSessionId, paymentId = paymentId)
		}
	}
	
	/**
	 * The paymentId comes from the prepare result, or "" if PREPARE gave none.
	 */
	private fun processFinalizeExternalProviderPayment(
			session: PaymentSession,
			eppi: ExternalProviderPaymentInterface
	) {
		// Used when finalization is started from processPayment rather than from onActivityResult.
		val paymentId = eppi.prepareResult?.paymentId ?: ""
		finalizeExternalProviderPayment(session, eppi, paymentId)
	}
	
	
	/**************************************
	 * RESULT FUNCTIONS
	 **************************************/
	
	private fun onPaymentStateChange(result: LiveDataResult?) {
		// A FINISH in PREPARE is dropped because PREPARE is only finished when
		// onPaymentPrepareResult posts.
		if (result == null || paymentSession == null || (paymentSession!!.phase == PaymentPhase.PREPARE && result.state == LiveDataState.FINISH)) {
			// NOTHING TO DO ON INPUT ERROR OR IF WE HAVE TO WAIT FOR THE NEXT PAYMENT PHASE
			return
		}
		
		onPaymentStateChange(paymentSession!!, result.state, result.error)
	}
	
	/**
	 * Reports the session's current phase, not a target phase. INIT plus FINISH is the only place
	 * where nextPhase becomes PREPARE.
	 */
	private fun onPaymentStateChange(session: PaymentSession, state: LiveDataState, e: Exception? = null) {
		paymentProcessLiveData.postValue(PaymentProcessState(state, session.phase, e))
		// For example, a FINISH posted from processInitPayment sets nextPhase to PREPARE, so the
		// next processPayment call runs processPreparePayment.
		if (session.phase == PaymentPhase.INIT && state == LiveDataState.FINISH) {
			session.nextPhase = PaymentPhase.PREPARE
		}
	}
	
	/**
	 * Stores a prepare result on the current interface and chooses the next phase. It only acts
	 * while the session is in PREPARE, so a result that arrives during FINALIZE changes nothing.
	 */
	private fun onPaymentPrepareResult(result: PaymentPrepareResult?) {
		// INPUT CAN'T BE USED
		if (result == null || paymentSession == null || paymentSession!!.phase != PaymentPhase.PREPARE) {
			// Results that arrive after the phase has moved on are ignored.
			return
		}
		
		// The try block turns each failure below into an ERROR tagged with PREPARE.
		val session = paymentSession!!
		try {
			// A missing interface is reported through the catch block as an ERROR rather than
			// crashing.
			val pi = paymentInterface ?: throw IllegalStateException("No payment method available")
			// Google Pay skips PROCEED because it has no provider page; nextPhase becomes FINALIZE
			// and the FINISH is tagged FINALIZE.
			if (pi is GooglePayPaymentInterface) {
				session.nextPhase = PaymentPhase.FINALIZE
				pi.prepareResult = result
				paymentProcessLiveData.postValue(PaymentProcessState(LiveDataState.FINISH, PaymentPhase.FINALIZE))
			} else {
				// External providers need a redirect URL; an empty one becomes a 503 error.
				if (pi is ExternalProviderPaymentInterface && (result.redirectUrl.isNullOrEmpty())) {
					// INVALID REPLY FROM SERVER, ABORT
					throw WebServiceException(503, App.instance.getString(R.string.webservice_unavailable))
				}
				// For other methods, including a saved card whose pay reply had a forwardUrl, the
				// next call opens the provider page.
				session.nextPhase = PaymentPhase.PROCEED
				pi.prepareResult = result
				paymentProcessLiveData.postValue(PaymentProcessState(LiveDataState.FINISH, PaymentPhase.PREPARE))
			}
		} catch (e: Exception) {
			paymentProcessLiveData.postValue(PaymentProcessState(LiveDataState.ERROR, PaymentPhase.PREPARE, e))
		}
	}
	
	
	/***************************************
	 * EXTERNAL PROVIDER VALIDATION FUNCTIONS
	 **************************************/
	
	private fun finalizeExternalProviderPayment(
			session: PaymentSession,
			pi: PaymentInterface,
			paymentId: String
	) {
		// The reported payment type is the uid except for PayPal, which becomes "Paypal".
		var paymentMethod = pi.uid
		val paymentData: PaymentData
		// The uid picks the PaymentData factory, and the paymentId from the provider is passed
		// into it.
		when (pi.uid) {
			"PayPal" -> { // PAYPAL
				paymentData = PaymentData.createPayPalInstance(paymentId)
				// This spelling is the paymentType given to analytics in onFinalizePaymentSuccess.
				paymentMethod = "Paypal"
			}
			
			"Sofort" -> { // SOFORT
				paymentData = PaymentData.createSofortInstance(paymentId)
			}
			
			"Bancontact" -> { // BANCONTACT
				paymentData = PaymentData.createBancontactInstance(paymentId)
			}
			
			"iDeal" -> { // IDEAL
				paymentData = PaymentData.createIDealInstance(null, paymentId)
			}
			
			"Google Pay" -> { // GOOGLE PAY
				paymentData = PaymentData.createGooglePayInstance(paymentId)
			}
			
			"Giropay" -> { // GIROPAY
				paymentData = PaymentData.createGiropayInstance(paymentId)
			}
			
			else -> { // ERROR
				// An unknown uid returns without posting anything, so observers see no state
				// change.
				return
			}
		}
		
		// true marks the external validation path in completeFinalizePayment.
		finalizePayment(session, true, paymentMethod, paymentData, paymentId)
	}
	
	/**
	 * Covers both calls. From PREPARE it passes only cardId; after the provider page it passes the
	 * session id and paymentId. Every card payment is reported as "CreditCard".
	 */
	private fun finalizeCardProviderPayment(
			session: PaymentSession,
			cardId: Int? = null,
			paymentSessionId: String? = null,
			paymentId: String? = null
	) {
		// Both ids are optional; validateElneRixCardPayment later sends only the card id from this
		// data.
		val pd = PaymentData.createSavedCardInstance(cardId, paymentSessionId)
		finalizePayment(session, false, "CreditCard", pd, paymentId)
	}
	
	
	/***************************************
	 * FREE ORDER VALIDATION FUNCTIONS
	 **************************************/
	
	private fun finalizeFreePayment(session: PaymentSession) {
		// isFreeOrder is checked before isExternalProvider in completeFinalizePayment, so the true
		// passed here does not matter.
		val pd = PaymentData.createFreeInstance()
		// No paymentId is passed, so the free flow reports a null paymentId.
		finalizePayment(session, true, "None", pd, isFreeOrder = true)
	}
	
	/***************************************
	 * GENERIC VALIDATION FUNCTIONS
	 **************************************/
	
	// THE FINALIZE IS CALLED AFTER THE PAYMENT ON THE BANK-SIDE
	private fun finalizePayment(
			paymentSession: PaymentSession,
			isExternalProvider: Boolean,
			paymentType: String,
			paymentData: PaymentData,
			paymentId: String? = null,
			isFreeOrder: Boolean = false
	) {
		(orderService.get() as OrderService).setTemporaryLock()
		// LOAD is posted for the session's current phase before any network call.
		onPaymentStateChange(paymentSession, LiveDataState.LOAD)
		
		// SENDING THE MESSAGE TO THE SERVER
		if (paymentSession.message.isNullOrEmpty()) {
			// With no order message, validation starts at once.
			completeFinalizePayment(paymentSession, isExternalProvider, paymentType, paymentData, paymentId, isFreeOrder)
			return
		}
		
		// Validation waits for the message request, but its result does not change what follows.
		protectedApi.applyOrderMessage(paymentSession.orderId, paymentSession.message).enqueue(ProtectedResponseCallback(object : GenericResponseListener<ResponseBody> {
			override fun onSuccess(body: ResponseBody) {
				completeFinalizePayment(paymentSession, isExternalProvider, paymentType, paymentData, paymentId, isFreeOrder)
			}
			
			// A failed message is recorded and logged; the payment still goes on.
			override fun onFailure(e: Exception) { // CONTINUE THE FINALISATION, EVEN IF WE COULD NOT SEND THE ORDER MESSAGE TO THE SERVER
				FirebaseCrashlytics.getInstance().recordException(e)
				Logger.error(
						LOG_TAG,
						"Failed to send message for the order: ${paymentSession.orderId}",
						e
				)
				completeFinalizePayment(paymentSession, isExternalProvider, paymentType, paymentData, paymentId, isFreeOrder)
			}
		}))
	}
	
	/**
	 * Picks the validation endpoint: the free order check first, then external providers, then
	 * cards.
	 */
	private fun completeFinalizePayment(
			paymentSession: PaymentSession,
			isExternalProvider: Boolean,
			paymentType: String,
			paymentData: PaymentData,
			paymentId: String?,
			isFreeOrder: Boolean
	) {
		// For example, a price of 0.0 always reaches this branch, whatever the isExternalProvider
		// flag is.
		if (isFreeOrder) {
			validateFreeOrderPayment(paymentSession, paymentId, paymentType, "After /payment FREE", "None")
		} else if (isExternalProvider) {
			// Uses the current interface uid lowercased; if paymentInterface was cleared
			// meanwhile, no request is sent and no state is posted.
			paymentInterface?.uid?.lowercase(Locale.ROOT)?.let {
				validateElneRixExternalPayment(it, paymentSession, paymentId, paymentType, "After /payment", "CKO")
			}
		} else {
			validateElneRixCardPayment(paymentSession, paymentData, paymentType, "After /payment", "CKO")
		}
	}
	
	/**
	 * Asks the server to confirm the external payment for the cart. On success it builds a prepare
	 * result holding only the paymentId, which has no redirect URL, so onFinalizePaymentSuccess
	 * treats it as completed.
	 */
	private fun validateElneRixExternalPayment(
			uid: String,
			paymentSession: PaymentSession,
			paymentId: String?,
			paymentType: String,
			logStep: String,
			logProvider: String
	) {
		// Only the lowercased method uid and the cart id are sent; the paymentId is kept locally
		// for the result.
		protectedApi.validatePayment(uid, paymentSession.cartId).enqueue(ProtectedResponseCallback(object : GenericResponseListener<ResponseBody> {
			override fun onSuccess(body: ResponseBody) {
				val pph = PaymentPrepareResult(paymentId)
				onFinalizePaymentSuccess(paymentSession, paymentType, pph)
			}
			
			override fun onFailure(e: Exception) {
				onFinalizePaymentError(paymentSession, logStep, logProvider, e)
			}
		}))
	}
	
	/**
	 * Completes a free order through the server, which must report the state "completed".
	 */
	private fun validateFreeOrderPayment(
			session: PaymentSession,
			paymentId: String?,
			paymentType: String,
			logStep: String,
			logProvider: String
	) {
		// Any reply state other than "completed" is reported through the same error path as a
		// network failure.
		protectedApi.processFreePayment(session.cartId).enqueue(ProtectedResponseCallback(object : GenericResponseListener<PaymentResult> {
			override fun onSuccess(result: PaymentResult) {
				try {
					// Code 0 marks this local check failure; the message is the generic fatal
					// payment error.
					if (result.state != "completed") {
						throw WebServiceException(0, App.instance.getString(R.string.payment_error_fatal))
					}
					val pph = PaymentPrepareResult(paymentId)
					onFinalizePaymentSuccess(session, paymentType, pph)
				} catch (e: Exception) {
					onFailure(e)
				}
			}
			
			override fun onFailure(e: Exception) {
				onFinalizePaymentError(session, logStep, logProvider, e)
			}
		}))
	}
	
	/**
	 * Pays with a saved card using the "bank-card" method and a request id keyed on paymentType,
	 * which is "CreditCard" here.
	 */
	private fun validateElneRixCardPayment(
			paymentSession: PaymentSession,
			data: PaymentData,
			paymentType: String,
			logStep: String,
			logProvider: String
	) {
		// The key "CreditCard" differs from the card interface uid, so this id is stored
		// separately from the one used in processPreparePayment.
		val paymentRequestId = getPaymentRequestId(paymentSession.cartId, paymentType)
		// Only the card id from PaymentData and the browser info are sent; the provider session id
		// in PaymentData is not part of PayData.
		protectedApi.pay("bank-card", PayData(paymentSession.cartId, data.cardId, getBrowserInfo()), paymentRequestId)
				.enqueue(ProtectedResponseCallback(object : GenericResponseListener<PaymentResult> {
					override fun onSuccess(result: PaymentResult) {
						// The third field records whether the server reports the state
						// "completed"; a non-empty forwardUrl sends the flow to the redirect step.
						val pph = PaymentPrepareResult(
								null,
								result.forwardUrl,
								result.state == "completed"
						)
						onFinalizePaymentSuccess(paymentSession, paymentType, pph)
					}
					
					override fun onFailure(e: Exception) {
						onFinalizePaymentError(paymentSession, logStep, logProvider, e)
					}
				}))
	}
	
	/**
	 * A result with a redirect URL goes back to onPaymentPrepareResult; a result without one
	 * counts as a completed payment. A completed payment sends the purchase event, runs the
	 * first-order updates and posts FINISH.
	 */
	fun onFinalizePaymentSuccess(
			session: PaymentSession,
			paymentType: String,
			result: PaymentPrepareResult
	) {
		// Only the redirect URL decides this branch; the completed flag of a card result is not
		// checked.
		if (result.redirectUrl.isNullOrEmpty().not()) { // REDIRECTION REQUESTED BY THE PROVIDER
			onPaymentPrepareResult(result)
			return
		}
		
		// IF NO REDIRECTION, PAYMENT HAS BEEN COMPLETED
		val isFirstOrder: Boolean = propertiesService.firstOrderDate == null
		
		// firstOrderDate is still null at this point because onOrderFinished sets it later, which
		// is what makes isFirstOrder true for a first purchase.
		with(AnalyticsEventHelper) {
			val userId = propertiesService.userId ?: ""
			// Cart contents come from the checkout service only for a normal checkout; a reorder
			// reports no cart.
			val checkoutCart = if (!session.reorder) {
				(checkoutService.get() as CheckoutService).cartLiveData.value?.data
			} else {
				null
			}
			onOrderPurchaseCompleted(
					userId,
					isFirstOrder,
					session.orderId,
					session.shippingPrice,
					session.price,
					session.currency,
					paymentType,
					session.couponCode,
					checkoutCart,
					session.address
			)
		}
		
		// With no redirect URL this only stores the result if the session is still in PREPARE, as
		// it is when a saved card pay completes right away from PREPARE.
		onPaymentPrepareResult(result)
		// Both updates are sent without waiting; their outcome does not change the posted FINISH.
		if (isFirstOrder) {
			updateProfileForFirstOrder(session)
			updateNewsletterOptIn()
		}
		// FINISH is posted with the session's current phase, which is FINALIZE on the usual path
		// or PREPARE for a saved card paid at once.
		onPaymentStateChange(session, LiveDataState.FINISH)
	}
	
	/**
	 * Sends the stored first and last name and device id to the profile endpoint and leaves the
	 * other fields null. Failures are only recorded and logged.
	 */
	private fun updateProfileForFirstOrder(session: PaymentSession) {
		protectedApi.updateProfile(
				propertiesService.firstName,
				propertiesService.lastName,
				null,
				null,
				null,
				null,
				propertiesService.deviceId
		).enqueue(ProtectedResponseCallback(object : GenericResponseListener<ProfileInfo> {
			override fun onSuccess(profileInfo: ProfileInfo) {
				// No need to do anything
			}
			
			override fun onFailure(e: Exception) {
				FirebaseCrashlytics.getInstance().recordException(e)
				Logger.error(
						LOG_TAG,
						"Failed to update profile for first order: ${session.orderId}",
						e
				)
			}
		}))
	}
	
	/**
	 * Turns a postponed newsletter choice into a Yes on the server after the first order and
	 * caches it once the server accepts.
	 */
	private fun updateNewsletterOptIn() {
		// Only the Later code triggers an update; Yes, No or any other stored value returns here.
		if (propertiesService.gdprCrmNewsletter != NewsletterOptIn.Later.code) { // SKIP: NEWSLETTER CHOICE WAS NOT POSTPONED
			return
		}
		
		// UPDATE THE GDPRINFO TO INFORM THE SERVER ABOUT THE NEWSLETTER OPT-IN
		val optInValue = NewsletterOptIn.Yes
		// Sends the stored terms and analytics choices and the current notification permission,
		// and leaves the third field null.
		val gdprInfoUpdated = GDPRInfo(
				propertiesService.gdprTerms,
				propertiesService.gdprAnalytics,
				null,
				optInValue,
				NotificationManagerCompat.from(App.instance).areNotificationsEnabled()
		)
		// The local cache changes only after the server accepts, so a failed call leaves the
		// stored Later choice in place.
		protectedApi.updateGDPRInfo(gdprInfoUpdated).enqueue(ProtectedResponseCallback(object : GenericResponseListener<Boolean> {
			// optInValue.toCode() is stored, so the Later check in updateNewsletterOptIn fails on
			// later orders.
			override fun onSuccess(result: Boolean) { // UPDATE IN CACHE NEWSLETTER OPT-IN
				propertiesService.setGDPRInfo(propertiesService.gdprTerms, propertiesService.gdprAnalytics, null, optInValue.toCode())
			}
			
			override fun onFailure(e: Exception) {
				Logger.error(LOG_TAG, "Failed to update", e)
			}
		}))
	}
	
	/**
	 * Logs the step and provider tag, posts ERROR for the session's current phase, and drops the
	 * stored request id.
	 */
	fun onFinalizePaymentError(session: PaymentSession, logStep: String, logProvider: String, e: Exception) {
		errorTracker.logPaymentError(logStep, logProvider, session.orderId, e)
		onPaymentStateChange(session, LiveDataState.ERROR, e)
		// The next getPaymentRequestId call regenerates the id. Because the hash depends only on
		// userId, cartId and paymentType, the same triple gives the same string.
		propertiesService.lastPaymentRequestId = null
	}
	
	
	// CLEAN THIS CODE
	fun getPaymentRequestId(cartId: Long, paymentType: String): String {
		// Returns the stored id only when both the stored cart id and payment type match; any
		// mismatch or a missing id generates and stores a new one.
		lateinit var requestId: String
		
		// For example, if cart 42 with "PayPal" is stored, a call for cart 42 and "PayPal" returns
		// the stored id, and a call for cart 43 replaces all three stored values.
		val paymentRequestParamCartId = propertiesService.lastPaymentRequestParamCartId
		val paymentRequestParamPaymentType = propertiesService.lastPaymentRequestParamPaymentType
		// The payment type must match exactly, including case.
		if (paymentRequestParamCartId == cartId && paymentRequestParamPaymentType == paymentType) {
			val lastPaymentRequestId = propertiesService.lastPaymentRequestId
			// A null id with matching parameters happens after onFinalizePaymentError clears it.
			if (lastPaymentRequestId == null) {
				requestId = generateAndStoreRequestId(cartId, paymentType)
			} else {
				requestId = lastPaymentRequestId
			}
		} else {
			requestId = generateAndStoreRequestId(cartId, paymentType)
		}
		
		return requestId
	}
	
	/**
	 * Stores the id together with the cart and type it was made for, so getPaymentRequestId can
	 * match them next time.
	 */
	private fun generateAndStoreRequestId(cartId: Long, paymentType: String): String {
		// A missing userId is hashed as "".
		val requestId = generateIdempotentIdentifier(propertiesService.userId ?: "", cartId, paymentType)
		propertiesService.lastPaymentRequestId = requestId
		propertiesService.lastPaymentRequestParamCartId = cartId
		propertiesService.lastPaymentRequestParamPaymentType = paymentType
		return requestId
	}
	
	/**
	 * Deterministic: the same user, cart and type always give the same 64-character hex string.
	 */
	private fun generateIdempotentIdentifier(userId: String, cartId: Long, paymentType: String): String {
		// For example, user "u1", cart 42 and "PayPal" give "u1_42_PayPal".
		val idString = "${userId}_${cartId}_$paymentType"
		// toByteArray() uses UTF-8, so the hash does not depend on the device charset.
		val bytes = MessageDigest.getInstance("SHA-256").digest(idString.toByteArray())
		// Each of the 32 digest bytes becomes two lowercase hex digits; formatting a negative byte
		// with %02x still gives two digits.
		return bytes.fold("", { str, it -> str + "%02x".format(it) })
	}
	
	/**
	 * The log tag is shared by every Logger.error call in this service.
	 */
	companion object {
		private const val LOG_TAG = "PaymentService"
	}
}

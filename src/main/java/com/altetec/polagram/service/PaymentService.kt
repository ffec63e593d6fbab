/*
 * Drives one payment session through the INIT, PREPARE, PROCEED and FINALIZE phases.
 * processPayment dispatches on session.nextPhase, and each step sets phase and nextPhase before
 * starting a request on one of three live data objects. The observers registered in onCreate
 * receive the outcomes, post a PaymentProcessState to paymentProcessLiveData and move nextPhase
 * forward, so the caller calls processPayment again to continue. External provider steps run in
 * ExternalPaymentProviderActivity, and their results come back only when the host activity
 * forwards onActivityResult. paymentInterface and paymentSession must be set before
 * processPayment, and clearSession resets them.
 */
package com.altetec.polagram.service

import android.app.Activity
import android.content.Intent

import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.activity.ExternalPaymentProviderActivity
import com.altetec.polagram.domain.ExternalProviderPaymentInterface
import com.altetec.polagram.domain.IDealPaymentInterface
import com.altetec.polagram.domain.PayPalPaymentInterface
import com.altetec.polagram.domain.PaymentInterface
import com.altetec.polagram.domain.PaymentPhase
import com.altetec.polagram.domain.PaymentPrepareResult
import com.altetec.polagram.domain.PaymentSession
import com.altetec.polagram.domain.SavedCardPaymentInterface
import com.altetec.polagram.event.PaymentProcessState
import com.altetec.polagram.lifecycle.InstantLiveData
import com.altetec.polagram.lifecycle.LiveDataResult
import com.altetec.polagram.lifecycle.LiveDataState
import com.altetec.polagram.lifecycle.PaymentFinalizeLiveData
import com.altetec.polagram.lifecycle.PaymentOrderUpdateLiveData
import com.altetec.polagram.lifecycle.PaymentPrepareLiveData

/**
 * Request code for the external provider screen; onActivityResult handles no other code.
 */
private const val ID_REQUEST_EXTERNAL_PAYMENT = 5999

object PaymentService : BaseService() {
    /**
     * Serves the INIT phase and is cleared once INIT reports FINISH.
     */
    private val configureOrderLiveData = PaymentOrderUpdateLiveData()
    /**
     * Serves the PREPARE phase for external provider and iDeal interfaces; it is cleared each time
     * it delivers a prepare result.
     */
    private val preparePaymentLiveData = PaymentPrepareLiveData()
    /**
     * Used for the saved-card request in PREPARE and for every finalize call, including free
     * orders.
     */
    private val finalizePaymentLiveData = PaymentFinalizeLiveData()
    /**
     * State the UI observes; null means there is nothing to show, and it is posted before the
     * external screen opens and on clearSession.
     */
    val paymentProcessLiveData = InstantLiveData<PaymentProcessState?>()

    /**
     * Yields a value only when the current interface is a PayPalPaymentInterface that already
     * holds a prepare result; otherwise null.
     */
    fun getPaymentToken() = (paymentInterface as? PayPalPaymentInterface)?.prepareResult?.paymentId

    var paymentInterface: PaymentInterface? = null

    var paymentSession: PaymentSession? = null

    override fun onCreate() {
        super.onCreate()

        // The observers are never removed, so onCreate must run exactly once before any payment
        // starts, or outcomes are lost.
        configureOrderLiveData.state.observeForever { onPaymentStateChange(it) }

        // Create payment
        preparePaymentLiveData.state.observeForever { onPaymentStateChange(it) }
        preparePaymentLiveData.observeForever { onPaymentPrepareResult(it) }

        // Finalize payment
        finalizePaymentLiveData.state.observeForever { onPaymentStateChange(it) }
        // Finalize results also go to onPaymentPrepareResult because the saved-card request made
        // in PREPARE reports through this object; outside PREPARE that handler ignores them.
        finalizePaymentLiveData.observeForever { onPaymentPrepareResult(it) }
    }

    fun clearSession() {
        paymentInterface = null
        paymentSession = null

        configureOrderLiveData.clear()
        finalizePaymentLiveData.clear()

        // postValue delivers asynchronously, so observers may still see the previous state
        // briefly.
        paymentProcessLiveData.postValue(null)
    }

    /**
     * Must be forwarded from the host activity's onActivityResult, or the external provider flow
     * never continues.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            ID_REQUEST_EXTERNAL_PAYMENT -> {
                // Results that arrive when the session is not waiting in PROCEED are dropped, for
                // example after clearSession.
                if (paymentSession?.phase != PaymentPhase.PROCEED) return

                // Any non-OK result sends the session back to INIT for a full restart; only
                // RESULT_FIRST_USER posts a 412 error (still tagged PROCEED), while a plain cancel
                // stays silent.
                if (resultCode != Activity.RESULT_OK) {
                    paymentSession!!.nextPhase = PaymentPhase.INIT
                    if (resultCode == Activity.RESULT_FIRST_USER) {
                        val error = WebServiceException(
                            412,
                            App.getResourceString(R.string.payment_error_fatal)
                        )
                        paymentProcessLiveData.postValue(
                            PaymentProcessState(LiveDataState.ERROR, paymentSession!!.phase, error)
                        )
                    }
                    return
                }

                // A missing extra or a uid that differs from the current interface drops the
                // result and leaves the session in PROCEED.
                val cpi = data?.getStringExtra("InterfaceUId") ?: return
                if (paymentInterface?.uid != cpi) return

                val prepareId = data.getStringExtra("PaymentId") ?: return

                val isCardInterface = data.getBooleanExtra("IsCardInterface", false)

                // May be null; it is stored so that a later retry through
                // processFinalizeCardPayment can reuse it.
                val sessionId = data.getStringExtra("SessionId")
                paymentInterface?.paymentSessionId = sessionId

                // Setting both fields lets a retry re-enter processFinalizePayment, and lets the
                // FINISH state from finalize trigger onOrderFinished.
                paymentSession!!.phase = PaymentPhase.FINALIZE
                paymentSession!!.nextPhase = PaymentPhase.FINALIZE

                finalizePaymentLiveData.finalizeExternalProviderPayment(
                    paymentSession!!,
                    cpi,
                    isCardInterface,
                    prepareId,
                    sessionId
                )
            }
        }
    }

    /**
     * Runs once the finalize step reports FINISH; a reorder keeps the cart contents.
     */
    fun onOrderFinished(orderId: String, reorder: Boolean) {
        paymentSession?.phase = PaymentPhase.FINISHED

        // Clear cart on new order
        if (!reorder) {
            App.getCart().clearProducts()
        }

        StorageService.getInstance().deleteAllUploadStates(orderId)

        val os = OrderService.getInstance()
        os.orderPhase = OrderPhase.COMPLETED

        // Update referral code
        UserService.forceUpdateReferralCode()

        // Save the last order, and the first order when none was saved yet
        var isFirstOrder = false
        val ps = PropertiesService.getInstance()
        // An order counts as first only when neither id is stored. For example, with both empty,
        // order "A" sets firstOrderId and lastOrderId to "A", and a later order "B" changes only
        // lastOrderId.
        if (ps.firstOrderId.isNullOrEmpty() && ps.lastOrderId.isNullOrEmpty()) {
            isFirstOrder = true
        }
        if (isFirstOrder) ps.firstOrderId = orderId
        ps.lastOrderId = orderId

        UserService.showLoveDialog = true
    }


    /**
     * Does nothing without a session; FINISHED and any other phase fall through to the empty
     * branch.
     */
    fun processPayment(activity: Activity) {
        val session = paymentSession ?: return
        when (session.nextPhase) {
            PaymentPhase.INIT -> processInitPayment(activity, session)
            PaymentPhase.PREPARE -> processPreparePayment(activity, session)
            PaymentPhase.PROCEED -> processProceedPayment(activity, session)
            PaymentPhase.FINALIZE -> processFinalizePayment(activity, session)
            else -> {
            }
        }
    }

    private fun processInitPayment(activity: Activity, session: PaymentSession) {
        session.phase = PaymentPhase.INIT
        session.nextPhase = PaymentPhase.INIT

        // Its FINISH state moves nextPhase to PREPARE in onPaymentStateChange.
        configureOrderLiveData.update(activity, session)
    }

    private fun processPreparePayment(activity: Activity, session: PaymentSession) {
        session.phase = PaymentPhase.PREPARE
        session.nextPhase = PaymentPhase.PREPARE

        // no payment required - skip
        if (session.price == 0.0) {
            processProceedPayment(activity, session)
            return
        }

        val pi = paymentInterface ?: return
        // An interface matching none of these branches starts no request, so the session stays in
        // PREPARE with no new state posted.
        when (pi) {
            is SavedCardPaymentInterface -> {
                finalizePaymentLiveData.proceedSavedCardPayment(session, pi.cardId)
            }

            is IDealPaymentInterface -> {
                processPrepareIDealPayment(session, pi)
                return
            }

            is ExternalProviderPaymentInterface -> {
                preparePaymentLiveData.preparePayment(session.orderId, pi.uid)
            }
        }
    }

    private fun processPrepareIDealPayment(
        session: PaymentSession,
        idpi: IDealPaymentInterface
    ) {
        val issuer = idpi.issuer
        // Posts the error without sending a request, so the session remains in PREPARE until an
        // issuer is chosen and processPayment is called again.
        if (issuer.isNullOrEmpty()) {
            val lldError: Exception = WebServiceException(412, "Please select bank")
            paymentProcessLiveData.postValue(
                PaymentProcessState(
                    LiveDataState.ERROR,
                    PaymentPhase.PREPARE,
                    lldError
                )
            )
            return
        }

        preparePaymentLiveData.prepareIDealPayment(session.orderId, issuer)
    }

    /**
     * Interfaces other than saved card and external provider start nothing here.
     */
    private fun processProceedPayment(activity: Activity, session: PaymentSession) {
        session.phase = PaymentPhase.PROCEED
        session.nextPhase = PaymentPhase.PROCEED

        // no payment required - skip
        if (session.price == 0.0) {
            processFinalizePayment(activity, session)
            return
        }

        val pi = paymentInterface ?: return
        when (pi) {
            is SavedCardPaymentInterface -> {
                processProceedSavedCardPayment(activity, session, pi)
            }

            is ExternalProviderPaymentInterface -> {
                processProceedExternalProviderPayment(activity, session, pi)
            }
        }
    }

    private fun processProceedSavedCardPayment(
        activity: Activity,
        session: PaymentSession,
        scpi: SavedCardPaymentInterface
    ) {
        val pr = scpi.prepareResult
        // A prepare result with both a redirect URL and a payment id sends the card through the
        // provider screen, flagged as a card interface; otherwise it goes straight to finalize.
        if (pr != null && !pr.redirectUrl.isNullOrEmpty() && !pr.paymentId.isNullOrEmpty()) {
            paymentProcessLiveData.postValue(null)

            val intent = ExternalPaymentProviderActivity.Companion.createIntent(
                activity,
                scpi.uid,
                true,
                pr.paymentId!!,
                pr.redirectUrl!!
            )
            activity.startActivityForResult(
                intent,
                ID_REQUEST_EXTERNAL_PAYMENT
            )
        } else {
            processFinalizePayment(activity, session)
        }
    }

    private fun processProceedExternalProviderPayment(
        activity: Activity,
        session: PaymentSession,
        eppi: ExternalProviderPaymentInterface
    ) {
        val pr = eppi.prepareResult
        // Without a usable prepare result, the flow falls back to PREPARE instead of opening the
        // provider screen.
        if (pr != null && !pr.paymentId.isNullOrEmpty() && !pr.redirectUrl.isNullOrEmpty()) {
            paymentProcessLiveData.postValue(null)

            val intent = ExternalPaymentProviderActivity.Companion.createIntent(
                activity,
                eppi.uid,
                false,
                pr.paymentId!!,
                pr.redirectUrl!!
            )
            activity.startActivityForResult(
                intent,
                ID_REQUEST_EXTERNAL_PAYMENT
            )
        } else {
            processPreparePayment(activity, session)
        }
    }

    private fun processFinalizePayment(activity: Activity, session: PaymentSession) {
        session.phase = PaymentPhase.FINALIZE
        session.nextPhase = PaymentPhase.FINALIZE

        // no payment required - skip
        if (session.price == 0.0) {
            finalizePaymentLiveData.finalizeFreePayment(session)
            return
        }

        val pi = paymentInterface ?: return
        when (pi) {
            is SavedCardPaymentInterface -> processFinalizeCardPayment(activity, session, pi)
            is ExternalProviderPaymentInterface -> processFinalizeExternalProviderPayment(
                activity,
                session,
                pi
            )
        }
    }

    private fun processFinalizeCardPayment(
        activity: Activity,
        session: PaymentSession,
        scpi: SavedCardPaymentInterface
    ) {
        // Static card payment
        if (scpi.paymentSessionId.isNullOrEmpty()) {
            onPaymentStateChange(session, LiveDataState.FINISH)
            return
        }
        val pr = scpi.prepareResult
        val prepareId = pr?.paymentId
        // A missing payment id sends the flow back to PREPARE to obtain one.
        if (prepareId.isNullOrEmpty()) {
            processPreparePayment(activity, session)
            return
        }

        finalizePaymentLiveData.finalizeExternalProviderPayment(
            session,
            scpi.uid,
            true,
            prepareId,
            scpi.paymentSessionId
        )
    }

    private fun processFinalizeExternalProviderPayment(
        activity: Activity,
        session: PaymentSession,
        eppi: ExternalProviderPaymentInterface
    ) {
        val pr = eppi.prepareResult
        val prepareId = pr?.paymentId
        if (prepareId.isNullOrEmpty()) {
            processPreparePayment(activity, session)
            return
        }

        // External providers finalize without a session id, and the card flag is false.
        finalizePaymentLiveData.finalizeExternalProviderPayment(
            session,
            eppi.uid,
            false,
            prepareId,
            null
        )
    }

    /* - - - external  event handlers - - - */
    private fun onPaymentStateChange(result: LiveDataResult<*>?) {
        // Receives the state changes of all three live data objects and reports them for the
        // current session's phase.
        if (result == null) return
        val session = paymentSession ?: return
        // the prepare phase is completed by its prepare result, not by the finished state
        if (session.phase == PaymentPhase.PREPARE && result.state == LiveDataState.FINISH) return
        onPaymentStateChange(session, result.state, result.error)
    }

    /**
     * Every state is posted with the current phase, but only FINISH moves things forward: in INIT
     * it sets nextPhase to PREPARE, and in FINALIZE it completes the order. An ERROR leaves
     * nextPhase unchanged, so the next processPayment repeats the same phase.
     */
    private fun onPaymentStateChange(
        session: PaymentSession,
        state: LiveDataState,
        e: Exception? = null
    ) {
        paymentProcessLiveData.postValue(
            PaymentProcessState(state, session.phase, e)
        )

        if (session.phase == PaymentPhase.INIT) {
            if (state == LiveDataState.FINISH) {
                session.nextPhase = PaymentPhase.PREPARE
                configureOrderLiveData.clear()
            }
        } else if (session.phase == PaymentPhase.FINALIZE) {
            if (state == LiveDataState.FINISH) {
                onOrderFinished(session.orderId, session.reorder)
                finalizePaymentLiveData.clear()
            }
        }
    }

    /**
     * Completes the PREPARE phase. On success it stores the result on the interface, sets
     * nextPhase to PROCEED and posts FINISH. A missing interface, or an external provider result
     * without a redirect URL (a 503 error), is caught and posted as ERROR with nextPhase
     * unchanged.
     */
    private fun onPaymentPrepareResult(result: PaymentPrepareResult?) {
        if (result == null) return
        // Cleared before the phase check so that the same result is not delivered again.
        preparePaymentLiveData.clear()

        if (paymentSession?.phase != PaymentPhase.PREPARE) return

        try {
            val pi = paymentInterface

            if (pi == null) {
                throw IllegalStateException("No payment method available")
            } else if (pi is ExternalProviderPaymentInterface) {
                if (result.redirectUrl.isNullOrEmpty()) {
                    throw WebServiceException(
                        503,
                        App.getResourceString(R.string.webservice_unavailable)
                    )
                }
            }
            paymentSession!!.nextPhase = PaymentPhase.PROCEED
            pi.prepareResult = result
            paymentProcessLiveData.postValue(
                PaymentProcessState(LiveDataState.FINISH, PaymentPhase.PREPARE, null)
            )
        } catch (e: Exception) {
            paymentProcessLiveData.postValue(
                PaymentProcessState(LiveDataState.ERROR, PaymentPhase.PREPARE, e)
            )
        }
    }
}

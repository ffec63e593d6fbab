/*
 * Carries a payment phase with its live-data state, plus an optional exception on failure.
 */
package com.altetec.polagram.event

import com.altetec.polagram.domain.PaymentPhase
import com.altetec.polagram.lifecycle.LiveDataState

class PaymentProcessState(
    val state: LiveDataState,
    val phase: PaymentPhase,
    val error: Exception? = null
)

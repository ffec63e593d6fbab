/*
 * Payment phase with its state and an optional exception, which is null by default.
 */
package com.dalsadex.event

import com.dalsadex.data.domain.PaymentPhase
import com.dalsadex.lifecycle.LiveDataState

class PaymentProcessState(val state: LiveDataState, val phase: PaymentPhase, val error: Exception? = null)

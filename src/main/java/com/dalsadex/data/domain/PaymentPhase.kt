/*
 * Phases of a payment, declared in order from INIT through FINISHED.
 */
package com.dalsadex.data.domain

enum class PaymentPhase {
    INIT,
    PREPARE,
    PROCEED,
    FINALIZE,
    FINISHED
}

/*
 * Names the stages a payment session can be in.
 */
package com.altetec.polagram.domain

enum class PaymentPhase {
    INIT,
    PREPARE,
    PROCEED,
    FINALIZE,
    FINISHED
}

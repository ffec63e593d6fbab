/*
 * A payment option tied to a stored card's id, last4 and type.
 */
package com.altetec.polagram.domain

class SavedCardPaymentInterface(uid: String, val cardId: Int, val last4: String, val type: String):
    PaymentInterface(uid)

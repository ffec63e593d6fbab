package com.dalsadex.data.domain

/**
 * Payment interface for user's saved cards
 */
class SavedCardPaymentInterface(name: String, val cardId: Int, val last4: String, val type: String) : PaymentInterface(name)

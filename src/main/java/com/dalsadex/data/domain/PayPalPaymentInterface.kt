/*
 * Payment interface for PayPal, passing "PayPal" to ExternalProviderPaymentInterface.
 */
package com.dalsadex.data.domain

class PayPalPaymentInterface : ExternalProviderPaymentInterface("PayPal")

/*
 * Adds nothing beyond passing the provider name "PayPal" to its superclass.
 */
package com.altetec.polagram.domain

class PayPalPaymentInterface : ExternalProviderPaymentInterface("PayPal") {

}

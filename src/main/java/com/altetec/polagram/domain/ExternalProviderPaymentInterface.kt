/*
 * Base for payment interfaces run by an outside provider, disabled unless a subclass passes
 * enabled.
 */
package com.altetec.polagram.domain

abstract class ExternalProviderPaymentInterface(uid: String, enabled: Boolean = false) : PaymentInterface(uid, enabled)

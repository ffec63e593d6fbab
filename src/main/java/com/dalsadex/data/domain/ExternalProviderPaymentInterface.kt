/*
 * Base for payment interfaces run by an outside provider, disabled unless told otherwise.
 */
package com.dalsadex.data.domain

abstract class ExternalProviderPaymentInterface(
    name: String,
    isEnabled: Boolean = false
) : PaymentInterface(name, isEnabled)

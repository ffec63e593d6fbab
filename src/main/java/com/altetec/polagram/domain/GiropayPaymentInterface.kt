/*
 * Giropay payment interface through an external provider, with uid "Giropay" and enabled.
 */
package com.altetec.polagram.domain

@Suppress("unused")
class GiropayPaymentInterface : ExternalProviderPaymentInterface("Giropay", true)

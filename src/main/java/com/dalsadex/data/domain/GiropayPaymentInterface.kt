/*
 * Configures the external provider payment base with the name Giropay and true.
 */
package com.dalsadex.data.domain

class GiropayPaymentInterface : ExternalProviderPaymentInterface("Giropay", true) {
}

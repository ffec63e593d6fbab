/*
 * Fixes provider name "Sofort" and a true flag for ExternalProviderPaymentInterface.
 */
package com.altetec.polagram.domain

class SofortPaymentInterface : ExternalProviderPaymentInterface("Sofort", true)

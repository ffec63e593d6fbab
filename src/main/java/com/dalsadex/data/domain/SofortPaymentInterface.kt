package com.dalsadex.data.domain

/**
 * Payment interface for Sofort
 */
class SofortPaymentInterface : ExternalProviderPaymentInterface("Sofort", true)

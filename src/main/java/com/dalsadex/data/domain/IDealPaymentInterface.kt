package com.dalsadex.data.domain

/**
 * iDeal, paid on the provider's page; issuer is the bank chosen, if any.
 */
class IDealPaymentInterface : ExternalProviderPaymentInterface("iDeal", true) {
    var issuer: String? = null
}

/*
 * Declares the Bancontact external-provider payment interface by its name and a true flag.
 */
package com.dalsadex.data.domain

class BancontactPaymentInterface : ExternalProviderPaymentInterface("Bancontact", true)

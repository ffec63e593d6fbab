/*
 * Bancontact payment interface, which passes its name and true to
 * ExternalProviderPaymentInterface.
 */
package com.altetec.polagram.domain

class BancontactPaymentInterface : ExternalProviderPaymentInterface("Bancontact", true)

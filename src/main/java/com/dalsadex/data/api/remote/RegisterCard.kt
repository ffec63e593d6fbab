/*
 * Groups a card token, a card type, a browser info map and a currency.
 */
package com.dalsadex.data.api.remote

data class RegisterCard (
    val token: String,
    val cardType: String,
    val browserInfo: Map<String, Any?>,
    val currency: String
)

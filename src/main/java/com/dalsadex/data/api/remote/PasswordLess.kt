package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Body of the passwordless sign-in request: the mail link goes to receiver, unless
 * socialProviderAuthInfo carries a social sign-in token. A null socialProviderAuthInfo is left out.
 */
data class PasswordLess(
    @get:JsonProperty("locale")
    val locale: String,

    @get:JsonProperty("clientId")
    val clientId: String,

    @get:JsonProperty("socialProviderAuthInfo")
    @get:JsonInclude(JsonInclude.Include.NON_NULL)
    val socialProviderAuthInfo: Map<String, String>?,

    @get:JsonProperty("receiver")
    val receiver: String,

    @get:JsonProperty("saleChannel")
    val saleChannel: String,

    @get:JsonProperty("clientSecret")
    val clientSecret: String,

    @get:JsonProperty("mobileAppId")
    val mobileAppId: String?
)

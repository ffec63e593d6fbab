/*
 * Carries the user's consent and opt-in flags as JSON, mapping each property to a crm_-prefixed
 * key on both the getter and the constructor parameter, so reading and writing use the same names.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown incoming keys are ignored, and null flags are left out of the output.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class GDPRInfo(
    @get:JsonProperty("crm_terms")
    @param:JsonProperty("crm_terms")
    var acceptAppTerms: Boolean?,
    @get:JsonProperty("crm_analytics")
    @param:JsonProperty("crm_analytics")
    var acceptAnalytics: Boolean?,
    @get:JsonProperty("crm_optin_newsletter")
    @param:JsonProperty("crm_optin_newsletter")
    var receiveNewsletters: Boolean?,
    @get:JsonProperty("crm_optin_newsletter_enum")
    @param:JsonProperty("crm_optin_newsletter_enum")
    var receiveNewslettersOptIn: NewsletterOptIn?,
    @get:JsonProperty("crm_optin_push")
    @param:JsonProperty("crm_optin_push")
    val receivePushNotifications: Boolean?
)

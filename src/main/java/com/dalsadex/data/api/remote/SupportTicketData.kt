/*
 * Carries the fields of a support request as a Jackson-serialized body, with each property written
 * through its getter under the JSON name given.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field except orderNumber defaults to an empty string. orderNumber is written as orderId
 * and left out of the JSON when it is null.
 */
data class SupportTicketData (
    @get:JsonProperty("firstName")
    val firstName: String = "",
    @get:JsonProperty("lastName")
    val lastName: String = "",
    @get:JsonProperty("email")
    val email: String = "",
    @get:JsonProperty("subject")
    val subject: String = "",
    @get:JsonProperty("message")
    val message: String = "",
    @get:JsonProperty("lang")
    val lang: String = "",
    @get:JsonProperty("appVersion")
    val appVersion: String = "",
    @get:JsonProperty("osVersion")
    val osVersion: String = "",
    @get:JsonInclude(JsonInclude.Include.NON_NULL)
    @get:JsonProperty("orderId")
    val orderNumber: String?
)

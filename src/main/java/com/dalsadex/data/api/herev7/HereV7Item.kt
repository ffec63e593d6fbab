/*
 * Describes one search result, with nested address, position and access objects read into their
 * own classes and every field defaulted so partial items still parse.
 */
package com.dalsadex.data.api.herev7

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlike the other fields, isCustom has no JsonProperty name and defaults to false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class HereV7Item(
    val isCustom: Boolean = false,

    @field:JsonProperty("title") val title: String = "",
    @field:JsonProperty("id") val id: String = "",
    @field:JsonProperty("resultType") val resultType: String = "",
    @field:JsonProperty("address") val address: HereV7Address = HereV7Address(),
    @field:JsonProperty("position") val position: HereV7Position = HereV7Position(),
    @field:JsonProperty("access") val access: List<HereV7Access> = emptyList(),
    @field:JsonProperty("distance") val distance: Int = 0
)

/*
 * Jackson binds the JSON "string" property to this nullable list of strings.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class HorairesDimanche (

@JsonProperty("string")
val string: List<String>? = null
)

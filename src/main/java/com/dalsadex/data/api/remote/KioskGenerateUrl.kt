/*
 * JSON body carrying a list of file paths under "paths".
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonProperty

class KioskGenerateUrl(
    @field:JsonProperty("paths") val paths: List<String>
)

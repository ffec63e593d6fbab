/*
 * Pairs an upload bucket with an environment name, both required in JSON.
 */
package com.dalsadex.data.domain

import com.fasterxml.jackson.annotation.JsonProperty

class LocalUploadConfig(
    @JsonProperty("bucket", required = true) val bucket: String,
    @JsonProperty("environment", required = true) val environment: String
)

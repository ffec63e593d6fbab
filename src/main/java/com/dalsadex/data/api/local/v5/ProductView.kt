/*
 * Holds a product view's sku from JSON; outside code can read it but not set it.
 */
package com.dalsadex.data.api.local.v5

import com.fasterxml.jackson.annotation.JsonProperty

class ProductView {

    @JsonProperty(value = "sku", required = true)
    var sku: String? = null
        private set
}

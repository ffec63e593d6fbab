/*
 * Jackson payload holding a mutable product list and a version; platform is written through its
 * getter as the fixed value android.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonProperty

class AmazonProducts {
    @JsonProperty("products")
    var products: MutableList<AmazonProduct> = ArrayList()

    @JsonProperty("version")
    var version = ""

    @get:JsonProperty("platform")
    val platform = "android"
}

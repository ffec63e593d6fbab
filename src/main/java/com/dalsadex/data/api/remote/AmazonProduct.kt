package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One product of the order file written next to the uploaded images: its codes, quantity and files.
 * Null fields are left out.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class AmazonProduct {
    @JsonProperty("package_id")
    var packageId: String? = null

    @JsonProperty("sku")
    var sku: String? = null

    @JsonProperty("variant_sku")
    var variantSku: String? = null

    @JsonProperty("product_code")
    var productCode: String? = null

    @JsonProperty("quantity")
    var quantity: Int = 0

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("color")
    var color: String? = null

    @JsonProperty("frame")
    var frame: String? = null

    @JsonProperty("uuid")
    var uuid: String? = null

    @JsonProperty("debug_info")
    var debugInfo: Map<String, Any?>? = null

    @JsonProperty("files")
    var files: MutableList<AmazonFile> = ArrayList()
}

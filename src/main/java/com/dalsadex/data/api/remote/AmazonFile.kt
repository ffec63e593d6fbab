/*
 * A mutable bean that Jackson writes as one element of AmazonProduct.files: the file's upload
 * location, checksum, codes and print settings. Under the class-level NON_NULL rule each property
 * left at its null default is dropped from the JSON, so a freshly built instance serialises as {}
 * and callers set only what applies.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One file of an AmazonProduct: where the image was uploaded, and how it is printed. Null fields
 * are left out.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class AmazonFile {
    @JsonProperty("package_id")
    var packageId: String? = null

    @JsonProperty("uri")
    var uri: String? = null

    @JsonProperty("checksum")
    var checksum: String? = null

    @JsonProperty("product_code")
    var productCode: String? = null

    @JsonProperty("product_code_alt")
    var productCodeAlt: String? = null

    /**
     * Nullable, unlike AmazonProduct.quantity, so an unset count is omitted rather than written as
     * 0.
     */
    @JsonProperty("quantity")
    var quantity: Int? = null

    @JsonProperty("quantity_alt")
    var quantityAlt: Int? = null

    @JsonProperty("layout")
    var layout: String? = null

    @JsonProperty("font")
    var font: String? = null

    @JsonProperty("color")
    var color: String? = null

    @JsonProperty("frame")
    var frame: String? = null

    @JsonProperty("orientation")
    var orientation: String? = null

    @JsonProperty("property")
    var property: String? = null

    @JsonProperty("coverbook")
    var coverbook: String? = null

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("message")
    var message: String? = null

    /**
     * Written as a nested object; when null the whole options key is left out.
     */
    @JsonProperty("options")
    var options: AmazonProductOptions? = null

    @JsonProperty("image_index")
    var imageIndex: Int? = null

    @JsonProperty("image_width")
    var imageWidth: Int? = null

    @JsonProperty("image_height")
    var imageHeight: Int? = null
}

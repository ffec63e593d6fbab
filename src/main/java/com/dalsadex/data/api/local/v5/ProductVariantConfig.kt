/*
 * Holds one product variant read from JSON by Jackson and moves it between Android components
 * through Parcel. Private raw fields from the JSON feed two derived values, originalSku and
 * imageSelectionConfig, which are computed at construction and never written to the parcel. The
 * reader rebuilds them by passing the raw fields back through the constructor. writeToParcel and
 * createFromParcel must keep the same field order and the same 0/1 presence flags, or every later
 * read shifts onto the wrong field.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalsadex.data.model.ProductSku

/**
 * Unknown JSON keys are ignored, so extra fields in the payload do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductVariantConfig(
    @JsonProperty(value = "sku", required = true)
    val sku: String,
    @JsonProperty(value = "original_product_view_sku")
    private val originalCatalogSku: String? = null,
    @JsonProperty(value = "original_product_sku")
    private val originalGroupSku: String? = null,
    @JsonProperty(value = "original_product_variant_sku")
    private val originalVariantSku: String? = null,
    @JsonProperty(value = "name_i18n", required = true)
    val name: String,
    @Deprecated("Use OPT_QUANTITY / OPT_SIZE/ OPT_PAPER options instead")
    @JsonProperty(value = "old_product_code", required = true)
    val apiCode: String,
    @JsonProperty(value = "old_product_code_alt")
    val apiAltCode: String? = null,
    @JsonProperty(value = "image_selection_type")
    private val imagesPickerMethod: String? = null,
    @JsonProperty(value = "image_selection_definition")
    private val imageSelectionDefinitionConfig: ImageSelectionConfig? = null,
    @JsonProperty(value = "alert_resolution")
    private val imagesMinResolutionPx: Int? = null,
    @JsonProperty(value = "optimal_resolution")
    private val imagesOptimalResolutionPx: Int? = null,
    @JsonProperty("cart_preview")
    val cartPreview: ProductMediaConfig? = null,
    @JsonProperty("tracking_category")
    val trackingCategoryName: String? = null,
    @JsonProperty("tracking_product")
    val trackingName: String? = null,
    @JsonProperty("tracking_facebook_catalog_id")
    val trackingFacebookCatalogId: String? = null,
    @JsonProperty("options")
    val options: List<ProductOptionConfig>? = null,
    @JsonProperty("upsells")
    val upsells: List<ProductUpsellConfig>? = null
) : Parcelable {

    // Built only when both the catalog and variant SKUs are non-empty; otherwise null. The group
    // SKU falls back to the catalog SKU, e.g. catalog "A", group null, variant "V" gives
    // groupSku "A".
    @JsonIgnore
    val originalSku = if (!originalCatalogSku.isNullOrEmpty() && !originalVariantSku.isNullOrEmpty()) {
        ProductSku(
            catalogSku = originalCatalogSku,
            groupSku = originalGroupSku ?: originalCatalogSku,
            variantSku = originalVariantSku
        )
    } else {
        null
    }

    // Missing JSON values fall back to defaults: a picker method that is empty when absent, a
    // minimum and maximum of one image, step 0, and resolutions of 0. For example, with no
    // image_selection_definition and alert_resolution 800, the limits are 1..1, step 0, minimum
    // resolution 800 and optimal resolution 0.
    @JsonIgnore
    val imageSelectionConfig = ImageSelectionLimits(
        imagesPickerMethod = imagesPickerMethod.orEmpty(),
        imagesMinLimit = imageSelectionDefinitionConfig?.imagesMinLimit ?: 1,
        imagesMaxLimit = imageSelectionDefinitionConfig?.imagesMaxLimit ?: 1,
        imagesStepLimit = imageSelectionDefinitionConfig?.imagesStepLimit ?: 0,
        imagesMinResolutionPx = imagesMinResolutionPx ?: 0,
        imagesOptimalResolutionPx = imagesOptimalResolutionPx ?: 0
    )

    // Compares only sku, name, the derived image limits, the variant part of the original SKU,
    // options and upsells. apiCode, apiAltCode, the tracking fields, cartPreview and the catalog
    // and group SKUs play no part, so two variants that differ only there are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductVariantConfig) return false

        return sku == other.sku
            && name == other.name
            && imageSelectionConfig == other.imageSelectionConfig
            && originalVariantSku == other.originalVariantSku
            && options == other.options
            && upsells == other.upsells
    }

    // Uses sku alone. This stays consistent with equals, because equal objects always share the
    // same sku. Variants with the same sku land in the same hash bucket but are still told apart
    // by the full equals.
    override fun hashCode(): Int {
        return sku.hashCode()
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Writes the raw constructor fields, not originalSku or imageSelectionConfig, in the exact
    // order that createFromParcel reads them back.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sku)
        parcel.writeString(originalCatalogSku)
        parcel.writeString(originalGroupSku)
        parcel.writeString(originalVariantSku)
        parcel.writeString(name)
        parcel.writeString(apiCode)
        parcel.writeString(apiAltCode)
        parcel.writeString(imagesPickerMethod)
        // Each nullable non-string value is preceded by a flag int: 0 means null and nothing
        // follows, and 1 means the value follows. Strings need no flag because writeString accepts
        // null.
        if (imageSelectionDefinitionConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imageSelectionDefinitionConfig.writeToParcel(parcel, flags)
        }
        if (imagesMinResolutionPx == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imagesMinResolutionPx)
        }
        if (imagesOptimalResolutionPx == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imagesOptimalResolutionPx)
        }
        if (cartPreview == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cartPreview.writeToParcel(parcel, flags)
        }
        parcel.writeString(trackingCategoryName)
        parcel.writeString(trackingName)
        parcel.writeString(trackingFacebookCatalogId)
        // Lists are written as the flag, then the size, then each element. For example, two
        // options give 1, 2, option one, option two. A null list writes only 0, while an empty
        // list writes 1, 0, so the two stay distinct after reading.
        if (options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(options.size)
            options.forEach { it.writeToParcel(parcel, flags) }
        }
        if (upsells == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(upsells.size)
            upsells.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    // Android looks this companion up as the CREATOR field to rebuild instances.
    companion object CREATOR : Parcelable.Creator<ProductVariantConfig> {
        override fun createFromParcel(parcel: Parcel): ProductVariantConfig {
            // Reads the fields in writeToParcel order and goes through the primary constructor, so
            // originalSku and imageSelectionConfig are recomputed from the restored raw values.
            // sku, name and apiCode are asserted non-null and throw if the parcel holds null
            // there.
            return ProductVariantConfig(
                sku = parcel.readString()!!,
                originalCatalogSku = parcel.readString(),
                originalGroupSku = parcel.readString(),
                originalVariantSku = parcel.readString(),
                name = parcel.readString()!!,
                apiCode = parcel.readString()!!,
                apiAltCode = parcel.readString(),
                imagesPickerMethod = parcel.readString(),
                imageSelectionDefinitionConfig = if (parcel.readInt() == 0) {
                    null
                } else {
                    ImageSelectionConfig.CREATOR.createFromParcel(parcel)
                },
                imagesMinResolutionPx = if (parcel.readInt() == 0) null else parcel.readInt(),
                imagesOptimalResolutionPx = if (parcel.readInt() == 0) null else parcel.readInt(),
                cartPreview = if (parcel.readInt() == 0) {
                    null
                } else {
                    ProductMediaConfig.CREATOR.createFromParcel(parcel)
                },
                trackingCategoryName = parcel.readString(),
                trackingName = parcel.readString(),
                trackingFacebookCatalogId = parcel.readString(),
                options = if (parcel.readInt() == 0) null else List<ProductOptionConfig>(parcel.readInt()) {
                    // The size is read before any element, and the List builder calls this lambda
                    // once per index, consuming the elements in order.
                    ProductOptionConfig.CREATOR.createFromParcel(parcel)
                },
                upsells = if (parcel.readInt() == 0) null else List<ProductUpsellConfig>(parcel.readInt()) {
                    ProductUpsellConfig.CREATOR.createFromParcel(parcel)
                }
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ProductVariantConfig?> {
            return arrayOfNulls(size)
        }
    }
}

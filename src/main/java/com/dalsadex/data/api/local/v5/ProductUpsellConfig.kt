/*
 * Holds one upsell offer's settings, filled by Jackson from JSON and passed between Android
 * components as a Parcelable. Jackson ignores unknown JSON keys and fails if "id" or either target
 * SKU is missing. writeToParcel lays the fields down in a fixed order, and the private Parcel
 * constructor reads them back in that same order, so the two must change together. Nullable ints
 * and media objects are preceded by a 0/1 presence flag.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductUpsellConfig(
    @JsonProperty(value = "id", required = true) private val id: Int,
    @JsonProperty(value = "condition_type") val conditionType: String?=null,
    @JsonProperty(value = "min_product_item")  val conditionMin: Int?=null,
    @JsonProperty(value = "max_product_item") val conditionMax: Int?=null,
    @JsonProperty("picture") val preview: ProductMediaConfig? = null,
    @JsonProperty("video_media") val videoUrl: String? = null,
    @JsonProperty(value = "target_product_view_sku", required = true) val targetCatalogSku: String,
    @JsonProperty(value = "target_product_variant_sku", required = true) val targetVariantSku: String,
    @JsonProperty(value = "cta_unselected_i18n") val unselectedButtonTitle: String? = null,
    @JsonProperty(value = "cta_selected_i18n") val selectedButtonTitle: String? = null,
    @JsonProperty(value = "title_i18n") val title: String? = null,
    @JsonProperty(value = "description_i18n") val description: String?= null,
    @JsonProperty(value = "cart_cta_i18n") val cartAddButtonTitle: String? = null,
    @JsonProperty(value = "cart_title_i18n") val cartTitle: String? = null,
    @JsonProperty(value = "cart_thumbnail") val cartThumbUrl: ProductMediaConfig?=null
) : Parcelable {
    // Equality only considers the id, the condition and the target variant
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is ProductUpsellConfig) return false
        return this.id == other.id
                && this.conditionType == other.conditionType
                && this.conditionMin == other.conditionMin
                && this.conditionMax == other.conditionMax
                && this.targetVariantSku == other.targetVariantSku
    }

    /**
     * Hashes on id alone, which agrees with equals because equal configs always share an id;
     * configs that differ only in condition or variant collide here and are then separated by
     * equals.
     */
    override fun hashCode(): Int {
        return id
    }

    /**
     * Reads each value in the order writeToParcel wrote it. For example, a null conditionMin was
     * written as a single 0, so the check reads 0 and yields null without reading a value; a
     * conditionMin of 3 was written as 1 then 3. The two SKU reads use !!, so a null string at
     * those positions throws NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else ProductMediaConfig.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else ProductMediaConfig.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(conditionType)
        if(conditionMin == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(conditionMin)
        }
        if(conditionMax == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(conditionMax)
        }

        // The media object is written in place right after its flag, so the reader hands the same
        // parcel position to ProductMediaConfig.CREATOR.
        if(preview == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            preview.writeToParcel(parcel, flags)
        }
        parcel.writeString(videoUrl)
        parcel.writeString(targetCatalogSku)
        parcel.writeString(targetVariantSku)
        parcel.writeString(unselectedButtonTitle)
        parcel.writeString(selectedButtonTitle)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(cartAddButtonTitle)
        parcel.writeString(cartTitle)
        if(cartThumbUrl == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            cartThumbUrl.writeToParcel(parcel, flags)
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ProductUpsellConfig> {
        override fun createFromParcel(parcel: Parcel): ProductUpsellConfig {
            return ProductUpsellConfig(parcel)
        }

        override fun newArray(size: Int): Array<ProductUpsellConfig?> {
            return arrayOfNulls(size)
        }
    }
}

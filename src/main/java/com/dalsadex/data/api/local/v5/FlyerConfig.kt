/*
 * Jackson-mapped flyer entry that needs a sku, a product code and a type, and may carry a
 * thumbnail reference and a pattern; it can also be passed through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must agree on the field order and on the presence flag placed before
 * the pattern. Equality checks all five fields, while the hash uses only sku; this stays
 * consistent because equal objects share a sku.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class FlyerConfig(
    @JsonProperty(
        value = "sku",
        required = true
    )
    val sku: String,
    @JsonProperty(
        value = "product_code",
        required = true
    )
    val productCode: String,
    @JsonProperty(
        value = "type",
        required = true
    )
    val type: String,
    @JsonProperty("thumb_i18n")
    val thumbUrl: String? = null,
    @JsonProperty("pattern_color")
    val pattern: PatternConfig? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sku)
        parcel.writeString(productCode)
        parcel.writeString(type)
        parcel.writeString(thumbUrl)
        // The 1 or 0 int tells the reader whether pattern data follows, so it knows to decode a
        // PatternConfig or use null.
        if (pattern != null) {
            parcel.writeInt(1)
            pattern.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlyerConfig) return false

        return sku == other.sku &&
                productCode == other.productCode &&
                type == other.type &&
                thumbUrl == other.thumbUrl &&
                pattern == other.pattern
    }

    override fun hashCode(): Int {
        return sku.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<FlyerConfig> {
        override fun createFromParcel(parcel: Parcel): FlyerConfig {
            return FlyerConfig(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else PatternConfig.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(i: Int): Array<FlyerConfig?> {
            return arrayOfNulls(i)
        }
    }
}

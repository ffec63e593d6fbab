/*
 * Carries a product's SKU, optional label and original and adjusted prices, read from JSON by
 * Jackson and passed between Android components as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, and each price is nested in place through
 * ProductPrice's own parceling.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductPriceConfig(
    @JsonProperty("sku", required = true) val sku: String,
    @JsonProperty("label_i18n") val label: String? = null,
    @JsonProperty("original_prices_currency", required = true) val originalPrice: ProductPrice,
    @JsonProperty("adjusted_prices_currency", required = true) val adjustedPrice: ProductPrice
) : Parcelable {
    /**
     * The !! makes unparceling throw if the SKU slot holds null, while writeToParcel always writes
     * a non-null sku there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        ProductPrice.CREATOR.createFromParcel(parcel),
        ProductPrice.CREATOR.createFromParcel(parcel)
    )

    // Hash only by SKU
    override fun hashCode(): Int {
        // The generated equals compares every field, so equal configs always share a SKU and
        // therefore a hash.
        return sku.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sku)
        parcel.writeString(label)
        originalPrice.writeToParcel(parcel, flags)
        adjustedPrice.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductPriceConfig> {
        override fun createFromParcel(parcel: Parcel): ProductPriceConfig {
            return ProductPriceConfig(parcel)
        }

        override fun newArray(size: Int): Array<ProductPriceConfig?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries one product line of a placed order: Jackson fills it from snake_case JSON keys, and it
 * moves between Android components as a Parcelable. writeToParcel writes each constructor field in
 * declaration order, and the secondary constructor reads them back in that same order, so the two
 * must always change together. The thumbs map and the options list are each preceded by a count.
 * Options also carry a presence flag, and each option uses PlacedOrderProductOption's own parcel
 * format.
 */
package com.dalsadex.data.api.local

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalsadex.data.api.local.v5.ProductConfig

/**
 * JSON keys with no matching property are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PlacedOrderProductItem(
        @JsonProperty("uuid") val uuid: String = "",
        @JsonProperty("name_i18n") val name: String? = "",
        @JsonProperty("sku") val apiSku: String = "",
        @JsonProperty("variant_sku") val variantSku: String = "",
        @JsonProperty("sub_quantity") val subQuantity: Int = 0,
        @JsonProperty("extra_quantity") val extraQuantity: Int = 0,
        @JsonProperty("quantity") val quantity: Int = 0,
        @JsonProperty("unit_price") val unitPrice: Double = 0.0,
        @JsonProperty("original_price") val originalPrice: Double = 0.0,
        @JsonProperty("extra_price") val extraPrice: Int = 0,
        @JsonProperty("coupons_price") val couponsPrice: Double = 0.0,
        @JsonProperty("applied_price") val appliedPrice: Int = 0,
        @JsonProperty("thumbs") val thumbs: LinkedHashMap<String, String?> = LinkedHashMap(),
        @JsonProperty("preview") val preview: String? = null,
        @JsonProperty("reorder") val reorder: Boolean = false,
        @JsonProperty("is_subscription") val isSubscription: Boolean = false,
        @JsonProperty("options") val options: List<PlacedOrderProductOption>? = null) : Parcelable {

    /**
     * Derived from variantSku whenever an instance is built, including from a parcel, so it is
     * neither written to JSON nor to the parcel.
     */
    @JsonIgnore
    val type: ProductTypeConfig = ProductConfig.createMockProductTypeConfig(variantSku)

    /**
     * Kotlin evaluates these arguments left to right, so each read takes the next value in the
     * order writeToParcel wrote it. The !! reads rely on uuid, apiSku and variantSku having been
     * written from non-null properties.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readInt(),
            substringMap(parcel.readInt(), parcel),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            substringOptions(parcel))

    companion object {
        // Reads size key/value pairs; the LinkedHashMap keeps the thumbs in their written order,
        // and a size of 0 yields an empty map.
        private fun substringMap(size: Int, parcel: Parcel): LinkedHashMap<String, String?> {
            val map = LinkedHashMap<String, String?>(size)
            repeat(size) {
                map[parcel.readString()!!] = parcel.readString()
            }
            return map
        }

        // A leading 0 means options was null. Otherwise a count follows: flag 1 then count 0 gives
        // an empty list, so null and empty stay distinct after a round trip.
        private fun substringOptions(parcel: Parcel): List<PlacedOrderProductOption>? {
            return if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val optionsList = ArrayList<PlacedOrderProductOption>(size)
                for (i in 0 until size) {
                    optionsList.add(PlacedOrderProductOption.CREATOR.createFromParcel(parcel))
                }
                optionsList
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PlacedOrderProductItem> {
            override fun createFromParcel(parcel: Parcel): PlacedOrderProductItem = PlacedOrderProductItem(parcel)

            override fun newArray(size: Int): Array<PlacedOrderProductItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(name)
        dest.writeString(apiSku)
        dest.writeString(variantSku)
        dest.writeInt(subQuantity)
        dest.writeInt(extraQuantity)
        dest.writeInt(quantity)
        dest.writeDouble(unitPrice)
        dest.writeDouble(originalPrice)
        dest.writeInt(extraPrice)
        dest.writeDouble(couponsPrice)
        dest.writeInt(appliedPrice)
        dest.writeInt(thumbs.size)
        thumbs.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
        dest.writeString(preview)
        // Booleans travel as 1 or 0 and are read back as readInt() != 0.
        dest.writeInt(if (reorder) 1 else 0)
        dest.writeInt(if (isSubscription) 1 else 0)
        // Must mirror substringOptions: a presence flag, then the count, then each option's
        // fields.
        options?.let { it ->
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach {
                it.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
    }

}

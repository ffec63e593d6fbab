/*
 * Describes one shipping option, with its carrier, flags, costs, delivery tag and advantages, read
 * from JSON by Jackson and passed between Android components as a Parcelable. writeToParcel writes
 * the fields in constructor order, and CREATOR reads them back in that same order. Each nullable
 * cost gets an int presence flag before its double. The advantages list is written as a count
 * followed by each item.
 */
package com.dalsadex.data.api.local

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.parcelableCreator

/**
 * JSON keys not declared here are skipped instead of failing deserialization; missing keys fall
 * back to the defaults below.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ShippingMethod(
        @JsonProperty("id") val id: Int = 0,
        @JsonProperty("name") val name: String = "",
        @JsonProperty("supplier") val supplier: String = "",
        @JsonProperty("label") val label: String = "",
        @JsonProperty("carrier") val carrier: String = "",
        @JsonProperty("logo") val logo: String? = "",
        @JsonProperty("phone_required") val isPhoneRequired: Boolean = false,
        @JsonProperty("express") val isExpress: Boolean = false,
        @JsonProperty("tracking") val isTrackingAvailable: Boolean = false,
        @JsonProperty("code") val code: String = "",
        @JsonProperty("relay") val isRelay: Boolean = false,
        @JsonProperty("type") val type: String = "",
        @JsonProperty("original_processing_cost") val originalProcessingCost: Double? = 0.0,
        @JsonProperty("processing_cost") val processingCost: Double? = 0.0,
        @JsonProperty("original_shipping_cost") val originalShippingCost: Double? = 0.0,
        @JsonProperty("shipping_cost") val shippingCost: Double = 0.0,
        @JsonProperty("delivery_date_tag") val deliveryDate: String = "",
        @JsonProperty("advantages") val advantages: List<Advantage> = emptyList()
) : Parcelable {

    companion object {
        const val FNAC_RELAY_CODE = "TCS"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ShippingMethod> {
            // Reads must follow writeToParcel's sequence exactly, since a Parcel has no field
            // names; reordering either side shifts every later value. The !! calls rely on those
            // strings having been written from non-null properties, while logo is read without !!
            // because it may be null.
            override fun createFromParcel(source: Parcel) = with(source) {
                ShippingMethod(
                    readInt(), readString()!!, readString()!!, readString()!!,
                    readString()!!, readString(), readInt() != 0, readInt() != 0, readInt() != 0,
                    readString()!!, readInt() != 0, readString()!!,
                    if (readInt() == 0) null else readDouble(),
                    if (readInt() == 0) null else readDouble(),
                    if (readInt() == 0) null else readDouble(),
                    readDouble(), readString()!!, ArrayList<Advantage>().apply { repeat(readInt()) { add(parcelableCreator<Advantage>().createFromParcel(source)) } }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ShippingMethod>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added to the constructor needs a matching write here and a matching read in
     * CREATOR at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(name)
        writeString(supplier)
        writeString(label)
        writeString(carrier)
        writeString(logo)
        writeInt((if (isPhoneRequired) 1 else 0))
        writeInt((if (isExpress) 1 else 0))
        writeInt((if (isTrackingAvailable) 1 else 0))
        writeString(code)
        writeInt((if (isRelay) 1 else 0))
        writeString(type)
        // A null cost writes only 0, while 4.5 writes 1 and then 4.5; the reader reads the flag
        // first and reads a double only when the flag is non-zero.
        if (originalProcessingCost == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(originalProcessingCost)
        }
        if (processingCost == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(processingCost)
        }
        if (originalShippingCost == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(originalShippingCost)
        }
        // shippingCost is non-nullable, so it is written without a presence flag.
        writeDouble(shippingCost)
        writeString(deliveryDate)
        // The count comes first so CREATOR knows how many Advantage entries to read back with
        // Advantage's own creator.
        writeInt(advantages.size)
        for (advantage in advantages) {
            advantage.writeToParcel(parcel, flags)
        }
    }

}

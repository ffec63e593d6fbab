/*
 * Describes one shipping option read from JSON: its costs, delivery date tag, label, flags and
 * ShippingType. It can also travel between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order and encoding, so any field
 * change needs matching edits in both.
 */
package com.dalsadex.data.api.local

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
data class ShippingMethodType(
    @JsonProperty("advantages")
    val advantages: List<Advantage> = emptyList(),

    @JsonProperty("cost")
    val shippingCost: Double,

    @JsonProperty("delivery_date_tag")
    val deliveryDate: String,

    @JsonProperty("label")
    val label: String,

    @JsonProperty("original_cost")
    val originalCost: Double,

    @JsonProperty("original_processing_cost")
    val originalProcessingCost: Int,

    @JsonProperty("phone_required")
    val isPhoneRequired: Boolean = true,

    @JsonProperty("processing_cost")
    val processingCost: Int,

    @JsonProperty("tracking_included")
    val isTrackingIncluded: Boolean,

    @JsonProperty("type")
    val type: ShippingType
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingMethodType> = Creator()
    }

    class Creator : Parcelable.Creator<ShippingMethodType> {
        override fun createFromParcel(parcel: Parcel): ShippingMethodType {
            // The advantage count written first tells how many Advantage entries follow; each
            // entry is rebuilt with Advantage's own creator.
            val advantagesSize = parcel.readInt()
            val advantages = ArrayList<Advantage>(advantagesSize)
            for (i in 0 until advantagesSize) {
                advantages.add(parcelableCreator<Advantage>().createFromParcel(parcel))
            }
            // Reads must follow the exact order of writeToParcel. The !! calls throw if a string
            // comes back null, and booleans come back from 1 or 0 ints.
            return ShippingMethodType(
                advantages = advantages,
                shippingCost = parcel.readDouble(),
                deliveryDate = parcel.readString()!!,
                label = parcel.readString()!!,
                originalCost = parcel.readDouble(),
                originalProcessingCost = parcel.readInt(),
                isPhoneRequired = parcel.readInt() != 0,
                processingCost = parcel.readInt(),
                isTrackingIncluded = parcel.readInt() != 0,
                type = ShippingType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ShippingMethodType?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(advantages.size)
        advantages.forEach { it.writeToParcel(parcel, flags) }
        writeDouble(shippingCost)
        writeString(deliveryDate)
        writeString(label)
        writeDouble(originalCost)
        writeInt(originalProcessingCost)
        writeInt(if (isPhoneRequired) 1 else 0)
        writeInt(processingCost)
        writeInt(if (isTrackingIncluded) 1 else 0)
        writeString(type.name)
    }
}

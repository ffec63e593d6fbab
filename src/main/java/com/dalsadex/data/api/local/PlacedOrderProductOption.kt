/*
 * Holds one chosen option of an ordered product as a title pair, read from JSON and parceled as
 * two nullable strings.
 */
package com.dalsadex.data.api.local

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PlacedOrderProductOption(
        @JsonProperty("option_name") val optionTitle: String? = null,
        @JsonProperty("choice_name") val choiceTitle: String? = null) : Parcelable {
    /**
     * Reads optionTitle then choiceTitle, matching writeToParcel. PlacedOrderProductItem reads
     * options one after another from its own parcel, so a change here would shift the reads of
     * every following option.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(optionTitle)
        dest.writeString(choiceTitle)
    }

    override fun describeContents(): Int  = 0

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlacedOrderProductOption>{
            override fun createFromParcel(parcel: Parcel): PlacedOrderProductOption = PlacedOrderProductOption(parcel)

            override fun newArray(size: Int): Array<PlacedOrderProductOption?> = arrayOfNulls(size)
        }
    }
}

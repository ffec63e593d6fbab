/*
 * Jackson-mapped image selection rule holding an id plus min, max and step limits. It passes
 * through a Parcel as four ints, in the order id, min, max, step. The id and range_min keys are
 * required, while range_max and step default to 0.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.annotation.Nulls

@JsonIgnoreProperties(ignoreUnknown = true)
data class ImageSelectionConfig(
    @JsonProperty(value = "id", required = true)
    private val id: Int,
    @JsonProperty(value = "range_min", required = true)
    val imagesMinLimit: Int,
    @JsonProperty(value = "range_max")
    @JsonSetter(nulls = Nulls.SKIP)
    val imagesMaxLimit: Int = 0,
    @JsonProperty(value = "step")
    @JsonSetter(nulls = Nulls.SKIP)
    val imagesStepLimit: Int = 0,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(imagesMinLimit)
        parcel.writeInt(imagesMaxLimit)
        parcel.writeInt(imagesStepLimit)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageSelectionConfig) return false

        return id == other.id &&
                imagesMinLimit == other.imagesMinLimit &&
                imagesMaxLimit == other.imagesMaxLimit &&
                imagesStepLimit == other.imagesStepLimit
    }

    /**
     * The hash is the id alone. Equal objects share an id, so this agrees with equals, but configs
     * with the same id and different limits share a hash.
     */
    override fun hashCode(): Int {
        return id
    }

    companion object CREATOR : Parcelable.Creator<ImageSelectionConfig> {
        override fun createFromParcel(source: Parcel): ImageSelectionConfig {
            // The arguments are positional and follow the write order exactly.
            return ImageSelectionConfig(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ImageSelectionConfig?> {
            return arrayOfNulls(size)
        }
    }
}

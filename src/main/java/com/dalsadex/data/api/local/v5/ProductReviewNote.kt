/*
 * Holds one review note, made of an id plus an optional author name and message, deserialized from
 * JSON and parceled field by field in a fixed order: id, name, message.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductReviewNote(
    @JsonProperty("id") private val id: Int,
    @JsonProperty("name") val userName: String? = null,
    @JsonProperty("message_i18n") val message: String? = null,
) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes, and both strings may come back null to
     * match their nullable properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    // Hash only by id
    override fun hashCode(): Int {
        // Returning the id itself stays consistent with the generated equals, which compares the
        // id as well as both strings.
        return id
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(userName)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductReviewNote> {
        override fun createFromParcel(parcel: Parcel): ProductReviewNote {
            return ProductReviewNote(parcel)
        }

        override fun newArray(size: Int): Array<ProductReviewNote?> {
            return arrayOfNulls(size)
        }
    }

}

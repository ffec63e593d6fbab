/*
 * Describes a product technical attribute by id, optional title and optional picture and video
 * media, read from JSON, where the title and picture also accept the alternative key names listed
 * in JsonAlias. Parceling writes the id and title, then each media slot as a presence flag
 * followed by the media when present, and the Parcel constructor mirrors that order exactly.
 * Objects that differ only in title compare equal, and the id-only hash stays consistent with
 * that.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ProductTechInfo(
    @JsonProperty("id", required = true) private val id: Int,
    @JsonProperty("label_i18n") @JsonAlias(value = ["name"]) val title: String? = null,
    @JsonProperty("picture") @JsonAlias(value = ["icon", "thumbnail"]) val imageMedia: ProductMediaConfig? = null,
    @JsonProperty("video") val videoMedia: ProductMediaConfig? = null,
) : Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) ProductMediaConfig.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) ProductMediaConfig.CREATOR.createFromParcel(parcel) else null
        )

        // Title is not part of equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductTechInfo) return false
            return id == other.id && imageMedia == other.imageMedia && videoMedia == other.videoMedia
        }

        // Hash only by id
        override fun hashCode(): Int {
            return id
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(title)
            if(imageMedia != null) {
                parcel.writeInt(1)
                imageMedia.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
            // For example, a present picture and an absent video are written as id, title, 1,
            // picture bytes, 0.
            if(videoMedia != null) {
                parcel.writeInt(1)
                videoMedia.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ProductTechInfo> {
            override fun createFromParcel(parcel: Parcel): ProductTechInfo {
                return ProductTechInfo(parcel)
            }

            override fun newArray(size: Int): Array<ProductTechInfo?> {
                return arrayOfNulls(size)
            }
        }

    }

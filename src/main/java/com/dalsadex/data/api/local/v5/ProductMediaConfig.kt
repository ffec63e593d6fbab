/*
 * Describes a media item by an optional title and URL, read from JSON under either a primary or an
 * alias name, and passes both through a Parcel as two strings. Equality and hashing depend on the
 * URL alone, so the title plays no part in either.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ProductMediaConfig(
    @JsonProperty("title_i18n") @JsonAlias("alt_text") val title: String? = null,
    @JsonProperty("url") @JsonAlias("media") val url: String? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductMediaConfig) return false

        // Two instances with the same URL and different titles are equal, and so are two with null
        // URLs.
        return url == other.url

    }

    override fun hashCode(): Int {
        // A null URL hashes to 0, which agrees with equals treating all null URLs as equal.
        return url?.hashCode() ?: 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductMediaConfig> {
        override fun createFromParcel(parcel: Parcel): ProductMediaConfig {
            // Reads title and then url, in the order writeToParcel wrote them.
            return ProductMediaConfig(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductMediaConfig?> {
            return arrayOfNulls(size)
        }
    }
}

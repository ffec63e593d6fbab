/*
 * Parcelable, Jackson-mapped pair of a localized dimensions name and a metric string, with a
 * display title that falls back from the name to the metric. Both fields are written to and read
 * from a Parcel in the same order, name first and then metric.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentDimensionsConfig(
        @JsonProperty("dimensions_i18n") val name: String? = null,
        @JsonProperty("metric") val metric: String? = null
) : Parcelable {

    /**
     * Prefers name over metric: if name is null and metric is "cm", the title is "cm"; if both are
     * null, it is null.
     */
    val displayTitle get() = name ?: metric

    /**
     * This order must match createFromParcel. Swapping these two writes would swap name and metric
     * when the object is restored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(metric)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentDimensionsConfig) return false

        if (name != other.name) return false
        if (metric != other.metric) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (metric?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<ContentDimensionsConfig> {
        override fun createFromParcel(parcel: Parcel): ContentDimensionsConfig {
            // readString may return null here, which the nullable fields accept.
            return ContentDimensionsConfig(
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ContentDimensionsConfig?> {
            return arrayOfNulls(size)
        }
    }

}

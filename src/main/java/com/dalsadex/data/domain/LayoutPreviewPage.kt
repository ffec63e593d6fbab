/*
 * Describes one layout preview page that Jackson reads from JSON and that Android passes between
 * components as a Parcelable. The flags isFillView, isDefault, isEnabled and layout are computed
 * once at construction from the raw nullable constructor fields. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Each nullable Boolean
 * and the titles list are preceded by an int marker, 0 for null and 1 for present, so the reader
 * knows whether a value follows.
 */
package com.dalsadex.data.domain

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalsadex.util.LayoutSizeF

class LayoutPreviewPage(
    @JsonProperty("type") val type: LayoutPreviewType = LayoutPreviewType.PAGE,
    @JsonProperty("id", required = true) val id: String,
    @JsonProperty("items", required = true) val items: List<LayoutPreviewPageSpan>,
    @JsonProperty("name") private val layoutValue: String?,
    @JsonProperty("size", required = true) val size: LayoutSizeF,
    @JsonProperty("titles") val titles: List<LayoutPreviewPageTitle>? = null,
    @JsonProperty("background_decoration") val backgroundDecorationUrl: String? = null,
    @JsonProperty("default_layout") private val default: Boolean? = null,
    @JsonProperty("enable") private val enabled: Boolean? = null
) : Parcelable {
    /**
     * True only when the page has exactly one span and that span's size equals the page size per
     * LayoutSizeF equality, e.g. one span of 100x50 on a 100x50 page; an empty items list gives
     * false.
     */
    @JsonIgnore
    val isFillView: Boolean = items.size == 1 && items.first().size == size

    /**
     * Both a missing flag and an explicit false give false.
     */
    @JsonIgnore
    val isDefault: Boolean = default == true

    /**
     * Only an explicit false disables the page; a missing flag counts as enabled.
     */
    @JsonIgnore
    val isEnabled: Boolean = enabled != false

    /**
     * An empty name is treated like a missing one, so "" becomes null while "grid" stays "grid".
     */
    @JsonIgnore
    val layout: String? = layoutValue?.takeIf {
        it.isNotEmpty()
    }

    /**
     * Returns the first title of the given type, or null when titles is null or none matches.
     */
    fun getTitle(type: LayoutPreviewTitleType): LayoutPreviewPageTitle? = titles?.find { it.type == type }

    override fun toString(): String {
        return "LayoutPreviewPage(" +
                "id=$id, " +
                "items=${items.size}, " +
                "isFillView=$isFillView, " +
                "layout=$layout, " +
                "size=$size" +
                ")"
    }

    override fun describeContents(): Int = 0

    /**
     * Span and title counts are written before their elements so the reader can size its loops.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(id)
        dest.writeInt(items.size)
        for (span in items) {
            span.writeToParcel(dest, flags)
        }
        // The raw layoutValue is written rather than layout, so an empty name survives the round
        // trip and still maps to a null layout.
        dest.writeString(layoutValue)
        size.writeToParcel(dest, flags)

        // Marker 0 means null titles, while marker 1 followed by count 0 means an empty list, so
        // null and empty stay distinct.
        if (titles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(titles.size)
            for (title in titles) {
                title.writeToParcel(dest, flags)
            }
        }
        dest.writeString(backgroundDecorationUrl)
        // Marker first, then the value as 1 or 0; for example false is written as 1, 0 and null as
        // a single 0.
        if (default == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (default) 1 else 0)
        }
        if (enabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enabled) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LayoutPreviewPage> {
            override fun createFromParcel(parcel: Parcel): LayoutPreviewPage {
                // The stored name must match a LayoutPreviewType constant, otherwise valueOf
                // throws IllegalArgumentException.
                val type = LayoutPreviewType.valueOf(parcel.readString()!!)
                val id = parcel.readString()!!
                val spanCount = parcel.readInt()
                val items = ArrayList<LayoutPreviewPageSpan>(spanCount)
                for (i in 0 until spanCount) {
                    items.add(LayoutPreviewPageSpan.CREATOR.createFromParcel(parcel))
                }
                val layoutValue = parcel.readString()
                val size = LayoutSizeF.CREATOR.createFromParcel(parcel)
                val hasTitles = parcel.readInt()
                val titles: ArrayList<LayoutPreviewPageTitle>? = if (hasTitles == 0) {
                    null
                } else {
                    val titlesCount = parcel.readInt()
                    val items = ArrayList<LayoutPreviewPageTitle>(titlesCount)
                    for (i in 0 until titlesCount) {
                        items.add(LayoutPreviewPageTitle.CREATOR.createFromParcel(parcel))
                    }
                    items
                }
                val backgroundDecorationUrl = parcel.readString()
                val hasDefault = parcel.readInt()
                // Reads the value int only when the marker is non-zero, mirroring writeToParcel;
                // any non-zero value gives true.
                val default: Boolean? = if (hasDefault == 0) null else parcel.readInt() != 0
                val hasEnabled = parcel.readInt()
                val enabled: Boolean? = if (hasEnabled == 0) null else parcel.readInt() != 0
                return LayoutPreviewPage(
                    type,
                    id,
                    items,
                    layoutValue,
                    size,
                    titles,
                    backgroundDecorationUrl,
                    default,
                    enabled
                )
            }

            override fun newArray(size: Int): Array<LayoutPreviewPage?> = arrayOfNulls(size)
        }
    }
}

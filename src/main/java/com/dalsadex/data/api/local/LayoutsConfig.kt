/*
 * Holds the layout preview pages read from JSON plus an optional spine config, and lets callers
 * pick pages by type, by default flag or by layout name. Every lookup first narrows allPages to
 * one type through getPages and then picks within that filtered list. The class also iterates over
 * all pages regardless of type. Its Parcel form is written by writeToParcel and read back by
 * CREATOR field by field in the same order, so the two must change together.
 */
package com.dalsadex.data.api.local

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewType

@JsonIgnoreProperties(ignoreUnknown = true)
class LayoutsConfig(
    @JsonProperty("layouts", required = true)
    private val allPages: List<LayoutPreviewPage>,
    @JsonProperty("spine")
    val spine: LayoutSpineConfig? = null
) :Iterable<LayoutPreviewPage>, Parcelable {

    /**
     * Counted once at construction; JsonIgnore keeps it out of serialized JSON.
     */
    @JsonIgnore
    val size: Int = allPages.size

    val isEmpty: Boolean
        get() = allPages.isEmpty()

    fun getPages(type:LayoutPreviewType = LayoutPreviewType.PAGE): List<LayoutPreviewPage> {
        return allPages.filter { page -> page.type === type }
    }

    /**
     * Prefers the first page of the type marked default, else the first page of that type; for
     * example pages [A, B(default)] give B, [A, B] give A, and no pages of that type give null.
     */
    fun getDefaultPage(type:LayoutPreviewType = LayoutPreviewType.PAGE): LayoutPreviewPage? {
        val pages = getPages(type)
        return (pages.firstOrNull { it.isDefault } ?: pages.firstOrNull())
    }

    fun getPage(type:LayoutPreviewType = LayoutPreviewType.PAGE, layout:String? = null): LayoutPreviewPage? {

        // A null layout matches only a page whose layout is null.
        return getPages(type).firstOrNull{it.layout == layout}
    }

    override fun iterator(): Iterator<LayoutPreviewPage> {
        return allPages.listIterator()
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the page count, then each page, then 0 or 1 for whether a spine follows;
     * createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(allPages.size)
        for (page in allPages) {
            page.writeToParcel(dest, flags)
        }
        if (spine == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            spine.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LayoutsConfig> = object : Parcelable.Creator<LayoutsConfig> {
            override fun createFromParcel(`in`: Parcel): LayoutsConfig {
                val pagesCount = `in`.readInt()
                val pages = ArrayList<LayoutPreviewPage>(pagesCount)
                for (i in 0 until pagesCount) {
                    pages.add(LayoutPreviewPage.CREATOR.createFromParcel(`in`))
                }
                val hasSpine = `in`.readInt()
                val spine : LayoutSpineConfig? = if(hasSpine==0) null else LayoutSpineConfig.CREATOR.createFromParcel(`in`)
                return LayoutsConfig(pages, spine)
            }

            override fun newArray(size: Int): Array<LayoutsConfig?> = arrayOfNulls(size)
        }
    }
}

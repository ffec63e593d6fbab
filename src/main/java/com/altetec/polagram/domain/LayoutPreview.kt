/*
 * Wraps an ordered array of preview pages so it can pass through an Android Parcel. It writes the
 * page count, then each page, and reads them back in that same order through the page creator.
 */
package com.altetec.polagram.domain

import android.os.Parcel
import android.os.Parcelable

import com.altetec.polagram.util.PhotobookProductHelper

class LayoutPreview(
    val pages: Array<LayoutPreviewPage>) : Parcelable
{
	// Computed once at construction from the pages passed in.
	val id: String = PhotobookProductHelper.getLayoutPreviewPagesId(pages)
    
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        with (pages) {
            writeInt(size)
            forEach { it.writeToParcel(dest, 0) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayoutPreview> = object : Parcelable.Creator<LayoutPreview> {
            override fun createFromParcel(source: Parcel): LayoutPreview = with(source) {
                // The count written first sizes the array, and each page then reads its own fields
                // from the shared parcel position.
                val pages = Array(readInt()) { LayoutPreviewPage.CREATOR.createFromParcel(this) }
                LayoutPreview(pages)
            }

            override fun newArray(size: Int): Array<LayoutPreview?> = arrayOfNulls(size)
        }

        /**
         * Copies the varargs into a new array, so pages can be passed inline.
         */
        fun createInstance(vararg pages: LayoutPreviewPage): LayoutPreview = LayoutPreview(pages.asList().toTypedArray())
    }
}

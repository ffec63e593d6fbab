/*
 * Holds a cover flag and an ordered array of preview pages, with an id derived from those pages at
 * construction. It goes into a Parcel as the flag, then the page count, then each page in turn,
 * and is rebuilt by reading them back in the same order.
 */
package com.dalsadex.data.domain

import android.os.Parcel
import android.os.Parcelable
import com.dalsadex.util.getLayoutPreviewPagesId

class LayoutPreview(
        val isCover: Boolean,
        val pages: Array<LayoutPreviewPage>) : Parcelable {

    // <editor-fold desc="Fields">

    val id: String = getLayoutPreviewPagesId(pages)

    // </editor-fold>

    // <editor-fold desc="Methods">

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isCover) 1 else 0)
        val pagesCount = pages.size
        dest.writeInt(pagesCount)
        for (i in 0 until pagesCount) {
            pages[i].writeToParcel(dest, flags)
        }
    }

    override fun toString(): String {
        return "LayoutPreview(isCover=$isCover, id='$id', pages=${pages.size})"
    }

    // </editor-fold>

    // <editor-fold desc="Inner types">

    class Creator : Parcelable.Creator<LayoutPreview> {

        override fun createFromParcel(source: Parcel): LayoutPreview {
            val isCover = source.readInt() != 0
            val pagesCount = source.readInt()
            // Pages are read one after another from the same parcel position, so pagesCount must
            // match the number of page records that writeToParcel wrote.
            val pages = Array(pagesCount) { LayoutPreviewPage.CREATOR.createFromParcel(source) }
            return LayoutPreview(isCover, pages)
        }

        override fun newArray(size: Int): Array<LayoutPreview?> = arrayOfNulls(size)

    }

    // </editor-fold>

    companion object {

        // <editor-fold desc="Methods">

        fun createInstance(isCover: Boolean, vararg pages: LayoutPreviewPage): LayoutPreview =
                LayoutPreview(isCover, arrayOf(*pages))

        /**
         * JvmName keeps this overload's JVM signature apart from the vararg one, which compiles to
         * the same array parameter.
         */
        @JvmName("createInstanceOf")
        fun createInstance(isCover: Boolean, pages: Array<LayoutPreviewPage>): LayoutPreview =
                LayoutPreview(isCover, pages)

        // </editor-fold>

        // <editor-fold desc="Fields">

        @JvmField
        val CREATOR: Parcelable.Creator<LayoutPreview> = Creator()

        // </editor-fold>

    }

}

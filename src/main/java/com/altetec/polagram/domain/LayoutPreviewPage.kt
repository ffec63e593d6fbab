/*
 * Describes one preview page as a list of grid spans plus a page spec, and derives the grid's
 * column and row counts from how far the spans reach. Parceling writes the span count, then each
 * span, then the spec. The creator reads them in exactly that order, so writeToParcel and
 * createFromParcel must change together.
 */
package com.altetec.polagram.domain

import android.os.Parcel
import android.os.Parcelable

class LayoutPreviewPage(
        val items: List<LayoutPreviewPageSpan>,
        val spec: LayoutPreviewPageSpec) : Parcelable
{
	// True only for exactly one span on a spec with no positive padding. For example, a single
	// span with all-zero padding gives true, while two spans or any positive padding gives false.
	val isFillView: Boolean = items.size == 1 && !spec.isHasPadding
    
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        with(items) {
            writeInt(size)
            forEach { it.writeToParcel(dest, 0) }
        }
        with (spec) { writeToParcel(dest, 0) }
    }

    // Throws NoSuchElementException when the page has no items
    val columnCount: Int
            get()
        = with (items) {
            // Takes the largest columnIndex + columnSpan over all spans. For example, spans at
            // column 0 spanning 2 and at column 2 spanning 1 give max(2, 3) = 3. The first span
            // only seeds the fold, which checks it again.
            first().run { columnIndex + columnSpan }
                    .let { maxColumnLenLocal ->
                        fold(maxColumnLenLocal) { maxColumnLen, item ->
                            maxColumnLen.coerceAtLeast(item.run { columnIndex + columnSpan })
                        }
                    }
        }

    // Throws NoSuchElementException when the page has no items
    val rowCount: Int
            get()
        = with (items) {
            // Same fold as columnCount, but over rowIndex + rowSpan.
            first().run { rowIndex + rowSpan }
                    .let { maxRowLenLocal ->
                        fold(maxRowLenLocal) { maxRowLen, item ->
                            maxRowLen.coerceAtLeast(item.run { rowIndex + rowSpan })
                        }
                    }
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayoutPreviewPage> = object : Parcelable.Creator<LayoutPreviewPage> {
            override fun createFromParcel(source: Parcel): LayoutPreviewPage = with(source) {
                val size = readInt()
                val items = ArrayList<LayoutPreviewPageSpan>(size).apply {
                    var count = size
                    while (count-- != 0) {
                        // this@with names the Parcel, because plain this inside apply is the list
                        // being filled.
                        this.add(LayoutPreviewPageSpan.CREATOR.createFromParcel(this@with))
                    }
                }
                // The spec is read only after every span, matching the write order.
                val spec = LayoutPreviewPageSpec.CREATOR.createFromParcel(source)
                LayoutPreviewPage(items, spec)
            }

            override fun newArray(size: Int): Array<LayoutPreviewPage?> = arrayOfNulls(size)
        }
    }
}

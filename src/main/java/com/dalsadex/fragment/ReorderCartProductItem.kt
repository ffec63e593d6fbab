/*
 * Holds one previously ordered product together with the user's reorder choice, which is whether
 * it is selected and how many to reorder, so it can be passed through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the same three values in the same order: product, selection
 * flag, quantity.
 */
package com.dalsadex.fragment

import android.os.Parcel
import android.os.Parcelable
import com.dalsadex.data.api.local.PlacedOrderProductItem

data class ReorderCartProductItem(
    val product: PlacedOrderProductItem,
    var isSelected: Boolean = false,
    var reorderQuantity: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(product, flags)
            // The Boolean is stored as 1 or 0, and reading treats any non-zero int as true.
            writeInt(if (isSelected) 1 else 0)
            writeInt(reorderQuantity)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReorderCartProductItem> {

        override fun createFromParcel(src: Parcel): ReorderCartProductItem =
            with(src) {
                ReorderCartProductItem(
                    product = readParcelable<PlacedOrderProductItem>(ReorderCartProductItem::class.java.classLoader)!!,
                    isSelected = readInt() != 0,
                    reorderQuantity = readInt(),
                )
            }

        override fun newArray(size: Int): Array<ReorderCartProductItem?> = arrayOfNulls(size)
    }
}

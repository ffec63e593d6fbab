/*
 * Represents one placed order read from JSON, with its products and flags for kiosk, reorder and
 * address editing, and lets Android pass it between components as a Parcel. writeToParcel and
 * Creator.createFromParcel must handle fields in exactly the same order: the order, a product
 * count followed by each product, the nullable kiosk flag, then the remaining fields.
 */
package com.dalsadex.data.api.local

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
data class OrdersItem(
    @JsonProperty("order") val order: PlacedOrderInformation,
    @JsonProperty("products") val products: List<PlacedOrderProductItem> = listOf(),
    @JsonProperty("kiosk") val isKiosk: Boolean? = false,
    @JsonProperty("reorder") val reorder: Boolean = false,
    @JsonProperty("reorder_limit") val reorderLimit: String = "",
    @JsonProperty("edit_address") val editAddress: Boolean = false,
    @JsonProperty("default_thumb") val defaultThumb: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        order.writeToParcel(parcel, flags)
        // The count tells the reader how many product entries follow; an empty list writes only 0
        // and no entries.
        parcel.writeInt(products.size)
        for (item in products) {
            item.writeToParcel(parcel, flags)
        }
        // Nullable flag: 0 for null, otherwise 1 followed by the value
        if (isKiosk == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isKiosk) 1 else 0)
        }
        parcel.writeInt(if (reorder) 1 else 0)
        parcel.writeString(reorderLimit)
        parcel.writeInt(if (editAddress) 1 else 0)
        parcel.writeString(defaultThumb)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OrdersItem> {
        override fun createFromParcel(parcel: Parcel): OrdersItem {
            val order = PlacedOrderInformation.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            val products = ArrayList<PlacedOrderProductItem>(size)
            var index = 0
            while (index != size) {
                products.add(PlacedOrderProductItem.CREATOR.createFromParcel(parcel))
                index++
            }
            // Mirrors the two-int kiosk encoding: 0 gives null, while 1 then 0 gives false and 1
            // then 1 gives true.
            val isKiosk = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val reorder = parcel.readInt() != 0
            val reorderLimit = parcel.readString()
            val editAddress = parcel.readInt() != 0
            val defaultThumb = parcel.readString()
            // reorderLimit and defaultThumb are written from non-null strings, so these reads are
            // expected to return non-null values.
            return OrdersItem(order, products, isKiosk, reorder, reorderLimit!!, editAddress, defaultThumb!!)
        }

        override fun newArray(size: Int): Array<OrdersItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrdersItem> = Creator()
    }
}

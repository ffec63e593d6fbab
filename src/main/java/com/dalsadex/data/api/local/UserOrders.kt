/*
 * Jackson model of a user's order list plus its metadata, with hand-written Parcelable support so
 * it can be passed through a Parcel. writeToParcel writes the item count, then each OrdersItem,
 * then the Metadata, and createFromParcel reads them back in that same order, so the two methods
 * must change together.
 */
package com.dalsadex.data.api.local

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
data class UserOrders(
    @JsonProperty("items") val orders: ArrayList<OrdersItem> = arrayListOf(),
    @JsonProperty("metadatas") val metadata: Metadata = Metadata()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(source: Parcel, flags: Int) = with(source) {
        // The count goes first so createFromParcel knows how many items follow; for example, two
        // orders write 2, then each item's fields, then the metadata.
        writeInt(orders.size)
        orders.forEach { it.writeToParcel(this, flags) }
        metadata.writeToParcel(this, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserOrders> = object : Parcelable.Creator<UserOrders> {
            override fun createFromParcel(source: Parcel): UserOrders = with(source) {
                UserOrders(
                    arrayListOf<OrdersItem>().apply {
                        // Inside apply, this is the list, so this@with is needed to hand each item
                        // the Parcel; exactly the written count of items is read.
                        repeat(readInt()) { add(OrdersItem.CREATOR.createFromParcel(this@with)) }
                    },
                    parcelableCreator<Metadata>().createFromParcel(this)
                )
            }

            override fun newArray(size: Int): Array<UserOrders?> = arrayOfNulls(size)
        }
    }
}

/*
 * Carries the outcome of a product save task: task id, LiveDataState, product SKU and a project
 * flag. It travels through a Parcel. writeToParcel and Creator.createFromParcel must keep the same
 * field order, because the fields are read back in the order they were written. The nested
 * Creator, exposed as CREATOR, rebuilds the object on the receiving side.
 */
package com.altetec.polagram.lifecycle

import android.os.Parcel
import android.os.Parcelable

class ProductsSaveResultState(val taskId: String, val state: LiveDataState, val productSku: String, val isProject: Boolean) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskId)
        // Stored by enum name and restored with valueOf, which throws IllegalArgumentException for
        // a name that LiveDataState no longer has.
        parcel.writeString(state.name)
        parcel.writeString(productSku)
        // The boolean travels as an int: 1 for true and 0 for false; any non-zero value reads back
        // as true.
        parcel.writeInt(if (isProject) 1 else 0)
    }

    class Creator : Parcelable.Creator<ProductsSaveResultState> {
        override fun createFromParcel(parcel: Parcel): ProductsSaveResultState {
            return ProductsSaveResultState(
                    parcel.readString(),
                    LiveDataState.valueOf(parcel.readString()),
                    parcel.readString(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int) = arrayOfNulls<ProductsSaveResultState>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductsSaveResultState> = Creator()
    }
}

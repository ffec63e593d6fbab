/*
 * Bundles the result of saving a product edit (task and edit info ids, pending state, optional
 * error, variant SKU and two flags) and makes it Parcelable so it can travel in an Android Bundle
 * or Intent. The Parcel constructor must read the values in exactly the order writeToParcel writes
 * them.
 */
package com.dalsadex.data.domain

import android.os.Parcel
import android.os.Parcelable
import com.dalsadex.lifecycle.LiveDataPendingState

class ProductsSaveResultState(
    val taskId: String,
    val editInfoId: Long,
    val state: LiveDataPendingState,
    val error: Exception?,
    val variantSku: String,
    val isProject: Boolean,
    val isCloseEditInfo: Boolean
) : Parcelable {

    /**
     * Labels variantSku as productSku in the output and leaves out isCloseEditInfo.
     */
    override fun toString(): String {
        return "ProductsSaveResultState(taskId='$taskId', editInfoId='$editInfoId', state=$state, error=$error, productSku='$variantSku', isProject=$isProject)"
    }

    /**
     * Restores state by name with valueOf, which throws on an unknown name; the booleans come back
     * as ints, where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        LiveDataPendingState.valueOf(parcel.readString()!!),
        parcel.readSerializable() as Exception?,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskId)
        parcel.writeLong(editInfoId)
        parcel.writeString(state.name)
        // Written as a Serializable, so a null error round-trips as null.
        parcel.writeSerializable(error)
        parcel.writeString(variantSku)
        parcel.writeInt(if (isProject) 1 else 0)
        parcel.writeInt(if (isCloseEditInfo) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<ProductsSaveResultState> {
        override fun createFromParcel(parcel: Parcel): ProductsSaveResultState {
            return ProductsSaveResultState(parcel)
        }

        override fun newArray(size: Int): Array<ProductsSaveResultState?> {
            return arrayOfNulls(size)
        }
    }
}

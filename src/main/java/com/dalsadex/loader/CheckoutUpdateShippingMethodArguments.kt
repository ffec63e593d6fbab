/*
 * Holds the four values for changing a checkout's shipping method and turns them into an Android
 * Parcel and back, with the CREATOR companion rebuilding them in the order they were written.
 */
package com.dalsadex.loader

import android.os.Parcel
import android.os.Parcelable
import com.dalsadex.data.domain.ArgumentsBundle

class CheckoutUpdateShippingMethodArguments(
    var shippingMethodId: Int = 0,
    var shippingType: String? = null,
    var deliveryPoint: String? = null,
    var phoneNumber: String? = null
) : ArgumentsBundle() {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the reads in createFromParcel, because values are read back by
     * position and reordering one side scrambles them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(shippingMethodId)
        dest.writeString(shippingType)
        dest.writeString(deliveryPoint)
        dest.writeString(phoneNumber)
    }

    companion object CREATOR : Parcelable.Creator<CheckoutUpdateShippingMethodArguments> {
        override fun createFromParcel(parcel: Parcel): CheckoutUpdateShippingMethodArguments {
            // Null strings come back as null, because writeString and readString keep nulls.
            return CheckoutUpdateShippingMethodArguments(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CheckoutUpdateShippingMethodArguments?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Snapshot of one checkout payment: order and cart ids, contact and shipping data, prices and
 * currency, plus the current and next PaymentPhase. It is Parcelable so it can be passed between
 * Android components.
 */
package com.dalsadex.data.domain

import android.os.Parcel
import android.os.Parcelable
import com.dalsadex.data.api.local.ShippingMethod
import com.dalsadex.data.model.ShippingAddress

data class PaymentSession(
    val orderId: String,
    val cartId: Long,
    val reorder: Boolean,
    val additionalEmail: String?,
    val phone: String?,
    val address: ShippingAddress?,
    val price: Double,
    val shippingPrice: Double,
    val currency: String,
    val couponCode: String?,
    val message: String?,
    val shippingMethod: ShippingMethod?,
) : Parcelable {

    /**
     * phase and nextPhase sit outside the primary constructor, so they are not parcelled, not
     * compared by equals and not copied by copy(), and they restart at INIT after unparcelling.
     */
    var phase = PaymentPhase.INIT
    var nextPhase = PaymentPhase.INIT

    /**
     * Reads in exactly the order writeToParcel writes; orderId and currency use !! because their
     * properties are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(PaymentSession::class.java.classLoader),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(PaymentSession::class.java.classLoader),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeLong(cartId)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (reorder) 1 else 0)
        parcel.writeString(additionalEmail)
        parcel.writeString(phone)
        parcel.writeParcelable(address, flags)
        parcel.writeDouble(price)
        parcel.writeDouble(shippingPrice)
        parcel.writeString(currency)
        parcel.writeString(couponCode)
        parcel.writeString(message)
        parcel.writeParcelable(shippingMethod, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentSession> {
        override fun createFromParcel(parcel: Parcel): PaymentSession {
            return PaymentSession(parcel)
        }

        override fun newArray(size: Int): Array<PaymentSession?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Bundles an order's checkout details so they can be passed between Android components as a
 * Parcelable. writeToParcel and createFromParcel must handle the fields in exactly the same order
 * and with the same types. A mismatch shifts every later read.
 */
package com.altetec.polagram.domain

import android.os.Parcel
import android.os.Parcelable

data class PaymentSession(
        val orderId: String,
        val reorder: Boolean,
        val additionalEmail: String?,
        val phone: String?,
        val address: ShippingAddress?,
        val price: Double,
        val shippingPrice: Double,
        val currency: String,
        val couponCode: String?,
        val message: String?,
        val shippingMethod: ShippingMethod) : Parcelable {

    /**
     * phase and nextPhase are declared outside the constructor, so they are never written to the
     * parcel and come back as INIT. They are also left out of equals, hashCode and copy.
     */
    var phase = PaymentPhase.INIT
    var nextPhase = PaymentPhase.INIT

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        // Parcel has no boolean write here, so the value is stored as 1 or 0 and read back as "not
        // zero".
        dest.writeInt(if (reorder) 1 else 0)
        dest.writeString(additionalEmail)
        dest.writeString(phone)
        dest.writeParcelable(address, flags)
        dest.writeDouble(price)
        dest.writeDouble(shippingPrice)
        dest.writeString(currency)
        dest.writeString(couponCode)
        dest.writeString(message)
        dest.writeParcelable(shippingMethod, flags)
    }

    companion object  CREATOR : Parcelable.Creator<PaymentSession> {
        override fun createFromParcel(parcel: Parcel): PaymentSession {
            // The reads follow the order of writeToParcel. The !! on orderId, currency and
            // shippingMethod throws if the parcel holds null for any of them.
            return PaymentSession(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(PaymentSession::class.java.classLoader),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(PaymentSession::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<PaymentSession?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the details of a placed order, filled from JSON by Jackson and passed between Android
 * components as a Parcelable. Jackson matches snake_case keys to properties through @JsonProperty.
 * Keys missing from the JSON take the constructor defaults. writeToParcel and createFromParcel
 * must list the fields in the same order, because a parcel is read back strictly in sequence. The
 * nested user info and shipping address are written inline by their own writeToParcel and read
 * back through their CREATORs at the same position.
 */
package com.dalsadex.data.api.local

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped rather than failing. The key order_id fills orderNumber while
 * order_temp_id fills orderId, so property names do not mirror the keys.
 */
@JsonIgnoreProperties(ignoreUnknown =  true)
data class PlacedOrderInformation(@JsonProperty("order_id")
                                  val orderNumber: Int,
                                  @JsonProperty("order_temp_id")
                                  val orderId: String,
                                  @JsonProperty("cart_id")
                                  val cartId: Long,
                                  @JsonProperty("code")
                                  val code: String? = null,
                                  @JsonProperty("user_infos")
                                  val userInfo: PlacedOrderUserInformation = PlacedOrderUserInformation(),
                                  @JsonProperty("shipping_address")
                                  val shippingAddress: PlacedOrderShippingAddress = PlacedOrderShippingAddress(),
                                  @JsonProperty("relay")
                                  val isRelay: Boolean = false,
                                  @JsonProperty("is_phone_required")
                                  val isPhoneRequired: Boolean = false,
                                  @JsonProperty("shipping_method_chose")
                                  val shippingMethodChose: Int = 0,
                                  @JsonProperty("datecreation")
                                  val creationDate: String = "",
                                  @JsonProperty("status")
                                  val status: String = "",
                                  @JsonProperty("applied_price")
                                  val appliedPrice: String? = "",
                                  @JsonProperty("currency")
                                  val currency: String = "",
                                  @JsonProperty("number_of_shipments")
                                  val numberOfShipments: Int = 0,
                                  @JsonProperty("tracking")
                                  val tracking: String? = null) : Parcelable {

    // Writes the fields in constructor order, which createFromParcel relies on.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(orderNumber)
        parcel.writeString(orderId)
        parcel.writeLong(cartId)
        parcel.writeString(code)
        // The nested objects are written with no null marker, so they must be present here. The
        // default constructors ensure this when JSON omits them.
        userInfo.writeToParcel(parcel, flags)
        shippingAddress.writeToParcel(parcel, flags)
        // The booleans are stored as 1 or 0 and read back as "not zero".
        parcel.writeInt(if (isRelay) 1 else 0)
        parcel.writeInt(if (isPhoneRequired) 1 else 0)
        parcel.writeInt(shippingMethodChose)
        parcel.writeString(creationDate)
        parcel.writeString(status)
        parcel.writeString(appliedPrice)
        parcel.writeString(currency)
        parcel.writeInt(numberOfShipments)
        parcel.writeString(tracking)
    }

    // Returning 0 declares no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes it as the static field Android looks up to rebuild
    // instances.
    companion object CREATOR : Parcelable.Creator<PlacedOrderInformation> {
        override fun createFromParcel(parcel: Parcel): PlacedOrderInformation {
            // The !! reads, for orderId, creationDate, status and currency, throw if the parcel
            // holds null at that position. code, appliedPrice and tracking are read as nullable.
            return PlacedOrderInformation(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString(),
                    PlacedOrderUserInformation.CREATOR.createFromParcel(parcel),
                    PlacedOrderShippingAddress.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString())
        }

        /**
         * Returns an all-null array that the framework fills when unparcelling arrays.
         */
        override fun newArray(size: Int): Array<PlacedOrderInformation?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Collects prices from every JSON property through the any-setter, stores each key in upper case,
 * and passes the entries through a Parcel as key/price pairs. Equality compares the entries key by
 * key.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import java.util.Locale

class ProductPrice() : Parcelable {

    @JsonIgnore
    private val prices = hashMapOf<String, Double>()

    @JsonAnySetter
    fun add(key: String, value: Double) {
        // Locale.ROOT keeps the case mapping independent of the device locale. For example, "usd"
        // = 9.5 is stored under "USD", and a later duplicate key overwrites the earlier value.
        prices[key.uppercase(Locale.ROOT)] = value
    }

    fun get(key: String): Double? {
        // Stored keys are always upper case, so get("usd") misses on the exact key and then finds
        // "USD".
        return prices[key] ?: prices[key.uppercase(Locale.ROOT)]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductPrice) return false

        prices.keys.forEach {
            // A key that other lacks yields null, which never equals a stored Double, so the
            // method returns false.
            if (prices[it] != other.prices[it]) return false
        }

        // The size check catches extra keys in other, which the loop above never visits.
        return prices.size == other.prices.size
    }

    override fun hashCode(): Int {
        return prices.values.toString().hashCode()
    }

    // The entry count comes first, then each key with its price.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(prices.size)
        prices.forEach { (key, value) -> parcel.writeString(key); parcel.writeDouble(value) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductPrice> {
        override fun createFromParcel(parcel: Parcel): ProductPrice {
            // Reads the entries in the order writeToParcel writes them.
            return ProductPrice().apply { repeat(parcel.readInt()) { add(parcel.readString()!!, parcel.readDouble()) } }
        }

        override fun newArray(size: Int): Array<ProductPrice?> {
            return arrayOfNulls(size)
        }
    }
}

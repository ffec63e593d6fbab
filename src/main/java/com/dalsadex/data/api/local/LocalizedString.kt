/*
 * Stores one string per language key, filled from every property of a JSON object, and looks up
 * text with a fallback language. Keys are lowercased both on insert and on lookup, so "EN" and
 * "en" name the same entry.
 */
package com.dalsadex.data.api.local

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonAnySetter

import java.util.HashMap
import java.util.Locale

class LocalizedString() : Parcelable {
    private val values: HashMap<String, String> = HashMap()

    constructor(parcel: Parcel) : this() {
        val keyValuesSize = parcel.readInt()
        for (i in 0 until keyValuesSize) {
            val key = parcel.readString()
            val value = parcel.readString()

            add(key!!, value)
        }
    }

    @JsonAnySetter
    fun add(property: String, value: String?) {
        // Locale.ENGLISH keeps the lowercasing independent of the device locale.
        val key = property.lowercase(Locale.ENGLISH)
        values[key] = value ?: ""
    }

    @JvmOverloads
    operator fun get(property: String, default: String = "en"): String? {
        var key = property.lowercase(Locale.ENGLISH)
        var result = values[key]
        // Empty or missing text falls back to the default key; e.g. {en: "Hi", fr: ""} with
        // get("FR") returns "Hi".
        if (result != null && result.isNotEmpty()) return result
        key = default.lowercase(Locale.ENGLISH)
        result = values[key]
        return result
    }

    /**
     * Writes the entry count, then key/value pairs, matching the order the Parcel constructor
     * reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(values.size)

        for ((key, value) in values.entries) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalizedString> = object : Parcelable.Creator<LocalizedString> {
            override fun createFromParcel(parcel: Parcel): LocalizedString {
                return LocalizedString(parcel)
            }

            override fun newArray(size: Int): Array<LocalizedString?> {
                return arrayOfNulls(size)
            }
        }
    }
}

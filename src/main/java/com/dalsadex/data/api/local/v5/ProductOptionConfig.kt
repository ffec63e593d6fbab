/*
 * Models a product option with a required id, default choice id, title and list of choices, all
 * parsed from JSON. Equality and hashing use only the id, so two options with the same id and
 * different choices compare equal. On a Parcel the three strings come first, followed by a choice
 * count and then each choice written inline; createFromParcel reads the choices back by looping
 * over that count.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductOptionConfig(
    @JsonProperty(value = "option_id", required = true) private val optionId: String,
    @JsonProperty(value = "default_choice_id", required = true) val defaultItemId: String,
    @JsonProperty(value = "title_i18n", required = true) val title: String,
    @JsonProperty(value = "choices", required = true) val items: List<ProductOptionChoiceConfig>
) : Parcelable {

    @JsonIgnore val id: String = optionId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductOptionConfig) return false

        // id is a copy of optionId, so this compares the JSON "option_id" values.
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(optionId)
        parcel.writeString(defaultItemId)
        parcel.writeString(title)
        // The count tells the reader how many choice records follow. For two choices it writes 2
        // and then both records back to back.
        parcel.writeInt(items.size)

        items.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductOptionConfig> {
        override fun createFromParcel(parcel: Parcel): ProductOptionConfig {
            val optionId = parcel.readString()!!
            val defaultItemId = parcel.readString()!!
            val title = parcel.readString()!!
            val items = mutableListOf<ProductOptionChoiceConfig>()
            // A count of 0 gives an empty list, which matches an empty choices list on the writing
            // side.
            val itemsCount =parcel.readInt()
            for (i in 0 until itemsCount) {
                items.add(ProductOptionChoiceConfig.CREATOR.createFromParcel(parcel))
            }
            return ProductOptionConfig(optionId, defaultItemId, title, items)
        }

        override fun newArray(size: Int): Array<ProductOptionConfig?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Models one selectable choice of a product option, parsed from JSON with a required id and name
 * plus an optional description, picture, paper type and border. writeToParcel lays the fields out
 * in a fixed sequence and nests the picture and border records inline behind 0/1 presence flags.
 * createFromParcel reads them back in that same sequence through the nested CREATORs, so a change
 * to the field order must be made on both sides.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductOptionChoiceConfig(
    @JsonProperty(value = "choice_id", required = true) private val choiceId: String,
    @JsonProperty(value = "choice_name_i18n", required = true) val title: String,
    @JsonProperty(value = "choice_description_i18n") val description: String? = null,
    @JsonProperty(value = "picture") val preview: ProductMediaConfig? = null,
    @JsonProperty(value = "paper_type") val paperType: String? = null,
    @JsonProperty(value = "border") val border: ProductOptionChoiceBorderConfig? = null
) : Parcelable {

    @JsonIgnore val id: String = choiceId

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(choiceId)
        parcel.writeString(title)
        parcel.writeString(description)
        if (preview == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested record is written with no type header, so the reader must call
            // ProductMediaConfig.CREATOR at exactly this position.
            preview.writeToParcel(parcel, flags)
        }
        parcel.writeString(paperType)
        if (border == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            border.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductOptionChoiceConfig> {
        override fun createFromParcel(parcel: Parcel): ProductOptionChoiceConfig {
            return ProductOptionChoiceConfig(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else ProductMediaConfig.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ProductOptionChoiceBorderConfig.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ProductOptionChoiceConfig?> {
            return arrayOfNulls(size)
        }
    }
}

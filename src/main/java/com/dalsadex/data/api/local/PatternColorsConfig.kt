/*
 * Describes one pattern or color option that Jackson reads from JSON and Android passes between
 * components as a Parcelable. Jackson fills the constructor from keys such as thumb_url and
 * productName, requires code and type, and ignores unknown keys. The raw code and color strings
 * stay private and are exposed trimmed through getters that Jackson skips. writeToParcel and
 * CREATOR must list fields in the same order, because the parcel stores no keys and each value is
 * read back by position.
 */
package com.dalsadex.data.api.local

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PatternColorsConfig(
        @JsonProperty(value = "name")
        val name: String? = null,
        @JsonProperty(value = "productName")
        val productName: LocalizedString? = null,
        @JsonProperty(value = "enable")
        val isEnabled: Boolean = true,
        @JsonProperty(value = "thumb_url")
        val thumbUrl: String? = null,
        @JsonProperty(value = "circle_url")
        val circleUrl: String? = null,
        @JsonProperty(value = "media_preview_url")
        val mediaPreviewUrl: String? = null,
        @JsonProperty(value = "text_color")
        private val textColor: String? = null,
        @JsonProperty(value = "placeholder_color")
        private val placeholderColor: String? = null,
        @JsonProperty(value = "template_url")
        val templateUrl: String? = null,
        @JsonProperty(value = "code", required = true)
        private val bgCode: String = "",
        @JsonProperty(value = "type", required = true)
        val type: String = "",
        @JsonProperty(value = "old_product_codes")
        val productCodes: List<String>? = null,
        @JsonProperty(value = "skus")
        val productSkus: List<String>? = null
) : Parcelable {

    /**
     * Trimmed on every read, so a raw code " A12 " is returned as "A12"; JsonIgnore keeps this
     * derived value out of serialized JSON.
     */
    @get:JsonIgnore
    val code: String
        get() = bgCode.trim()

    /**
     * Null stays null here; only a present color string is trimmed.
     */
    @get:JsonIgnore
    val textColorCode: String?
        get() = textColor?.trim()

    @get:JsonIgnore
    val placeholderColorCode: String?
        get() = placeholderColor?.trim()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // A 0 or 1 marker comes before the nested LocalizedString so createFromParcel knows
        // whether one follows.
        if (productName == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            productName.writeToParcel(dest, flags)
        }
        // Written as 1 or 0 and read back as true for any non-zero value.
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeString(thumbUrl)
        dest.writeString(circleUrl)
        dest.writeString(mediaPreviewUrl)
        dest.writeString(textColor)
        dest.writeString(placeholderColor)
        dest.writeString(templateUrl)
        // The untrimmed bgCode is written, so the code getter trims it again after reading.
        dest.writeString(bgCode)
        dest.writeString(type)
        dest.writeStringList(productCodes)
        dest.writeStringList(productSkus)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PatternColorsConfig?> = object : Parcelable.Creator<PatternColorsConfig?> {
            // Reads values in exactly the order writeToParcel wrote them; any change to one method
            // must be mirrored in the other.
            override fun createFromParcel(dest: Parcel): PatternColorsConfig {
                return PatternColorsConfig(
                        name = dest.readString(),
                        productName = if (dest.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(dest),
                        isEnabled = dest.readInt()!=0,
                        thumbUrl = dest.readString(),
                        circleUrl = dest.readString(),
                        mediaPreviewUrl = dest.readString(),
                        textColor = dest.readString(),
                        placeholderColor = dest.readString(),
                        templateUrl = dest.readString(),
                        bgCode = dest.readString()!!,
                        type = dest.readString()!!,
                        productCodes = dest.createStringArrayList(),
                        productSkus = dest.createStringArrayList()
                )
            }

            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            override fun newArray(size: Int): Array<PatternColorsConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}

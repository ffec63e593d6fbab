/*
 * Carries content sku, paper type and optional border settings, and round-trips them through an
 * Android Parcel.
 */
package com.dalsadex.data.domain

import android.os.Parcel
import android.os.Parcelable

class ProductOptions(
    val contentSku: String?,
    val paperType: String?,
    val borderColor: String? = null,
    val borderSize: Double? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads the fields back in exactly this order, so the two methods must change
     * together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentSku)
        dest.writeString(paperType)
        dest.writeString(borderColor)
        // Nullability is encoded as an int flag: 1 followed by the double, or just 0. A null
        // borderSize therefore writes only 0.
        borderSize.let {
            if (it != null) {
                dest.writeInt(1)
                dest.writeDouble(it)
            } else {
                dest.writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductOptions> = object : Parcelable.Creator<ProductOptions> {
            // A flag of 0 yields null without reading a double; any other flag reads the double
            // that follows.
            override fun createFromParcel(src: Parcel) =
                ProductOptions(
                    src.readString(),
                    src.readString(),
                    src.readString(),
                    src.readInt().let { if (it == 0) null else src.readDouble() },
                )

            override fun newArray(size: Int): Array<ProductOptions?> {
                return arrayOfNulls(size)
            }
        }
    }
}

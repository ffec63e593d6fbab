/*
 * Holds a catalog, group and variant SKU string. It is copied through `set` or `clone`, and sent
 * as a `Parcelable` by writing and reading the three strings in the same fixed order. `clone` is
 * the data-class copy, and since the fields are strings the copy is independent.
 */
package com.dalsadex.data.model

import android.os.Parcel
import android.os.Parcelable
import com.dalsadex.util.ProductHelper

data class ProductSku(
    var catalogSku: String = "",
    var groupSku: String = "",
    var variantSku: String = ""
) : Parcelable, Cloneable {

    val isCover: Boolean
        get() = ProductHelper.isProductCover(variantSku)

    fun set(skuProduct: ProductSku) {
        this.catalogSku = skuProduct.catalogSku
        this.groupSku = skuProduct.groupSku
        this.variantSku = skuProduct.variantSku
    }

    /**
     * All three parts must be non-empty, so a blank catalog SKU alone makes this false.
     */
    fun isNotEmpty(): Boolean =
        variantSku.isNotEmpty() && groupSku.isNotEmpty() && catalogSku.isNotEmpty()


    public override fun clone(): ProductSku {
        return copy()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(catalogSku)
        dest.writeString(groupSku)
        dest.writeString(variantSku)
    }

    class Creator : Parcelable.Creator<ProductSku> {
        override fun createFromParcel(parcel: Parcel): ProductSku =
            ProductSku(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<ProductSku?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductSku> = Creator()
    }
}

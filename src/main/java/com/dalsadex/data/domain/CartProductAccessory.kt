/*
 * Represents an accessory cart item, made of a catalog SKU, product and variant configurations and
 * an updating flag, and lets Android parcel it.
 */
package com.dalsadex.data.domain

import android.os.Parcel
import android.os.Parcelable
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig

data class CartProductAccessory(
    val catalogSku: String,
    val productConfig: ProductConfig,
    val variantConfig: ProductVariantConfig,
    val isUpdating: Boolean = false
) : Parcelable, CartProductItem {

  /**
   * Fields are written in the order createFromParcel reads them, so both must change together.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(catalogSku)
    parcel.writeParcelable(productConfig, flags)
    parcel.writeParcelable(variantConfig, flags)
    // The flag is written as 1 or 0 and read back as true for any nonzero value.
    parcel.writeInt(if (isUpdating) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<CartProductAccessory> {
    override fun createFromParcel(parcel: Parcel): CartProductAccessory {
      return CartProductAccessory(
        parcel.readString()!!,
        parcel.readParcelable<ProductConfig>(CartProductAccessory::class.java.classLoader)!!,
        parcel.readParcelable<ProductVariantConfig>(CartProductAccessory::class.java.classLoader)!!,
        parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<CartProductAccessory?> {
      return arrayOfNulls(size)
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<CartProductAccessory> = Creator()
  }
}

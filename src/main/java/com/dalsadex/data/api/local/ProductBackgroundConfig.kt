/*
 * Keeps a list of pattern and color configs and looks them up by SKU, code, product code or
 * pattern code. Most lookups skip configs whose isEnabled is false, keep list order, and return an
 * empty list when nothing matches. The parcel form is a count followed by each item.
 */
package com.dalsadex.data.api.local

import android.os.Parcel
import android.os.Parcelable
import com.dalsadex.data.model.ProductSku

class ProductBackgroundConfig(
        private val configs: List<PatternColorsConfig> = emptyList()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductBackgroundConfig> = object : Parcelable.Creator<ProductBackgroundConfig> {

            override fun createFromParcel(source: Parcel): ProductBackgroundConfig {
                // This is the count that writeToParcel writes first. The loop then reads that many
                // items in order.
                val size = source.readInt()
                val configs = ArrayList<PatternColorsConfig>(size)
                for (i in 0 until size) {
                    configs.add(PatternColorsConfig.CREATOR.createFromParcel(source)!!)
                }
                return ProductBackgroundConfig(configs)
            }

            override fun newArray(size: Int): Array<ProductBackgroundConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Matches on the variant SKU first and falls back to the group SKU only when no enabled config
     * lists the variant. For example, if nothing lists the variant but two configs list the group,
     * those two are returned.
     */
    fun getConfigsBySku(productSku: ProductSku): List<PatternColorsConfig> {
        val configs = filterConfigs(productSku.variantSku)
        return if (configs.isEmpty()) filterConfigs(productSku.groupSku) else configs
    }

    private fun filterConfigs(productSku: String): List<PatternColorsConfig> {
        val patternConfigs = arrayListOf<PatternColorsConfig>()
        for (config in configs) {
            if (!config.isEnabled) continue
            // A null productSkus list counts as no match.
            if (config.productSkus?.contains(productSku) == true) {
                patternConfigs.add(config)
            }
        }
        return patternConfigs
    }

    fun getConfigByCode(code: String): PatternColorsConfig? {
        // Returns the first enabled config whose code equals the argument exactly, or null.
        return getConfigsByCode(code).firstOrNull()
    }

    fun getConfigsByCode(code: String): List<PatternColorsConfig> {
        val patternConfigs = arrayListOf<PatternColorsConfig>()
        for (config in configs) {
            if (!config.isEnabled) continue
            if (config.code == code) {
                patternConfigs.add(config)
            }
        }
        return patternConfigs
    }

    fun getConfigsByProductCode(productCode: String): List<PatternColorsConfig> {
        val patternConfigs = arrayListOf<PatternColorsConfig>()
        for (config in configs) {
            if (!config.isEnabled) continue
            // A null productCodes list counts as no match.
            if (config.productCodes?.contains(productCode) == true) {
                patternConfigs.add(config)
            }
        }
        return patternConfigs
    }

    /**
     * Unlike the other lookups, this one ignores isEnabled and considers only configs of type
     * "pattern". It returns the first config whose code contains the argument as a substring, not
     * one whose code equals it.
     */
    fun getConfigByPatternCode(code: String): PatternColorsConfig? {
        for (config in configs) {
            if (config.type != "pattern") continue
            if (config.code.contains(code)) return config
        }
        return null
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val size = configs.size
        dest.writeInt(size)
        for (item in configs) {
            item.writeToParcel(dest, flags)
        }
    }

}

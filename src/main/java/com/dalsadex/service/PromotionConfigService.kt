/*
 * Looks up promotions for a SKU in the configuration list loaded through
 * BaseTransientConfigListService, using the config key and class this subclass supplies.
 */
package com.dalsadex.service

import com.dalsadex.data.api.local.PromotionConfig
import com.dalsadex.data.domain.Promo

class PromotionConfigService :
    BaseTransientConfigListService<PromotionConfig>("PromotionConfig") {

    override fun getConfigClass(): Class<PromotionConfig> {
        return PromotionConfig::class.java
    }

    /**
     * If the product has promotions - return sorted by [Promo.minQuantity] list of promos for this product
     */
    fun getPromos(sku: String): List<Promo> {
        val result = mutableListOf<Promo>()

        // Only the first entry with a matching sku is used, and every Promo built from it shares
        // that entry's variantCodes. Without a config or a match, the list is empty.
        getConfig()?.find { it.sku == sku }?.apply {
            promos.forEach { promoInfo ->
                result.add(Promo(
                    promoInfo.couponCode,
                    promoInfo.minQuantity,
                    promoInfo.maxQuantity,
                    promoInfo.percentageDiscount,
                    variantCodes
                ))
            }

            return result.sortedBy { it.minQuantity }
        }

        return result.toList()
    }
}

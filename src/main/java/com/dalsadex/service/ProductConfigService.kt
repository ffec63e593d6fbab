/*
 * Resolves the catalog config for products and builds the variant pair, using the accessory
 * provider for accessories and the product provider otherwise. The get methods turn load failures
 * into null through getOrNull. The require methods rethrow the load failure through getOrThrow, or
 * throw IllegalStateException when no variant matches. loadProductConfig combines these and writes
 * the main and original pairs onto the bunch. The providers must be set before any call.
 */
package com.dalsadex.service

import android.app.Application
import com.dalsadex.api.load.AccessoriesConfigLoadProvider
import com.dalsadex.api.load.ProductConfigLoadProvider
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.domain.ProductBunch
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.data.model.Product
import com.dalsadex.exception.WebServiceException

class ProductConfigService {

    lateinit var configLoadProvider: ProductConfigLoadProvider
    lateinit var accessoriesLoadProvider: AccessoriesConfigLoadProvider

    lateinit var pricesService: PricesService

    lateinit var context: Application

    /**
     * An accessory takes the first config in the list that has the variant; if none has it, the
     * pair is simply null. A found config that lacks the main variant throws. A missing original
     * variant only gives null. The original reuses the main config when the catalog SKUs match, so
     * a second load is avoided.
     */
    @Throws(IllegalStateException::class)
    fun loadProductConfig(bunch: ProductBunch) {
        val sku = bunch.mainProduct.sku

        val config: ProductConfig?
        if (bunch.mainProduct.isAccessory) {
            config = getAccessoriesConfig(sku.catalogSku)?.find {
                it.getVariantConfig(sku.variantSku) != null
            }
        } else {
            config = getProductConfig(sku.catalogSku)
        }
        val configPair = config?.let {
            requirePairConfig(it, sku.variantSku)
        }

        val originalSku = bunch.mainProduct.originalSku
        val originalConfig: ProductConfigPair?
        if (originalSku.isNotEmpty()) {
            val original = if (originalSku.catalogSku == sku.catalogSku) {
                config
            } else {
                getProductConfig(originalSku.catalogSku)
            }
            originalConfig = original?.toPairConfig(originalSku.variantSku)
        } else {
            originalConfig = null
        }
        // Both fields are always overwritten, so a failed lookup clears any earlier value.
        bunch.config = configPair
        bunch.originalConfig = originalConfig
    }

    fun getProductConfig(catalogSku: String): ProductConfig? {
        return configLoadProvider.getConfig(catalogSku).getOrNull()
    }

    fun getAccessoriesConfig(catalogSku: String): List<ProductConfig>? {
        return accessoriesLoadProvider.getConfig(catalogSku).getOrNull()
    }

    /**
     * For an accessory, a load failure propagates, and a list without the variant throws
     * IllegalStateException.
     */
    @Throws(WebServiceException::class)
    fun requireProductConfig(product: Product): ProductConfig {
        return if (product.isAccessory) {
            val accessoryConfig = accessoriesLoadProvider.getConfig(product.sku.catalogSku).getOrThrow()
                    .find { it.getVariantConfig(product.sku.variantSku) != null }
            accessoryConfig
                    ?: throw IllegalStateException("No variant config available for the accessory product: ${product.sku}")
        } else {
            requireProductConfig(product.sku.catalogSku)
        }
    }

    @Throws(WebServiceException::class)
    fun requireProductConfig(catalogSku: String): ProductConfig {
        return configLoadProvider.getConfig(catalogSku).getOrThrow()
    }

    @Throws(IllegalStateException::class)
    fun requirePairConfig(productConfig: ProductConfig, variantSku: String): ProductConfigPair {
        return productConfig.toPairConfig(variantSku)
                ?: throw IllegalStateException("No variant config[$variantSku] available for the product: ${productConfig.sku}")
    }
}

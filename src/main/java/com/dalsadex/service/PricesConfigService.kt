/*
 * Binds the "priceConfig" key to PricesConfig and rejects any config whose isEmpty returns true.
 */
package com.dalsadex.service

import com.dalsadex.data.api.local.PricesConfig

class PricesConfigService() : BaseTransientConfigService<PricesConfig>("priceConfig") {
    override fun getConfigClass(): Class<PricesConfig> = PricesConfig::class.java

    override fun validateConfig(config: PricesConfig) {
        check(!config.isEmpty()) { "Missing product prices" }
    }
}

/*
 * Refreshes every registered configuration service once the callback passed to
 * RemoteConfigurationService.fetchAndActivate runs. For each service, the bundled import runs
 * before the remote one. Failures are logged per service so the remaining services still update.
 */
package com.altetec.polagram.service

import android.content.Context
import com.altetec.polagram.util.Logger

private const val LOG_TAG = "ConfigManager"

object ConfigManager {

    private val configsServices: List<BaseConfigHolderService<*>> = listOf(
        ConfigService,
        ImageConfigService.getInstance(),
        CatalogConfigService.getInstance(),
        ProductConfigService.getInstance(),
        ProductInfoConfigService,
        CountryConfigService
    )

    @Synchronized
    fun update(context: Context) {
        RemoteConfigurationService.fetchAndActivate {
            for (configService in configsServices) {
                try {
                    // If the bundled import throws, the remote import for that service is skipped
                    // too.
                    configService.importDefaultConfig()
                    configService.importRemoteConfig(context)
                } catch (e: Exception) {
                    Logger.error(LOG_TAG, "Update failed for ${configService.javaClass.simpleName}")
                }
            }
        }
    }

}

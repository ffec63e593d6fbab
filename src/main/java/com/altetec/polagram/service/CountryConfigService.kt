/*
 * Provides country entries parsed as a list of CountryConfig from the countries raw resource or
 * from a downloaded countries.json. Because enabled is false, importRemoteConfig returns false at
 * once and no download job is queued for this service. The list therefore stays the bundled one
 * unless a downloaded file already exists.
 */
package com.altetec.polagram.service

import com.altetec.polagram.R
import com.altetec.polagram.domain.CountryConfig
import com.altetec.polagram.preferences.ConfigPreferencesProvider
import com.altetec.polagram.task.CountriesRemoteConfigImportWorker

private const val CONFIG_NAME = "countries"

private const val WORKER_NAME = "Countries"

/**
 * Сервис конфигурации стран
 */
object CountryConfigService :
    BaseTransientConfigListService<CountryConfig>(
        CONFIG_NAME
    ) {

    override val preferencesProvider: ConfigPreferencesProvider =
        PreferencesManager.get(CONFIG_NAME) as ConfigPreferencesProvider

    override val enabled: Boolean
        get() = false

    override val remoteConfigImportWorkerClass = CountriesRemoteConfigImportWorker::class.java

    override val remoteWorkerName: String
        get() = WORKER_NAME

    override val defaultConfigId: Int
        get() = R.raw.countries

    override val configClass: Class<CountryConfig>
        get() = CountryConfig::class.java

    @JvmStatic
    fun getConfig(code: String): CountryConfig? {
        // Returns the first entry in list order whose code or ISO3 code equals the argument,
        // ignoring case; for example, "xyz" matches an ISO3 code of "XYZ". The return inside
        // forEach exits the whole function. Null comes back when no config is loaded or nothing
        // matches.
        return config?.let { list ->
            list.forEach { config ->
                if (config.getCode().equals(code, true)
                    || config.getIso3Code().equals(code, true)
                ) {
                    return config
                }
            }
            return null
        }
    }

    @JvmStatic
    fun getConfigs(enabled: Boolean): List<CountryConfig> {
        // Keeps entries whose isEnabled equals the argument. With no config loaded, the result is
        // an empty list.
        return config?.filter { config -> config.isEnabled == enabled } ?: emptyList()
    }
}

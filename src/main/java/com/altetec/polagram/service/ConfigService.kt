/*
 * Holds the main app Config, parsed from the raw resource config or from its downloaded copy
 * config.json. It is refreshed through RemoteConfigImportWorker under the unique work name Config
 * at most once an hour. The referral bonus and discount come from RemoteConfigurationService, not
 * from this Config.
 */
package com.altetec.polagram.service

import com.altetec.polagram.R
import com.altetec.polagram.domain.Config
import com.altetec.polagram.preferences.ConfigPreferencesProvider
import com.altetec.polagram.task.RemoteConfigImportWorker

private const val CONFIG_FILE_NAME = "config"

private const val WORKER_NAME = "Config"

/**
 * Сервис конфигурации
 */
object ConfigService :
    BaseTransientConfigService<Config>(
        CONFIG_FILE_NAME
    ) {

    override val preferencesProvider: ConfigPreferencesProvider =
        PreferencesManager.get(CONFIG_FILE_NAME) as ConfigPreferencesProvider

    override val remoteWorkerName: String
        get() = WORKER_NAME

    override val remoteConfigImportWorkerClass = RemoteConfigImportWorker::class.java

    override val defaultConfigId: Int
        get() = R.raw.config

    override val configClass: Class<Config>
        get() = Config::class.java

    override val configUpdateLimit: Long
        get() = 60 * 60 * 1000L // 1 hour

    fun getReferralBonus(): Int {
        return RemoteConfigurationService.getReferralProgramSponsorCredit()
    }

    fun getSponsoredDiscount(): Int {
        return RemoteConfigurationService.getReferralProgramSponsoredDiscount()
    }
}

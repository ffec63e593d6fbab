package com.altetec.polagram.service

import com.altetec.polagram.preferences.BasePreferencesProvider
import com.altetec.polagram.preferences.ConfigPreferencesProvider

object PreferencesManager {

    /**
     * One provider per preferences name; with duplicate names, get returns the first.
     */
    private val preferencesProviders = listOf<BasePreferencesProvider>(
        ConfigPreferencesProvider("config"),
        ConfigPreferencesProvider("image_assets"),
        ConfigPreferencesProvider("catalog"),
        ConfigPreferencesProvider("product_background"),
        ConfigPreferencesProvider("products"),
        ConfigPreferencesProvider("products_details"),
        ConfigPreferencesProvider("countries"),
    )

    fun get(configName: String): BasePreferencesProvider {
        // Names not listed throw NullPointerException.
        return preferencesProviders.firstOrNull { it.preferencesName == configName }!!
    }
}

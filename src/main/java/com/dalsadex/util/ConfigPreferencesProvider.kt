/*
 * Wraps one named, private SharedPreferences file, opened lazily through AppService.context on
 * first access. Each property reads its key with a default (0, 0, "en", "EUR") and writes with
 * apply(), which updates memory at once and persists to disk asynchronously.
 */
package com.dalsadex.util

import android.content.Context
import android.content.SharedPreferences
import com.dalsadex.service.AppService

class ConfigPreferencesProvider(preferencesName: String) {

    val preferences: SharedPreferences by lazy {
        AppService.context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    }

    var updateTimeMilliseconds: Long
        get() = preferences.getLong(PREFERENCE_UPDATE_TIME, 0)
        set(value) { preferences.edit().putLong(PREFERENCE_UPDATE_TIME, value).apply() }

    var configVersion: Int
        get() = preferences.getInt(PREFERENCE_CONFIG_VERSION, 0)
        set(value) { preferences.edit().putInt(PREFERENCE_CONFIG_VERSION, value).apply() }

    var language: String?
        get() = preferences.getString(PREFERENCE_LANGUAGE, "en")
        set(value) { preferences.edit().putString(PREFERENCE_LANGUAGE, value).apply() }

    var currency: String?
        get() = preferences.getString(PREFERENCE_CURRENCY, "EUR")
        set(value) { preferences.edit().putString(PREFERENCE_CURRENCY, value).apply() }

    /**
     * Removes every key, so each getter afterwards returns its default again.
     */
    fun clear() {
        preferences.edit().clear().apply()
    }

    companion object {
        private const val PREFERENCE_UPDATE_TIME = "update_time"
        private const val PREFERENCE_CONFIG_VERSION = "config_version"
        private const val PREFERENCE_LANGUAGE = "language"
        private const val PREFERENCE_CURRENCY = "currency"
    }
}

/*
 * Keeps the config update time and the default config version in the named preferences file,
 * reading 0 for any key that was never written. clear() empties the whole file, including keys
 * that subclasses store.
 */
package com.altetec.polagram.preferences

open class ConfigPreferencesProvider(preferencesName: String) : BasePreferencesProvider(preferencesName) {

    companion object {
        private const val PREFERENCE_UPDATE_TIME = "update_time"
        private const val PREFERENCE_DEFAULT_CONFIG_VERSION = "default_config_version"
    }

    var updateTimeMilliseconds: Long
        get() = preferences.getLong(PREFERENCE_UPDATE_TIME, 0)
        set(value) {
            // apply() updates memory at once and writes to disk in the background.
            preferences.edit().putLong(PREFERENCE_UPDATE_TIME, value).apply()
        }

    var defaultConfigVersion: Int
        get() = preferences.getInt(PREFERENCE_DEFAULT_CONFIG_VERSION, 0)
        set(value) {
            preferences.edit().putInt(PREFERENCE_DEFAULT_CONFIG_VERSION, value).apply()
        }

    fun clear() {
        preferences.edit().clear().apply()
    }

}

/*
 * Holds one fixed provider for each known preferences name and returns the provider that matches a
 * requested name.
 */
package com.altetec.polagram.service

import com.altetec.polagram.preferences.BasePreferencesProvider
import com.altetec.polagram.preferences.ConfigPreferencesProvider

const val PREFERENCES_CATALOG_CONFIG = "catalog"
/**
 * The price configuration is stored under the name "config".
 */
const val PREFERENCES_PRICE_CONFIG = "config"
const val PREFERENCES_PRODUCTS = "products"
const val PREFERENCES_PRODUCTS_DETAILS = "products_details"
const val PREFERENCES_COUNTRIES = "countries"
const val PREFERENCES_IMAGES_CONFIG = "image_assets"
const val PREFERENCES_PRODUCT_BACKGROUNDS = "product_background"

object PreferencesManager {

    /**
     * The names here repeat the constant values above; a name missing from this list cannot be
     * looked up.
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
        // An unknown name throws a NullPointerException from the non-null assertion instead of
        // returning null.
        return preferencesProviders.firstOrNull { it.preferencesName == configName }!!
    }
}

package com.altetec.polagram.service

/**
 * Key names for the stored entries; the price config is stored under "config".
 */
const val PREFERENCES_CATALOG_CONFIG = "catalog"
const val PREFERENCES_PRICE_CONFIG = "config"
const val PREFERENCES_PRODUCTS = "products"
const val PREFERENCES_PRODUCTS_DETAILS = "products_details"
const val PREFERENCES_COUNTRIES = "countries"
const val PREFERENCES_IMAGES_CONFIG = "image_assets"
const val PREFERENCES_PRODUCT_BACKGROUNDS = "product_background"

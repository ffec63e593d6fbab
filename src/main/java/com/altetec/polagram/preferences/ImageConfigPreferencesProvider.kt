package com.altetec.polagram.preferences

class ImageConfigPreferencesProvider
/**
 * Preferences provider for image configuration
 *
 * @param preferencesName - preferences name
 */
(preferencesName: String) : ConfigPreferencesProvider(preferencesName) {

    /**
     * Get current hash for specified image
     * @param key - image key
     */
    fun getImageHash(key: String): String? {
        val fullImageId = String.format(PREFERENCE_IMAGE_HASH, key)
        // Null when no hash has been stored for this key yet.
        return preferences.getString(fullImageId, null)
    }

    /**
     * Set image configuration hash
     * @param key - image key
     * @param hash - hash for image configuration
     */
    fun setImageHash(key: String, hash: String) {
        val fullImageId = String.format(PREFERENCE_IMAGE_HASH, key)
        // apply() writes to disk in the background. The new value is readable at once.
        preferences.edit().putString(fullImageId, hash).apply()
    }

    companion object {
        /**
         * Each image gets its own preference key, e.g. key "logo" is stored as "hash_logo".
         */
        private const val PREFERENCE_IMAGE_HASH = "hash_%s"
    }
}

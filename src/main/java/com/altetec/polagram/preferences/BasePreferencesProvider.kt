/*
 * Gives each subclass a private SharedPreferences file, opened from the app instance under the
 * given name.
 */
package com.altetec.polagram.preferences

import android.content.Context
import android.content.SharedPreferences
import com.altetec.polagram.App

abstract class BasePreferencesProvider(val preferencesName: String) {
    protected val preferences: SharedPreferences = App.getInstance().getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
}

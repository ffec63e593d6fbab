/*
 * Initializer run by DependencyInitializer at each application create.
 */
package com.altetec.polagram.initializer

import android.content.Context

class InstabugInitializer: Initializer {
    override fun onInitialize(context: Context) {
    }
}

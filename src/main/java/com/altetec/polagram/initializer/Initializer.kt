/*
 * A step run at startup; implementations need a no-argument constructor.
 */
package com.altetec.polagram.initializer

import android.content.Context

interface Initializer {
	fun onInitialize(context: Context)
}

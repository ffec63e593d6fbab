/*
 * Timer task that fetches the advertising ID info on the timer's thread and logs the ID; any
 * exception is caught and logged as an error.
 */
package com.altetec.polagram.initializer

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.altetec.polagram.util.Logger

import java.util.TimerTask

class AdvertisingIdTask(private val context: Context) : TimerTask() {
	override fun run() {
		try {
			val info = AdvertisingIdClient.getAdvertisingIdInfo(this.context)
			Logger.warn("Adjust - Advertising ID", info.id)
		} catch (ex: Exception) {
			Logger.error("Adjust - Advertising ID", "Failed to obtain", ex)
		}
	}
}

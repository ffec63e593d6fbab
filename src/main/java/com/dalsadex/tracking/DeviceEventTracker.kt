package com.dalsadex.tracking

/**
 * Told of changes to the device's settings that analytics report.
 */
interface DeviceEventTracker {
    fun onCurrencyChanged()
}

/*
 * Wraps the fused location provider with two services: a one-shot read of the last known location,
 * and a settings check that, once passed, starts continuous high-accuracy updates. Only one update
 * subscription is held, in locationCallback. Starting a new subscription removes the previous one,
 * and removeLocationUpdates must be called to stop delivery.
 */
package com.dalsadex.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.dalsadex.App
import com.dalsadex.service.AppService

open class LocationHelper {
    /**
     * Updates are requested every 10 s but may arrive as often as every 5 s, the minimum set
     * below.
     */
    val LOCATION_UPDATE_INTERVAL_MILLISECONDS = 10000L
    val LOCATION_UPDATE_MINIMAL_INTERVAL_MILLISECONDS = 5000L

    @SuppressLint("MissingPermission")
    open fun loadAddressByLastLocation(success: (location: Location?) -> Unit, failure: (e: Exception) -> Unit) {
        LocationServices.getFusedLocationProviderClient(AppService.context)
            .lastLocation.addOnSuccessListener { location ->
                success(location)
            }.addOnFailureListener { e ->
                failure(e)
            }
    }

    /**
     * When the settings check succeeds, settingsActivated runs first and continuous updates then
     * start with the same request; a failure exception is passed on unchanged to
     * settingsActivatedFailed.
     */
    open fun activateLocationAccess(context: Context, location: (location: Location?) -> Unit, settingsActivated: () -> Unit, settingsActivatedFailed: (e: Exception) -> Unit) {
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, LOCATION_UPDATE_INTERVAL_MILLISECONDS)
            .setMinUpdateIntervalMillis(LOCATION_UPDATE_MINIMAL_INTERVAL_MILLISECONDS)
            .build()

        LocationServices.getSettingsClient(context)
            .checkLocationSettings(
                LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true).build()
            ).addOnSuccessListener { locationSettingsResponse ->
                settingsActivated()
                getFusedLocation(
                    request = locationRequest,
                    location = location
                )
            }.addOnFailureListener { e ->
                settingsActivatedFailed(e)
            }
    }

    private var locationCallback: LocationCallback? = null

    @SuppressLint("MissingPermission")
    private fun getFusedLocation(request: LocationRequest, location: (location: Location?) -> Unit) {
        // Drops any earlier subscription, so repeated activation never leaves two callbacks
        // delivering.
        removeLocationUpdates()
        val callback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // A result may hold several fixes; only the newest non-null one is forwarded, and
                // an empty result forwards nothing.
                locationResult.locations.lastOrNull { it != null }?.let { location(it) }
            }
        }
        locationCallback = callback
        LocationServices.getFusedLocationProviderClient(App.getInstance()).requestLocationUpdates(request, callback, null)
    }

    /**
     * Does nothing when no subscription exists; clearing the field makes a later call skip the
     * provider.
     */
    open fun removeLocationUpdates() {
        locationCallback?.let { LocationServices.getFusedLocationProviderClient(App.getInstance()).removeLocationUpdates(it) }
        locationCallback = null
    }

}

/*
 * Loads a 300x300 static HERE map image at zoom 15, centred on the given coordinates, into this
 * ImageView, using the API key from string resources.
 */
package com.altetec.polagram.extension

import android.widget.ImageView
import com.altetec.polagram.R
import com.altetec.polagram.service.load

fun ImageView.displayAddressMap(latitude: String, longitude: String) {
    val width = 300
    val height = 300
    val zoom = 15f

    val url = String.format(
        "https://image.maps.ls.hereapi.com/mia/1.6/mapview?apiKey=%s&style=mini&w=%s&h=%s&z=%s&c=%s,%s&nodot",
        context.getString(R.string.here_api_key),
        width,
        height,
        zoom,
        latitude,
        longitude
    )
    load(this, url, true)
}

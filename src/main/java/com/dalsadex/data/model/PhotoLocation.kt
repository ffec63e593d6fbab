/*
 * Latitude and longitude pair keyed by a mutable id, with constants naming the photo_location
 * table and its columns.
 */
package com.dalsadex.data.model

class PhotoLocation(
    var id: Long,
    val latitude: Double,
    val longitude: Double,
) {
    companion object {
        const val TABLE_NAME = "photo_location"
        const val FIELD_ID = "id"
        const val FIELD_LATITUDE = "latitude"
        const val FIELD_LONGITUDE = "longitude"
    }
}

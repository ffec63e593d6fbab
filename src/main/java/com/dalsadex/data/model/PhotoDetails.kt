/*
 * Mutable, parcelable holder of one photo's metadata, with every field defaulted to empty or zero.
 * PhotosCluster reads timeStamp as epoch milliseconds.
 */
package com.dalsadex.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PhotoDetails(
    var dateTaken: String = "",
    var device: String = "",
    var lens: String = "",
    var iso: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var imageWidth: Int = 0,
    var imageHeight: Int = 0,
    var path: String = "",
    var timeStamp: Long = 0,
) : Parcelable

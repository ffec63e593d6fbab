/*
 * Gives ImageView load extensions that forward to ImageService.displayImage, caching only when
 * useCache is true; Java code sees them in the class ImageServiceKt.
 */
@file:JvmName("ImageServiceKt")

package com.altetec.polagram.service

import android.widget.ImageView

fun ImageView.load(url: String) {
    ImageService.displayImage(url, this, false)
}

fun ImageView.load(url: String, useCache: Boolean) {
    ImageService.displayImage(url, this, useCache)
}

/*
 * Declares how product images are obtained: an image source as a local file, a path decoded into a
 * bitmap, and a thumbnail source per product.
 */
package com.dalsadex.service

import android.graphics.Bitmap
import com.dalsadex.data.model.ImageSource
import com.dalsadex.data.model.Product
import com.dalsadex.image.thumb.ProductThumbSource
import java.io.File
import java.util.concurrent.ExecutionException

interface ProductImageProvider {

    fun loadImageFile(source: ImageSource): File?

    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadImageBitmap(path: String): Bitmap?

    fun createProductThumbSource(product: Product): ProductThumbSource?
}

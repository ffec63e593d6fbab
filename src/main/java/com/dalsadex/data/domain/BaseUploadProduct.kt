/*
 * Pairs a checkout product with its upload info and holds mutable upload progress: a state
 * starting at WAITING, the image file, its type and any error.
 */
package com.dalsadex.data.domain

import com.dalsadex.util.UploadProductItemInfo
import java.io.File

abstract class BaseUploadProduct(val checkoutProduct: CheckoutProduct,
								 val product: UploadProductItemInfo) {

  var state: UploadState = UploadState.WAITING
  var imageFile: File? = null
  var imageFileType: String? = null
  var error: Exception? = null
}

/*
 * Holds a cart's upload bunches and target folder, with orderId read from the cart and mutable
 * stage flags that all start false except isRetryCorruptedUpload.
 */
package com.dalsadex.data.domain

import java.io.File

abstract class BaseUploadSession<PRODUCT : BaseUploadProduct>(
    val cart: CheckoutCart,
    val bunches: List<UploadBunch<PRODUCT>>,
    val uploadFolder: File
) {

  val orderId: String
    get() = cart.orderId

  var isVerified: Boolean = false
  var isAssembled: Boolean = false
  var isFinalized: Boolean = false
  var isRestartUpload: Boolean = false
  var isRetryCorruptedUpload: Boolean = true
}

/*
 * An upload session over cart bunches and a file, with an optional flyer.
 */
package com.dalsadex.data.domain

import java.io.File

class UploadSession(
    cart: CheckoutCart,
    bunches: List<UploadBunch<UploadProduct>>,
    file: File,
    val flyer: UploadFlyer? = null
) : BaseUploadSession<UploadProduct>(cart, bunches, file)

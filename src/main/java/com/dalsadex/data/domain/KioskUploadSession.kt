/*
 * Groups a checkout cart's kiosk uploads into bunches with an info file, plus upload URLs that
 * stay empty until assigned.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.api.local.UploadUrl
import java.io.File

class KioskUploadSession(
        cart: CheckoutCart,
        bunches: List<UploadBunch<KioskUploadProduct>>,
        uploadInfoFile: File)
    : BaseUploadSession<KioskUploadProduct>(cart, bunches, uploadInfoFile) {

    var uploadUrls: List<UploadUrl> = emptyList()

}

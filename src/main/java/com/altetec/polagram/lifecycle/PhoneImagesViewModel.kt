/*
 * Keeps one PhoneImagesLiveData per view model. It returns the cached instance while the album id
 * stays the same and replaces it when the id changes; a reused instance keeps the product config
 * it was created with.
 */
package com.altetec.polagram.lifecycle

import androidx.lifecycle.ViewModel
import com.altetec.polagram.domain.ProductInfoConfig

class PhoneImagesViewModel : ViewModel() {

    private var imagesLiveData: PhoneImagesLiveData? = null

    /**
     * Synchronized, so concurrent callers asking for the same album get the same instance.
     */
    @Synchronized
    fun getImagesLiveData(productConfig: ProductInfoConfig, albumId: String): PhoneImagesLiveData {
        imagesLiveData.let {
            if (it == null || albumId != it.albumId) {
                return PhoneImagesLiveData(productConfig, albumId).also { imagesLiveData = it }
            }
            return it
        }
    }
}

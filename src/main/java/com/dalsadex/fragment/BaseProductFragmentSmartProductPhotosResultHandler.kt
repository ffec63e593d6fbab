/*
 * Adapts the fragment method to a plain function type, so it can be handed wherever this loader
 * callback is expected. It keeps a strong reference to the fragment.
 */
package com.dalsadex.fragment

import com.dalsadex.data.domain.GalleryImage
import com.dalsadex.lifecycle.result.LoaderLiveDataResult

/**
 * Passes each gallery-image loader result unchanged to onSmartProductPhotosResult.
 */
internal class BaseProductFragmentSmartProductPhotosResultHandler(private val receiver: BaseProductFragment) : (LoaderLiveDataResult<List<GalleryImage>>) -> Unit {
    override fun invoke(result: LoaderLiveDataResult<List<GalleryImage>>) {
        receiver.onSmartProductPhotosResult(result)
    }
}

/*
 * A function object that sends each best quality load result to the fragment, so the fragment's
 * handler can be passed wherever a plain callback is expected.
 */
package com.dalsadex.fragment

import com.dalsadex.data.domain.GalleryItem
import com.dalsadex.lifecycle.result.LoaderLiveDataResult

/**
 * Forwards best quality image load results to [fragment].
 */
internal class GalleryPhoneImagesFragmentBestQualityResultHandler(
    private val fragment: GalleryPhoneImagesFragment
) : (LoaderLiveDataResult<List<GalleryItem>>) -> Unit {
    override fun invoke(result: LoaderLiveDataResult<List<GalleryItem>>) {
        fragment.onBestQualityImagesLoadResult(result)
    }
}

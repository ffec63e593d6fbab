/*
 * As a plain function object, this can be passed wherever a callback for this result type is
 * expected, and it holds the activity for as long as the callback is kept.
 */
package com.dalsadex.activity

import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel

/**
 * Forwards the selected images prepare result to the activity.
 */
internal class OnSelectedImagesPrepareChanged(private val activity: GalleryActivity) :
    (LoaderLiveDataResult<GalleryViewModel.PreparedSelectedImages>) -> Unit {
    override fun invoke(result: LoaderLiveDataResult<GalleryViewModel.PreparedSelectedImages>) {
        return activity.onSelectedImagesPrepareChanged(result)
    }
}

package com.dalsadex.activity

import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel

/**
 * Forwards the product edit info sync result to the activity.
 */
internal class OnSyncProductEditInfoChanged(private val activity: GalleryActivity) :
    (LoaderLiveDataResult<GalleryViewModel.SyncEditInfoRequest>) -> Unit {
    override fun invoke(result: LoaderLiveDataResult<GalleryViewModel.SyncEditInfoRequest>) {
        return activity.onSyncProductEditInfoChanged(result)
    }
}

package com.dalsadex.activity

import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The activity is the bound receiver, so instances for different activities are not equal despite
 * identical name and signature.
 */
internal class OnSyncProductEditInfoChanged(private val activity: GalleryActivity) :
    FunctionReferenceImpl(
        1, activity, GalleryActivity::class.java, "onSyncProductEditInfoChanged",
        "onSyncProductEditInfoChanged(Lcom/dalsadex/lifecycle/result/LoaderLiveDataResult;)V", 0
    ),
    (LoaderLiveDataResult<GalleryViewModel.SyncEditInfoRequest>) -> Unit {
    override fun invoke(result: LoaderLiveDataResult<GalleryViewModel.SyncEditInfoRequest>) {
        return activity.onSyncProductEditInfoChanged(result)
    }
}

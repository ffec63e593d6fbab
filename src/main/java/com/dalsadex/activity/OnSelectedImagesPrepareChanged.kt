package com.dalsadex.activity

import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The signature string must match the activity method's parameter type; equality between instances
 * compares it with the bound activity.
 */
internal class OnSelectedImagesPrepareChanged(private val activity: GalleryActivity) :
    FunctionReferenceImpl(
        1, activity, GalleryActivity::class.java, "onSelectedImagesPrepareChanged",
        "onSelectedImagesPrepareChanged(Lcom/dalsadex/lifecycle/result/LoaderLiveDataResult;)V", 0
    ),
    (LoaderLiveDataResult<GalleryViewModel.PreparedSelectedImages>) -> Unit {
    override fun invoke(result: LoaderLiveDataResult<GalleryViewModel.PreparedSelectedImages>) {
        return activity.onSelectedImagesPrepareChanged(result)
    }
}

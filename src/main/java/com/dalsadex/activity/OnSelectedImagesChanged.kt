package com.dalsadex.activity

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards the selected image count; the descriptor (I)V declares one Int parameter.
 */
internal class OnSelectedImagesChanged(private val activity: GalleryActivity) :
    FunctionReferenceImpl(
        1, activity, GalleryActivity::class.java, "onSelectedImagesChanged",
        "onSelectedImagesChanged(I)V", 0
    ),
    (Int) -> Unit  {
    override fun invoke(count: Int) {
        return activity.onSelectedImagesChanged(count)
    }
}

package com.dalsadex.activity

import com.dalsadex.service.ImageDownloader
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound to one activity; the name and signature given here make two instances for the same
 * activity compare equal.
 */
internal class OnSelectedImagesDownloadChanged(private val activity: GalleryActivity) :
    FunctionReferenceImpl(
        1, activity, GalleryActivity::class.java, "onSelectedImagesDownloadChanged",
        "onSelectedImagesDownloadChanged(Lcom/dalsadex/service/ImageDownloader\$ImageDownloadState;)V", 0
    ),
    (ImageDownloader.ImageDownloadState) -> Unit {
    override fun invoke(state: ImageDownloader.ImageDownloadState) {
        return activity.onSelectedImagesDownloadChanged(state)
    }
}

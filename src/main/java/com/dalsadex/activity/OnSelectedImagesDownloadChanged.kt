package com.dalsadex.activity

import com.dalsadex.service.ImageDownloader

/**
 * Forwards the selected images download state to the activity.
 */
internal class OnSelectedImagesDownloadChanged(private val activity: GalleryActivity) :
    (ImageDownloader.ImageDownloadState) -> Unit {
    override fun invoke(state: ImageDownloader.ImageDownloadState) {
        return activity.onSelectedImagesDownloadChanged(state)
    }
}

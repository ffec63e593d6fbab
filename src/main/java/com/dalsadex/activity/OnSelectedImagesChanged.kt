package com.dalsadex.activity

/**
 * Forwards the selected image count to the activity.
 */
internal class OnSelectedImagesChanged(private val activity: GalleryActivity) :
    (Int) -> Unit  {
    override fun invoke(count: Int) {
        return activity.onSelectedImagesChanged(count)
    }
}

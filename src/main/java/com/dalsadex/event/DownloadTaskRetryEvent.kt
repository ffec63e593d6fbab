/*
 * Asks to retry a picture download. The id is fixed at 0 and the arguments at null.
 */
package com.dalsadex.event

import androidx.fragment.app.FragmentActivity

import com.dalsadex.data.domain.GalleryPicture

class DownloadTaskRetryEvent(
        activity: FragmentActivity,
        val picture: GalleryPicture
) : DialogEvent(activity, 0, null)

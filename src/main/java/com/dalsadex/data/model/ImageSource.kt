package com.dalsadex.data.model

import android.os.Parcelable
import com.dalsadex.data.domain.GalleryPictureSource
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageSource(
    val type: GalleryPictureSource,
    val albumId: String? = null,
    val imageId: String = "",
    var filePath: String,
    val imageCreateTime: Long? = null,
    val selectTime: Long = System.currentTimeMillis(),
) : Parcelable, DragSource {
    /**
     * Identity is type plus imageId only, so one picture selected twice with different paths or
     * select times counts once in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is ImageSource)
            return false

        // only the type and the image id are compared
        return type == other.type && imageId == other.imageId
    }

    /**
     * Must stay in step with equals. filePath is mutable and left out, so changing it keeps the
     * hash stable.
     */
    override fun hashCode(): Int {
        // only the type and the image id are considered
        var result = type.hashCode()
        result = 31 * result + imageId.hashCode()
        return result
    }
}

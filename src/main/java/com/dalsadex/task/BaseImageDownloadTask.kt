/*
 * Base class for image download tasks. A task's identity is its source plus its image id, so
 * equals and hashCode treat two tasks for the same picture as equal even if they are different
 * subclasses. Each subclass implements start to write the image into the file it is given.
 */
package com.dalsadex.task

import androidx.annotation.WorkerThread
import com.dalsadex.data.domain.GalleryPictureSource
import java.io.File

abstract class BaseImageDownloadTask(val source: GalleryPictureSource, val imageId: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other is BaseImageDownloadTask &&
            other.source == this.source &&
            other.imageId == this.imageId
        ) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + imageId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageDownloadTask(source=$source, imageId='$imageId`)"
    }

    /**
     * start blocks until the download ends, so callers must run it off the main thread.
     */
    @WorkerThread
    abstract fun start(file: File)

}

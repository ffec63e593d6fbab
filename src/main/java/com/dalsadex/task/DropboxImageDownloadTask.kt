/*
 * Downloads an image through the Dropbox client, passing imageId as the path to the files download
 * call and streaming the bytes into the target file.
 */
package com.dalsadex.task

import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.service.DropboxService
import java.io.File

class DropboxImageDownloadTask(
    source: GalleryPictureSource,
    imageId: String
) : BaseImageDownloadTask(source, imageId) {

    override fun start(file: File) {
        // The target file is opened, and so emptied, before any request is made.
        file.outputStream().use { os ->
            DropboxService.launchWithClient { dbxClient ->
                dbxClient.files()
                    .download(imageId)
                    .download(os)
            }
        }
    }
}

/*
 * Glide data fetcher that downloads a JPEG thumbnail of a Dropbox path and hands its stream to
 * Glide, choosing the thumbnail size from the requested size. loadData runs the request
 * synchronously and keeps the stream, which cleanup later closes.
 */
package com.dalsadex.image

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.ThumbnailFormat
import com.dropbox.core.v2.files.ThumbnailSize
import com.dalsadex.service.DropboxService
import okhttp3.internal.closeQuietly
import java.io.InputStream

class DropboxImageFetcher(
    private val path: String,
    private val size: Int
) : DataFetcher<InputStream> {

    private var stream: InputStream? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        try {
            stream = DropboxService.launchWithClient { client ->
                client.files().getThumbnailBuilder(path)
                    .withFormat(ThumbnailFormat.JPEG)
                    .withSize(defineBestSize())
                    .start()
                    .inputStream
            }
            callback.onDataReady(stream)
        } catch (e: DbxException) {
            callback.onLoadFailed(e)
        }
    }

    override fun cleanup() {
        stream?.closeQuietly()
    }

    override fun cancel() {
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    private fun defineBestSize(): ThumbnailSize {
        // Thresholds are checked from largest down; size 800 passes 600 but not 1000, so it gets
        // W640H480.
        return when {
            size >= 2000 -> ThumbnailSize.W2048H1536
            size >= 1000 -> ThumbnailSize.W1024H768
            size >= 600 -> ThumbnailSize.W640H480
            size >= 200 -> ThumbnailSize.W256H256
            else -> ThumbnailSize.W64H64
        }
    }

}

/*
 * Loads a user's Dropbox images grouped into albums, one folder page per call, and reports login
 * and album state through two LiveData objects. A queue of folders to visit holds a cursor per
 * folder. Each loadAlbums call takes one folder from the queue and fetches its next page on a
 * background coroutine. Subfolders found in a page are appended to the queue, so folders are
 * discovered while loading goes on. Images are merged into a shared album list, and a copy of that
 * list is posted after each page. An authorization failure logs out and resets the queue and the
 * albums.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dropbox.core.AccessErrorException
import com.dropbox.core.InvalidAccessTokenException
import com.dropbox.core.android.Auth
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import com.dalsadex.data.domain.DropboxAlbum
import com.dalsadex.data.domain.GalleryImage
import com.dalsadex.data.domain.GalleryPictureMetadata
import com.dalsadex.image.DropboxImageLoader
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LiveDataExecuteResult
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.DropboxService
import com.dalsadex.ui.R
import com.dalsadex.util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GalleryDropboxViewModel : ViewModel() {
    companion object {
        private const val LOG_TAG = "GalleryDropbox"
        private const val MAX_PAGE_LOAD_LIMIT = 100L
    }

    /**
     * When set and a queued folder has this exact path, loadAlbums serves that folder before the
     * head of the queue.
     */
    var priorityAlbumPath: String? = null

    val authorizationLiveData = MutableLiveData<LiveDataExecuteResult<Void?>>()

    val albumsLiveData = InstantLiveData<LoaderLiveDataResult<List<DropboxAlbum>>>()

    private val queue = ArrayList<QueueItem>()
    private val albums = ArrayList<DropboxAlbum>()
    private val supportedFileExtensions = arrayOf("jpg", "jpeg", "png")

    /**
     * The queue is seeded before the login state is first read, so loadAlbums has an item to start
     * from after construction.
     */
    init {
        resetQueue()
        onResume()
    }

    fun login(fragment: Fragment) {
        // Clearing the albums first means observers see no stale albums from an earlier session
        // while authentication is pending.
        albumsLiveData.value = null
        val context = fragment.requireContext()
        Auth.startOAuth2Authentication(context, fragment.getString(R.string.dropbox_app_key))
    }

    fun onResume() {

        DropboxService.refreshState()

        // A finished result means logged in; null means not logged in, and an error result is only
        // posted by postAuthError.
        authorizationLiveData.value = if (DropboxService.isLogged()) {
            LiveDataExecuteResult.createFinishInstance()
        } else {
            null
        }
    }

    fun isHasMore(): Boolean {
        // The queue becomes empty only after every discovered folder has been listed to its last
        // page.
        return synchronized(queue) { queue.firstOrNull() != null }
    }

    fun loadAlbums(): Boolean {
        // A load already in flight makes this return true without starting a second one, so only
        // one page request runs at a time.
        if (albumsLiveData.value?.state == LiveDataState.LOAD) {
            return true
        }

        val item = synchronized(queue) { priorityAlbumPath?.let { path -> queue.firstOrNull { it.path == path } } ?: queue.firstOrNull() }
            ?: return false

        val oldLiveData = albumsLiveData.value
        // The previous albums are carried into the load state, so the UI can keep showing them
        // while the next page loads.
        albumsLiveData.value = LoaderLiveDataResult.createLoadInstance(715, data = oldLiveData?.data)
        viewModelScope.launch(Dispatchers.Default) {
            try {
                loadAndPost(item)
            } catch (e: AccessErrorException) {
                postAuthError(e)
            } catch (e: InvalidAccessTokenException) {
                // Only an expired token gets one refresh and one retry of the same item; if the
                // refresh or the retry fails, the original exception is reported as an auth error.
                if (e.authError.isExpiredAccessToken) {
                    try {
                        DropboxService.launchWithClient { it.refreshAccessToken() }
                        loadAndPost(item)
                    } catch (refreshEx: Exception) {
                        postAuthError(e)
                    }
                } else {
                    postAuthError(e)
                }
            } catch (e: Exception) {
                // Unlike the load state, the error result carries no album data.
                albumsLiveData.postValue(
                    LoaderLiveDataResult.createErrorInstance(
                        715,
                        error = e
                    )
                )
            }
        }
        return true
    }

    private fun postAuthError(e: Exception) {
        DropboxService.logOut()
        resetQueue()
        authorizationLiveData.postValue(LiveDataExecuteResult.createErrorInstance(e))
    }

    private fun loadAndPost(item: QueueItem) {
        DropboxService.launchWithClient { v ->
            loadData(v, item)
        }
        // A snapshot of the list is posted every time, and it grows page by page.
        albumsLiveData.postValue(LoaderLiveDataResult.createFinishInstance(715, data = ArrayList(albums)))
    }

    private fun loadData(v: DbxClientV2, item: QueueItem) {
        val result = if (item.cursor.isNullOrEmpty()) {
            v
                .files()
                .listFolderBuilder(item.path)
                .withIncludeMediaInfo(true)
                .withIncludeDeleted(false)
                .withLimit(MAX_PAGE_LOAD_LIMIT)
                .start()
        } else {
            v.files().listFolderContinue(item.cursor)
        }

        val newItems = ArrayList<GalleryImage>()

        for (metadata in result.entries) {
            val path = metadata.pathLower ?: continue
            when (metadata) {
                is FolderMetadata -> {
                    // Subfolders join the end of the queue and are listed in later calls, after
                    // the folders queued before them.
                    synchronized(queue) { queue += QueueItem(metadata.name, path) } //add
                }
                is FileMetadata -> {
                    val extension = FileUtils.getFileExtension(metadata.name)
                    // Files with other extensions are skipped and do not count toward newItems.
                    if (extension in supportedFileExtensions) {
                        val previewUri = DropboxImageLoader.wrap(path, usePreview = true)
                        val originUri = DropboxImageLoader.wrap(path, usePreview = false)

                        // When Dropbox returns photo media info, its capture time and pixel size
                        // are used; otherwise only the client-modified time is known, and width
                        // and height keep their defaults.
                        val metadataItem = metadata.mediaInfo?.takeIf { it.isMetadata }?.metadataValue
                        val galleryPictureMetadata = if (metadataItem != null) {
                            GalleryPictureMetadata(
                                date = metadataItem.timeTaken,
                                width = metadataItem.dimensions.width.toInt(),
                                height = metadataItem.dimensions.height.toInt()
                            )
                        } else {
                            GalleryPictureMetadata(
                                date = metadata.clientModified,
                            )
                        }

                        newItems += GalleryImage(
                            0,
                            imageId = path,
                            displayImageUrl = previewUri,
                            downloadImageUrl = originUri,
                            metadata = galleryPictureMetadata
                        )
                    }
                }
            }
        }

        // With more entries left, the item stays in the queue with its new cursor, so the next
        // call resumes that folder; otherwise it is removed and the next folder is served.
        if (result.hasMore) {
            item.cursor = result.cursor
        } else {
            synchronized(queue) { queue.remove(item) } //remove
        }

        if (newItems.isEmpty()) {
            return
        }

        // An album is created only when a folder page yields at least one supported image, so
        // folders with none never appear in the list.
        var album = albums.firstOrNull { it.path == item.path }
        if (album == null) {
            album = DropboxAlbum(item.path, item.name)
            albums += album
        }

        album.addItems(newItems)
    }

    private fun resetQueue() {
        albums.clear()
        synchronized(queue) {
            queue.clear()
            queue.add(QueueItem("", ""))
        }
    }

    /**
     * A null or empty cursor means the first page has not been requested yet, and loadData then
     * starts a fresh listing of the path.
     */
    class QueueItem(val name: String, val path: String, var cursor: String? = null) {
        override fun toString(): String {
            return "QueueItem(name='$name', path='$path', cursor=$cursor)"
        }
    }
}

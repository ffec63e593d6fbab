/*
 * Runs image downloads on a bounded coroutine pool and keeps a result per task that callers can
 * query and a listener can receive as a summary. Each batch lives in a DownloadPoolContext, which
 * holds its scope, its worker threads and an insertion-ordered map from each task to a LOAD,
 * FINISH or ERROR result. The downloader points at one current pool: start replaces it, add
 * appends to it, cancel stops it, and resume rebuilds a cancelled pool from its recorded results.
 * Every read or write of that map and of the pool field happens under the downloader's monitor,
 * while downloads and listener calls run outside it.
 */
package com.dalsadex.service

import com.dalsadex.data.domain.GalleryPicture
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.task.BaseImageDownloadTask
import com.dalsadex.task.DropboxImageDownloadTask
import com.dalsadex.task.GoogleImageDownloadTask
import com.dalsadex.task.ImageDownloadTask
import com.dalsadex.util.FileUtils
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class ImageDownloader(
    private val poolSize: Int,
    private val listener: ImageDownloadListener? = null
) {

    /**
     * Once a context is cancelled it is never started again; callers create a new context and may
     * copy its map into it.
     */
    class DownloadPoolContext(poolSize: Int) {

        val scope: CoroutineScope
        /**
         * The map is keyed by the task object, so lookups by source and imageId scan every entry.
         * Iteration follows insertion order, which decides which error a summary reports.
         */
        val tasks = LinkedHashMap<BaseImageDownloadTask, LoaderLiveDataResult<File>>()

        var isCancelled = false
            private set

        /**
         * Coroutines of this context execute on at most poolSize threads.
         */
        private val dispatcher = Executors.newFixedThreadPool(poolSize).asCoroutineDispatcher()

        init {
            scope = CoroutineScope(dispatcher)
        }

        /**
         * The flag makes a second call do nothing. After this the scope is cancelled, so later
         * launches on it do not run their body.
         */
        fun cancel() {
            if (!isCancelled) {
                isCancelled = true
                scope.cancel()
                dispatcher.close()
            }
        }
    }

    fun interface ImageDownloadListener {

        fun onImageDownloadStateChange(state: ImageDownloadState)
    }

    class ImageDownloadState(
        val isLoading: Boolean,
        val allCount: Int,
        val finishedCount: Int = 0,
        val sourceType: GalleryPictureSource? = null,
        val sourceImageId: String? = null,
        val error: Exception? = null
    )

    /**
     * This is null until the first start or add. It stays set after cancel, so results remain
     * readable and resume can rebuild from them.
     */
    private var pool: DownloadPoolContext? = null

    @Synchronized
    fun cancel() {
        pool?.apply {
            cancel()
        }
    }

    /**
     * Returns null when nothing was started or no entry matches. A cancelled pool still answers,
     * so finished files stay visible after cancel.
     */
    @Synchronized
    fun getResult(source: GalleryPictureSource, imageId: String): LoaderLiveDataResult<File>? {
        return when (val pool = pool) {
            null -> null
            else -> pool.tasks.entries
                .firstOrNull { it.key.source == source && it.key.imageId == imageId }
                ?.value
        }
    }

    /**
     * Only the ERROR entries of a live pool are relaunched; with no pool or a cancelled one this
     * returns without notifying. Entries are collected under the lock and launched after it is
     * released.
     */
    fun retryAllFailed() {
        val tasks: MutableList<BaseImageDownloadTask> = mutableListOf()
        val retryPool = synchronized(this) {
            val pool = pool ?: return
            if (pool.isCancelled) return

            for (entry in pool.tasks) {
                if (entry.value.state == LiveDataState.ERROR) {
                    tasks.add(entry.key)
                }
            }
            pool
        }
        startTasks(retryPool, tasks)
    }

    /**
     * A missing or cancelled pool is replaced by an empty one, so a task added after cancel does
     * not bring back earlier results. Unlike start, this does not notify the listener until the
     * task completes.
     */
    fun add(task: BaseImageDownloadTask) {
        var currentPool: DownloadPoolContext
        synchronized(this) {
            currentPool = pool.let {
                if (it == null || it.isCancelled) {
                    DownloadPoolContext(poolSize).also { newPool -> pool = newPool }
                } else {
                    it
                }
            }
            currentPool.tasks[task] = LoaderLiveDataResult.createLoadInstance()
        }
        startTask(currentPool, task)
    }

    /**
     * Copies the cancelled pool's entries so finished results survive. After that, entries still
     * loading or in the error state are launched again.
     */
    fun resume() {
        val loadingTasks: MutableList<BaseImageDownloadTask> = mutableListOf()
        var resumedPool: DownloadPoolContext? = null
        synchronized(this) {
            val prevPool = pool ?: return
            // On a live pool nothing is copied, and only the retry below runs.
            if (prevPool.isCancelled) {
                val newPool = DownloadPoolContext(poolSize)
                // The same result objects move to the new map, so FINISH entries keep their files
                // and are not downloaded again.
                newPool.tasks.putAll(prevPool.tasks)
                for (entry in newPool.tasks) {
                    if (entry.value.state == LiveDataState.LOAD) {
                        loadingTasks.add(entry.key)
                    }
                }
                pool = newPool
                resumedPool = newPool
            }
        }
        // This runs after pool points at the new context, so ERROR entries are relaunched there.
        // LOAD entries, which the retry skips, are launched on the next line.
        retryAllFailed()
        resumedPool?.let { p -> loadingTasks.forEach { startTask(p, it) } }
    }

    /**
     * Any current pool is cancelled first, so the previous batch's results are dropped, and each
     * listed task starts as LOAD. A task listed twice is launched twice.
     */
    fun start(tasks: List<BaseImageDownloadTask>) {
        val newPool: DownloadPoolContext
        synchronized(this) {
            pool?.cancel()
            newPool = DownloadPoolContext(poolSize).also {
                for (task in tasks) {
                    it.tasks[task] = LoaderLiveDataResult.createLoadInstance()
                }
                pool = it
            }
        }
        startTasks(newPool, tasks)
    }

    /**
     * The first summary is sent from the caller's thread before anything launches; later summaries
     * come from pool threads.
     */
    private fun startTasks(pool: DownloadPoolContext, tasks: List<BaseImageDownloadTask>) {
        notifyPoolStateChange(pool)

        for (task in tasks) {
            startTask(pool, task)
        }
    }

    private fun startTask(pool: DownloadPoolContext, task: BaseImageDownloadTask) {
        val scope = pool.scope
        scope.launch {
            // Skips all work if the pool was cancelled between launch and this point.
            ensureActive()
            synchronized(this@ImageDownloader) {
                // Resets the entry to LOAD, which matters for retries whose entry still holds
                // ERROR.
                pool.tasks[task] = LoaderLiveDataResult.createLoadInstance()
            }
            val result = try {
                val downloadFile = getDownloadFile(task.source, task.imageId)
                val downloadFileDir = downloadFile.parentFile

                if (downloadFileDir != null && !downloadFileDir.exists()) {
                    // mkdir creates only the last folder level, so the parent of the cache folder
                    // must already exist.
                    downloadFileDir.mkdir()
                }
                // The task is given a sibling temp file, which is moved to the final name only
                // after task.start returns without throwing. A partly written download therefore
                // never sits under the final name.
                val tmpFile =
                    File(downloadFileDir, "${downloadFile.name}.tmp")
                task.start(tmpFile)

                if (downloadFile.exists()) {
                    FileUtils.deleteQuietly(downloadFile)
                }
                tmpFile.renameTo(downloadFile)
                LoaderLiveDataResult.createFinishInstance(data = downloadFile)
            } catch (e: Exception) {
                // Any exception from the task or the file steps becomes an ERROR entry, which
                // retryAllFailed and resume relaunch.
                LoaderLiveDataResult.createErrorInstance(error = e)
            }
            synchronized(this@ImageDownloader) {
                pool.tasks[task] = result
            }
            // The result is already stored, but if the pool was cancelled meanwhile, no summary is
            // sent.
            ensureActive()
            notifyPoolStateChange(pool)
        }
    }

    /**
     * Builds the summary from a snapshot taken under the lock and calls the listener outside it.
     * For three tasks in FINISH, LOAD, ERROR order the summary has isLoading true, allCount 3 and
     * finishedCount 1, plus the failed task's source, id and exception. When several tasks fail,
     * only the first in map order is reported.
     */
    private fun notifyPoolStateChange(pool: DownloadPoolContext) {
        if (listener == null) return

        val allCount: Int
        var isLoading = false
        var finishedCount = 0

        var errorTask: BaseImageDownloadTask? = null
        var errorException: Exception? = null

        synchronized(this) {
            allCount = pool.tasks.size

            for (taskInfo in pool.tasks) {
                when (taskInfo.value.state) {
                    LiveDataState.LOAD -> isLoading = true
                    LiveDataState.FINISH -> finishedCount++
                    LiveDataState.ERROR -> {
                        if (errorException == null) {
                            errorTask = taskInfo.key
                            errorException = taskInfo.value.error
                        }
                    }
                }
            }
        }

        listener.onImageDownloadStateChange(
            ImageDownloadState(
                isLoading = isLoading,
                allCount = allCount,
                finishedCount = finishedCount,
                sourceType = errorTask?.source,
                sourceImageId = errorTask?.imageId,
                error = errorException
            )
        )
    }

    companion object {

        /**
         * Takes the source type, imageId and download URI from the picture and passes them to the
         * overload below.
         */
        fun createImageDownloadTask(
            service: GooglePhotosService,
            picture: GalleryPicture
        ): BaseImageDownloadTask {
            return createImageDownloadTask(
                service = service,
                source = picture.source.type,
                imageId = picture.source.imageId,
                imageUrl = picture.downloadUri
            )
        }

        fun createImageDownloadTask(
            service: GooglePhotosService,
            source: GalleryPictureSource,
            imageId: String,
            imageUrl: String
        ): BaseImageDownloadTask {
            // Dropbox tasks get no URL, and Google Photos tasks also get the service's account
            // connection. Every other source uses the plain URL task.
            return when (source) {
                GalleryPictureSource.DROPBOX -> DropboxImageDownloadTask(source, imageId)
                GalleryPictureSource.GOOGLE_PHOTOS -> GoogleImageDownloadTask(
                    service.getAccountConnection(),
                    source,
                    imageId,
                    imageUrl
                )

                else -> ImageDownloadTask(source, imageId, imageUrl)
            }
        }

        /**
         * The source ordinal keeps equal ids from different sources apart. The id's hashCode,
         * which may add a minus sign, usually keeps ids that sanitize alike apart, such as "a/b"
         * and "a.b", which both become a_b. Every non-word character becomes an underscore, and
         * the name is cut to 250 characters, so the 4-character ".tmp" suffix still fits within
         * 254.
         */
        fun getDownloadFile(source: GalleryPictureSource, imageId: String): File {
            val fileName = "${source.ordinal}_${imageId.hashCode()}_${imageId.replace("\\W".toRegex(), "_")}"
                .let { if (it.length > 250) it.substring(0, 250) else it }
            val downloadFolder = AppService.getFolder(AppService.FOLDER_CACHED_DOWNLOAD)
            return File(downloadFolder, fileName)
        }
    }
}

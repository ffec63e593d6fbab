/*
 * Tests the Google Photos source with no Play services. The first test fills the gallery's account
 * connection with a hand-made credential, starts a picking session, answers the picker page over
 * HTTP, and then checks the selection, the downloaded files and the title. The second test drives
 * an ImageDownloader with one worker through start, cancel and resume, and checks that no queued
 * task is lost.
 */
package com.dalsadex.gallery

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel
import com.dalsadex.service.GooglePhotosService
import com.dalsadex.service.ImageDownloader
import com.dalsadex.task.BaseImageDownloadTask
import com.dalsadex.ui.R
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import java.util.concurrent.CountDownLatch

/**
 * Choosing photos in the Google Photos picker. Play services can't run here: the test hands in the account
 * connection its sign-in gives (the account and its token) and starts the session as the Connect button does.
 */
class GooglePhotosTest : GalleryTest() {

    /**
     * Walks up from the working directory to the first folder holding stubs/backend/data/photos.
     * It lists every file there, sorted by name, and does no .jpg filter, so the order matches the
     * picked photos only while that folder holds nothing else.
     */
    private fun cameraSamples() =
        generateSequence(File("").absoluteFile) { it.parentFile }.map { File(it, "stubs/backend/data/photos") }.first { it.isDirectory }.listFiles()!!.sorted()

    @Test
    fun pickedPhotosAreDownloadedIntoTheSelection() {
        val gallery = openGallery("stickers")
        gallery.findViewById<View>(R.id.gallery_tab_google_photo).performClick()
        val galleryModel = ViewModelProvider(gallery)[GalleryViewModel::class.java]
        // Overriding getToken hands back a fixed token, so no account lookup or Play services call
        // is needed for requests signed with this credential.
        val credential = object : GoogleAccountCredential(app, "oauth2:https://www.googleapis.com/auth/photospicker.mediaitems.readonly") {
            override fun getToken() = "google-token"
        }
        // A finished result with the connection is what the sign-in would post, so the Google
        // Photos tab counts as signed in from here on.
        galleryModel.googlePhotosService.accountConnectionLiveData.value =
            LoaderLiveDataResult.createFinishInstance(data = GooglePhotosService.GoogleAccountConnection("ann@gmail.com", credential, "google-token"))
        galleryModel.googlePhotosSession.createPickingSession()

        var picker: String? = null
        // The picker opens as an activity start whose data is the picker's address, so the first
        // started activity with a data string is taken as the picker.
        waitFor("the picker to open") {
            picker = shadowOf(app).nextStartedActivity?.dataString
            picker != null
        }
        // The user picks three photos in the picker.
        URL("$picker?count=3").readText()
        // The gallery is paused and resumed as on return from the picker, and the picked photos
        // are only awaited after this.
        comeBackTo(gallery)
        val samples = cameraSamples().take(3)
        waitFor("the picked photos selected") { galleryModel.photosSession.selectedImages.size == 3 }
        // Each picked photo counts as downloaded once its file, named "gp-" plus the sample's
        // name, has the sample's exact byte length.
        waitFor("the picked photos downloaded") {
            samples.all { ImageDownloader.getDownloadFile(GalleryPictureSource.GOOGLE_PHOTOS, "gp-${it.name}").length() == it.length() }
        }
        assertFalse(gallery.findViewById<View>(R.id.gallery_google_photo_login).isShown)
        screenshotLoaded(gallery, "gallery-google-photos")
        assertEquals(gallery.getString(R.string.gallery_selection_count, 3), gallery.supportActionBar!!.title)
        // The selection keeps the picker's order: the ids are the first three samples by name,
        // each with the "gp-" prefix.
        assertEquals(samples.map { "gp-${it.name}" }, galleryModel.photosSession.selectedImages.map { it.source.imageId })
    }

    @Test
    fun downloadsStillQueuedWhenCancelledRunOnResume() {
        // Holds task "a" inside its start until the latch is released, so its run outlasts cancel
        // and resume.
        val firstRunning = CountDownLatch(1)
        val tasks = listOf("a", "b").map { id ->
            object : BaseImageDownloadTask(GalleryPictureSource.GOOGLE_PHOTOS, "resume-$id") {
                override fun start(file: File) {
                    // await blocks the single worker thread, so task "b" cannot start before
                    // countDown.
                    if (id == "a") firstRunning.await()
                    file.writeText(id)
                }
            }
        }
        // One download at a time: the second waits in the queue while the first runs.
        val downloader = ImageDownloader(1)
        // The order matters: start queues both tasks, cancel comes while "a" still runs and "b" is
        // still queued, resume comes before "a" is let go.
        downloader.start(tasks)
        downloader.cancel()
        downloader.resume()
        firstRunning.countDown()
        waitFor("both downloads finished") {
            // Both results must reach FINISH, so "b", which was queued during the cancel, must
            // still run after resume.
            tasks.all { downloader.getResult(it.source, it.imageId)?.state == LiveDataState.FINISH }
        }
    }
}

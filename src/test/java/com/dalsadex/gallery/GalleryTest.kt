package com.dalsadex.gallery

import android.app.Activity
import android.content.ContentValues
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.provider.MediaStore.Images.Media
import android.view.View
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.Request
import com.dalsadex.ProgramTest
import com.dalsadex.activity.GalleryActivity
import com.dalsadex.activity.ProductActivity
import com.dalsadex.adapter.GalleryAlbumViewAdapter
import com.dalsadex.adapter.GalleryImageViewAdapter
import com.dalsadex.data.domain.GalleryImageItem
import com.dalsadex.ui.R
import device.MediaStoreProvider
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/** Whether Glide has shown the image it was asked to load in this view (not a placeholder or the error image). */
internal fun ImageView.isLoaded() = (getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request)?.isComplete == true

/** Opens the gallery the way a user does: the product page's Next button for a catalogue product. */
abstract class GalleryTest : ProgramTest() {

    /**
     * Frames come as the clock moves on, as Android's do, not all at once on each idle: the smart albums' shimmer
     * restarts itself while they are computed and would otherwise never let an idle end.
     */
    @Before
    fun framesWithTheClock() {
        ShadowChoreographer.setPaused(true)
    }

    /** A camera's photos: the sample photos, taken a day apart at 10 Rue de Rivoli, Paris, in the media store. */
    protected fun cameraPhotos(): List<File> {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val samples = generateSequence(File("").absoluteFile) { it.parentFile }.map { File(it, "stubs/backend/data/photos") }.first { it.isDirectory }
        val camera = File(Environment.getExternalStorageDirectory(), "DCIM/Camera").apply { mkdirs() }
        return samples.listFiles()!!.filter { it.name.endsWith(".jpg") }.sorted().mapIndexed { i, sample ->
            val photo = sample.copyTo(File(camera, sample.name), true)
            ExifInterface(photo).apply {
                setAttribute(ExifInterface.TAG_DATETIME, "2024:05:0${i + 1} 10:00:00")
                setLatLong(48.8606, 2.3376)
                saveAttributes()
            }
            app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(Media.DATA, photo.path)
                put(Media.DATE_TAKEN, 1714557600000L + i * 86_400_000L)
            })
            photo
        }
    }

    protected fun openGallery(sku: String): GalleryActivity {
        app.propertiesService.setGDPRInfo(true, false)
        app.propertiesService.setWalkthroughCompleted()
        val product = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.createIntent(app, sku)).setup().get()
        tapProductNext(product)
        return follow(GalleryActivity::class.java)
    }

    /** Opens [gallery]'s [tab] and taps its sign-in button [login] as a user does, after the 1.5 s from boot in which its safe click ignores taps. */
    protected fun tapSignIn(gallery: GalleryActivity, tab: Int, login: Int) {
        gallery.findViewById<View>(tab).performClick()
        waitFor("the sign-in button") { gallery.findViewById<View>(login)?.isShown == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        gallery.findViewById<View>(login).performClick()
    }

    /** The shown grid (the last one attached under [root] whose adapter is a [type]), once it holds [count] cells. */
    protected fun grid(root: View, count: Int, type: Class<*> = RecyclerView.Adapter::class.java): RecyclerView {
        var grid: RecyclerView? = null
        waitFor("$count cells") {
            grid = root.findViewsById(R.id.gallery_grid).lastOrNull { it.isShown && type.isInstance((it as RecyclerView).adapter) } as RecyclerView?
            (grid?.adapter?.itemCount ?: 0) >= count
        }
        return grid!!
    }

    /** Pauses and resumes [activity], as Android does when an activity it started (a sign-in, a picker) finishes. */
    protected fun comeBackTo(activity: Activity) {
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, activity, "performPause")
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, activity, "performResume",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, false), ReflectionHelpers.ClassParameter.from(String::class.java, "test"))
    }

    /** Taps the album at [album] in the shown grid under [root], then the first [count] of its photos. */
    protected fun choosePhotos(root: View, album: Int, count: Int) {
        openAlbum(root, album)
        tapPhotos(root, count)
    }

    /** Taps the album at [album] in the shown grid of albums under [root]. */
    protected fun openAlbum(root: View, album: Int) {
        val albums = grid(root, album + 1, GalleryAlbumViewAdapter::class.java)
        waitFor("the album's cell") { albums.findViewHolderForAdapterPosition(album) != null }
        albums.findViewHolderForAdapterPosition(album)!!.itemView.findViewById<View>(R.id.gallery_album_item_tap_listener).performClick()
    }

    /** Taps the first [count] photos of the shown photo grid under [root]. */
    protected fun tapPhotos(root: View, count: Int) {
        shownPhotoCells(root, count).take(count).forEach { it.viewBinding.galleryImageItemTapListener.performClick() }
    }

    /** The photos' cells of the shown photo grids under [root], once there are at least [count]. */
    protected fun shownPhotoCells(root: View, count: Int): List<GalleryImageViewAdapter.ImageViewHolder> {
        var cells = emptyList<GalleryImageViewAdapter.ImageViewHolder>()
        waitFor("$count photos' cells") {
            cells = root.findViewsById(R.id.gallery_grid).filter { it.isShown }.map { it as RecyclerView }.flatMap { grid ->
                (0 until grid.adapter!!.itemCount).mapNotNull { grid.findViewHolderForAdapterPosition(it) as? GalleryImageViewAdapter.ImageViewHolder }
            }
            cells.size >= count
        }
        return cells
    }

    /** Waits until a shown photo grid under [root] lists [count] photos. */
    protected fun waitForPhotos(what: String, root: View, count: Int) = waitFor(what) {
        root.findViewsById(R.id.gallery_grid).any { it.isShown && ((it as RecyclerView).adapter as? GalleryImageViewAdapter)?.currentList?.count { item -> item is GalleryImageItem } == count }
    }

    protected fun View.findViewsById(id: Int): List<View> =
        if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).findViewsById(id) } + listOfNotNull(takeIf { it.id == id })
        else listOfNotNull(takeIf { it.id == id })
}

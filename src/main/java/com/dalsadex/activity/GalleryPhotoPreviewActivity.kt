/*
 * Shows one gallery image full screen behind a postponed shared-element enter transition, and
 * upgrades its quality in stages. When a separate high-quality path exists, that image is first
 * asked for from Glide's cache only. A hit shows it at once and releases the transition. A miss,
 * or having no separate path, loads the thumbnail at the size passed in the intent. Once the enter
 * transition ends, the preview path is reloaded fitted to the view, and after that the
 * high-quality image. Each stage replaces the drawable in the same ImageView through a fresh
 * ReplacedDrawableImageViewTarget and chains to the next stage through its request listener.
 */
package com.dalsadex.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.transition.Transition
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dalsadex.fragment.PhotoDetailsDialogFragment
import com.dalsadex.image.ReplacedDrawableImageViewTarget
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.GalleryPhotoPreviewBinding
import com.dalsadex.util.FileUtils
import com.dalsadex.util.getImageExifDataFromUri

class GalleryPhotoPreviewActivity : BaseActivity() {

    companion object {

        private const val EXTRA_IMAGE_ID = "ImageId"
        private const val EXTRA_IMAGE_PATH = "ImagePath"
        private const val EXTRA_IMAGE_PREVIEW_PATH = "ImagePreviewPath"
        private const val EXTRA_IMAGE_PREVIEW_WIDTH = "ImagePreviewWidth"
        private const val EXTRA_IMAGE_PREVIEW_HEIGHT = "ImagePreviewHeight"
        private const val LOG_TAG = "PhotoPreview"

        /**
         * The preview path may be null, in which case onCreate uses the image path for the
         * preview. Width and height become the override size of the thumbnail request.
         */
        fun createIntent(
            context: Context,
            imageId: String,
            imagePreviewPath: String?,
            imagePath: String?,
            imagePreviewWidth: Int,
            imagePreviewHeight: Int
        ): Intent {
            return Intent(context, GalleryPhotoPreviewActivity::class.java).apply {
                putExtra(EXTRA_IMAGE_ID, imageId)
                putExtra(EXTRA_IMAGE_PREVIEW_PATH, imagePreviewPath)
                putExtra(EXTRA_IMAGE_PATH, imagePath)
                putExtra(EXTRA_IMAGE_PREVIEW_WIDTH, imagePreviewWidth)
                putExtra(EXTRA_IMAGE_PREVIEW_HEIGHT, imagePreviewHeight)
            }
        }
    }

    private lateinit var viewBinding: GalleryPhotoPreviewBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var previewImagePath = intent.getStringExtra(EXTRA_IMAGE_PREVIEW_PATH)
        val imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH)
        if (previewImagePath == null) previewImagePath = imagePath
        var hqImagePath = if (imagePath != null && previewImagePath != null && imagePath != previewImagePath) imagePath else null

        // Takes the text after the last '/', so "/x/y/photo.jpg" gives "photo.jpg". A path without
        // a slash is used whole. The preview path is used only when the image path is null.
        title = imagePath?.substringAfterLast('/', imagePath)
            ?: previewImagePath?.substringAfterLast('/', previewImagePath)

        // Holds back the shared-element animation until a first image is in place. onStartPrepared
        // releases it.
        postponeEnterTransition()
        viewBinding = GalleryPhotoPreviewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // A tap anywhere on the root closes the screen with the reverse transition.
        viewBinding.root.setOnClickListener(this::onCloseClick)

        // The preloader is shown only while a high-quality image is still pending.
        // HQPreviewRequestListener or a cache hit in CachedHQPreviewRequestListener hides it.
        viewBinding.galleryPhotoPreviewPreloader.isVisible = hqImagePath != null

        setupImageInfoDialog(hqImagePath, previewImagePath)

        // try to show the high quality image straight from the cache, falling back to the thumb
        if (hqImagePath != null) {
            // With onlyRetrieveFromCache, a cache miss ends in onLoadFailed of
            // CachedHQPreviewRequestListener, which falls back to the thumbnail.
            Glide.with(this@GalleryPhotoPreviewActivity)
                .load(hqImagePath)
                .onlyRetrieveFromCache(true)
                .addListener(CachedHQPreviewRequestListener(previewImagePath, hqImagePath))
                .fitCenter()
                .into(ReplacedDrawableImageViewTarget(viewBinding.galleryPhotoPreview))
        } else {
            loadPreviewImageThumb(previewImagePath)
        }
    }

    private fun setupImageInfoDialog(hqImagePath: String?, previewImagePath: String?) {
        val imagePath = hqImagePath ?: previewImagePath ?: ""
        val uri = Uri.parse(FileUtils.wrapToUri(imagePath))
        // EXIF data is read from the high-quality path when there is one, otherwise from the
        // preview path.
        val metadata = getImageExifDataFromUri(uri, this)
        // The button shows only when the remote flag is on and a date taken was found. The click
        // listener is set in either case.
        viewBinding.galleryPhotoPreviewDetails.isVisible = RemoteConfigService.isPhotoDetailsActive && metadata.dateTaken.isNotEmpty()
        viewBinding.galleryPhotoPreviewDetails.setOnClickListener {
            PhotoDetailsDialogFragment.Builder()
                .setTitle(getString(R.string.details_my_orders))
                .setMetadata(metadata)
                .build()
                .show(supportFragmentManager, "details")
        }
    }

    /**
     * Called from both the thumbnail path and the cached-hit path. Both transitions get 200 ms
     * before the postponed enter transition starts.
     */
    private fun onStartPrepared() {
        window.sharedElementEnterTransition?.setDuration(200L)
        window.sharedElementExitTransition?.setDuration(200L)
        startPostponedEnterTransition()
    }

    private fun onCloseClick(v: View) {
        // Plays the shared-element return transition before finishing.
        finishAfterTransition()
    }


    private fun loadPreviewImageThumb(previewImagePath: String?, highQualityImagePath: String? = null) {
        // The sizes come from the extras set by createIntent, with -1 when an extra is absent.
        val width = intent.getIntExtra(EXTRA_IMAGE_PREVIEW_WIDTH, -1)
        val height = intent.getIntExtra(EXTRA_IMAGE_PREVIEW_HEIGHT, -1)

        Glide.with(this@GalleryPhotoPreviewActivity)
            .load(previewImagePath)
            .override(width, height)
            .error(R.drawable.ic_image_error)
            .addListener(ThumbPreviewRequestListener(previewImagePath, highQualityImagePath))
            .into(ReplacedDrawableImageViewTarget(viewBinding.galleryPhotoPreview))
    }

    /**
     * Both callbacks return false, so Glide still puts the thumbnail or the error drawable into
     * the target before the next stage is scheduled.
     */
    inner class ThumbPreviewRequestListener(
        private val previewImagePath: String?,
        private val highQualityImagePath: String?
    ) : RequestListener<Drawable> {

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            onLoadFinish()
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            onLoadFinish()
            return false
        }

        private fun onLoadFinish() {
            // The follow-up load is queued only while the activity is not finishing.
            // onStartPrepared still runs either way, so the enter transition is never left
            // postponed.
            if (!isFinishing) {
                // load the full preview once the enter transition has ended
                window.enterTransition.addListener(WindowTransitionListener(previewImagePath, highQualityImagePath))
            }

            onStartPrepared()
        }

    }

    inner class WindowTransitionListener(
        private val previewImagePath: String?,
        private val highQualityImagePath: String?
    ) : Transition.TransitionListener {
        override fun onTransitionEnd(transition: Transition) {
            // Removes itself first, so a later enter transition cannot trigger a second reload.
            window.enterTransition.removeListener(this)
            if (isFinishing) return
            // Reloads the preview path without the thumbnail's size override, skipping the memory
            // cache and fitted to the view, to replace the small thumbnail.
            val previewRequest = Glide.with(this@GalleryPhotoPreviewActivity)
                .load(previewImagePath)
                .skipMemoryCache(true)
                .error(R.drawable.ic_image_error)
                .addListener(PreviewRequestListener(highQualityImagePath))
                .fitCenter()
            previewRequest.into(ReplacedDrawableImageViewTarget(viewBinding.galleryPhotoPreview))
        }

        override fun onTransitionCancel(transition: Transition) {
        }

        override fun onTransitionResume(transition: Transition) {
        }

        override fun onTransitionPause(transition: Transition) {
        }

        override fun onTransitionStart(transition: Transition) {
        }
    }

    /**
     * Ends the chain and hides the preloader. Returning true from onLoadFailed tells Glide the
     * failure is handled, so no error drawable is set and the preview already shown stays in
     * place.
     */
    inner class HQPreviewRequestListener : RequestListener<Drawable> {

        private fun onLoadFinish() {
            viewBinding.galleryPhotoPreviewPreloader.isVisible = false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            onLoadFinish()
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            onLoadFinish()
            return true
        }
    }

    /**
     * Handles the full-size preview stage and, on either outcome, schedules the high-quality load
     * when there is a path for it.
     */
    inner class PreviewRequestListener(private val highQualityImagePath: String?) : RequestListener<Drawable> {

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            onLoadFinish()
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, source: DataSource, isFirstResource: Boolean): Boolean {
            onLoadFinish()
            return false
        }

        private fun onLoadFinish() {
            // The drawable has already been fitted by fitCenter, so CENTER shows it without the
            // view scaling it again.
            viewBinding.galleryPhotoPreview.scaleType = ImageView.ScaleType.CENTER

            if (highQualityImagePath != null && !isFinishing) {
                // load the high quality image afterwards, outside of the current Glide callback
                handler.post(::loadHQImage)
            }
        }

        private fun loadHQImage() {
            // Checked again because the activity may start finishing between the post and this
            // run.
            if (isFinishing) return
            val request = Glide.with(this@GalleryPhotoPreviewActivity)
                .load(highQualityImagePath)
                .skipMemoryCache(true)
                .fitCenter()
                .addListener(HQPreviewRequestListener())

            request.into(ReplacedDrawableImageViewTarget(viewBinding.galleryPhotoPreview))
        }
    }

    /**
     * Handles the cache-only attempt at the high-quality image made in onCreate.
     */
    inner class CachedHQPreviewRequestListener constructor(
        private val previewImagePath: String?,
        private val highQualityImagePath: String?
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            // On a miss, the thumbnail load is posted with the high-quality path, so the normal
            // chain still ends with the full image. The check is repeated inside the post for a
            // finish that happens in between.
            if (isFinishing) return false
            handler.post {
                if (isFinishing) return@post
                loadPreviewImageThumb(previewImagePath, highQualityImagePath)
            }
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, source: DataSource, isFirstResource: Boolean): Boolean {
            // On a hit the best image is already shown, so the preloader is hidden, the transition
            // starts, and no further loads are queued.
            viewBinding.galleryPhotoPreviewPreloader.isVisible = false
            viewBinding.galleryPhotoPreview.scaleType = ImageView.ScaleType.CENTER
            onStartPrepared()
            return false
        }
    }
}

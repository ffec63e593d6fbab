/*
 * Pages through product previews, where each item is either a looping video with a cover image or
 * a zoomable image. onPageSelected records the selected page and calls notifyItemChanged on the
 * old and new video pages. That rebinding makes onBindViewHolder start the video only at the
 * selected position and pause it anywhere else, and playingPosition records which video was
 * started. Touch and zoom changes from each image view go to the optional EventListener through
 * two listener objects shared by every holder. setItems replaces the whole list and redraws every
 * item.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.api.local.v5.ProductMediaConfig
import com.dalsadex.data.api.local.v5.ProductTechInfo
import com.dalsadex.image.PreviewVideoViewTarget
import com.dalsadex.image.ZoomableImageViewTarget
import com.dalsadex.service.ImageService
import com.dalsadex.ui.databinding.ProductPreviewItemBinding
import com.dalsadex.view.ZoomableImageView
import java.util.Objects

class ProductPreviewAdapter(
    private val listener: EventListener? = null
) : RecyclerView.Adapter<ProductPreviewAdapter.PreviewViewHolder>() {

    /**
     * Indexed by adapter position; setItems swaps the reference and does not copy the list.
     */
    private var previews: List<ProductTechInfo> = listOf()
    /**
     * Position whose video onBindViewHolder last started, or -1 when none is playing.
     */
    private var playingPosition: Int = -1
    /**
     * Page last passed to onPageSelected, and -1 until the first call; onBindViewHolder compares
     * it with the bound position to choose between start and pause.
     */
    private var selectedPosition: Int = -1

    fun setItems(items: List<ProductTechInfo>) {
        this@ProductPreviewAdapter.previews = items
        notifyDataSetChanged()
    }

    /**
     * getOrNull turns -1 and any out-of-range position into false. A non-null videoMedia counts
     * even when its URL is empty, although onBindViewHolder then shows the image.
     */
    fun isVideoItem(position: Int = selectedPosition): Boolean {
        val preview = previews.getOrNull(position)
        val videoMedia = preview?.videoMedia
        return videoMedia != null
    }


    /**
     * Example: the video at 2 is playing and page 3 is a video. Item 2 is rebound and paused
     * because 2 no longer equals selectedPosition, playingPosition becomes -1, then item 3 is
     * rebound, started, and sets playingPosition to 3.
     */
    fun onPageSelected(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // Selecting the page that is already playing rebinds nothing.
        if (playingPosition != selectedPosition) {
            if (playingPosition != -1) {
                notifyItemChanged(playingPosition)
                playingPosition = -1
            }
            // An image page is not rebound, because nothing about it depends on the selection.
            if (selectedPosition != -1) {
                if (isVideoItem(selectedPosition)) {
                    notifyItemChanged(selectedPosition)
                }
            }
        }
    }

    /**
     * The view must be a root inflated from the preview item layout, because bind looks its child
     * views up there.
     */
    fun resetZoomForView(view: View) {
        val binding = ProductPreviewItemBinding.bind(view)
        binding.productPreviewItemImage.resetImageScale()
    }

    /**
     * For example, position 4 gives "Preview4". The tag is stored on the item's root so a later
     * bind can tell whether the holder still shows the same position.
     */
    fun getItemTag(position: Int): String {
        return "Preview" + position
    }

    /**
     * The image view is set up once per holder: it fits inside, zooms up to MAX_ZOOM_LIMIT, cannot
     * be dragged while fitted, and zooms out on over-scroll.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
        val binding = ProductPreviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        with(binding.productPreviewItemImage) {
            scaleType = ZoomableImageView.ScaleType.FIT_INSIDE
            imageMaxScaleValue = MAX_ZOOM_LIMIT
            isAllowDragInFitMode = false
            isZoomOutOnOverScroll = true
            touchEventListener = touchListener
            scaleChangeListener = scaleListener
        }
        with(binding.productPreviewItemVideo) {
            isLooping = true
            // If playback fails, the image preview is shown instead, using the URL of a
            // ProductMediaConfig found in the video view's tag. The URL is null when the tag holds
            // anything else. Returning true marks the error handled, so the player shows no error
            // dialog of its own over the image.
            setOnErrorListener { _, _, _ ->
                val mediaConfig = tag as? ProductMediaConfig
                with(binding) {
                    showImagePreview(binding, mediaConfig?.url)
                }
                true
            }
        }
        return PreviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
        val itemTag = getItemTag(position)
        // True when this holder last showed the same position and video. In that case the video
        // path is not set again, which would reload the stream.
        val item = previews[position]
        val videoUrl = item.videoMedia?.url
        // Both the tag and the URL must match. A holder recycled from another position, or showing
        // a changed URL, gets setVideoPath again.
        val isViewReused = holder.binding.root.tag == itemTag && holder.videoUrl == videoUrl
        holder.binding.root.tag = itemTag
        // A null or empty video URL takes the image path, which also hides the video view of a
        // recycled holder.
        if (!videoUrl.isNullOrEmpty()) {
            with(holder.binding) {
                // setting image cover
                productPreviewItemImage.visibility = View.GONE
                productPreviewItemVideo.visibility = View.VISIBLE
                // The image config is kept on the video view, so the error listener can fall back
                // to its URL.
                productPreviewItemVideo.tag = item.imageMedia
                val context = root.context
                val target = PreviewVideoViewTarget(productPreviewItemVideo)
                // The cover is loaded on every bind, even when the video path is kept.
                ImageService.displayImage(context, target, item.imageMedia?.url)

                // setting video content
                if (!isViewReused) {
                    productPreviewItemVideo.setVideoPath(videoUrl)
                    holder.videoUrl = videoUrl
                }

                // starting video playing, if needed
                if (selectedPosition == position) {
                    playingPosition = position
                    productPreviewItemVideo.start()
                } else {
                    productPreviewItemVideo.pause()
                }
            }
        } else {
            showImagePreview(holder.binding, item.imageMedia?.url)
        }
    }

    private fun showImagePreview(binding: ProductPreviewItemBinding, imageUrl: String?) {
        with(binding) {
            productPreviewItemVideo.visibility = View.GONE
            productPreviewItemImage.visibility = View.VISIBLE
            val context = root.context
            val target = ZoomableImageViewTarget(Objects.requireNonNull(productPreviewItemImage))
            ImageService.displayImage(context, target, url = imageUrl, overrideWidth = Int.MIN_VALUE, overrideHeight = Int.MIN_VALUE)
        }
    }

    override fun getItemCount(): Int {
        return previews.size
    }


    /**
     * The holder is inner, so it can use the adapter's shared listeners.
     */
    inner class PreviewViewHolder(
        val binding: ProductPreviewItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The video path last given to setVideoPath on this holder, compared on the next bind to
         * skip reloading the stream.
         */
        var videoUrl: String? = null
    }

    interface EventListener {
        fun onPreviewTouchEvent(isUpOrCancel: Boolean, isMultiTouch: Boolean)
        fun onPreviewZoomChange(isZoomed: Boolean)
    }

    /**
     * ACTION_MASK removes the pointer index, so lifting a second finger still matches
     * ACTION_POINTER_UP. During a two-finger pinch pointerCount is 2, so isMultiTouch is true.
     */
    private val touchListener = object : ZoomableImageView.TouchEventListener {
        override fun onTouchEvent(view: ZoomableImageView, motionEvent: MotionEvent) {
            val action: Int = motionEvent.action
            val actionCode: Int = action and MotionEvent.ACTION_MASK
            val endOfGestureCode = listOf(
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_POINTER_UP,
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_OUTSIDE,
            ).any { it == actionCode }
            val isMultiTouch = motionEvent.pointerCount > 1
            listener?.onPreviewTouchEvent(endOfGestureCode, isMultiTouch)
        }
    }

    private val scaleListener = object : ZoomableImageView.ScaleChangeListener {
        override fun onImageScaleChange(view: ZoomableImageView, scale: Float) {
            // This is an exact float comparison: any scale other than the view's minimum counts as
            // zoomed.
            val isZoomed = scale != view.imageMinScale
            listener?.onPreviewZoomChange(isZoomed)
        }
    }

    companion object {
        private const val LOG_TAG = "ProductPreview"
        /**
         * The highest zoom factor applied to every preview image.
         */
        private const val MAX_ZOOM_LIMIT = 2.5f
    }

}

package com.dalsadex.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.widget.VideoView
import kotlin.math.roundToInt

/**
 * This implementation of [VideoView] allow to set [Drawable] that will
 * be displayed before and after video is played.
 */
class PreviewVideoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : VideoView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * False from setVideoURI until the player is prepared. start() posts the preview update only
     * when this is true, since onPlayerPrepared posts it itself.
     */
    private var isPrepared = false
    var isLooping = false
    private var videoWidth = 0
    private var videoHeight = 0

    private var prepareListener: MediaPlayer.OnPreparedListener? = null

    /**
     * Preview drawable that will be displayed before and after playback
     */
    var preview: Drawable? = null
        set(value) {
            field = value
            updatePreviewTask.run()
        }

    /**
     * Checks isPlaying when it runs, so a delayed post hides the preview only if playback has
     * actually begun.
     */
    private val updatePreviewTask = Runnable {
        if (isPlaying) {
            background = null
        } else {
            background = preview
        }
    }

    init {
        // AUDIOFOCUS_NONE keeps playback from requesting audio focus; the setter exists only from
        // API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        }

        // Calls super directly. The override only stores the caller's listener, so this hook stays
        // installed and runs first.
        super.setOnPreparedListener { player ->
            onPlayerPrepared(player)
        }
    }

    /**
     * Call [MediaPlayer.OnPreparedListener] right after standard callback,
     * when media was prepared.
     */
    override fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        prepareListener = listener
    }

    /**
     * Set background to [preview] and show it until player started
     */
    override fun setVideoURI(uri: Uri?, headers: MutableMap<String, String>?) {
        isPrepared = false
        // The preview shows until the new video is prepared and playing.
        background = preview
        super.setVideoURI(uri, headers)
    }

    /**
     * Update background shortly after start, hiding [preview] while playing
     */
    override fun start() {
        super.start()
        if (isPrepared) {
            postDelayed(updatePreviewTask, PREVIEW_UPDATE_DELAY_MILLISECONDS)
        }
    }

    /**
     * Set background to [preview] immediately on pause
     */
    override fun pause() {
        super.pause()
        background = preview
    }

    /**
     * Set background to [preview] immediately on stopping
     */
    override fun stopPlayback() {
        super.stopPlayback()
        background = preview
    }

    /**
     * Same as for [VideoView], except when [MediaPlayer] is absent or
     * video size is not known - matches parent, else preserves ratio by height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width comes from the spec alone, and height is derived from it by the video ratio:
        // 1920x1080 at width 1000 gives 563.
        val width = getDefaultSize(0, widthMeasureSpec)
        val height = getDefaultSize(videoHeight, heightMeasureSpec)
        var finalWidth = width
        var finalHeight = height
        // Cross-multiplying avoids comparing floats. While either size is 0, the spec height is
        // kept.
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height != width * videoHeight) {
                finalHeight = (videoHeight.toFloat() / videoWidth * finalWidth).roundToInt()
            }
        }
        setMeasuredDimension(finalWidth, finalHeight)
    }

    private fun onPlayerPrepared(player: MediaPlayer) {
        isPrepared = true
        // Applied at each preparation, so a change takes effect with the next video.
        player.isLooping = isLooping
        videoWidth = player.videoWidth
        videoHeight = player.videoHeight
        // Sizes are 0 when unknown or for audio-only media; measurement then keeps the spec size.
        if (videoWidth > 0 && videoHeight > 0) {
            holder.setFixedSize(videoWidth, videoHeight)
            requestLayout()
            invalidate()
        }
        // The caller's listener runs after the sizes and looping are set.
        prepareListener?.onPrepared(player)
        postDelayed(updatePreviewTask, PREVIEW_UPDATE_DELAY_MILLISECONDS)
    }

    companion object {
        private const val PREVIEW_UPDATE_DELAY_MILLISECONDS = 100L
    }
}

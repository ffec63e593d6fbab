package ly.img.android.pesdk.backend.model.state

import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.utils.ReplaceRunnable

/**
 * You can load and check the source type.
 */
open class LoadState : ImglyState() {

  /**
   * Returns the [LoadSettings] instance
   */
  private val loadSettings: LoadSettings by lazy { getStateHandler().getSafeStateModel(LoadSettings::class.java) }
  /**
   * Returns the determined [SourceType]
   */
  var sourceType: SourceType = SourceType.UNKNOWN
    private set(type) {
      field = type
    }
  private var dataLoaded = false

  /**
   * Exposed only when the product is PESDK, so under any other product this reads null even after
   * a successful load.
   */
  val imageSource
    get() = if (product == IMGLYProduct.PESDK) imageSourceValue else null
  private var imageSourceValue: ImageSource? = null

  /**
   * Exposed only when the product is VESDK, the counterpart of imageSource.
   */
  val videoSource
    get() = if (product == IMGLYProduct.VESDK) videoSourceValue else null
  private var videoSourceValue: VideoSource? = null

  val sourceSize: ImageSize
    get() {
      // The image size takes precedence. Otherwise the size comes from the video's rotated size,
      // and ImageSize.ZERO when neither source gives one.
      val fromImageSource = imageSource?.size
      if (fromImageSource == null) {
        return videoSource?.fetchFormatInfo()?.rotatedSize ?: ImageSize.ZERO
      }

      return fromImageSource
    }

  protected open fun loadSourceInfo(editorShowState: EditorShowState) {
    // Loads only once the editor is ready. The flag stops a second load from being started while
    // one is pending.
    if (editorShowState.isReady.not() || dataLoaded)
      return

    dataLoaded = true
    ReplaceRunnable("ImageSourcePathLoad" + System.identityHashCode(null)) { loadSourceInfo() }.invoke()
  }

  open fun loadSourceInfo() {
    val uri = loadSettings.source
    if (uri == null) {
      sourceType = SourceType.BROKEN
      return
    }
    ImageSource.create(uri).let {
      if (it.isSupportedImage) {
        imageSourceValue = it
        sourceType = SourceType.IMAGE
      }
    }
    // imageSource is gated by product, so under VESDK the video probe runs even when the URI was a
    // supported image.
    if (imageSource == null) {
      VideoSource.create(uri).apply {
        if (fetchFormatInfo() != null) {
          videoSourceValue = this
          sourceType = SourceType.VIDEO
        }
      }
    }
    // Clearing the flag lets a later ready state start another load.
    dataLoaded = false
    // A source that is neither image nor video ends as BROKEN, so isSourceInfoReady is true after
    // any load.
    if (sourceType == SourceType.UNKNOWN) {
      sourceType = SourceType.BROKEN
    }
    // IS_READY is dispatched before the broken and unsupported events.
    dispatchEvent("LoadState.IS_READY")

    notifyIfSourceIsBrokenOrUnsupported()
  }

  private fun notifyIfSourceIsBrokenOrUnsupported() {
    if (sourceType == SourceType.BROKEN) {
      dispatchEvent("LoadState.SOURCE_IS_BROKEN")
    }
    if (isSourceTypeUnsupported) {
      dispatchEvent("LoadState.SOURCE_IS_UNSUPPORTED")
    }
  }

  /**
   * Notify that video decoding is not supported. Notifies the application of a broken source next.
   */
  fun notifyVideoDecodingIsUnsupported() {
    dispatchEvent("LoadState.SOURCE_IS_BROKEN")
  }

  val isSourceTypeUnsupported: Boolean
    get() {

      val photoEditorSourceTypeMismatch = product == IMGLYProduct.PESDK && sourceType != SourceType.IMAGE
      val videoEditorSourceTypeMismatch = product == IMGLYProduct.VESDK && sourceType != SourceType.VIDEO

      return photoEditorSourceTypeMismatch || videoEditorSourceTypeMismatch
    }

  fun notifySourcePreloaded() {
    dispatchEvent("LoadState.SOURCE_PRELOADED")
  }

  /**
   * This is also true for BROKEN. It only tells whether a load has finished.
   */
  open val isSourceInfoReady: Boolean
    @Suppress
    ("MemberVisibilityCanBePrivate")
    get() = sourceType != SourceType.UNKNOWN

  open val isSourceBroken: Boolean
    get() = sourceType == SourceType.BROKEN

  /**
   * The possible [SourceType]s of a loaded source.
   */
  enum class SourceType {
    /**
     * Source was never loaded
     */
    UNKNOWN,
    /**
     * Source is broken or could not be loaded.
     */
    BROKEN,
    /**
     * A single source image without motion.
     */
    IMAGE,
    /**
     * A video file containing several frames.
     */
    VIDEO,
    /**
     * A single picture that includes a video file attached to it.
     */
    MOTION_PHOTO

  }
}

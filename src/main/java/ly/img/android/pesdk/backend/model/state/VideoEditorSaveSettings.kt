package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.constant.RevertStrategy

/**
 * Export parameters for video. Values of -1 or null mean that no explicit value is requested.
 */
open class VideoEditorSaveSettings(parcel: Parcel? = null) : SaveSettings(parcel) {
  /**
   * [bitRate] is the rate at which the bits are transmitted per second.
   * Default is -1.
   */
  var bitRate: Int by ValueImp(-1, Int::class.javaObjectType, RevertStrategy.NONE, true, emptyArray<String>(), null, null, null, null, null)

  /**
   * bitsPerPixel is the rate at which the bits are transmitted per second per video pixel.
   * Default is null.
   */
  var bitsPerPixel: Float? by ValueImp(null, Float::class.javaObjectType, RevertStrategy.NONE, true, emptyArray<String>(), null, null, null, null, null)

  /**
   * The default TAKE_SOURCE_SIZE is ImageSize.ZERO and is resolved to the source size when export
   * starts.
   */
  var exportSize: ImageSize by ValueImp(TAKE_SOURCE_SIZE, ImageSize::class.java, RevertStrategy.NONE, true, emptyArray<String>(), null, null, null, null, null)

  /**
   * Int number of seconds between 2 I frames.
   * Default is 2 [seconds].
   */
  var iFrameIntervalInSeconds: Int by ValueImp(2, Int::class.javaObjectType, RevertStrategy.NONE, true, emptyArray<String>(), null, null, null, null, null)

  /**
   * If the value is true, a faster transcoding method may be used.
   * Default is false.
   */
  var allowFastTrim: Boolean by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.NONE, true, emptyArray<String>(), null, null, null, null, null)

  /**
   * Allow or disallow the orientation matrix metadata transport.
   * Default is false
   */
  var allowOrientationMatrixMetadata: Boolean by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.NONE, true, emptyArray<String>(), null, null, null, null, null)

  /**
   * Defines a requested export frame rate.
   * Default is -1, which means the frame rate of the source is requested.
   */
  var exportFrameRate: Int by ValueImp(-1, Int::class.javaObjectType, RevertStrategy.NONE, true, emptyArray<String>(), null, null, null, null, null)

  /**
   * Delegates to the base class so that copies keep their runtime type.
   */
  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any {
    return super.clone()
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<VideoEditorSaveSettings> = object : Parcelable.Creator<VideoEditorSaveSettings> {
      override fun createFromParcel(source: Parcel): VideoEditorSaveSettings = VideoEditorSaveSettings(source)

      override fun newArray(size: Int): Array<VideoEditorSaveSettings?> = arrayOfNulls(size)
    }

    /**
     * If a [VideoEditorSaveSettings.exportSize] is set to this size. The export size will be RUN-TIME defined by the
     * size of the source video at time of export start.
     */
    @JvmField
    val TAKE_SOURCE_SIZE: ImageSize = ImageSize.ZERO
  }
}

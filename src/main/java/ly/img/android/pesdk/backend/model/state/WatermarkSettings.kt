package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Size and inset are relative to the target image. Outside this class they can only be read.
 */
open class WatermarkSettings(parcel: Parcel? = null) : ImglySettings(parcel) {

  /**
   * The image that is going to be used as watermark
   */
  var image: ImageSource? by ValueImp(null, ImageSource::class.java, RevertStrategy.PRIMITIVE, true, arrayOf("WatermarkSettings.IMAGE"), null, null, null, null, null)

  /**
   * Relative size of the watermark compared to the size of the target image.
   * Default is 0.2.
   */
  private var sizeValue: Float by ValueImp(0.2f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("WatermarkSettings.SIZE"), null, null, null, null, null)

  /**
   * Relative inset of the watermark. Default is 0.05.
   */
  private var insetValue: Float by ValueImp(0.05f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("WatermarkSettings.INSET"), null, null, null, null, null)

  /**
   * @see Alignment
   */
  var alignment: Alignment by ValueImp(Alignment.TOP_RIGHT, Alignment::class.java, RevertStrategy.PRIMITIVE, true, arrayOf("WatermarkSettings.ALIGNMENT"), null, null, null, null, null)

  /**
   * Returns the relative size of the watermark compared to the size of the target image.
   */
  val size: Float get() = sizeValue

  /**
   * Returns the relative inset of the watermark.
   */
  val inset: Float get() = insetValue

  /**
   * Delegates to the base class so that copies keep their runtime type.
   */
  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any {
    return super.clone()
  }

  /**
   * Where the watermark is placed on the target image. The default is TOP_RIGHT.
   */
  enum class Alignment {
    CENTER, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT;
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<WatermarkSettings> = object : Parcelable.Creator<WatermarkSettings> {
      override fun createFromParcel(source: Parcel): WatermarkSettings = WatermarkSettings(source)

      override fun newArray(size: Int): Array<WatermarkSettings?> = arrayOfNulls(size)
    }
  }
}

/*
 * Adds photo-only save options to the shared save settings: an exif mode starting as an
 * ExifModeCopyAll instance and a JPEG quality starting at 80, both using RevertStrategy.NONE.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.exif.modes.ExifMode
import ly.img.android.pesdk.backend.exif.modes.ExifModeCopyAll
import ly.img.android.pesdk.backend.model.constant.RevertStrategy

/**
 * You can set up the save settings here.
 */
open class PhotoEditorSaveSettings(parcel: Parcel? = null) : SaveSettings(parcel) {
  /**
   * Returns the selected [ExifMode]
   */
  val exifMode: ExifMode by value(ExifModeCopyAll(), RevertStrategy.NONE)
  /**
   * Returns the selected JPEG quality
   */
  val jpegQuality by safeValue(80, RevertStrategy.NONE, arrayOf("AbstractSaveSettings.JPEG_QUALITY"))

  @Suppress("unused")
  companion object {/** implements [Parcelable] */
    // JvmField makes CREATOR a static Java field, which Android needs to find when unparceling.
    @JvmField
    val CREATOR: Parcelable.Creator<PhotoEditorSaveSettings> = object : Parcelable.Creator<PhotoEditorSaveSettings> {
      override fun newArray(size: Int): Array<PhotoEditorSaveSettings?> = arrayOfNulls(size)
      // Rebuilds the settings through the parcel constructor.
      override fun createFromParcel(source: Parcel) = PhotoEditorSaveSettings(source)
    }
  }
}

/*
 * Stores one integer theme value as parcelable settings. The public constructor makes a default
 * instance, while CREATOR rebuilds one through the protected Parcel constructor.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

open class UiConfigTheme : ImglySettings {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<UiConfigTheme> = object : Parcelable.Creator<UiConfigTheme> {
      override fun createFromParcel(source: Parcel): UiConfigTheme = UiConfigTheme(source)
      override fun newArray(size: Int): Array<UiConfigTheme?> = arrayOfNulls(size)
    }
  }

  constructor() : super()

  protected constructor(parcel: Parcel) : super(parcel)

  /**
   * Defaults to 0 until a caller assigns a theme.
   */
  var theme: Int by ValueImp(
    0,
    Int::class.javaObjectType,
    RevertStrategy.NONE,
    false,
    arrayOf(),
    null,
    null,
    null,
    null,
    null
  )

}

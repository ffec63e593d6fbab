package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.backend.layer.OverlayGlLayer
import ly.img.android.pesdk.backend.model.config.OverlayAsset
import ly.img.android.pesdk.backend.model.constant.BlendMode
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.utils.MathUtils

/**
 * Use this class to manage the blend mode, intensity and overlay asset which are necessary to
 * apply an overlay to your image or video. By default, no overlay asset will be applied to your
 * image or video.
 */
open class OverlaySettings(parcel: Parcel? = null) : AbsLayerSettings(parcel) {

  /**
   * Returns the [OverlayAsset]
   */
  var overlayAsset by value(OverlayAsset.NONE_BACKDROP, RevertStrategy.PRIMITIVE, arrayOf("OverlaySettings.BACKDROP"))

  /**
   * Returns the [BlendMode]
   */
  var blendMode by value(BlendMode.NORMAL, RevertStrategy.PRIMITIVE, arrayOf("OverlaySettings.BLEND_MODE"))

  /**
   * Public access goes through getIntensity and setIntensity, so every write from outside is
   * clamped.
   */
  private var overlayIntensity by value(0.5f, RevertStrategy.PRIMITIVE, arrayOf("OverlaySettings.INTENSITY"))

  /**
   * Get the current intensity value of the overlay in the range of 0 to 1
   */
  fun getIntensity(): Float {
    return overlayIntensity
  }

  /**
   * Set the intensity value for this overlay in the range of 0 to 1.
   * Default value is 0.5
   *
   * @param value Intensity value for this overlay. This value is clamped to the range of 0 to 1.
   */
  fun setIntensity(value: Float) {
    // For example, 1.4 is stored as 1 and -0.2 is stored as 0.
    overlayIntensity = MathUtils.clamp(value, 0f, 1f)
  }

  override fun reset() {
    super.reset()
    // Values are reset only when the overlay feature is licensed. Otherwise they keep their
    // current state.
    if (isAllowedWithLicensed) {
      // After a reset the intensity is 0, not the 0.5 default.
      setIntensity(0f)
      blendMode = BlendMode.NORMAL
      overlayAsset = OverlayAsset.NONE_BACKDROP
    }
  }

  // **************************************** Layer ******************************************* //
  override fun getLayerToolId(): String? = null
  override fun getScaleDownFactor() = 1f
  /**
   * Only one overlay layer exists per editor state.
   */
  override fun isSingleton() = true
  final override val isAllowedWithLicensed: Boolean
    get() = hasFeature(Feature.OVERLAY)

  override fun layerCanvasMode(): Int? {
    return EditorShowState.DEFAULT_CANVAS_MODE
  }

  override fun createLayer(): OverlayGlLayer {
    return OverlayGlLayer(settingsHandler, this)
  }

  companion object {/** implements [Parcelable] */
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<OverlaySettings> = object : Parcelable.Creator<OverlaySettings> {
      override fun newArray(size: Int): Array<OverlaySettings?> = arrayOfNulls(size)
      // Rebuilds the settings through the Parcel constructor, so values are restored by
      // AbsLayerSettings.
      override fun createFromParcel(source: Parcel) = OverlaySettings(source)
    }
  }
}

/*
 * Surrounds the bounding box with two arrow thumbs, one centred above it and one below, which stay
 * hidden and untouchable until enableBackgroundAdjustThumbs is set. setSize records the raw size,
 * and onSize uses it to push the thumbs outward.
 */
package ly.img.android.pesdk.ui.layer

import androidx.annotation.ColorInt
import ly.img.android.pesdk.kotlin_extension.butMin
import kotlin.math.max

internal class ScaleBackgroundBoundingBoxUIElement(
  @ColorInt color: Int
) : BoundingBoxUIElement() {

  var enableBackgroundAdjustThumbs = false
    set(value) {
      // Thumb visibility and touchability change only when the flag actually changes.
      if (field != value) {
        arrowThumbs.forEach {
          it.visible = value
          it.setTouchable(value)
        }
      }
      field = value
    }

  private val arrowThumbs: List<ArrowThumbUIElement>

  private var actualWidth = 0f
  private var actualHeight = 0f

  var relativeBackgroundSize = 0f

  override fun setSize(width: Float, height: Float) {
    // These are assigned before super.setSize, so any onSize call it triggers already sees the new
    // size.
    actualWidth = width
    actualHeight = height
    super.setSize(width, height)
  }

  init {
    arrowThumbs = List(2) {
      ArrowThumbUIElement(ArrowThumbUIElement.THUMB_ALIGNMENT.CENTER, color).also {
        width = LINE_LENGTH_IN_DP * uiDensity
        it.setTouchable(enableBackgroundAdjustThumbs)
        it.visible = enableBackgroundAdjustThumbs
      }
    }.alsoAddTo(elements)
    minHeight += LINE_LENGTH_IN_DP * uiDensity

    arrowThumbs[0].id = ELEMENT_ADJUST_BACKGROUND
    arrowThumbs[1].id = ELEMENT_ADJUST_BACKGROUND

    relativeBackgroundSize = 0.1f
  }

  override fun onSize(width: Float, height: Float) {
    super.onSize(width, height)
    // For example, a 400 by 300 size with 0.1 gives a margin of 40, raised to minHeight if that is
    // larger.
    val backgroundAdjustMargin = (max(actualWidth, actualHeight) * relativeBackgroundSize).butMin(minHeight)

    // arrow thumbs
    arrowThumbs[0].apply {
      setX(width / 2)
      setY(0f - backgroundAdjustMargin)
    }

    arrowThumbs[1].apply {
      setX(width / 2)
      setY(height + backgroundAdjustMargin)
      // Turned around so the lower arrow points the other way from the upper one.
      rotation = 180f
    }
  }

  companion object {
    /**
     * Length of the arrow thumb lines in dp
     */
    @JvmField
    var LINE_LENGTH_IN_DP = 28f

    val ELEMENT_ADJUST_BACKGROUND = UIGroupElement.generateID()
  }
}

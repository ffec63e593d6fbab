package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.res.ResourcesCompat
import ly.img.android.PESDK
import ly.img.android.R
import ly.img.android.pesdk.backend.layer.TransformUILayer
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.VectorUtils
import kotlin.math.abs

/**
 * Draws a Line in different thicknesses
 */
class LineUIElement constructor(
  color: Int =
    ResourcesCompat.getColor(
      PESDK.getAppResource(),
      R.color.imgly_sprite_handle_line_color,
      PESDK.getAppContext().getTheme()
    ),
  thickness: Float = TransformUILayer.EDGE_THICKNESS
) : TouchableUIElement() {

  /**
   * Which vertical direction should the line grow if a thickness change is applied
   *
   * TOP grows only to one direction
   * CENTER grows to both directions
   * BOTTOM grows only to one direction
   */
  enum class ThicknessDirection {
    TOP, CENTER, BOTTOM
  }

  private val lineColor: Int = color
  override val mainColor = color

  init {
    pivotPoint[0] = 0f
    pivotPoint[1] = 0f
    height = uiDensity * thickness
    paint.color = lineColor
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = thickness * uiDensity
  }

  public override var width: Float
    get() = super.width
    set(value) {
      super.width = value
    }

  /**
   * Set drawing position of the line.
   *
   * @param fromX       x pos of the start point in world coordinates
   * @param fromY       y pos of the start point in world coordinates
   * @param toX         x pos of the end point in world coordinates
   * @param toY         y pos of the end point in world coordinates
   * @param type        controls from which line position the thickness grows of the line.
   */
  fun setPos(
    fromX: Float,
    fromY: Float,
    toX: Float,
    toY: Float,
    type: ThicknessDirection
  ) {
    setX(fromX)
    setY(fromY + when (type) {
      ThicknessDirection.TOP -> 0f
      ThicknessDirection.CENTER -> this.height / 2
      ThicknessDirection.BOTTOM -> this.height
    })
    pivotPoint[1] = when (type) {
      ThicknessDirection.TOP -> 0f
      ThicknessDirection.CENTER -> 0.5f
      ThicknessDirection.BOTTOM -> 1f
    }
    width = VectorUtils.distance(fromX, fromY, toX, toY)
    // Drawing runs along local +x from the start point; the 180 offset belongs to
    // VectorUtils.getAngle's convention, so change them together.
    rotation = VectorUtils.getAngle(fromX, fromY, toX, toY) + 180
  }

  override fun getTouchDistance(vectorPos: TransformedVector): Float {
    // Setting the touch as destination makes its source position read back in this line's local
    // frame.
    val localTouchVector = TransformedVector.obtain()
    localTouchVector.updateTransformation(localTransformation)
    localTouchVector.setDestination(vectorPos.sourcePositionX, vectorPos.sourcePositionY)

    // Widens the x range so a line shorter than the touch tolerance still gets that much hit area.
    // Example: tolerance 48 px and width 20 give margin 28, so x is accepted from -28 to 48.
    val margin = (TouchableUIElement.TOUCH_TOLERANCE_IN_DP * uiDensity - this.width).butMin(0f)

    val hitTouchAreaWidthMargin = margin + this.width
    val x: Float = localTouchVector.sourcePositionX

    // Outside the x range, MAX_VALUE keeps this line from winning a nearest search. Inside the
    // stroke the distance is 0; e.g. height 4 and local y 5 give 3 - 2 = 1.
    val result = if (-margin <= x && x <= hitTouchAreaWidthMargin) {
      // x in range
      val distanceFromLine = abs(height / 2 - localTouchVector.sourcePositionY)

      // Correct distance for touch tolerance
      (distanceFromLine - this.height / 2).butMin(0f)

    } else Float.MAX_VALUE

    localTouchVector.recycle()
    return result
  }

  override fun onDraw(canvas: Canvas) {
    paint.color = lineColor
    canvas.drawLine(0f, 0f, this.width, 0f, paint)
  }
}

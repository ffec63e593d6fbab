/*
 * Shows a text bubble with a downward arrow over the activity's content view, pointing at a spot
 * given in the coordinates of an anchor view. showIn adds the bubble to the content root and
 * records the anchor. update or updatePos then place the bubble, keeping it within the screen
 * width and shifting the arrow by however far the bubble had to move. The background path is
 * rebuilt on size changes and arrow shifts, and is drawn beneath the text; remove detaches the
 * bubble.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.roundToInt
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.utils.clamp
import ly.img.android.pesdk.utils.ResourceUtils

class ImgLyTooltip @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), StateHandlerBindable {

  private val backgroundPath = Path()
  private var backgroundPaint: Paint
  private val relativeToScreenPosition = intArrayOf(0, 0)
  private val thisScreenPosition = intArrayOf(0, 0)

  // Refreshed with the current display size on every read
  private val screenMaxPos = intArrayOf(0, 0)
    get() {
      val dm = context.resources.displayMetrics
      field[0] = dm.widthPixels
      field[1] = dm.heightPixels
      return field
    }

  private var relativeX = 0f
  private var relativeY = 0f
  private var offsetThumbX = 0f
  private var hangIn: ViewGroup? = null
  private var relativeTo: View? = null
  private var uiDensity: Float = 0f

  override lateinit var stateHandler: StateHandler

  init {
    uiDensity = context.resources.displayMetrics.density
    stateHandler = if (!isInEditMode) {
      StateHandler.findInViewContext(context)
    } else {
      StateHandler(context)
    }
    backgroundPaint = Paint().apply {
      isAntiAlias = true
      color = ResourceUtils.getStyledColor(getContext(), BACKGROUND_COLOR_ATTR, null)
    }
    // Makes sure onDraw is called, since onDraw paints the bubble path.
    setWillNotDraw(false)
    // Bottom padding is 10dp larger than the top so the text clears the 10dp arrow drawn along the
    // bottom edge.
    setPadding(
      (10 * uiDensity).roundToInt(),
      (5 * uiDensity).roundToInt(),
      (10 * uiDensity).roundToInt(),
      (15 * uiDensity).roundToInt()
    )
    setTextColor(ResourceUtils.getStyledColor(getContext(), TEXT_COLOR_ATTR, null))
  }

  private fun setHangIn(hangIn: ViewGroup?) {
    // Detaches from the previous parent first, because a view that already has a parent cannot be
    // added to another one.
    this.hangIn?.removeView(this)
    this.hangIn = hangIn
    hangIn?.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
  }

  private fun setOffsetThumbX(offsetThumbX: Float) {
    // Rebuilds the path only when the arrow actually moves.
    if (offsetThumbX != this.offsetThumbX) {
      this.offsetThumbX = offsetThumbX
      updateBackground()
    }
  }

  override fun onDraw(canvas: Canvas) {
    // The path is drawn first so the text drawn by super lands on top of the bubble.
    canvas.drawPath(backgroundPath, backgroundPaint)
    super.onDraw(canvas)
  }

  /**
   * Position arguments default to the last ones used, so the text can change while the bubble
   * stays put.
   */
  fun update(text: String, relativeX: Float = this.relativeX, relativeY: Float = this.relativeY) {
    setText(text)
    updatePos(relativeX, relativeY)
  }

  fun updatePos(relativeX: Float, relativeY: Float) {
    relativeTo?.getLocationOnScreen(relativeToScreenPosition)
    getLocationOnScreen(thisScreenPosition)
    // Clamps the bubble's center, in anchor coordinates, so both edges stay on screen. With width
    // 200, anchor at screen x 50 and screen width 1080, the range is 50 to 930, so a relativeX of
    // 10 becomes 50.
    val x = clamp(
      relativeX,
      0f - relativeToScreenPosition[0] + width / 2f,
      screenMaxPos[0] - width / 2f - relativeToScreenPosition[0]
    )
    this.relativeX = x
    this.relativeY = relativeY
    // The leftover shift moves the arrow back toward the requested point; in the example above it
    // is -40, so the arrow sits 40px left of center.
    setOffsetThumbX(relativeX - x)
    // this.x minus the view's own screen x gives the parent's offset, which turns the
    // anchor-relative point into parent coordinates.
    val posX = x + (this.x - thisScreenPosition[0] + relativeToScreenPosition[0])
    val posY = relativeY + (this.y - thisScreenPosition[1] + relativeToScreenPosition[1])
    // Centers the bubble horizontally on the point and puts its bottom edge, the arrow tip, at the
    // point.
    translationX = (posX - width / 2f)
    translationY = posY - height
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    updateBackground()
  }

  @Synchronized
  private fun updateBackground() {
    // The path runs clockwise from the top-left corner around a body that ends 10dp above the
    // bottom, with a 20dp-wide arrow base.
    val arrowBottom = uiDensity * 10f
    val arrowWidth = uiDensity * 20f
    val arrowX = width / 2f + offsetThumbX
    backgroundPath.reset()
    backgroundPath.moveTo(0f, 0f)
    backgroundPath.lineTo(width.toFloat(), 0f)
    backgroundPath.lineTo(width.toFloat(), height - arrowBottom)

    // The arrow's base corners are clamped to the view's width; the tip itself is not.
    backgroundPath.lineTo(clamp(arrowX + arrowWidth / 2, 0f, width.toFloat()), height - arrowBottom)
    backgroundPath.lineTo(arrowX, height.toFloat())
    backgroundPath.lineTo(clamp(arrowX - arrowWidth / 2, 0f, width.toFloat()), height - arrowBottom)
    backgroundPath.lineTo(0f, height - arrowBottom)

    backgroundPath.lineTo(0f, 0f)
    backgroundPath.close()
  }

  fun remove() {
    setHangIn(null)
    relativeTo = null
  }

  companion object {
    /**
     * The UI background color of the Tooltip
     */
    @JvmField
    var BACKGROUND_COLOR_ATTR = R.attr.imgly_tooltip_background_color
    /**
     * The UI text color of the Tooltip
     */
    @JvmField
    var TEXT_COLOR_ATTR = R.attr.imgly_text_on_image_color

    @JvmStatic
    @JvmOverloads
    fun showIn(view: View, text: String? = null): ImgLyTooltip {
      val hangIn = view.rootView.findViewById<ViewGroup>(android.R.id.content)
      val tooltip = ImgLyTooltip(view.context)
      tooltip.setText(text ?: "")
      tooltip.setHangIn(hangIn)
      tooltip.relativeTo = view
      return tooltip
    }
  }
}

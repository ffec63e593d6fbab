package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import ly.img.android.PESDK
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.TransformedVector
import kotlin.math.abs

/**
 * Basic UIElement class
 */
abstract class UIElement {

  /** The density of the app resource  */
  protected val uiDensity: Float = PESDK.getAppResource().displayMetrics.density
  /**
   * The [Paint] all elements use to paint.
   *
   * The paint get configured anti-alias and bitmap filtered be default.
   */
  protected val paint = Paint().apply {
    isAntiAlias = true
    isFilterBitmap = true
  }

  /**
   * Set to true to invert all colors before canvas call onDraw()
   */
  protected open var drawWithContrast: Boolean = false
    get() = field
      .and(mainColor != 0)  // if the color is transparent then dont swap the color to keep it visible
      .and(abs(ColorUtils.calculateLuminance(mainColor) -
        ColorUtils.calculateLuminance(contrastReferanceColor)) < 0.3)
    set(value) {
      field = value
    }

  private var contrastReferanceColor: Int = 0

  /**
   * Invert all colors when drawing, if the luminance of the element is close to the given reference color
   */
  open fun makeContrastTo(referanceColor: Int) {
    // Only records the request; inversion happens while the getter's checks hold: mainColor is not
    // 0 and its luminance is within 0.3 of the reference. E.g. white on white differs by 0 and is
    // inverted; white on black differs by 1 and is not.
    drawWithContrast = true
    this.contrastReferanceColor = referanceColor
  }

  /**
   * Reset the effect to invert all colors
   */
  open fun resetContrast() {
    drawWithContrast = false
  }

  @ColorInt
  protected open val mainColor: Int = paint.color

  /**
   * Is the Element visible or not, non visible elements are not drawn.
   */
  @get:CallSuper
  var visible = true

  // **********************************************************************************************************


  /**
   * Width of the Element
   *
   *
   * @return Width of the element before the world transformation maps to on-screen pixels
   * @see .getWorldWidth
   */
  protected open var width: Float = 0f
    get() = field.butMin(minWidth)
    set(value) {
      // Stores the raw value; the getter returns at least minWidth, so lowering minWidth later
      // brings back a smaller stored width.
      field = value
    }

  /**
   * Height of the Element
   */
  protected open var height: Float = 0f
    get() = field.butMin(minHeight)
    set(value) {
      field = value
    }

  /**
   * Minimum scalable width
   */
  var minWidth = 0f

  /**
   * Minimum scalable height
   */
  var minHeight = 0f

  /**
   * Minimum scalable world width
   */
  var minWorldWidth = 0f

  /** Minimum scalable world height  */
  var minWorldHeight = 0f

  /**
   * Rotation angle
   */
  open var rotation = 0f

  // **********************************************************************************************************

  /**
   * Set the size of the element.
   *
   *
   * The width and height value is before world mapping, in other words:
   * the result from getWidth() and getHeight() should be the same after calling this function
   */
  @CallSuper
  open fun setSize(width: Float, height: Float) {
    this.width = width
    this.height = height
  }

  // **********************************************************************************************************

  /**
   * This memorise a rotation and scale center point relative to the width and height of the element.
   *
   *
   * LEFT is 0f;
   *
   *
   * CENTER is .5f;
   *
   *
   * RIGHT is 1f;
   *
   *
   * TOP is 0f;
   *
   *
   * CENTER is .5f;
   *
   *
   * BOTTOM is 1f;
   */
  protected val relativePivot = floatArrayOf(0f, 0f)

  /**
   * Return the pivot point that is calculated from relativePivot and width, height
   *
   * @return a float array with the x and y position in local position
   */
  protected val pivotPoint: FloatArray = floatArrayOf(0f, 0f)
    get() {
      // Recomputed from relativePivot on every read into the same array, so writes into it last
      // only until the next read.
      field[0] = width * relativePivot[0]
      field[1] = height * relativePivot[1]
      return field
    }

  /**
   * Return the pivot point that is calculated from relativePivot and width, height
   *
   * @return a float array with the x and y position in world position
   */
  protected val worldPivotPoint: FloatArray = floatArrayOf(0f, 0f)
    get() {
      field[0] = worldWidth * relativePivot[0]
      field[1] = worldHeight * relativePivot[1]
      return field
    }

  /**
   * A reference to the world transformation,
   *
   *
   * this element is useful only to calculate element inside the world with
   * unit coordinates and rotation.
   */
  // **********************************************************************************************************
  open var worldTransformation: Transformation? = null
    /**
     * The previous inverse is recycled before being replaced; a null world leaves it null.
     * flagDirtyWorld then invalidates worldPos and lets groups relayout.
     */
    set (value) {
      field = value
      invertedWorldTransformation?.recycle()
      invertedWorldTransformation = value?.obtainInverted()
      flagDirtyWorld()
    }

  private var invertedWorldTransformation: Transformation? = null

  protected val transformation: Transformation = Transformation.permanent()
    get() {
      // Rebuilt into one shared instance on every read, so a held reference changes on the next
      // read. The pivot is moved onto the world position, then rotated around it; e.g. worldX 100
      // and world width 40 at pivot 0.5 translate x by 80.
      val transformation = field
      transformation.reset()
      transformation.postTranslate(worldX - worldPivotPoint[0],
        worldY - worldPivotPoint[1])
      transformation.postRotate(worldRotation, worldX, worldY)
      return transformation
    }

  private val invertedTransformation = Transformation.permanent()

  protected val localTransformation: Transformation = Transformation.permanent()
    get() {
      val locTransformation = field
      locTransformation.reset()
      locTransformation.postTranslate(pos[0] - pivotPoint[0], pos[1] - pivotPoint[1])
      locTransformation.postRotate(rotation, pos[0], pos[1])

      return locTransformation
    }

  protected val invertedLocalTransformation: Transformation = Transformation.permanent()
    get() {
      val locTransformation = field
      // Rebuilds localTransformation first, so the inverse always matches the current position and
      // rotation.
      localTransformation.invert(locTransformation)
      return locTransformation
    }

  /**
   * Return the position of the center of the element.
   * This is the raw way to get the position of the element.
   *
   * Should be only used to draw in local space.
   *
   * @return a float array with the x and y position in local position
   */
  protected open val pos = floatArrayOf(0f, 0f)

  /**
   * Return the position of the center of the element.
   *
   *
   * This position include the world position. Not including the raw position!
   *
   * This function is good to get the position of the element in the world
   *
   * @return a float array with the x and y position in world coordination
   */
  protected open val worldPos: FloatArray
    get() {
      // Cached; recomputed only after setX, setY or assigning worldTransformation. Changes made
      // inside the current Transformation object or written straight into pos do not mark it
      // stale.
      val pos = worldPosBackingField
      if (isWorldPosDirty) {
        isWorldPosDirty = false
        pos[0] = this.pos[0]
        pos[1] = this.pos[1]
        // Maps in place; with no world transformation the world position equals the local one.
        worldTransformation?.mapPoints(pos)
      }
      return pos
    }

  private var isWorldPosDirty = true
  protected open val worldPosBackingField = floatArrayOf(0f, 0f)

  /**
   * Set the new X-Position of the element.
   */
  open fun setX(x: Float) {
    pos[0] = x
    flagDirtyWorld()
  }

  /**
   * Set the new Y-Position of the element.
   */
  open fun setY(y: Float) {
    pos[1] = y
    flagDirtyWorld()
  }


  /**
   * Get the world X position of the Element.
   * All world transformations are included.
   */
  open val worldX: Float
    get() {
      val worldPos = worldPos

      return worldPos[0]
    }

  /**
   * Get the world Y position of the Element.
   * All world transformations are included.
   */
  open val worldY: Float
    get() {
      val worldPos = worldPos
      return worldPos[1]
    }

  /**
   * Get the world rotation of the Element.
   * All world transformations are included.
   */
  open val worldRotation: Float
    get() = mapRotationFromLocalToWorld(rotation)

  /**
   * Get the world width of the Element.
   * All world transformations are included.
   */
  open val worldWidth: Float
    get() = mapSizeFromLocalToWorld(width)
      .butMin(minWorldWidth)

  /**
   * Get the world height of the Element.
   * All world transformations are included.
   */
  open val worldHeight: Float
    get() = mapSizeFromLocalToWorld(height)
      .butMin(minWorldHeight)


  // **********************************************************************************************************

  //
  // MAP FUNCTION FROM LOCAL TO WORLD
  //

  protected fun mapSizeFromLocalToWorld(size: Float) = worldTransformation?.mapRadius(size) ?: size

  protected fun mapRotationFromLocalToWorld(rotationInFloat: Float) = worldTransformation?.mapRotation(rotationInFloat)
    ?: rotationInFloat


  /**
   * Set the X and Y position of the element.
   */
  open fun setPos(x: Float, y: Float) {
    setX(x)
    setY(y)
  }

  /**
   * Obtain a new recycled [TransformedVector].
   *
   * The vector as a world and local position. But it also have a world and local rotation.
   */
  fun obtainLocalToWorldTransformedVector(): TransformedVector {
    val vector = TransformedVector.obtain()
    vector.updateTransformation(transformation, 1, 1)
    return vector
  }

  /**
   * Get a new created [MultiRect] that contains the bounds of the element in local coordinates.
   */
  open fun obtainLocalBounds(): MultiRect {
    return MultiRect.obtain(0f, 0f, width, height)
      .also {
        localTransformation.mapRect(it)
      }
  }

  // **********************************************************************************************************

  /**
   * Draw method of the element.
   *
   * Do not overwrite this function
   *
   * @see .onDraw
   */
  fun draw(canvas: Canvas) {
    if (visible) {
      canvas.save()
      canvas.concat(transformation)
      // The filter is set on every draw, so an inverted draw never carries into the next one;
      // canvas.restore undoes only the matrix, not paint state.
      paint.setColorFilter(if (drawWithContrast) invertFilter else null)
      onDraw(canvas)
      canvas.restore()
    }
  }

  abstract fun onDraw(canvas: Canvas)

  // **********************************************************************************************************

  /**
   * Is called when the position changes or a new world transformation is set.
   */
  open fun onDirtyWorld() {}

  /**
   * The cache is marked stale before onDirtyWorld runs, so overrides that read worldPos get fresh
   * values.
   */
  private fun flagDirtyWorld() {
    isWorldPosDirty = true
    onDirtyWorld()
  }

  /**
   * The matrix maps each RGB channel c to 255 - c and keeps alpha; e.g. (200, 50, 0) becomes (55,
   * 205, 255).
   */
  companion object {
    /**
     * This [ColorMatrixColorFilter] swap all 24bit colors with its complementary color.
     */
    @JvmField
    protected val invertFilter = ColorMatrixColorFilter(ColorMatrix(floatArrayOf(
      -1f, 0f, 0f, 0f, 255f,
      0f, -1f, 0f, 0f, 255f,
      0f, 0f, -1f, 0f, 255f,
      0f, 0f, 0f, 1f, 0f
    )))
  }
}

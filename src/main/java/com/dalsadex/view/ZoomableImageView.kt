/*
 * A custom View that draws one bitmap through a single transform matrix and supports dragging,
 * pinch zoom and double-tap zoom. Touch events go to a GestureDetector and a ScaleGestureDetector
 * that share one inner listener, and that listener moves the CachedMatrix directly. When a finger
 * lifts, checkImageConstraints works out where the image must go to stay in bounds and queues
 * reposition messages on a main-looper Handler. Rescale and reposition animations advance one step
 * per message and re-post themselves until close enough, so a pending message is also the "is
 * animating" flag. repositionImage resets the matrix and recomputes min and max scale whenever the
 * bitmap, view size, rotation, limits or scale type change.
 */
package com.dalsadex.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.Size
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.core.os.bundleOf
import kotlin.math.abs
import kotlin.math.sqrt

class ZoomableImageView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
  /**
   * Set only by repositionImage as imageMaxScaleValue times the fit scale: with FIT_WIDTH, a 1000
   * px container and a 2000 px wide image, min is 0.5 and max is 1.0 at the default multiplier of
   * 2.
   */
  var imageMaxScale = DEFAULT_MAX_SCALE
    private set
  var imageMinScale = DEFAULT_MIN_SCALE
    private set
  /**
   * Changing the type with a bitmap present resets the matrix through repositionImage, so any
   * current zoom and pan are discarded.
   */
  var scaleType =
    ScaleType.ORIGINAL
    set(value) {
      field = value
      if (imageBitmap != null) {
        repositionImage()
      }
    }

  /**
   * Allow the image to be dragged when scale equals [imageMinScale], default: true
   */
  var isAllowDragInFitMode = true
  /**
   * When true, checkImageConstraints zooms back to the minimum scale instead of sliding the image
   * back, if the needed correction is larger than a quarter of the view width or height.
   */
  var isZoomOutOnOverScroll = false
  var imageMaxScaleValue = DEFAULT_MAX_SCALE
    set(value) {
      // Kept at 1 or more, so imageMaxScale (this times the fit scale) is never below
      // imageMinScale (the fit scale itself).
      field = value.coerceAtLeast(DEFAULT_MIN_SCALE)
    }

  /**
   * Overlay image drawn on top of the image
   */
  var overlayDrawable: Drawable? = null
    set(value) {
      field = value
      // Before the first onSizeChanged, viewWidth and viewHeight are 0, so these bounds stay empty
      // until onSizeChanged sets them again.
      value?.bounds = Rect(0, 0, viewWidth, viewHeight)
      invalidate()
    }
  private val imageMatrix = CachedMatrix()
  private var rotatedSize = false
  var imageRotation = 0
    set(value) {
      field = value
      // Only exact quarter turns swap the measured size; any other value, such as -90, keeps the
      // unrotated width and height.
      rotatedSize = value == 90 || value == 270
      calculateRotationOffsets()
      if (imageBitmap != null) {
        // Pending animation messages are cleared first so that a queued step cannot move the
        // matrix after it is rebuilt for the new rotation.
        finishAnimation()
        repositionImage()
      }
    }
  /**
   * Insets in pixels, subtracted from the view size to form the container that the image is
   * centred in and kept inside.
   */
  private var positionLimitTop = 0
  private var positionLimitBottom = 0
  private var positionLimitLeft = 0
  private var positionLimitRight = 0

  /**
   * Goals read by the message-driven animations; targetScaleX and targetScaleY are the fixed focus
   * point of a rescale.
   */
  private var targetScale = 0f
  private var targetScaleX = 0f
  private var targetScaleY = 0F
  private var targetX = 0F
  private var targetY = 0F
  /**
   * Matrix.preRotate turns the bitmap about its origin, which puts it at negative coordinates;
   * these offsets push it back. At 90 degrees the bitmap spans x from minus its height to 0, so
   * rotateOffsetX is its height.
   */
  private var rotateOffsetX = 0F
  private var rotateOffsetY = 0F
  private var currentBitmap: Bitmap? = null
  /**
   * A recycled bitmap reads as null, so drawing, layout and state saving all skip it.
   */
  var imageBitmap: Bitmap?
    get() = currentBitmap?.takeUnless { it.isRecycled }
    set(value) {
      currentBitmap = value
      // Offsets are recomputed here because they depend on the new bitmap's width and height.
      calculateRotationOffsets()
      if (value != null) {
        repositionImage()
      } else {
        finishAnimation()
      }
    }
  private var viewWidth = 0
  private var viewHeight = 0
  private var imagePaint = Paint()
  /**
   * Steps run on the UI thread; hasMessages on the two ids gives isAnimatingScale and
   * isAnimatingPosition.
   */
  private val animationHandler = Handler(Looper.getMainLooper(), ::handleMessage)
  private lateinit var gestureDetector: GestureDetector
  private lateinit var scaleGestureDetector: ScaleGestureDetector

  var touchEventListener: TouchEventListener? = null

  var scaleChangeListener: ScaleChangeListener? = null

  interface TouchEventListener {

    fun onTouchEvent(imageView: ZoomableImageView, event: MotionEvent)
  }

  interface ScaleChangeListener {

    fun onImageScaleChange(imageView: ZoomableImageView, scale: Float)
  }

  private fun handleMessage(msg: Message): Boolean {
    when (msg.what) {
      MESSAGE_ID_RESCALE -> onRescaleImage()
      MESSAGE_ID_REPOSITION -> onRepositionImage()
    }
    return true
  }

  private fun calculateRotationOffsets() {
    rotateOffsetX = 0f
    rotateOffsetY = 0f
    val bitmap = imageBitmap ?: return
    when (imageRotation) {
      90 -> rotateOffsetX = bitmap.height.toFloat()
      180 -> {
        rotateOffsetX = bitmap.width.toFloat()
        rotateOffsetY = bitmap.height.toFloat()
      }
      270 -> rotateOffsetY = bitmap.width.toFloat()
    }
  }

  /**
   * Works on the image's visual left and top edge (translation minus rotation offset). For
   * example, with a 1000 px view, no limits and a 2000 px image at scale 1.0, widthDiff is -1000,
   * so the left edge must stay between -1000 and 0, and a left edge at 100 gets target 0.
   */
  private fun checkImageConstraints() {
    val size = imageBitmapSize() ?: return
    val scale = imageMatrix.scale
    val currentX = imageMatrix.x
    val currentY = imageMatrix.y
    val imageLeft = currentX - rotateOffsetX * scale
    val imageTop = currentY - rotateOffsetY * scale
    val widthDiff =
      viewWidth - positionLimitRight - positionLimitLeft - (size.width * scale).toInt()
    // An image narrower than the container is always re-centred, even when it is already centred;
    // onRepositionImage then finishes in a single small step.
    val needRepositionX = if (widthDiff >= 0) {
      targetX = positionLimitLeft + widthDiff / 2f
      true
    } else {
      when {
        imageLeft > positionLimitLeft -> {
          targetX = positionLimitLeft.toFloat()
          true
        }
        imageLeft < positionLimitLeft + widthDiff -> {
          targetX = (positionLimitLeft + widthDiff).toFloat()
          true
        }
        else -> false
      }
    }
    val heightDiff =
      viewHeight - positionLimitBottom - positionLimitTop - (size.height * scale).toInt()
    val needRepositionY = when {
      heightDiff >= 0 -> {
        targetY = positionLimitTop + heightDiff / 2f
        true
      }
      imageTop > positionLimitTop -> {
        targetY = positionLimitTop.toFloat()
        true
      }
      imageTop < positionLimitTop + heightDiff -> {
        targetY = (positionLimitTop + heightDiff).toFloat()
        true
      }
      else -> false
    }
    if (!needRepositionX && !needRepositionY) {
      return
    }
    // Targets were computed for the visual edge; adding the offset back turns them into matrix
    // translations.
    targetX += rotateOffsetX * scale
    targetY += rotateOffsetY * scale
    // An axis that needs no correction keeps its current translation.
    if (!needRepositionY) {
      targetY = currentY
    }
    if (!needRepositionX) {
      targetX = currentX
    }
    // For example, with a 1000 px wide view, a horizontal correction of more than 250 px triggers
    // the zoom-out.
    if (isZoomOutOnOverScroll && scale > imageMinScale
      && (abs(targetX - currentX) > viewWidth * ZOOM_OVERSCROLL_THRESHOLD
          || abs(targetY - currentY) > viewHeight * ZOOM_OVERSCROLL_THRESHOLD)
    ) {
      resetImageScale()
      return
    }
    // The 100 ms delay leaves room for a new touch, because onTouchEvent removes this pending
    // message and so cancels the snap-back.
    animationHandler.sendEmptyMessageDelayed(MESSAGE_ID_REPOSITION, 100)
  }

  private fun imageBitmapSize(): Size? {
    val bitmap = imageBitmap ?: return null
    return if (rotatedSize) {
      Size(bitmap.height, bitmap.width)
    } else {
      Size(bitmap.width, bitmap.height)
    }
  }

  val containerWidth: Int
    get() = viewWidth - positionLimitLeft - positionLimitRight
  val containerHeight: Int
    get() = viewHeight - positionLimitTop - positionLimitBottom
  /**
   * While a rescale is pending this reports where the zoom will end, not the scale in between.
   */
  val imageScale: Float
    get() = if (isAnimatingScale) targetScale else imageMatrix.scale
  /**
   * Measured from the container's left edge with the rotation offset removed; the offset uses the
   * current matrix scale even during animation.
   */
  val imageX: Float
    get() = (if (isAnimatingPosition) targetX else imageMatrix.x) - positionLimitLeft - rotateOffsetX * imageMatrix.scale
  val imageY: Float
    get() = (if (isAnimatingPosition) targetY else imageMatrix.y) - positionLimitTop - rotateOffsetY * imageMatrix.scale
  private val isAnimatingScale: Boolean
    get() = animationHandler.hasMessages(MESSAGE_ID_RESCALE)
  private val isAnimatingPosition: Boolean
    get() = animationHandler.hasMessages(MESSAGE_ID_REPOSITION)

  /**
   * @param left positive value
   * @param top positive value
   */
  fun setPositionLimit(left: Int, right: Int, top: Int, bottom: Int) {
    // Negative insets are clamped to 0.
    positionLimitLeft = left.coerceAtLeast(0)
    positionLimitRight = right.coerceAtLeast(0)
    positionLimitTop = top.coerceAtLeast(0)
    positionLimitBottom = bottom.coerceAtLeast(0)
    if (imageBitmap != null) {
      repositionImage()
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldwidth: Int, oldheight: Int) {
    super.onSizeChanged(w, h, oldwidth, oldheight)
    viewWidth = w
    viewHeight = h
    overlayDrawable?.bounds = Rect(0, 0, viewWidth, viewHeight)
    if (imageBitmap != null) {
      repositionImage()
    }
  }

  override fun onDraw(canvas: Canvas) {
    val bitmap = imageBitmap
    if (bitmap != null) {
      canvas.drawBitmap(bitmap, imageMatrix.matrix, imagePaint)
    }
    // The overlay is drawn even when there is no bitmap.
    overlayDrawable?.draw(canvas)
  }

  /**
   * This method will update image view's state with provided bundle.
   * It only restores state when provided bitmap size is same as current
   * bitmap.
   *
   * @param bundle bundle containing zoomable view state - e.g. image size,
   * rotation and matrix
   */
  fun restoreState(bundle: Bundle) {
    val bitmap = imageBitmap
    if (bitmap != null
      && bitmap.width == bundle.getInt(STATE_WIDTH)
      && bitmap.height == bundle.getInt(STATE_HEIGHT)
    ) {
      // Rotation is set before the matrix because its setter calls repositionImage, which
      // recomputes the min and max scale and would otherwise overwrite the restored matrix.
      imageRotation = bundle.getInt(STATE_ROTATION)
      val values = bundle.getFloatArray(STATE_MATRIX)
      imageMatrix.restore(values!!)
    }
  }

  /**
   * @return saved state of this view as a [Bundle].
   */
  fun saveState(): Bundle? {
    val bitmap = imageBitmap ?: return null
    return bundleOf(
      STATE_WIDTH to bitmap.width,
      STATE_HEIGHT to bitmap.height,
      STATE_ROTATION to imageRotation,
      STATE_MATRIX to imageMatrix.matrixValues.copyOf()
    )
  }

  private fun rescaleImage(x: Float, y: Float, scale: Float) {
    // A new request made while a rescale is running is dropped, not queued.
    if (isAnimatingScale) {
      return
    }
    targetScaleX = x
    targetScaleY = y
    targetScale = scale
    animationHandler.sendEmptyMessage(MESSAGE_ID_RESCALE)
  }

  fun resetImageScale() {
    if (imageMatrix.scale > imageMinScale) {
      // Zooms out around the scale detector's most recent focus point.
      rescaleImage(scaleGestureDetector.focusX, scaleGestureDetector.focusY, imageMinScale)
    }
  }

  override fun onTouchEvent(ev: MotionEvent): Boolean {
    // The listener sees every raw event before the detectors do.
    touchEventListener?.onTouchEvent(this, ev)
    gestureDetector.onTouchEvent(ev)
    scaleGestureDetector.onTouchEvent(ev)
    if (isAnimatingPosition) {
      // Any touch cancels a pending snap-back so that it does not fight the finger; constraints
      // are checked again when a pointer lifts.
      animationHandler.removeMessages(MESSAGE_ID_REPOSITION)
    }
    when (ev.action and MotionEvent.ACTION_MASK) {
      MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> checkImageConstraints()
    }
    // Returning true keeps the whole gesture stream coming to this view.
    return true
  }

  private fun repositionImage() {
    val size = imageBitmapSize() ?: return
    val defaultScale = when (scaleType) {
      // The smaller of the two ratios is taken, so the image fits inside the container on both axes. A
      // 2000×2000 image in a 1000×500 container gets scale 0.25, which is 500×500.
      ScaleType.FIT_INSIDE -> (containerHeight / size.height.toFloat())
        .coerceAtMost(containerWidth / size.width.toFloat())
      ScaleType.FIT_WIDTH -> containerWidth / size.width.toFloat()
      ScaleType.FIT_HEIGHT -> containerHeight / size.height.toFloat()
      ScaleType.ORIGINAL -> DEFAULT_MIN_SCALE
    }
    imageMinScale = defaultScale
    imageMaxScale = imageMaxScaleValue * defaultScale
    // Centres the scaled image in the container: a 500 px wide image in a 1000 px container gets x
    // = 250 plus the left limit.
    var x = (containerWidth - size.width * defaultScale) * 0.5f + positionLimitLeft
    var y = (containerHeight - size.height * defaultScale) * 0.5f + positionLimitTop
    if (imageRotation != 0) {
      x += rotateOffsetX * defaultScale
      y += rotateOffsetY * defaultScale
    }
    // Resets the matrix to the fit state, so each call discards any zoom or pan.
    imageMatrix.setup(defaultScale, imageRotation, x, y)
  }

  /**
   * Jumps straight to the end state of any running animation. A pending rescale is applied as a
   * plain scale at the current or target translation, not about targetScaleX and targetScaleY.
   */
  fun finishAnimation() {
    val animatingScale = isAnimatingScale
    val animatingPosition = isAnimatingPosition
    if (!animatingScale && !animatingPosition) {
      return
    }
    animationHandler.removeMessages(MESSAGE_ID_RESCALE)
    animationHandler.removeMessages(MESSAGE_ID_REPOSITION)
    val scale = if (animatingScale) targetScale else imageMatrix.scale
    val x: Float
    val y: Float
    if (animatingPosition) {
      x = targetX
      y = targetY
    } else {
      x = imageMatrix.x
      y = imageMatrix.y
    }
    imageMatrix.setup(scale, imageRotation, x, y)
  }

  private fun onRepositionImage() {
    // Each step moves 30% of the remaining distance and posts the next step right away, so a 100
    // px gap shrinks to 70, then 49 and so on. Once both axes are within 5 px, the last step
    // covers the rest without re-posting.
    val moveToTarget = abs(targetX - imageMatrix.x) > REPOSITION_THRESHOLD
        || abs(targetY - imageMatrix.y) > REPOSITION_THRESHOLD
    var dx = targetX - imageMatrix.x
    var dy = targetY - imageMatrix.y
    if (moveToTarget) {
      dx *= 0.3f
      dy *= 0.3f
      animationHandler.sendEmptyMessage(MESSAGE_ID_REPOSITION)
    }
    imageMatrix.postTranslate(dx, dy)
  }

  /**
   * Zooming in moves by 20% of the remaining relative change per step: from 1 to 2 it goes 1.2,
   * then about 1.36. Zooming out moves by 50%: from 2 to 1 it goes 1.5, then 1.25. When the ratio
   * is within 5%, or the next step would pass the target, the last step lands exactly on it and
   * then checks the bounds.
   */
  private fun onRescaleImage() {
    val currentScale = imageMatrix.scale
    val scaleTo = targetScale / currentScale
    val currentProgress = scaleTo - 1f
    if (abs(currentProgress) <= RESCALE_THRESHOLD) {
      imageMatrix.postScale(targetScale / currentScale, targetScaleX, targetScaleY)
      checkImageConstraints()
    } else {
      val newProgress = when {
        targetScale > currentScale -> {
          val nextProgress = currentProgress * RESCALE_IN_RATE
          if (currentScale * (1f + nextProgress) < targetScale) nextProgress else null
        }
        else -> {
          val nextProgress = -(1f - scaleTo) * RESCALE_OUT_RATE
          if (currentScale * (1f + nextProgress) > targetScale) nextProgress else null
        }
      }
      if (newProgress != null) {
        imageMatrix.postScale(1f + newProgress, targetScaleX, targetScaleY)
        animationHandler.sendEmptyMessage(MESSAGE_ID_RESCALE)
      } else {
        imageMatrix.postScale(targetScale / currentScale, targetScaleX, targetScaleY)
        checkImageConstraints()
      }
    }
  }

  enum class ScaleType {
    ORIGINAL, FIT_INSIDE, FIT_WIDTH, FIT_HEIGHT
  }

  /**
   * One object serves both detectors, so pan, double tap and pinch all edit the same matrix.
   */
  inner class GestureListener : GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener,
    ScaleGestureDetector.OnScaleGestureListener {
    override fun onDown(e: MotionEvent): Boolean {
      // The result of gestureDetector.onTouchEvent is ignored in onTouchEvent, so onScroll repeats
      // this test itself.
      return isAllowDragInFitMode || imageMatrix.scale != imageMinScale
    }

    override fun onScroll(
      e1: MotionEvent?,
      e2: MotionEvent,
      distanceX: Float,
      distanceY: Float
    ): Boolean {
      if (isAllowDragInFitMode || imageMatrix.scale != imageMinScale) {
        // Scroll distances are the previous position minus the current one, so they are negated to
        // follow the finger. Bounds are not enforced while dragging; they are enforced on release.
        imageMatrix.postTranslate(-distanceX, -distanceY)
        return true
      }
      return false
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
      rescaleImage(
        e.x,
        e.y,
        if (abs(imageMatrix.scale - imageMaxScale) > DOUBLETAP_ZOOM_THRESHOLD) imageMaxScale else imageMinScale
      )
      return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
      return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
      var scaleFactor = detector.scaleFactor
      val currentScale = imageMatrix.scale
      val newScale = currentScale * scaleFactor
      // Clamps the factor so that the result lands exactly on a bound: at scale 1.8 with max 2, a
      // factor of 1.25 becomes 2 / 1.8, about 1.11.
      scaleFactor = when {
        newScale < imageMinScale -> {
          imageMinScale / currentScale
        }
        newScale > imageMaxScale -> {
          imageMaxScale / currentScale
        }
        else -> {
          scaleFactor
        }
      }
      imageMatrix.postScale(scaleFactor, detector.focusX, detector.focusY)
      return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
      return false
    }

    override fun onFling(
      e1: MotionEvent?,
      e2: MotionEvent,
      velocityX: Float,
      velocityY: Float
    ): Boolean {
      return false
    }

    override fun onLongPress(e: MotionEvent) {}

    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
      return false
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
      return false
    }
  }

  /**
   * Keeps matrixValues in sync after every change so that the getters read plain array slots. Each
   * change also invalidates the view, and only postScale notifies scaleChangeListener.
   */
  inner class CachedMatrix {

    val matrix = Matrix()
    val matrixValues = FloatArray(9)

    /**
     * The length of the transformed x unit vector, so it stays right under rotation: scale 2 at 90
     * degrees stores 0 and 2 in slots 0 and 3 and still gives 2.
     */
    val scale
      get() = sqrt(matrixValues[0] * matrixValues[0] + matrixValues[3] * matrixValues[3])

    val x: Float
      get() = matrixValues[2]
    val y: Float
      get() = matrixValues[5]

    fun restore(values: FloatArray) {
      matrix.setValues(values)
      matrix.getValues(matrixValues)
      invalidate()
    }

    /**
     * Because the scale is uniform, rotating about the origin before scaling gives the same result
     * as after; the translation is applied last, in screen pixels.
     */
    fun setup(scale: Float, rotation: Int, dx: Float, dy: Float) {
      matrix.reset()
      matrix.setScale(scale, scale)
      if (rotation != 0) {
        matrix.preRotate(rotation.toFloat())
      }
      matrix.postTranslate(dx, dy)
      matrix.getValues(matrixValues)
      invalidate()
    }

    fun postScale(scaleFactor: Float, focusX: Float, focusY: Float) {
      matrix.postScale(scaleFactor, scaleFactor, focusX, focusY)
      matrix.getValues(matrixValues)
      invalidate()
      scaleChangeListener?.onImageScaleChange(this@ZoomableImageView, scale)
    }

    fun postTranslate(dx: Float, dy: Float) {
      matrix.postTranslate(dx, dy)
      matrix.getValues(matrixValues)
      invalidate()
    }

  }

  companion object {

    // reposition animation doesn't start for too small translation
    private const val REPOSITION_THRESHOLD = 5
    /**
     * Measured in scale units, not as a ratio.
     */
    private const val DOUBLETAP_ZOOM_THRESHOLD = 0.1
    /**
     * A relative limit: the final step is taken when the target is within 5% of the current scale.
     */
    private const val RESCALE_THRESHOLD = 0.05f
    private const val RESCALE_IN_RATE = 0.2f
    private const val RESCALE_OUT_RATE = 0.5f
    private const val MESSAGE_ID_RESCALE = 101
    private const val MESSAGE_ID_REPOSITION = 102
    private const val STATE_WIDTH = "Width"
    private const val STATE_HEIGHT = "Height"
    private const val STATE_ROTATION = "Rotation"
    private const val STATE_MATRIX = "Matrix"
    private const val DEFAULT_MAX_SCALE = 2f
    private const val DEFAULT_MIN_SCALE = 1f
    private const val ZOOM_OVERSCROLL_THRESHOLD = 0.25f
  }

  init {
    isFocusable = false
    isFocusableInTouchMode = false
    if (!isInEditMode) {
      val listener = GestureListener()
      gestureDetector = GestureDetector(context, listener)
      scaleGestureDetector = ScaleGestureDetector(context, listener)
      // Double-tap-and-drag zoom is turned off, so a double tap only reaches onDoubleTap.
      scaleGestureDetector.isQuickScaleEnabled = false
    }
    if (attrs != null) {
      // The raw attribute is read without a namespace and must match an enum name exactly, such as
      // FIT_WIDTH; ScaleType.valueOf throws IllegalArgumentException for any other text.
      val typeName = attrs.getAttributeValue(null, "scaleType")
      if (!typeName.isNullOrEmpty()) {
        scaleType = ScaleType.valueOf(typeName)
      }
    }
  }
}

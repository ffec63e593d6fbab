package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import ly.img.android.pesdk.utils.TransformedVector

/**
 * Group UIElements
 */
internal abstract class UIGroupElement : TouchableUIElement() {
  val elements = ArrayList<TouchableUIElement>()

  /**
   * Adds all items of the receiver to [b] and returns the receiver.
   */
  fun <T, R : Collection<T>, B : MutableCollection<in T>> R.alsoAddTo(b: B) = apply { b.addAll(this) }

  /**
   * Adds the receiver to [b] and returns the receiver.
   */
  fun <T, R : T, B : MutableCollection<in T>> R.alsoAddTo(b: B) = apply { b.add(this) }

  init {
    relativePivot[0] = .5f
    relativePivot[1] = .5f
  }

  fun getTouchedElement(screenPos: FloatArray) = getTouchedElement(screenPos[0], screenPos[1])

  fun getTouchedElement(x: Float, y: Float): TouchableUIElement? {
    val screenVector = obtainLocalToWorldTransformedVector()
    screenVector.setDestinationPosition(x, y)

    val touchedElement = getTouchedElement(screenVector)
    screenVector.recycle()
    return touchedElement
  }

  /**
   * Get the nearest element to the cursor position.
   *
   * @param vectorPos the cursor position async to the element
   * @return the nearest element to the cursor or null if the touch is in the background of the elements.
   */
  fun getTouchedElement(vectorPos: TransformedVector): TouchableUIElement? {
    var currentElement: TouchableUIElement?

    // search for the element with the smallest distance
    currentElement = elements.minByOrNull {
      it.getTouchDistanceInPixel(vectorPos)
    }

    // answer is the nearest element, if the touch is inside its tolerance
    val newAnswer = currentElement?.let { if (it.isTouchInsideTolerance(vectorPos)) it else null }

    // If the result is null the answer is null
    return newAnswer
  }

  override fun isTouchInsideTolerance(vectorPos: TransformedVector): Boolean {
    return elements.firstOrNull {
      it.canRespondToTouchAt(vectorPos)
    } != null
  }

  override fun getTouchDistance(vectorPos: TransformedVector): Float {
    getTouchDistanceInPixel(vectorPos)
    // The group reports the nearest element's distance, or MAX_VALUE when empty.
    return elements.minOfOrNull { it.getTouchDistanceInPixel(vectorPos) }?.coerceAtMost(Float.MAX_VALUE)
      ?: Float.MAX_VALUE
  }

  override fun setSize(width: Float, height: Float) {
    super.setSize(width, height)
    // Children are laid out in world size after the local size is stored.
    onSize(worldWidth, worldHeight)
  }

  protected abstract fun onSize(width: Float, height: Float)

  // Always scale same as the size of the world
  override fun onDirtyWorld() {
    super.onDirtyWorld()
    // Every move or new world transformation lays out the children again.
    onSize(worldWidth, worldHeight)

  }

  override fun onDraw(canvas: Canvas) {
    elements.forEach { it.draw(canvas) }
  }

  override fun makeContrastTo(referanceColor: Int) {
    super.makeContrastTo(referanceColor)
    elements.forEach { it.makeContrastTo(referanceColor) }
  }

  override fun resetContrast() {
    super.resetContrast()
    elements.forEach { it.resetContrast() }
  }

  companion object {
    /**
     * Shared by all groups; IDs start at 0 and rise by one per call.
     */
    private var UNIQ_ID = 0
    fun generateID(): Int = UNIQ_ID++
  }
}
